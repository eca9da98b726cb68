/*
 * Implements the client interface by turning each call into a one-shot HTTP operation. Each call
 * builds a fresh SdkHttpOperation from its own serializer and deserializer plus an
 * ExecutionContext carrying the configured region. It then hands that operation and the client
 * config to the call's middleware registration function, and round-trips it through one engine.
 * Operation objects are never reused between calls; only the engine and the config live as long as
 * the client.
 */
package aws.sdk.kotlin.services.grafana

import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceResponse
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseResponse
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsResponse
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationResponse
import aws.sdk.kotlin.services.grafana.transform.CreateWorkspaceOperationDeserializer
import aws.sdk.kotlin.services.grafana.transform.CreateWorkspaceOperationSerializer
import aws.sdk.kotlin.services.grafana.transform.DisassociateLicenseOperationDeserializer
import aws.sdk.kotlin.services.grafana.transform.DisassociateLicenseOperationSerializer
import aws.sdk.kotlin.services.grafana.transform.UpdatePermissionsOperationDeserializer
import aws.sdk.kotlin.services.grafana.transform.UpdatePermissionsOperationSerializer
import aws.sdk.kotlin.services.grafana.transform.UpdateWorkspaceAuthenticationOperationDeserializer
import aws.sdk.kotlin.services.grafana.transform.UpdateWorkspaceAuthenticationOperationSerializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

/**
 * GrafanaClient.invoke constructs this class with the Config its block filled in. The constructor
 * only stores that config and creates the engine.
 */
internal class DefaultGrafanaClient(override val config: GrafanaClient.Config) : GrafanaClient {
    /**
     * A single engine is created with the client and is shared by every operation this client
     * sends.
     */
    private val engine = HttpClientEngine()

    override suspend fun createWorkspace(input: CreateWorkspaceRequest): CreateWorkspaceResponse {
        // Reading config.region here throws if region was never set, because it is lateinit. The
        // failure therefore appears at the first call, not when the client is built.
        val op = SdkHttpOperation(CreateWorkspaceOperationSerializer(), CreateWorkspaceOperationDeserializer(), ExecutionContext(config.region))
        // Registration must happen before roundTrip, because the next line sends the operation
        // with whatever has been registered by then.
        registerCreateWorkspaceMiddleware(config, op)
        // Suspends until the reply has been deserialized into a CreateWorkspaceResponse.
        return op.roundTrip(engine, input)
    }

    /**
     * Follows the same build, register and send steps as createWorkspace, using the
     * authentication-update serializer pair.
     */
    override suspend fun updateWorkspaceAuthentication(input: UpdateWorkspaceAuthenticationRequest): UpdateWorkspaceAuthenticationResponse {
        val op = SdkHttpOperation(UpdateWorkspaceAuthenticationOperationSerializer(), UpdateWorkspaceAuthenticationOperationDeserializer(), ExecutionContext(config.region))
        registerUpdateWorkspaceAuthenticationMiddleware(config, op)
        return op.roundTrip(engine, input)
    }

    /**
     * Follows the same three steps, using the permissions-update serializer pair and middleware.
     */
    override suspend fun updatePermissions(input: UpdatePermissionsRequest): UpdatePermissionsResponse {
        val op = SdkHttpOperation(UpdatePermissionsOperationSerializer(), UpdatePermissionsOperationDeserializer(), ExecutionContext(config.region))
        registerUpdatePermissionsMiddleware(config, op)
        return op.roundTrip(engine, input)
    }

    /**
     * Follows the same three steps, using the license-disassociation serializer pair and
     * middleware.
     */
    override suspend fun disassociateLicense(input: DisassociateLicenseRequest): DisassociateLicenseResponse {
        val op = SdkHttpOperation(DisassociateLicenseOperationSerializer(), DisassociateLicenseOperationDeserializer(), ExecutionContext(config.region))
        registerDisassociateLicenseMiddleware(config, op)
        return op.roundTrip(engine, input)
    }
}
