/*
 * Turns the HTTP response of an UpdatePermissions call into an UpdatePermissionsResponse, or
 * throws a typed exception. UpdatePermissionsOperationDeserializer checks the status first: on
 * failure it hands off to throwUpdatePermissionsError, and on success it reads the body and fills
 * a builder through deserializeUpdatePermissionsOperationBody. The error path reads the body once
 * and parses the restJson1 error code. It then picks an exception deserializer by that code and
 * attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.grafana.model.GrafanaException
import aws.sdk.kotlin.services.grafana.model.UpdateError
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdatePermissionsError(context: ExecutionContext, response: HttpResponse): Nothing  {
    val payload =
        response.body.readAll()
    // The body has already been read into payload, so the later deserializers are given a response
    // that carries those bytes.
    val wrappedResponse =
        response.withPayload(payload)
    // If the error body cannot be parsed, a GrafanaException wrapping the cause is thrown, with
    // metadata but no error details.
    val errorDetails =
        try {
            RestJsonErrorDeserializer.deserialize(response.headers, payload)
        } catch (ex: Exception) {
            val e = GrafanaException(
            "Failed to parse response as 'restJson1' error", ex)
            setAseErrorMetadata(e, wrappedResponse, null)
            throw e
        }
    // Maps the code to a typed exception, e.g. "ValidationException" goes to
    // ValidationExceptionDeserializer, while an unrecognised code such as "FooError" becomes a
    // plain GrafanaException with the parsed message.
    val exception =

        when (errorDetails.code) {
            "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
            "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
            "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
            "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
            else -> GrafanaException(errorDetails.message)
        }

    // Metadata is attached whichever branch built the exception, so callers see the same details
    // on typed and generic errors.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeUpdatePermissionsOperationBody(builder: UpdatePermissionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only the JSON key "errors" is recognised, and it is read as a list.
    val ERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("errors"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build() {
        field(ERRORS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while(true) {
            // Loops until the struct has no more fields (null). A key other than "errors" is
            // skipped without touching the builder.
            when (findNextFieldIndex()) {
                ERRORS_DESCRIPTOR.index -> builder.errors =
                    deserializer.deserializeList(ERRORS_DESCRIPTOR) {
                        val col0 = mutableListOf<UpdateError>()
                        while(hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeUpdateErrorDocument(deserializer)
                            } else {
                                // null entries are consumed and left out of the list
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break
                else -> skipValue()
            }
        }
    }
}

class UpdatePermissionsOperationDeserializer : HttpDeserialize<UpdatePermissionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdatePermissionsResponse {
        // The error helper returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) {
            throwUpdatePermissionsError(context, response)
        }
        val builder = UpdatePermissionsResponse.Builder()
        val payload = response.body.readAll()
        // Without a payload the builder is built with its defaults, leaving errors unset.
        if (payload != null) {
            deserializeUpdatePermissionsOperationBody(builder, payload)
        }
        return builder.build()
    }
}
