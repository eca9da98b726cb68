/*
 * User kinds SsoGroup and SsoUser, plus SdkUnknown, which keeps any other string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class UserType(val value: String) {
    override fun toString(): String = value

    object SsoGroup : UserType("SSO_GROUP")
    object SsoUser : UserType("SSO_USER")
    class SdkUnknown(value: String) : UserType(value)

    companion object {
        fun fromValue(str: String): UserType = listOf(SsoGroup, SsoUser).find { it.value == str } ?: SdkUnknown(str)
    }
}
