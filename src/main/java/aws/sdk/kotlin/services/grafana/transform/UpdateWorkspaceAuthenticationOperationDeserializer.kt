package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class UpdateWorkspaceAuthenticationOperationDeserializer :
    HttpDeserialize<UpdateWorkspaceAuthenticationResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse,
    ): UpdateWorkspaceAuthenticationResponse {
        // The error path always throws, so the code below runs only for success statuses.
        if (!response.status.isSuccess()) {
            throwUpdateWorkspaceAuthenticationError(context, response)
        }

        val builder = UpdateWorkspaceAuthenticationResponse.Builder()
        val payload = response.body.readAll()
        // With no body, the response is built with no fields set rather than failing.
        if (payload != null) {
            deserializeUpdateWorkspaceAuthenticationOperationBody(builder, payload)
        }

        return builder.build()
    }
}
