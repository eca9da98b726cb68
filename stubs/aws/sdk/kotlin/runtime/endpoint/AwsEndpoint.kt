// Stand-in for the SDK runtime: AWS endpoint.
package aws.sdk.kotlin.runtime.endpoint

data class AwsEndpoint(val url: String)

fun interface AwsEndpointResolver {
    suspend fun resolve(service: String, region: String): AwsEndpoint
}
