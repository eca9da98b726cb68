/*
 * Identifies one user or group by id, with an optional type.
 */
package aws.sdk.kotlin.services.grafana.model

class User private constructor(builder: Builder) {
    public val id: String? = builder.id
    /**
     * Left null in the example, which sets only id. Valid values are SsoGroup and SsoUser, or
     * SdkUnknown for other strings.
     */
    public val type: UserType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): User = Builder().apply(block).build()
    }

    public class Builder {
        public var id: String? = null
        public var type: UserType? = null

        @PublishedApi
        internal fun build(): User = User(this)
    }
}
