/*
 * Maps workspace status strings to a closed set of singleton values. SdkUnknown holds any string
 * outside that set, so parsing never fails on a new status. toString returns the raw wire string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class WorkspaceStatus(val value: String) {
    override fun toString(): String = value

    object Active : WorkspaceStatus("ACTIVE")
    object Creating : WorkspaceStatus("CREATING")
    object Deleting : WorkspaceStatus("DELETING")
    object Failed : WorkspaceStatus("FAILED")
    object Updating : WorkspaceStatus("UPDATING")
    object Upgrading : WorkspaceStatus("UPGRADING")
    object DeletionFailed : WorkspaceStatus("DELETION_FAILED")
    object CreationFailed : WorkspaceStatus("CREATION_FAILED")
    object UpdateFailed : WorkspaceStatus("UPDATE_FAILED")
    object UpgradeFailed : WorkspaceStatus("UPGRADE_FAILED")
    object LicenseRemovalFailed : WorkspaceStatus("LICENSE_REMOVAL_FAILED")
    class SdkUnknown(value: String) : WorkspaceStatus(value)

    companion object {
        /**
         * Searches the eleven known objects for an exact, case-sensitive match. "ACTIVE" yields
         * Active, while "active" matches none and becomes SdkUnknown("active"). A new object must
         * be added to this list, or fromValue will never return it.
         */
        fun fromValue(str: String): WorkspaceStatus = listOf(Active, Creating, Deleting, Failed, Updating, Upgrading, DeletionFailed, CreationFailed, UpdateFailed, UpgradeFailed, LicenseRemovalFailed).find { it.value == str } ?: SdkUnknown(str)
    }
}
