/*
 * User roles Admin and Editor, plus SdkUnknown, which keeps any other string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class Role(val value: String) {
    override fun toString(): String = value

    object Admin : Role("ADMIN")
    object Editor : Role("EDITOR")
    /**
     * SdkUnknown is a plain class, so two instances with the same value are not equal, and neither
     * equals Admin or Editor.
     */
    class SdkUnknown(value: String) : Role(value)

    companion object {
        fun fromValue(str: String): Role = listOf(Admin, Editor).find { it.value == str } ?: SdkUnknown(str)
    }
}
