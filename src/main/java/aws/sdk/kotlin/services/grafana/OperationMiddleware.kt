/*
 * Sets up the request pipeline for each Grafana client operation. Every register function takes
 * the client's Config and one typed SdkHttpOperation, then installs four features on it: endpoint
 * resolution, retries, a user-agent header and SigV4 signing. The eleven functions differ only in
 * their request and response types. Each one reads config.endpointResolver, config.retryStrategy
 * and config.credentialsProvider, and all of them share one user-agent metadata value that is
 * built once for the file.
 */
package aws.sdk.kotlin.services.grafana

import aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.ResolveAwsEndpoint
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
import aws.sdk.kotlin.services.grafana.model.AssociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.AssociateLicenseResponse
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceResponse
import aws.sdk.kotlin.services.grafana.model.DeleteWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.DeleteWorkspaceResponse
import aws.sdk.kotlin.services.grafana.model.DescribeWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.DescribeWorkspaceAuthenticationResponse
import aws.sdk.kotlin.services.grafana.model.DescribeWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.DescribeWorkspaceResponse
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseResponse
import aws.sdk.kotlin.services.grafana.model.ListPermissionsRequest
import aws.sdk.kotlin.services.grafana.model.ListPermissionsResponse
import aws.sdk.kotlin.services.grafana.model.ListWorkspacesRequest
import aws.sdk.kotlin.services.grafana.model.ListWorkspacesResponse
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsResponse
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationResponse
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceResponse
import aws.smithy.kotlin.runtime.http.middleware.RetryFeature
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

/**
 * This is a top-level val, so it is created once when the file is initialized and reused by every
 * register function below. As a result, each operation sends the same metadata, which pairs the
 * service name with the client version string.
 */
private val awsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(ApiMetadata("grafana", "0.9.2-alpha"))
    
/**
 * This installs the four features on the AssociateLicense operation, in the same order used by
 * every other function in this file. The resolver, retry strategy and credentials provider come
 * from the passed config, so two clients with different configs give their operations different
 * behavior.
 */
internal fun registerAssociateLicenseMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<AssociateLicenseRequest, AssociateLicenseResponse>) {
    // The service id "grafana" is what the endpoint resolver receives. It is kept equal to
    // signingService in the signing step at the end of each function, so a change to one should be
    // matched in the other.
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    // The client's configured retry strategy is paired with AwsDefaultRetryPolicy here. The
    // strategy governs how attempts are repeated, and the shared policy decides which outcomes
    // count as retryable. Every operation in this file uses this same pairing.
    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    // Each operation points at the same file-level metadata object instead of building its own.
    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    // Signing comes last in every function. The name "grafana" becomes part of the SigV4
    // credential scope, so changing it here without changing the service will make signatures fail
    // to verify.
    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * The pipeline is identical to AssociateLicense's. Only the CreateWorkspace request and response
 * types differ.
 */
internal fun registerCreateWorkspaceMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<CreateWorkspaceRequest, CreateWorkspaceResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * This has the same four features in the same order, typed for DeleteWorkspace.
 */
internal fun registerDeleteWorkspaceMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<DeleteWorkspaceRequest, DeleteWorkspaceResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * The feature set and configuration are the same as above, applied to DescribeWorkspace.
 */
internal fun registerDescribeWorkspaceMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<DescribeWorkspaceRequest, DescribeWorkspaceResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * DescribeWorkspaceAuthentication gets the same endpoint, retry, user-agent and signing setup as
 * every other operation.
 */
internal fun registerDescribeWorkspaceAuthenticationMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<DescribeWorkspaceAuthenticationRequest, DescribeWorkspaceAuthenticationResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * This has the same pipeline, typed for DisassociateLicense. It mirrors AssociateLicense exactly.
 */
internal fun registerDisassociateLicenseMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<DisassociateLicenseRequest, DisassociateLicenseResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * ListPermissions uses the shared four-feature setup unchanged.
 */
internal fun registerListPermissionsMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<ListPermissionsRequest, ListPermissionsResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * ListWorkspaces is configured identically. Retries here rely on the same default policy as the
 * write operations.
 */
internal fun registerListWorkspacesMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<ListWorkspacesRequest, ListWorkspacesResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * The pipeline is the same, typed for UpdatePermissions.
 */
internal fun registerUpdatePermissionsMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<UpdatePermissionsRequest, UpdatePermissionsResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * UpdateWorkspace gets the standard four features in the standard order.
 */
internal fun registerUpdateWorkspaceMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<UpdateWorkspaceRequest, UpdateWorkspaceResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
    
/**
 * This is the last register function, for UpdateWorkspaceAuthentication. It matches the others, so
 * an edit to the shared setup should be repeated in all eleven functions.
 */
internal fun registerUpdateWorkspaceAuthenticationMiddleware(config: GrafanaClient.Config, op: SdkHttpOperation<UpdateWorkspaceAuthenticationRequest, UpdateWorkspaceAuthenticationResponse>) {
    op.install(ResolveAwsEndpoint) {
        serviceId = "grafana"
        resolver = config.endpointResolver
    }

    op.install(RetryFeature) {
        strategy = config.retryStrategy
        policy = AwsDefaultRetryPolicy
    }

    op.install(UserAgent) {
        metadata = awsUserAgentMetadata
    }
    

    op.install(AwsSigV4SigningMiddleware) {
        credentialsProvider = config.credentialsProvider
        signingService = "grafana"
    }
}
