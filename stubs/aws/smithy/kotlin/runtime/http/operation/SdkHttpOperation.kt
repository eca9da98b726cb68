// Stand-in for the SDK runtime: http.operation.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpClientEngine
import aws.smithy.kotlin.runtime.http.middleware.RetryFeature
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

interface HttpSerialize<T> {
    suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

interface HttpDeserialize<T> {
    suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T
}

interface Feature {
    suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {}

    suspend fun signRequest(context: ExecutionContext, request: HttpRequestBuilder) {}
}

interface FeatureKey<C, F : Feature> {
    fun create(block: C.() -> Unit): F
}

class SdkHttpOperation<I, O>(
    private val serializer: HttpSerialize<I>,
    private val deserializer: HttpDeserialize<O>,
    private val context: ExecutionContext,
) {
    private val features = mutableListOf<Feature>()

    fun <C, F : Feature> install(key: FeatureKey<C, F>, configure: C.() -> Unit) {
        features += key.create(configure)
    }

    suspend fun roundTrip(engine: HttpClientEngine, input: I): O {
        val request = serializer.serialize(context, input)
        features.forEach { it.modifyRequest(context, request) }
        val attempt: suspend () -> O = {
            features.forEach { it.signRequest(context, request) }
            deserializer.deserialize(context, engine.roundTrip(request))
        }
        val retry = features.filterIsInstance<RetryFeature>().firstOrNull() ?: return attempt()
        return retry.config.strategy.retry(retry.config.policy, attempt)
    }
}
