/*
 * Result of a create call: one nullable workspace description. build is internal, so only this
 * module creates it.
 */
package aws.sdk.kotlin.services.grafana.model

class CreateWorkspaceResponse private constructor(builder: Builder) {
    public val workspace: WorkspaceDescription? = builder.workspace

    public class Builder {
        public var workspace: WorkspaceDescription? = null

        @PublishedApi
        internal fun build(): CreateWorkspaceResponse = CreateWorkspaceResponse(this)
    }
}
