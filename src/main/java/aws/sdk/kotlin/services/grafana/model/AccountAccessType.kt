/*
 * Closed set of account access values, each holding its wire string, plus SdkUnknown, which keeps
 * any unrecognised string.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class AccountAccessType(val value: String) {
    override fun toString(): String = value

    object CurrentAccount : AccountAccessType("CURRENT_ACCOUNT")
    object Organization : AccountAccessType("ORGANIZATION")
    class SdkUnknown(value: String) : AccountAccessType(value)

    companion object {
        /**
         * Matching is exact and case-sensitive, so "current_account" becomes a new SdkUnknown.
         */
        fun fromValue(str: String): AccountAccessType = listOf(CurrentAccount, Organization).find { it.value == str } ?: SdkUnknown(str)
    }
}
