/*
 * License kinds, each holding its wire string, plus SdkUnknown for any other string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class LicenseType(val value: String) {
    override fun toString(): String = value

    object Enterprise : LicenseType("ENTERPRISE")
    object EnterpriseFreeTrial : LicenseType("ENTERPRISE_FREE_TRIAL")
    class SdkUnknown(value: String) : LicenseType(value)

    companion object {
        /**
         * Exact match only: "ENTERPRISE" returns Enterprise, and other text becomes a new
         * SdkUnknown.
         */
        fun fromValue(str: String): LicenseType = listOf(Enterprise, EnterpriseFreeTrial).find { it.value == str } ?: SdkUnknown(str)
    }
}
