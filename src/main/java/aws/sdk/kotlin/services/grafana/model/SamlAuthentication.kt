/*
 * Pairs a SAML configuration with its status. Both may be null, and only this module can build an
 * instance.
 */
package aws.sdk.kotlin.services.grafana.model

class SamlAuthentication private constructor(builder: Builder) {
    public val configuration: SamlConfiguration? = builder.configuration
    public val status: SamlConfigurationStatus? = builder.status

    public class Builder {
        public var configuration: SamlConfiguration? = null
        public var status: SamlConfigurationStatus? = null

        @PublishedApi
        internal fun build(): SamlAuthentication = SamlAuthentication(this)
    }
}
