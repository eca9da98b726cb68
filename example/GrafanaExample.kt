/*
 * Runs four Grafana client calls in a fixed order and prints a summary after each one. It creates
 * a workspace, switches its sign-in to include SAML, adds and revokes user roles in one batch, and
 * removes a license. Every later request is keyed by the id that the create call returns, so the
 * create must succeed and must come first.
 */
import aws.sdk.kotlin.runtime.auth.credentials.Credentials
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.endpoint.AwsEndpoint
import aws.sdk.kotlin.runtime.endpoint.AwsEndpointResolver
import aws.sdk.kotlin.services.grafana.GrafanaClient
import aws.sdk.kotlin.services.grafana.model.AccountAccessType
import aws.sdk.kotlin.services.grafana.model.AssertionAttributes
import aws.sdk.kotlin.services.grafana.model.AuthenticationProviderTypes
import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.sdk.kotlin.services.grafana.model.DataSourceType
import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.sdk.kotlin.services.grafana.model.IdpMetadata
import aws.sdk.kotlin.services.grafana.model.LicenseType
import aws.sdk.kotlin.services.grafana.model.PermissionType
import aws.sdk.kotlin.services.grafana.model.Role
import aws.sdk.kotlin.services.grafana.model.RoleValues
import aws.sdk.kotlin.services.grafana.model.SamlConfiguration
import aws.sdk.kotlin.services.grafana.model.UpdateAction
import aws.sdk.kotlin.services.grafana.model.UpdateInstruction
import aws.sdk.kotlin.services.grafana.model.UpdatePermissionsRequest
import aws.sdk.kotlin.services.grafana.model.UpdateWorkspaceAuthenticationRequest
import aws.sdk.kotlin.services.grafana.model.User
import kotlinx.coroutines.runBlocking

/**
 * runBlocking lets the suspend client calls run from a plain main. The program expects one
 * command-line argument, which the endpoint resolver below reads.
 */
fun main(args: Array<String>) = runBlocking {
    val client = GrafanaClient {
        region = "us-east-1"
        // Replaces the Config default, an EnvironmentCredentialsProvider, with fixed credential
        // values.
        credentialsProvider = StaticCredentialsProvider(Credentials("AKIDEXAMPLE", "made-up-secret"))
        // Ignores the service and region it is given and returns the first program argument as the
        // endpoint. If no argument was passed, indexing args throws when the resolver runs.
        endpointResolver = AwsEndpointResolver { _, _ -> AwsEndpoint(args[0]) }
    }
    // The same list goes to both the create and the authentication update, so both requests name
    // AWS_SSO and SAML.
    val providers = listOf(AuthenticationProviderTypes.AwsSso, AuthenticationProviderTypes.Saml)
    // The !! on the returned workspace throws NullPointerException if the response has none, which
    // stops the run before any later request uses ws.id.
    val ws = client.createWorkspace(CreateWorkspaceRequest {
        workspaceName = "observability"
        workspaceDataSources = listOf(DataSourceType.Prometheus, DataSourceType.Cloudwatch)
        authenticationProviders = providers
        accountAccessType = AccountAccessType.CurrentAccount
        permissionType = PermissionType.ServiceManaged
    }).workspace!!
    println("${ws.id} ${ws.name} ${ws.status} ${ws.dataSources} ${ws.authentication?.providers}")

    // Sends SAML settings with inline XML metadata. Login is taken from the mail attribute and
    // role from groups, and grafana-admins is listed under the admin role values.
    val saml = client.updateWorkspaceAuthentication(UpdateWorkspaceAuthenticationRequest {
        workspaceId = ws.id
        authenticationProviders = providers
        samlConfiguration = SamlConfiguration {
            idpMetadata = IdpMetadata.Xml("<EntityDescriptor entityID='https://idp.example.com'/>")
            assertionAttributes = AssertionAttributes { login = "mail"; role = "groups" }
            roleValues = RoleValues { admin = listOf("grafana-admins") }
            // loginValidityDuration is a non-null Int whose builder default is 0, so leaving this
            // line out would send 0, not an absent value.
            loginValidityDuration = 120
        }
    }).authentication?.saml
    // The safe cast yields null when the returned metadata is Url or SdkUnknown rather than Xml,
    // so the print shows null instead of failing.
    println("SAML ${saml?.status} ${(saml?.configuration?.idpMetadata as? IdpMetadata.Xml)?.value} ${saml?.configuration?.roleValues?.admin}")

    // One batch carries both instructions: alice is added as Admin and bob's Editor role is
    // revoked. Per-instruction problems are read back from the response's errors list.
    val errors = client.updatePermissions(UpdatePermissionsRequest {
        workspaceId = ws.id
        updateInstructionBatch = listOf(
            UpdateInstruction { action = UpdateAction.Add; role = Role.Admin; users = listOf(User { id = "alice" }) },
            UpdateInstruction { action = UpdateAction.Revoke; role = Role.Editor; users = listOf(User { id = "bob" }) },
        )
    }).errors
    // errors is nullable, so nothing is printed when it is null or empty. Each entry's causedBy
    // points at the instruction it refers to.
    errors?.forEach { println("error ${it.code} ${it.message} (${it.causedBy?.action})") }

    // Every field of the returned workspace may be null, so each one is read with a safe call.
    val after = client.disassociateLicense(DisassociateLicenseRequest { workspaceId = ws.id; licenseType = LicenseType.Enterprise }).workspace
    println("${after?.id} ${after?.status} licenseType=${after?.licenseType}")
}
