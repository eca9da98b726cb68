// Stand-in for the SDK runtime: AWS http.middleware.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.FeatureKey
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.net.URI

class ResolveAwsEndpoint internal constructor(private val config: Config) : Feature {
    class Config {
        lateinit var serviceId: String
        lateinit var resolver: AwsEndpointResolver
    }

    companion object : FeatureKey<Config, ResolveAwsEndpoint> {
        override fun create(block: Config.() -> Unit) = ResolveAwsEndpoint(Config().apply(block))
    }

    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        val uri = URI(config.resolver.resolve(config.serviceId, context.region).url)
        request.url.scheme = uri.scheme
        request.url.host = uri.host
        request.url.port = uri.port.takeIf { it >= 0 }
    }
}

class UserAgent internal constructor(private val config: Config) : Feature {
    class Config {
        lateinit var metadata: AwsUserAgentMetadata
    }

    companion object : FeatureKey<Config, UserAgent> {
        override fun create(block: Config.() -> Unit) = UserAgent(Config().apply(block))
    }

    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["User-Agent"] = config.metadata.value
        request.headers["x-amz-user-agent"] = config.metadata.value
    }
}
