/*
 * Carries the inputs for creating a workspace. Every field is nullable here, so this type does not
 * enforce which ones the service needs. An instance can only be made by running a block on a
 * Builder and building it.
 */
package aws.sdk.kotlin.services.grafana.model

class CreateWorkspaceRequest private constructor(builder: Builder) {
    public val accountAccessType: AccountAccessType? = builder.accountAccessType
    public val authenticationProviders: List<AuthenticationProviderTypes>? = builder.authenticationProviders
    /**
     * Stays null unless the caller sets it; nothing in this type generates a value.
     */
    public val clientToken: String? = builder.clientToken
    public val organizationRoleName: String? = builder.organizationRoleName
    public val permissionType: PermissionType? = builder.permissionType
    public val stackSetName: String? = builder.stackSetName
    public val workspaceDataSources: List<DataSourceType>? = builder.workspaceDataSources
    public val workspaceDescription: String? = builder.workspaceDescription
    public val workspaceName: String? = builder.workspaceName
    public val workspaceNotificationDestinations: List<NotificationDestinationType>? = builder.workspaceNotificationDestinations
    /**
     * List fields hold the exact list object the caller assigned. If that list is mutable and is
     * changed later, the request sees the change.
     */
    public val workspaceOrganizationalUnits: List<String>? = builder.workspaceOrganizationalUnits
    public val workspaceRoleArn: String? = builder.workspaceRoleArn

    public companion object {
        /**
         * The block sets fields on a fresh Builder, and build copies them into the immutable
         * request; any field the block leaves unset stays null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): CreateWorkspaceRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var accountAccessType: AccountAccessType? = null
        public var authenticationProviders: List<AuthenticationProviderTypes>? = null
        public var clientToken: String? = null
        public var organizationRoleName: String? = null
        public var permissionType: PermissionType? = null
        public var stackSetName: String? = null
        public var workspaceDataSources: List<DataSourceType>? = null
        public var workspaceDescription: String? = null
        public var workspaceName: String? = null
        public var workspaceNotificationDestinations: List<NotificationDestinationType>? = null
        public var workspaceOrganizationalUnits: List<String>? = null
        public var workspaceRoleArn: String? = null

        @PublishedApi
        internal fun build(): CreateWorkspaceRequest = CreateWorkspaceRequest(this)
    }
}
