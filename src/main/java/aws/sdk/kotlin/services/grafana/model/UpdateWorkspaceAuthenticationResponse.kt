/*
 * Result of an authentication update: an optional AuthenticationDescription. The example reads its
 * saml part for status and settings.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdateWorkspaceAuthenticationResponse private constructor(builder: Builder) {
    public val authentication: AuthenticationDescription? = builder.authentication

    public class Builder {
        public var authentication: AuthenticationDescription? = null

        @PublishedApi
        internal fun build(): UpdateWorkspaceAuthenticationResponse = UpdateWorkspaceAuthenticationResponse(this)
    }
}
