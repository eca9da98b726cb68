/*
 * Read-only description of a workspace's authentication: the provider list plus optional SSO and
 * SAML parts. It has no public factory, so only code in this module builds it.
 */
package aws.sdk.kotlin.services.grafana.model

class AuthenticationDescription private constructor(builder: Builder) {
    public val awsSso: AwsSsoAuthentication? = builder.awsSso
    public val providers: List<AuthenticationProviderTypes>? = builder.providers
    /**
     * Null when the reply carries no SAML part. The example reads status and configuration through
     * this field with safe calls.
     */
    public val saml: SamlAuthentication? = builder.saml

    public class Builder {
        public var awsSso: AwsSsoAuthentication? = null
        public var providers: List<AuthenticationProviderTypes>? = null
        public var saml: SamlAuthentication? = null

        @PublishedApi
        internal fun build(): AuthenticationDescription = AuthenticationDescription(this)
    }
}
