/*
 * Reads an AuthenticationSummary JSON object, with providers as a list of
 * AuthenticationProviderTypes and samlConfigurationStatus as a SamlConfigurationStatus, both
 * converted from their string forms. Fields are matched by descriptor index in any order. Absent
 * fields stay unset on the builder, and unknown keys are skipped.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AuthenticationProviderTypes
import aws.sdk.kotlin.services.grafana.model.AuthenticationSummary
import aws.sdk.kotlin.services.grafana.model.SamlConfigurationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAuthenticationSummaryDocument(deserializer: Deserializer): AuthenticationSummary {
    val builder = AuthenticationSummary.Builder()
    val PROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("providers"))
    val SAMLCONFIGURATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("samlConfigurationStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROVIDERS_DESCRIPTOR)
        field(SAMLCONFIGURATIONSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PROVIDERS_DESCRIPTOR.index -> builder.providers =
                    deserializer.deserializeList(PROVIDERS_DESCRIPTOR) {
                        val col0 = mutableListOf<AuthenticationProviderTypes>()
                        while (hasNextElement()) {
                            // nextHasValue separates JSON nulls, which are consumed and left out,
                            // from strings, so three entries with one null become two elements. An
                            // empty array yields an empty list, not null.
                            val el0 = if (nextHasValue()) { AuthenticationProviderTypes.fromValue(deserializeString()) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // The status string goes through SamlConfigurationStatus.fromValue, which decides
                // how unlisted strings are handled.
                SAMLCONFIGURATIONSTATUS_DESCRIPTOR.index -> builder.samlConfigurationStatus = SamlConfigurationStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
