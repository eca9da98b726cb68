// Stand-in for the SDK runtime: http.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest.BodyPublishers
import java.net.http.HttpRequest.newBuilder
import java.net.http.HttpResponse.BodyHandlers
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }

sealed class HttpBody {
    object Empty : HttpBody()

    abstract class Bytes : HttpBody() {
        abstract fun bytes(): ByteArray
    }
}

suspend fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes()

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess() = value in 200..299

/**
 * Each name holds one value in this stub and set overwrites it, while the runtime's Headers can
 * hold several values per name.
 */
class Headers {
    internal val map = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String) = map[name]

    operator fun set(name: String, value: String) { map[name] = value }

    fun setMissing(name: String, value: String) { map.putIfAbsent(name, value) }
}

class HttpClientEngine {
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    suspend fun roundTrip(request: HttpRequestBuilder) = withContext(Dispatchers.IO) {
        val url = request.url
        val body = (request.body as? HttpBody.Bytes)?.let { BodyPublishers.ofByteArray(it.bytes()) } ?: BodyPublishers.noBody()
        val builder = newBuilder(URI("${url.scheme}://${url.authority}${url.path}")).method(request.method.name, body)
        request.headers.map.forEach { (k, v) -> builder.header(k, v) }
        val r = client.send(builder.build(), BodyHandlers.ofByteArray())
        val headers = Headers().apply { r.headers().map().forEach { (k, v) -> this[k] = v.joinToString(",") } }
        HttpResponse(HttpStatusCode(r.statusCode()), headers, if (r.body().isEmpty()) HttpBody.Empty else ByteArrayContent(r.body()))
    }
}
