// Stand-in for the SDK runtime: AWS auth.signing.
package aws.sdk.kotlin.runtime.auth.signing

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.FeatureKey
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AwsSigV4SigningMiddleware internal constructor(private val config: Config) : Feature {
    class Config {
        lateinit var credentialsProvider: CredentialsProvider
        lateinit var signingService: String
    }

    companion object : FeatureKey<Config, AwsSigV4SigningMiddleware> {
        override fun create(block: Config.() -> Unit) = AwsSigV4SigningMiddleware(Config().apply(block))
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun sha256(bytes: ByteArray) = hex(MessageDigest.getInstance("SHA-256").digest(bytes))

    override suspend fun signRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        val credentials = config.credentialsProvider.getCredentials()
        val time = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC).format(Instant.now())
        val headers = request.headers
        val url = request.url
        headers["X-Amz-Date"] = time
        credentials.sessionToken?.let { headers["X-Amz-Security-Token"] = it }
        val signed = headers.map.filterKeys { !it.equals("Authorization", true) }.map { it.key.lowercase() to it.value.trim() }
            .plus("host" to url.authority).sortedBy { it.first }
        val names = signed.joinToString(";") { it.first }
        // The canonical query string is always empty in this stub, whereas SigV4 puts the
        // request's sorted, encoded query parameters there.
        val canonical = listOf(
            request.method.name,
            url.path.ifEmpty { "/" }.split("/").joinToString("/") { it.encodeLabel() },
            "",
            signed.joinToString("") { "${it.first}:${it.second}\n" },
            names,
            sha256((request.body as? HttpBody.Bytes)?.bytes() ?: ByteArray(0)),
        )
        val scope = listOf(time.take(8), context.region, config.signingService, "aws4_request")
        val toSign = "AWS4-HMAC-SHA256\n$time\n${scope.joinToString("/")}\n${sha256(canonical.joinToString("\n").toByteArray())}"
        val signature = (scope + toSign).fold("AWS4${credentials.secretAccessKey}".toByteArray()) { key, part ->
            Mac.getInstance("HmacSHA256").run {
                init(SecretKeySpec(key, "HmacSHA256"))
                doFinal(part.toByteArray())
            }
        }
        headers["Authorization"] = "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/${scope.joinToString("/")}, SignedHeaders=$names, Signature=${hex(signature)}"
    }
}
