package aws.sdk.kotlin.services.grafana.model

sealed class SamlConfigurationStatus(val value: String) {
    override fun toString(): String = value

    object Configured : SamlConfigurationStatus("CONFIGURED")
    object NotConfigured : SamlConfigurationStatus("NOT_CONFIGURED")
    class SdkUnknown(value: String) : SamlConfigurationStatus(value)

    companion object {
        /**
         * An unrecognised status string becomes SdkUnknown rather than failing to parse.
         */
        fun fromValue(str: String): SamlConfigurationStatus = listOf(Configured, NotConfigured).find { it.value == str } ?: SdkUnknown(str)
    }
}
