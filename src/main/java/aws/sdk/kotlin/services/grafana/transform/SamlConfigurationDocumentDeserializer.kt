/*
 * Reads a SamlConfiguration from JSON. It collects allowedOrganizations inline as a string list,
 * reads loginValidityDuration as an integer, and hands the assertionAttributes, idpMetadata and
 * roleValues objects to their own readers. Every nested reader shares this deserializer, so each
 * one must fully consume its object before the next field index is fetched.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.SamlConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSamlConfigurationDocument(deserializer: Deserializer): SamlConfiguration {
    val builder = SamlConfiguration.Builder()
    val ALLOWEDORGANIZATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("allowedOrganizations"))
    val ASSERTIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("assertionAttributes"))
    val IDPMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("idpMetadata"))
    // This is the only numeric field, so it is declared with SerialKind.Integer and read with
    // deserializeInt.
    val LOGINVALIDITYDURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("loginValidityDuration"))
    val ROLEVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("roleValues"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWEDORGANIZATIONS_DESCRIPTOR)
        field(ASSERTIONATTRIBUTES_DESCRIPTOR)
        field(IDPMETADATA_DESCRIPTOR)
        field(LOGINVALIDITYDURATION_DESCRIPTOR)
        field(ROLEVALUES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ALLOWEDORGANIZATIONS_DESCRIPTOR.index -> builder.allowedOrganizations =
                    deserializer.deserializeList(ALLOWEDORGANIZATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Null entries are consumed and skipped, so ["o1", null] yields
                            // ["o1"]. An empty array yields an empty list.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // The three Struct fields each delegate to a document reader that opens the nested
                // object at the current position.
                ASSERTIONATTRIBUTES_DESCRIPTOR.index -> builder.assertionAttributes = deserializeAssertionAttributesDocument(deserializer)
                IDPMETADATA_DESCRIPTOR.index -> builder.idpMetadata = deserializeIdpMetadataDocument(deserializer)
                // A non-integer JSON value here is left to deserializeInt to handle.
                LOGINVALIDITYDURATION_DESCRIPTOR.index -> builder.loginValidityDuration = deserializeInt()
                ROLEVALUES_DESCRIPTOR.index -> builder.roleValues = deserializeRoleValuesDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
