/*
 * Builds the HTTP request for UpdatePermissions as a PATCH to the workspace's permissions path.
 * The request body is a JSON object produced by serializeUpdatePermissionsOperationBody.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class UpdatePermissionsOperationSerializer : HttpSerialize<UpdatePermissionsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdatePermissionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The workspace id is label-encoded so that it fits into the path as a single segment.
            path = "/workspaces/${input.workspaceId.toString().encodeLabel()}/permissions"
        }
        builder.body = ByteArrayContent(serializeUpdatePermissionsOperationBody(context, input))
        // setMissing adds the JSON content type only when no Content-Type header has already been
        // set.
        if(builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdatePermissionsOperationBody(context: ExecutionContext, input: UpdatePermissionsRequest): ByteArray {
    val serializer = JsonSerializer()
    val UPDATEINSTRUCTIONBATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("updateInstructionBatch"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build() {
        field(UPDATEINSTRUCTIONBATCH_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When the batch is null, the key is left out and the body serialises as an empty JSON
        // object.
        if (input.updateInstructionBatch != null) {
            listField(UPDATEINSTRUCTIONBATCH_DESCRIPTOR) {
                for(el0 in input.updateInstructionBatch) {
                    // Each instruction is written as a nested JSON object by
                    // serializeUpdateInstructionDocument, keeping the list order.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeUpdateInstructionDocument))
                }
            }
        }
    }
    // The bytes come back to serialize, which wraps them as the request body.
    return serializer.toByteArray()
}
