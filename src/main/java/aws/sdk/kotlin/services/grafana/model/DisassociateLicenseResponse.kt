/*
 * Result of removing a license: the updated workspace, which may be null. Only this module can
 * build it.
 */
package aws.sdk.kotlin.services.grafana.model

class DisassociateLicenseResponse private constructor(builder: Builder) {
    public val workspace: WorkspaceDescription? = builder.workspace

    public class Builder {
        public var workspace: WorkspaceDescription? = null

        @PublishedApi
        internal fun build(): DisassociateLicenseResponse = DisassociateLicenseResponse(this)
    }
}
