/*
 * Defines a Grafana service error with an optional message, resource id and resource type, built
 * only through the nested Builder. The companion invoke and copy follow the same Builder pattern
 * as the model classes. On construction it tags its SDK error metadata as a client-side error.
 * equals, hashCode and toString use exactly those three fields.
 */
package aws.sdk.kotlin.services.grafana.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class ConflictException private constructor(builder: Builder) : GrafanaException() {
     /**
      * Overrides the inherited exception message with the builder's value, which may be null.
      */
     override val message: String? = builder.message
    public val resourceId: String? = builder.resourceId
    public val resourceType: String? = builder.resourceType

    init {
        // Runs for every instance, so the Client error type is already recorded when the exception
        // is first thrown or inspected.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("ConflictException(")
        append("message=$message,")
        append("resourceId=$resourceId,")
        append("resourceType=$resourceType)")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        // Fields fold in a fixed order (message, then resourceId, then resourceType), each as 31
        // times the running result plus its hash, or 0 when null.
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ConflictException

        // Equality looks only at these three fields, so two separately thrown instances with the
        // same values compare equal.
        if (message != other.message) return false
        if (resourceId != other.resourceId) return false
        if (resourceType != other.resourceType) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ConflictException = Builder(this).apply(block).build()

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ConflictException = Builder().apply(block).build()
    }

    public class Builder {
        public var message: String? = null
        public var resourceId: String? = null
        public var resourceType: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ConflictException) : this() {
            this.message = x.message
            this.resourceId = x.resourceId
            this.resourceType = x.resourceType
        }

        @PublishedApi
        internal fun build(): ConflictException = ConflictException(this)
    }
}
