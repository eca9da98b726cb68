/*
 * Permission update actions Add and Revoke, plus SdkUnknown for any other string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class UpdateAction(val value: String) {
    override fun toString(): String = value

    object Add : UpdateAction("ADD")
    object Revoke : UpdateAction("REVOKE")
    class SdkUnknown(value: String) : UpdateAction(value)

    companion object {
        fun fromValue(str: String): UpdateAction = listOf(Add, Revoke).find { it.value == str } ?: SdkUnknown(str)
    }
}
