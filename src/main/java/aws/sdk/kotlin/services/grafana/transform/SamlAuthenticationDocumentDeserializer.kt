/*
 * Reads a SamlAuthentication object. The nested configuration goes to the SAML configuration
 * reader on the same deserializer, and the status string is mapped to a SamlConfigurationStatus.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.SamlAuthentication
import aws.sdk.kotlin.services.grafana.model.SamlConfigurationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSamlAuthenticationDocument(deserializer: Deserializer): SamlAuthentication {
    val builder = SamlAuthentication.Builder()
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole configuration object before this loop asks
                // for the next field.
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeSamlConfigurationDocument(deserializer)
                // The status string is converted with SamlConfigurationStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = SamlConfigurationStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
