/*
 * Holds an immutable summary of authentication providers and a SAML configuration status. Both
 * values are nullable and are set only through the nested Builder. The companion invoke runs a
 * lambda on a fresh Builder and builds the result. copy seeds a Builder from this instance, so the
 * lambda changes only the fields it touches. equals, hashCode and toString all cover both fields.
 */
package aws.sdk.kotlin.services.grafana.model

class AuthenticationSummary private constructor(builder: Builder) {
    public val providers: List<AuthenticationProviderTypes>? = builder.providers
    public val samlConfigurationStatus: SamlConfigurationStatus? = builder.samlConfigurationStatus

    override fun toString(): String = buildString {
        append("AuthenticationSummary(")
        append("providers=$providers,")
        append("samlConfigurationStatus=$samlConfigurationStatus)")
    }

    override fun hashCode(): Int {
        var result = providers?.hashCode() ?: 0
        // Uses the usual combination with multiplier 31, where a null field counts as 0, so an
        // instance with both fields unset hashes to 0.
        result = 31 * result + (samlConfigurationStatus?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is check.
        if (other == null || this::class != other::class) return false

        other as AuthenticationSummary

        if (providers != other.providers) return false
        if (samlConfigurationStatus != other.samlConfigurationStatus) return false

        return true
    }

    /**
     * Builder(this) copies both current values first, so the default empty block yields a separate
     * but equal instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): AuthenticationSummary = Builder(this).apply(block).build()

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): AuthenticationSummary = Builder().apply(block).build()
    }

    public class Builder {
        public var providers: List<AuthenticationProviderTypes>? = null
        public var samlConfigurationStatus: SamlConfigurationStatus? = null

        public constructor()

        @PublishedApi
        internal constructor(x: AuthenticationSummary) : this() {
            this.providers = x.providers
            this.samlConfigurationStatus = x.samlConfigurationStatus
        }

        @PublishedApi
        internal fun build(): AuthenticationSummary = AuthenticationSummary(this)
    }
}
