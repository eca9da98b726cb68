/*
 * Models a missing-resource error as a GrafanaException whose message comes from its Builder. Its
 * metadata is tagged as a client error in init, so every instance carries that tag; only this
 * module can build one.
 */
package aws.sdk.kotlin.services.grafana.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

class ResourceNotFoundException private constructor(builder: Builder) : GrafanaException() {
    override val message: String? = builder.message

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ResourceNotFoundException = ResourceNotFoundException(this)
    }
}
