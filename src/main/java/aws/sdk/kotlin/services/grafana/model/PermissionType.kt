/*
 * Permission types, each holding its wire string, plus SdkUnknown for any string other than the
 * two listed.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class PermissionType(val value: String) {
    override fun toString(): String = value

    object CustomerManaged : PermissionType("CUSTOMER_MANAGED")
    object ServiceManaged : PermissionType("SERVICE_MANAGED")
    class SdkUnknown(value: String) : PermissionType(value)

    companion object {
        /**
         * Exact string match; "service_managed" in lower case would become a new SdkUnknown.
         */
        fun fromValue(str: String): PermissionType = listOf(CustomerManaged, ServiceManaged).find { it.value == str } ?: SdkUnknown(str)
    }
}
