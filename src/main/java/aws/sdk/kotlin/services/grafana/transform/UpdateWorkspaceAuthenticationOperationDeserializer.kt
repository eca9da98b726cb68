/*
 * Turns the HTTP response of the update-workspace-authentication call into either a response
 * object or a thrown exception. `deserialize` checks the status first and hands failures to
 * `throwUpdateWorkspaceAuthenticationError`. On success, the body is read once and its JSON fields
 * are copied into a response builder. The error path reads the body, decodes the error code and
 * maps it to a typed exception carrying the response metadata.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.grafana.model.GrafanaException
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationResponse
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

public class UpdateWorkspaceAuthenticationOperationDeserializer :
    HttpDeserialize<UpdateWorkspaceAuthenticationResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse,
    ): UpdateWorkspaceAuthenticationResponse {
        // A non-success status goes to the error function, which returns `Nothing` and so always
        // throws. The builder code below runs only for successful responses.
        if (!response.status.isSuccess()) {
            throwUpdateWorkspaceAuthenticationError(context, response)
        }

        val builder = UpdateWorkspaceAuthenticationResponse.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing, so `build` returns a response with `authentication` left
        // unset.
        if (payload != null) {
            deserializeUpdateWorkspaceAuthenticationOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal fun deserializeUpdateWorkspaceAuthenticationOperationBody(
    builder: UpdateWorkspaceAuthenticationResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)

    val AUTHENTICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("authentication"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHENTICATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until `findNextFieldIndex` returns null at the end of the object.
        // Unknown keys are skipped rather than failing the parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                AUTHENTICATION_DESCRIPTOR.index -> builder.authentication =
                    deserializeAuthenticationDescriptionDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal suspend fun throwUpdateWorkspaceAuthenticationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // `readAll` has already consumed the body, so the wrapped response carries those bytes on to
    // the per-error deserializers and the metadata.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An error body that cannot be decoded becomes a generic exception with the parse failure
        // as its cause. Metadata is still attached, with null error details.
        throw GrafanaException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // For example, the code "ConflictException" selects `ConflictExceptionDeserializer`. Any
    // unrecognised code falls back to a `GrafanaException` with the decoded message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> GrafanaException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
