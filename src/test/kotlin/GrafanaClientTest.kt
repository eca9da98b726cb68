/*
 * Exercises GrafanaClient end to end against a local GrafanaStandIn server, checking that requests
 * serialize and that responses and modeled errors come back as typed objects. Every test runs
 * through test(), which starts a fresh GrafanaStandIn, builds a client aimed at it with static
 * credentials, runs the block and stops the server. Most tests call create() first and use the new
 * workspace id, relying on that server to remember the workspace within the same test.
 */
import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.grafana.GrafanaClient
import aws.sdk.kotlin.services.grafana.model.AccountAccessType
import aws.sdk.kotlin.services.grafana.model.AuthenticationProviderTypes
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.DataSourceType
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.GrafanaException
import aws.sdk.kotlin.services.grafana.model.IdpMetadata
import aws.sdk.kotlin.services.grafana.model.LicenseType
import aws.sdk.kotlin.services.grafana.model.PermissionType
import aws.sdk.kotlin.services.grafana.model.ResourceNotFoundException
import aws.sdk.kotlin.services.grafana.model.Role
import aws.sdk.kotlin.services.grafana.model.RoleValues
import aws.sdk.kotlin.services.grafana.model.SamlConfiguration
import aws.sdk.kotlin.services.grafana.model.SamlConfigurationStatus
import aws.sdk.kotlin.services.grafana.model.UpdateAction
import aws.sdk.kotlin.services.grafana.model.UpdateInstruction
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.User
import aws.sdk.kotlin.services.grafana.model.UserType
import aws.sdk.kotlin.services.grafana.model.ValidationException
import aws.sdk.kotlin.services.grafana.model.WorkspaceStatus
import com.fasterxml.jackson.core.JsonProcessingException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import standin.GrafanaStandIn
import java.net.InetSocketAddress
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class GrafanaClientTest {
    private val providers = listOf(AuthenticationProviderTypes.AwsSso, AuthenticationProviderTypes.Saml)
    private val sources = listOf(DataSourceType.Prometheus, DataSourceType.Xray)

    /**
     * With url given, the GrafanaStandIn is made but not started and the client talks to url
     * instead.
     */
    private fun test(url: String? = null, block: suspend GrafanaClient.() -> Unit) {
        val standIn = GrafanaStandIn()
        val endpoint = url ?: standIn.start()
        runBlocking {
            GrafanaClient {
                region = "us-east-1"
                credentialsProvider = StaticCredentialsProvider(Credentials("AKID", "secret"))
                // The resolver ignores service and region, so every operation goes to the one
                // endpoint.
                endpointResolver = AwsEndpointResolver { _, _ -> AwsEndpoint(endpoint) }
            }.block()
        }
        standIn.stop()
    }

    /**
     * Passing null leaves accountAccessType unset, which serviceErrors uses to provoke a
     * ValidationException; workspace!! fails the test if the response carries no workspace.
     */
    private suspend fun GrafanaClient.create(access: AccountAccessType? = AccountAccessType.CurrentAccount) = createWorkspace(CreateWorkspaceRequest {
        accountAccessType = access
        permissionType = PermissionType.ServiceManaged
        authenticationProviders = providers
        workspaceName = "ops"
        workspaceDataSources = sources
    }).workspace!!

    @Test
    fun createWorkspace() = test {
        val ws = create()
        assertTrue(ws.id!!.startsWith("g-"))
        assertEquals("ops", ws.name)
        assertEquals(sources, ws.dataSources)
        assertEquals(providers, ws.authentication?.providers)
        assertEquals(WorkspaceStatus.Active, ws.status)
    }

    @Test
    fun updateWorkspaceAuthentication() = test {
        // Sending SAML settings with both providers should give back authentication holding an SSO
        // client id and a SAML block marked Configured.
        val saml = updateWorkspaceAuthentication(UpdateWorkspaceAuthenticationRequest {
            workspaceId = create().id
            authenticationProviders = providers
            samlConfiguration = SamlConfiguration {
                idpMetadata = IdpMetadata.Xml("<md/>")
                roleValues = RoleValues { admin = listOf("admins") }
            }
        }).authentication!!.also { assertNotNull(it.awsSso?.ssoClientId) }.saml!!
        assertEquals(SamlConfigurationStatus.Configured, saml.status)
        // idpMetadata is a union type; the cast to Xml fails the test if another variant comes
        // back.
        assertEquals("<md/>", (saml.configuration?.idpMetadata as IdpMetadata.Xml).value)
        assertEquals(listOf("admins"), saml.configuration.roleValues?.admin)
    }

    @Test
    fun updatePermissions() = test {
        val ws = create().id
        // One-instruction batch for user u1 in this workspace; only action and role vary.
        fun batch(act: UpdateAction, to: Role) = UpdatePermissionsRequest {
            workspaceId = ws
            updateInstructionBatch = listOf(UpdateInstruction { action = act; role = to; users = listOf(User { id = "u1"; type = UserType.SsoUser }) })
        }
        // Adding Admin succeeds with an empty errors list, while revoking Editor, never granted to
        // u1, should come back as one 404 error echoing the instruction in causedBy.
        assertEquals(0, updatePermissions(batch(UpdateAction.Add, Role.Admin)).errors?.size)
        val errors = updatePermissions(batch(UpdateAction.Revoke, Role.Editor)).errors!!
        assertEquals(1, errors.size)
        assertEquals(404, errors[0].code)
        assertEquals(UpdateAction.Revoke, errors[0].causedBy?.action)
    }

    @Test
    fun disassociateLicense() = test {
        val id = create().id
        val ws = disassociateLicense(DisassociateLicenseRequest { workspaceId = id; licenseType = LicenseType.Enterprise }).workspace!!
        assertEquals(id, ws.id)
        // licenseType must come back null once the enterprise license is removed.
        assertNull(ws.licenseType)
    }

    @Test
    fun serviceErrors() = test {
        // No workspace has been created on this fresh server, so g-0 must map to a modeled
        // ResourceNotFoundException carrying the body's message.
        val e = assertFailsWith<ResourceNotFoundException> {
            disassociateLicense(DisassociateLicenseRequest { workspaceId = "g-0"; licenseType = LicenseType.Enterprise })
        }
        assertEquals("Workspace g-0 not found", e.message)
        // Omitting accountAccessType should be rejected as a ValidationException.
        assertFailsWith<ValidationException> { create(null) }
    }

    @Test
    fun unparsableErrorBody() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 400 with the 8 bytes of not json; the declared length must equal the
        // bytes written.
        server.createContext("/") { it.sendResponseHeaders(400, 8); it.responseBody.write("not json".toByteArray()); it.close() }
        server.start()
        test("http://127.0.0.1:${server.address.port}") {
            // An unparsable error body should still surface as a generic GrafanaException, with
            // the parser's JsonProcessingException as its cause.
            assertIs<JsonProcessingException>(assertFailsWith<GrafanaException> { create() }.cause)
        }
        server.stop(0)
    }
}
