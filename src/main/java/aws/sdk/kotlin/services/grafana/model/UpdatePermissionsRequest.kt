/*
 * Permission update request: a workspace id and a batch of instructions sent together in one call.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdatePermissionsRequest private constructor(builder: Builder) {
    /**
     * The example puts an Add and a Revoke in one batch, so order and mixed actions are both
     * allowed by this type.
     */
    public val updateInstructionBatch: List<UpdateInstruction>? = builder.updateInstructionBatch
    public val workspaceId: String? = builder.workspaceId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdatePermissionsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var updateInstructionBatch: List<UpdateInstruction>? = null
        public var workspaceId: String? = null

        @PublishedApi
        internal fun build(): UpdatePermissionsRequest = UpdatePermissionsRequest(this)
    }
}
