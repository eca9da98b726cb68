/*
 * Turns the HTTP response of the CreateWorkspace call into a CreateWorkspaceResponse, or throws a
 * Grafana exception. The deserializer checks the status first: a non-success status goes to
 * throwCreateWorkspaceError, which reads the body, parses the restJson1 error details, maps the
 * error code to a typed exception, attaches metadata and throws. A successful response has its
 * body read and passed to deserializeCreateWorkspaceOperationBody, which fills the builder's
 * workspace field.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceResponse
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

internal suspend fun throwCreateWorkspaceError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once, and wrappedResponse is built on those bytes so the error
    // deserializers below are handed the already-read payload.
    val payload = response.body.readAll()

    val wrappedResponse = response.withPayload(payload)

    // If the error body itself cannot be parsed, a generic GrafanaException is thrown with the
    // parse failure as its cause, and its metadata is set with null details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw GrafanaException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The code must match one of these six names exactly; any other code, including one that is
    // not listed, falls back to a plain GrafanaException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> GrafanaException(errorDetails.message)
    }

    // Both the typed exceptions and the fallback get the response and error details attached
    // before being thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Reads fields until findNextFieldIndex returns null; unknown keys are skipped, so
 * {"workspace":{...},"extra":1} sets workspace and ignores extra without failing.
 */
internal fun deserializeCreateWorkspaceOperationBody(builder: CreateWorkspaceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val WORKSPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("workspace"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(WORKSPACE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                WORKSPACE_DESCRIPTOR.index -> builder.workspace = deserializeWorkspaceDescriptionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class CreateWorkspaceOperationDeserializer : HttpDeserialize<CreateWorkspaceResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateWorkspaceResponse {
        // throwCreateWorkspaceError returns Nothing, so a failed status never reaches the builder
        // code below.
        if (!response.status.isSuccess()) {
            throwCreateWorkspaceError(context, response)
        }
        val builder = CreateWorkspaceResponse.Builder()
        val payload = response.body.readAll()
        // A null payload leaves the builder untouched, so the built response has no workspace set.
        if (payload != null) {
            deserializeCreateWorkspaceOperationBody(builder, payload)
        }
        return builder.build()
    }
}
