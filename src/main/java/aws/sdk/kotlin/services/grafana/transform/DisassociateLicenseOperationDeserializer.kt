/*
 * Turns the HTTP response of the DisassociateLicense call into a DisassociateLicenseResponse, or
 * throws a GrafanaException. The class checks the status first. Failures go to
 * throwDisassociateLicenseError, which reads the body once and picks a typed exception by error
 * code. Successful bodies go to deserializeDisassociateLicenseOperationBody, which fills a builder
 * from the JSON "workspace" field.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseResponse
import aws.sdk.kotlin.services.grafana.model.GrafanaException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwDisassociateLicenseError(
  context: ExecutionContext,
  response: HttpResponse,
): Nothing {
  val responseBody = response.body.readAll()
  // The bytes just read are attached back onto the response, so the per-code deserializers and the
  // error metadata below can read the body again.
  val payloadResponse = response.withPayload(responseBody)
  val errorDetails = try {
    RestJsonErrorDeserializer.deserialize(response.headers, responseBody)
  } catch (ex: Exception) {
    val e = GrafanaException("Failed to parse response as 'restJson1' error", ex)
    setAseErrorMetadata(e, payloadResponse, null)
    throw e
  }

  // The parsed code picks the exception type. For example, "ValidationException" goes to
  // ValidationExceptionDeserializer, while a code not listed here becomes a plain GrafanaException
  // carrying only the parsed message.
  val e: GrafanaException = when (errorDetails.code) {
    "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, payloadResponse)
    "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, payloadResponse)
    "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, payloadResponse)
    "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, payloadResponse)
    "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, payloadResponse)
    else -> GrafanaException(errorDetails.message)
  }
  // Metadata is attached on every code path before throwing, since the function returns Nothing
  // and never yields normally.
  setAseErrorMetadata(e, payloadResponse, errorDetails)
  throw e
}

internal fun deserializeDisassociateLicenseOperationBody(builder: DisassociateLicenseResponse.Builder, payload: ByteArray) {
  val deserializer = JsonDeserializer(payload)
  val WORKSPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("workspace"))
  val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(WORKSPACE_DESCRIPTOR)
  }
  // Fields are read until findNextFieldIndex returns null. Unknown keys are skipped rather than
  // rejected, so extra fields in a response do not fail parsing.
  deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
    loop@ while (true) {
      when (findNextFieldIndex()) {
        WORKSPACE_DESCRIPTOR.index -> builder.workspace = deserializeWorkspaceDescriptionDocument(deserializer)
        null -> break@loop
        else -> skipValue()
      }
    }
  }
}

class DisassociateLicenseOperationDeserializer : HttpDeserialize<DisassociateLicenseResponse> {
  override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DisassociateLicenseResponse {
    // A non-success status never returns from this call; the error path always throws.
    if (!response.status.isSuccess()) {
      throwDisassociateLicenseError(context, response)
    }
    val builder = DisassociateLicenseResponse.Builder()
    val payload = response.body.readAll()
    // With no payload, the builder is built as is, leaving workspace unset.
    if (payload != null) {
      deserializeDisassociateLicenseOperationBody(builder, payload)
    }
    return builder.build()
  }
}
