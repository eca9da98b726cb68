/*
 * Request to change a workspace's sign-in settings. It names the workspace, the provider list and
 * an optional SAML configuration.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdateWorkspaceAuthenticationRequest private constructor(builder: Builder) {
    public val authenticationProviders: List<AuthenticationProviderTypes>? = builder.authenticationProviders
    /**
     * May stay null, for example when the provider list does not include SAML; nothing here ties
     * this field to the provider list.
     */
    public val samlConfiguration: SamlConfiguration? = builder.samlConfiguration
    public val workspaceId: String? = builder.workspaceId

    public companion object {
        /**
         * Runs the block on a new Builder and builds; any field the block skips stays null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateWorkspaceAuthenticationRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var authenticationProviders: List<AuthenticationProviderTypes>? = null
        public var samlConfiguration: SamlConfiguration? = null
        public var workspaceId: String? = null

        @PublishedApi
        internal fun build(): UpdateWorkspaceAuthenticationRequest = UpdateWorkspaceAuthenticationRequest(this)
    }
}
