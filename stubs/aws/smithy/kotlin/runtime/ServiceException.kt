// Stand-in for the SDK runtime: exceptions.
package aws.smithy.kotlin.runtime

open class ServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    enum class ErrorType { Client, Server }

    val sdkErrorMetadata = ServiceErrorMetadata()
}

class ServiceErrorMetadata {
    val attributes = mutableMapOf<String, Any>()

    companion object {
        const val ErrorType = "ErrorType"
        const val ErrorCode = "ErrorCode"
        const val ErrorMessage = "ErrorMessage"
        const val RequestId = "RequestId"
    }
}
