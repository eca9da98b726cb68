/*
 * Declares the four suspend operations of a Grafana client and the mutable Config they read. It
 * also provides an invoke factory that runs a configuration block on a new Config before the
 * client is created.
 */
package aws.sdk.kotlin.services.grafana

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceResponse
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseResponse
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsResponse
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationResponse
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy

interface GrafanaClient {
    val config: Config

    /**
     * Every setting except region has a default; region must be assigned in the block passed to
     * invoke.
     */
    class Config {
        /**
         * lateinit, so any read before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var region: String
        var credentialsProvider: CredentialsProvider = EnvironmentCredentialsProvider()
        /**
         * The default resolver builds the endpoint string from the service name and region it is
         * given.
         */
        var endpointResolver: AwsEndpointResolver = AwsEndpointResolver { service, region -> AwsEndpoint("https://$service.$region.amazonaws.com") }
        var retryStrategy: RetryStrategy = StandardRetryStrategy()
    }

    companion object {
        /**
         * Applies the block to a new Config and wraps the result in DefaultGrafanaClient. Nothing
         * checks here that region was set.
         */
        operator fun invoke(block: Config.() -> Unit): GrafanaClient = DefaultGrafanaClient(Config().apply(block))
    }

    suspend fun createWorkspace(input: CreateWorkspaceRequest): CreateWorkspaceResponse

    suspend fun updateWorkspaceAuthentication(input: UpdateWorkspaceAuthenticationRequest): UpdateWorkspaceAuthenticationResponse

    suspend fun updatePermissions(input: UpdatePermissionsRequest): UpdatePermissionsResponse

    suspend fun disassociateLicense(input: DisassociateLicenseRequest): DisassociateLicenseResponse
}
