// Stand-in for the SDK runtime: AWS http.retries.
package aws.sdk.kotlin.runtime.http.retries

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import java.io.IOException

object AwsDefaultRetryPolicy : RetryPolicy<Any?> {
    private val throttlingCodes = setOf("ThrottlingException", "Throttling", "TooManyRequestsException", "RequestLimitExceeded")

    override fun evaluate(result: Result<Any?>): Boolean = when (val e = result.exceptionOrNull()) {
        is ServiceException -> e.sdkErrorMetadata.attributes.let {
            it[ServiceErrorMetadata.ErrorType] == ServiceException.ErrorType.Server || it[ServiceErrorMetadata.ErrorCode] in throttlingCodes
        }
        is IOException -> true
        else -> false
    }
}
