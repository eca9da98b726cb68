/*
 * One failure report from a permissions update: a code, a message, and the instruction that caused
 * it.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdateError private constructor(builder: Builder) {
    public val causedBy: UpdateInstruction? = builder.causedBy
    /**
     * Non-null Int defaulting to 0, so a report built without a code reads as 0.
     */
    public val code: Int = builder.code
    public val message: String? = builder.message

    public class Builder {
        public var causedBy: UpdateInstruction? = null
        public var code: Int = 0
        public var message: String? = null

        @PublishedApi
        internal fun build(): UpdateError = UpdateError(this)
    }
}
