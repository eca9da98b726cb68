/*
 * Read-only snapshot of a workspace as the create and license calls return it, covering identity,
 * status, access and permission settings, data sources, license and trial data, timestamps and
 * tags. It has no public factory, because build is internal, so only this module fills it. The
 * example reads id, name, status, dataSources, licenseType and the authentication providers from
 * it.
 */
package aws.sdk.kotlin.services.grafana.model

import aws.smithy.kotlin.runtime.time.Instant

/**
 * Every field is copied from the Builder once in the constructor, and the class has no setters.
 */
class WorkspaceDescription private constructor(builder: Builder) {
    public val accountAccessType: AccountAccessType? = builder.accountAccessType
    public val authentication: AuthenticationSummary? = builder.authentication
    public val created: Instant? = builder.created
    public val dataSources: List<DataSourceType>? = builder.dataSources
    public val description: String? = builder.description
    public val endpoint: String? = builder.endpoint
    /**
     * Non-null Boolean whose builder default is false, so an unset value cannot be told apart from
     * an explicit false.
     */
    public val freeTrialConsumed: Boolean = builder.freeTrialConsumed
    public val freeTrialExpiration: Instant? = builder.freeTrialExpiration
    public val grafanaVersion: String? = builder.grafanaVersion
    public val id: String? = builder.id
    public val licenseExpiration: Instant? = builder.licenseExpiration
    /**
     * Null when no license is set; the example prints this field after the license has been
     * removed.
     */
    public val licenseType: LicenseType? = builder.licenseType
    public val modified: Instant? = builder.modified
    public val name: String? = builder.name
    public val notificationDestinations: List<NotificationDestinationType>? = builder.notificationDestinations
    public val organizationRoleName: String? = builder.organizationRoleName
    public val organizationalUnits: List<String>? = builder.organizationalUnits
    public val permissionType: PermissionType? = builder.permissionType
    public val stackSetName: String? = builder.stackSetName
    public val status: WorkspaceStatus? = builder.status
    /**
     * Holds whatever map was assigned to the builder, or null when no tags were given, which
     * differs from an empty map.
     */
    public val tags: Map<String, String>? = builder.tags
    public val workspaceRoleArn: String? = builder.workspaceRoleArn

    /**
     * Every nullable field starts as null, and freeTrialConsumed starts as false.
     */
    public class Builder {
        public var accountAccessType: AccountAccessType? = null
        public var authentication: AuthenticationSummary? = null
        public var created: Instant? = null
        public var dataSources: List<DataSourceType>? = null
        public var description: String? = null
        public var endpoint: String? = null
        public var freeTrialConsumed: Boolean = false
        public var freeTrialExpiration: Instant? = null
        public var grafanaVersion: String? = null
        public var id: String? = null
        public var licenseExpiration: Instant? = null
        public var licenseType: LicenseType? = null
        public var modified: Instant? = null
        public var name: String? = null
        public var notificationDestinations: List<NotificationDestinationType>? = null
        public var organizationRoleName: String? = null
        public var organizationalUnits: List<String>? = null
        public var permissionType: PermissionType? = null
        public var stackSetName: String? = null
        public var status: WorkspaceStatus? = null
        public var tags: Map<String, String>? = null
        public var workspaceRoleArn: String? = null

        @PublishedApi
        internal fun build(): WorkspaceDescription = WorkspaceDescription(this)
    }
}
