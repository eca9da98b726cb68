/*
 * Wraps a single nullable SSO client id in an immutable value built through the nested Builder.
 * The companion invoke builds it from scratch, and copy seeds the Builder from an existing
 * instance. Equality, hashing and the string form depend on that id alone.
 */
package aws.sdk.kotlin.services.grafana.model

class AwsSsoAuthentication private constructor(builder: Builder) {
    public val ssoClientId: String? = builder.ssoClientId

    override fun toString(): String = buildString {
        append("AwsSsoAuthentication(")
        append("ssoClientId=$ssoClientId)")
    }

    override fun hashCode(): Int {
        // Returns the id string's own hash, or 0 when the id is null.
        return ssoClientId?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AwsSsoAuthentication

        if (ssoClientId != other.ssoClientId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): AwsSsoAuthentication = Builder(this).apply(block).build()

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): AwsSsoAuthentication = Builder().apply(block).build()
    }

    public class Builder {
        public var ssoClientId: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: AwsSsoAuthentication) : this() {
            this.ssoClientId = x.ssoClientId
        }

        @PublishedApi
        internal fun build(): AwsSsoAuthentication = AwsSsoAuthentication(this)
    }
}
