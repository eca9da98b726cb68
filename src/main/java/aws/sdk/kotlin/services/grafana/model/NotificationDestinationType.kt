/*
 * Notification destination kinds: SNS is the only listed value, and any other string becomes
 * SdkUnknown.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class NotificationDestinationType(val value: String) {
    override fun toString(): String = value

    object Sns : NotificationDestinationType("SNS")
    class SdkUnknown(value: String) : NotificationDestinationType(value)

    companion object {
        fun fromValue(str: String): NotificationDestinationType = listOf(Sns).find { it.value == str } ?: SdkUnknown(str)
    }
}
