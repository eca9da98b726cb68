// Stand-in for the SDK runtime: http.request.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    var method = HttpMethod.GET
    val url = UrlBuilder()
    val headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

/**
 * No query parameters here, unlike the runtime's UrlBuilder.
 */
class UrlBuilder {
    var scheme = "https"
    var host = ""
    var port: Int? = null
    var path = ""

    internal val authority get() = host + (port?.let { ":$it" } ?: "")
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = url.block()
