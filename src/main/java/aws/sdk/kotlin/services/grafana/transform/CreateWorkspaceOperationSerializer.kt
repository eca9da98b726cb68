package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class CreateWorkspaceOperationSerializer : HttpSerialize<CreateWorkspaceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateWorkspaceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/workspaces"
        }
        // The whole request body is serialized to a byte array before it is attached.
        val payload = serializeCreateWorkspaceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the caller already set. JSON is only the default.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
