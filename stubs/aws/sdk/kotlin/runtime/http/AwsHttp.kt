// Stand-in for the SDK runtime: AWS http.
package aws.sdk.kotlin.runtime.http

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

data class ApiMetadata(val serviceId: String, val version: String)

class AwsUserAgentMetadata internal constructor(internal val value: String) {
    companion object {
        fun fromEnvironment(api: ApiMetadata) = AwsUserAgentMetadata(
            "aws-sdk-kotlin/${api.version} api/${api.serviceId}/${api.version} os/${System.getProperty("os.name").replace(' ', '_')} " +
                "lang/java/${System.getProperty("java.version")}" + (System.getenv("AWS_EXECUTION_ENV")?.let { " exec-env/$it" } ?: ""),
        )
    }
}

data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is ServiceException) return
    val attributes = exception.sdkErrorMetadata.attributes
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attributes[ServiceErrorMetadata.ErrorMessage] = it }
    (errorDetails?.requestId ?: response.headers["X-Amzn-RequestId"])?.let { attributes[ServiceErrorMetadata.RequestId] = it }
}

fun HttpResponse.withPayload(payload: ByteArray?) = HttpResponse(status, headers, payload?.let { ByteArrayContent(it) } ?: HttpBody.Empty)
