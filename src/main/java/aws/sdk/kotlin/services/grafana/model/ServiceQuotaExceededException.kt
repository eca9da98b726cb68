/*
 * Models a quota error as a GrafanaException tagged as a client error in init. Besides the
 * message, its Builder carries four optional strings naming the quota, the service and the
 * resource involved; all may be null, and only this module can build one.
 */
package aws.sdk.kotlin.services.grafana.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

class ServiceQuotaExceededException private constructor(builder: Builder) : GrafanaException() {
    override val message: String? = builder.message
    /**
     * Copied from the builder unchanged; none of these four strings is checked or parsed.
     */
    public val quotaCode: String? = builder.quotaCode
    public val resourceId: String? = builder.resourceId
    public val resourceType: String? = builder.resourceType
    public val serviceCode: String? = builder.serviceCode

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public class Builder {
        public var message: String? = null
        public var quotaCode: String? = null
        public var resourceId: String? = null
        public var resourceType: String? = null
        public var serviceCode: String? = null

        @PublishedApi
        internal fun build(): ServiceQuotaExceededException = ServiceQuotaExceededException(this)
    }
}
