/*
 * One permission change: an action and a role applied to a list of users. All three fields may be
 * null at build time.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdateInstruction private constructor(builder: Builder) {
    public val action: UpdateAction? = builder.action
    public val role: Role? = builder.role
    /**
     * Holds the caller's list object as given, so one instruction can name several users under the
     * same action and role.
     */
    public val users: List<User>? = builder.users

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateInstruction = Builder().apply(block).build()
    }

    public class Builder {
        public var action: UpdateAction? = null
        public var role: Role? = null
        public var users: List<User>? = null

        @PublishedApi
        internal fun build(): UpdateInstruction = UpdateInstruction(this)
    }
}
