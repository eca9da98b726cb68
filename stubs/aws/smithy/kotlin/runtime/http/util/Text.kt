// Stand-in for the SDK runtime: http.util.
package aws.smithy.kotlin.runtime.http.util

fun String.encodeLabel(): String = toByteArray().joinToString("") {
    val c = (it.toInt() and 255).toChar()
    if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in "-._~") "$c" else "%%%02X".format(c.code)
}
