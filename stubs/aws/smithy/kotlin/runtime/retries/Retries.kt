// Stand-in for the SDK runtime: retries.
package aws.smithy.kotlin.runtime.retries

import kotlinx.coroutines.delay

interface RetryStrategy {
    suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R
}

class StandardRetryStrategy(val maxAttempts: Int = 3) : RetryStrategy {
    override suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): R {
        // Fixed doubling from 100 ms, without the runtime strategy's jitter.
        var wait = 100L
        repeat(maxAttempts - 1) {
            val result = runCatching { block() }
            if (!policy.evaluate(result)) return result.getOrThrow()
            delay(wait)
            wait *= 2
        }
        return block()
    }
}

fun interface RetryPolicy<in R> {
    fun evaluate(result: Result<R>): Boolean
}
