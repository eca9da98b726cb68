/*
 * Immutable holder of six optional assertion attribute names, made by running a block on a
 * Builder.
 */
package aws.sdk.kotlin.services.grafana.model

/**
 * Every field is nullable and defaults to null; the private constructor reads each value from the
 * builder once.
 */
class AssertionAttributes private constructor(builder: Builder) {
    public val email: String? = builder.email
    public val groups: String? = builder.groups
    public val login: String? = builder.login
    public val name: String? = builder.name
    public val org: String? = builder.org
    public val role: String? = builder.role

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): AssertionAttributes = Builder().apply(block).build()
    }

    public class Builder {
        public var email: String? = null
        public var groups: String? = null
        public var login: String? = null
        public var name: String? = null
        public var org: String? = null
        public var role: String? = null

        @PublishedApi
        internal fun build(): AssertionAttributes = AssertionAttributes(this)
    }
}
