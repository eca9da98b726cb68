/*
 * Closed set of sign-in provider kinds, each holding its wire string, plus SdkUnknown for any
 * other string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class AuthenticationProviderTypes(val value: String) {
    override fun toString(): String = value

    object AwsSso : AuthenticationProviderTypes("AWS_SSO")
    object Saml : AuthenticationProviderTypes("SAML")
    class SdkUnknown(value: String) : AuthenticationProviderTypes(value)

    companion object {
        /**
         * Checks AwsSso and then Saml. For example, "SAML" returns the Saml object, and any other
         * text returns a new SdkUnknown.
         */
        fun fromValue(str: String): AuthenticationProviderTypes = listOf(AwsSso, Saml).find { it.value == str } ?: SdkUnknown(str)
    }
}
