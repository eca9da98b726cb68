// Stand-in for the SDK runtime: http.middleware.
package aws.smithy.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.FeatureKey
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy

class RetryFeature internal constructor(internal val config: Config) : Feature {
    class Config {
        lateinit var strategy: RetryStrategy
        lateinit var policy: RetryPolicy<Any?>
    }

    companion object : FeatureKey<Config, RetryFeature> {
        override fun create(block: Config.() -> Unit) = RetryFeature(Config().apply(block))
    }
}
