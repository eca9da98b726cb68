// Stand-in for the SDK runtime: AWS auth.credentials.
package aws.sdk.kotlin.runtime.auth.credentials

data class Credentials(val accessKeyId: String, val secretAccessKey: String, val sessionToken: String? = null)

interface CredentialsProvider {
    suspend fun getCredentials(): Credentials
}

class StaticCredentialsProvider(private val credentials: Credentials) : CredentialsProvider {
    override suspend fun getCredentials() = credentials
}

class EnvironmentCredentialsProvider : CredentialsProvider {
    private fun env(name: String) = System.getenv(name) ?: throw IllegalStateException("$name is not set")

    override suspend fun getCredentials() = Credentials(env("AWS_ACCESS_KEY_ID"), env("AWS_SECRET_ACCESS_KEY"), System.getenv("AWS_SESSION_TOKEN"))
}
