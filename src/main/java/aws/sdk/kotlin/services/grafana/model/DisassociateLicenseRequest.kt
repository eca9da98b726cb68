/*
 * Names the workspace and the license type to remove. Both fields are nullable, and neither is
 * checked when the request is built.
 */
package aws.sdk.kotlin.services.grafana.model

class DisassociateLicenseRequest private constructor(builder: Builder) {
    public val licenseType: LicenseType? = builder.licenseType
    public val workspaceId: String? = builder.workspaceId

    public companion object {
        /**
         * Runs the block on a new Builder and builds the request; fields the block skips stay
         * null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): DisassociateLicenseRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var licenseType: LicenseType? = null
        public var workspaceId: String? = null

        @PublishedApi
        internal fun build(): DisassociateLicenseRequest = DisassociateLicenseRequest(this)
    }
}
