// Stand-in for the SDK runtime: AWS protocol.json.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.databind.ObjectMapper

object RestJsonErrorDeserializer {
    private val mapper = ObjectMapper()

    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = if (payload == null || payload.isEmpty()) null else mapper.readTree(payload)
        fun text(vararg names: String) = names.firstNotNullOfOrNull { body?.get(it)?.textValue() }
        val code = headers["X-Amzn-ErrorType"] ?: text("code", "__type")
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), text("message", "Message"), headers["X-Amzn-RequestId"])
    }
}
