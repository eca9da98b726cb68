// Stand-in for the Grafana workspace service, answering its REST API on 127.0.0.1.
@file:Suppress("UNCHECKED_CAST")

package standin

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Serves a few Grafana workspace REST routes from in-memory maps on a local HTTP server. handle
 * checks the Authorization header and parses the JSON body, and route matches method plus path
 * with every second segment as a wildcard. Failures become JSON messages with an x-amzn-ErrorType
 * header.
 */
private typealias Json = Map<String, Any?>

private val NAMES = listOf("accountAccessType", "permissionType", "organizationRoleName", "stackSetName", "workspaceRoleArn").associateWith { it } +
    listOf("Name", "Description", "DataSources", "NotificationDestinations", "OrganizationalUnits").associate { "workspace$it" to it.replaceFirstChar(Char::lowercaseChar) }

class GrafanaStandIn {
    private class Fail(val status: Int, val code: String, message: String?) : Exception(message)

    private val json = ObjectMapper()
    private val workspaces = mutableMapOf<String, MutableMap<String, Any?>>()
    private val roles = mutableMapOf<String, MutableMap<String, Any?>>()
    private var server: HttpServer? = null

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/", ::handle)
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}"
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val auth = ex.requestHeaders.getFirst("Authorization") ?: ""
            // Only the SigV4 scheme prefix is checked; the signature is never verified, unlike the
            // real service, which rejects bad signatures.
            if (!auth.startsWith("AWS4-HMAC-SHA256 ")) throw Fail(403, "AccessDeniedException", "Request is not signed")
            val bytes = ex.requestBody.readBytes()
            route(ex.requestMethod, ex.requestURI.path.split('/').drop(1), if (bytes.isEmpty()) mapOf() else json.readValue(bytes, Map::class.java) as Json, auth)
        } catch (e: Exception) {
            val f = e as? Fail ?: Fail(400, "ValidationException", e.message)
            ex.responseHeaders.set("x-amzn-ErrorType", f.code)
            f.status to mapOf("message" to f.message)
        }
        val out = json.writeValueAsBytes(body)
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.write(out)
        ex.close()
    }

    private fun route(method: String, parts: List<String>, input: Json, auth: String): Pair<Int, Any?> {
        val route = parts.mapIndexed { i, p -> if (i % 2 == 1) "*" else p }.joinToString("/", "$method /")
        val id = parts.getOrElse(1) { "" }
        return when (route) {
            "POST /workspaces" -> 202 to mapOf("workspace" to create(input, auth))
            "POST /workspaces/*/authentication" -> 200 to mapOf("authentication" to authenticate(workspace(id), input))
            "PATCH /workspaces/*/permissions" -> 200 to mapOf("errors" to permit(workspace(id), input))
            "DELETE /workspaces/*/licenses/*" -> 202 to mapOf("workspace" to workspace(id).apply { keys -= setOf("licenseType", "licenseExpiration") })
            else -> throw Fail(404, "UnknownOperationException", "No route for $route")
        }
    }

    private fun workspace(id: String) = workspaces[id] ?: throw Fail(404, "ResourceNotFoundException", "Workspace $id not found")

    private fun create(input: Json, auth: String): Json {
        need(input, "accountAccessType", "permissionType", "authenticationProviders")
        val id = "g-" + hex(10)
        // The endpoint region is the third slash-separated part of the Authorization header, which
        // in a SigV4 credential scope follows the access key and date.
        val ws = mutableMapOf<String, Any?>(
            "id" to id, "status" to "ACTIVE", "endpoint" to "$id.grafana-workspace.${auth.split('/')[2]}.amazonaws.com",
            "grafanaVersion" to "8.4", "created" to now(), "modified" to now(),
            "authentication" to mapOf("providers" to input["authenticationProviders"], "samlConfigurationStatus" to "NOT_CONFIGURED"),
        )
        for ((from, to) in NAMES) input[from]?.let { ws[to] = it }
        workspaces[id] = ws
        return ws
    }

    private fun authenticate(ws: MutableMap<String, Any?>, input: Json): Json {
        need(input, "authenticationProviders")
        val providers = input["authenticationProviders"] as List<*>
        val saml = input["samlConfiguration"]
        val status = if (saml == null) "NOT_CONFIGURED" else "CONFIGURED"
        ws["authentication"] = mapOf("providers" to providers, "samlConfigurationStatus" to status)
        val out = mutableMapOf("providers" to providers, "saml" to mapOf("status" to status, "configuration" to saml).filterValues { it != null })
        if ("AWS_SSO" in providers) out["awsSso"] = mapOf("ssoClientId" to hex(16))
        return out
    }

    private fun permit(ws: Json, input: Json): List<Json> {
        need(input, "updateInstructionBatch")
        val held = roles.getOrPut(ws["id"] as String) { mutableMapOf() }
        val errors = mutableListOf<Json>()
        for (instruction in input["updateInstructionBatch"] as List<Json>) {
            val role = instruction["role"]
            for (user in instruction["users"] as List<Json>) {
                val key = "${user["type"]}:${user["id"]}"
                when {
                    instruction["action"] == "ADD" -> held[key] = role
                    held[key] == role -> held.remove(key)
                    else -> errors += mapOf("code" to 404, "message" to "User ${user["id"]} does not hold role $role", "causedBy" to instruction)
                }
            }
        }
        return errors
    }

    private fun need(input: Json, vararg names: String) {
        val missing = names.filter { input[it] == null }
        if (missing.isNotEmpty()) throw Fail(400, "ValidationException", "Missing required fields: ${missing.joinToString()}")
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun hex(n: Int) = UUID.randomUUID().toString().replace("-", "").take(n)
}

fun main(args: Array<String>) {
    println(GrafanaStandIn().start(args.firstOrNull()?.toInt() ?: 0))
}
