// Stand-in for the SDK runtime: http.request.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class HttpRequestBuilder {
    var method = HttpMethod.GET
    val url = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

class UrlBuilder {
    var scheme = "https"
    var host = ""
    var port: Int? = null
    var path = ""
    val parameters = mutableMapOf<String, String>()

    internal val authority get() = host + (port?.let { ":$it" } ?: "")

    internal val query get() = parameters.map { it.key.encodeLabel() to it.value.encodeLabel() }.sortedBy { it.first }.joinToString("&") { "${it.first}=${it.second}" }
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = url.block()
