/*
 * Lists of assertion values for the admin and editor roles. Either list may be null, which differs
 * from an empty list.
 */
package aws.sdk.kotlin.services.grafana.model

class RoleValues private constructor(builder: Builder) {
    public val admin: List<String>? = builder.admin
    public val editor: List<String>? = builder.editor

    public companion object {
        /**
         * Builds from a block on a new Builder; a list the block does not set stays null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): RoleValues = Builder().apply(block).build()
    }

    public class Builder {
        public var admin: List<String>? = null
        public var editor: List<String>? = null

        @PublishedApi
        internal fun build(): RoleValues = RoleValues(this)
    }
}
