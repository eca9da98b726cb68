/*
 * Builds the POST request for updating a workspace's authentication settings. `serialize` sets the
 * method and the path, which includes the workspace id. It then takes the JSON body from
 * `serializeUpdateWorkspaceAuthenticationOperationBody`, which writes the provider list and the
 * SAML configuration. Content-Type is added only when the caller has not already set one.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class UpdateWorkspaceAuthenticationOperationSerializer :
    HttpSerialize<UpdateWorkspaceAuthenticationRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: UpdateWorkspaceAuthenticationRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The id is percent-encoded as a single path label. For example, workspaceId "ws-1"
            // yields "/workspaces/ws-1/authentication".
            path = listOf("workspaces", input.workspaceId.toString().encodeLabel(), "authentication").joinToString(separator = "/", prefix = "/")
        }
        val payload = serializeUpdateWorkspaceAuthenticationOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // `setMissing` keeps any Content-Type header already present on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdateWorkspaceAuthenticationOperationBody(context: ExecutionContext, input: UpdateWorkspaceAuthenticationRequest): ByteArray {
    val serializer = JsonSerializer()
    val AUTHENTICATIONPROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("authenticationProviders"))
    val SAMLCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("samlConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHENTICATIONPROVIDERS_DESCRIPTOR)
        field(SAMLCONFIGURATION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is left out of the JSON entirely. Each provider is written as its string
        // `value`, so the list becomes a JSON array of strings.
        input.authenticationProviders?.let {
            listField(AUTHENTICATIONPROVIDERS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0.value)
                }
            }
        }
        // The nested SAML struct is written by `serializeSamlConfigurationDocument` under the key
        // "samlConfiguration".
        input.samlConfiguration?.let { field(SAMLCONFIGURATION_DESCRIPTOR, it, ::serializeSamlConfigurationDocument) }
    }
    return serializer.toByteArray()
}
