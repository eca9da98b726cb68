/*
 * SAML settings: metadata, attribute names, role values, allowed organizations and a login
 * validity duration, all made by running a block on a Builder.
 */
package aws.sdk.kotlin.services.grafana.model

class SamlConfiguration private constructor(builder: Builder) {
    public val allowedOrganizations: List<String>? = builder.allowedOrganizations
    public val assertionAttributes: AssertionAttributes? = builder.assertionAttributes
    public val idpMetadata: IdpMetadata? = builder.idpMetadata
    /**
     * Non-null Int whose builder default is 0, so an unset duration cannot be told apart from an
     * explicit 0. The example sets 120.
     */
    public val loginValidityDuration: Int = builder.loginValidityDuration
    public val roleValues: RoleValues? = builder.roleValues

    public companion object {
        /**
         * Runs the block on a new Builder and builds; every field except the duration defaults to
         * null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): SamlConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var allowedOrganizations: List<String>? = null
        public var assertionAttributes: AssertionAttributes? = null
        public var idpMetadata: IdpMetadata? = null
        public var loginValidityDuration: Int = 0
        public var roleValues: RoleValues? = null

        @PublishedApi
        internal fun build(): SamlConfiguration = SamlConfiguration(this)
    }
}
