/*
 * Writes a SamlConfiguration as a structured object through the runtime Serializer, using the JSON
 * key names given in five field descriptors. Only members that are set produce output. The three
 * nested structures go to their own serialize functions, the organization list is written element
 * by element, and the integer duration is written only when it is nonzero. The descriptors must be
 * registered in the object descriptor before serializeStruct receives it.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.SamlConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeSamlConfigurationDocument(serializer: Serializer, input: SamlConfiguration) {
    val ALLOWEDORGANIZATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("allowedOrganizations"))
    val ASSERTIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("assertionAttributes"))
    val IDPMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("idpMetadata"))
    val LOGINVALIDITYDURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("loginValidityDuration"))
    val ROLEVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("roleValues"))
    // Registers every field with the object descriptor that serializeStruct receives, so each
    // field written below is one it declares.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWEDORGANIZATIONS_DESCRIPTOR)
        field(ASSERTIONATTRIBUTES_DESCRIPTOR)
        field(IDPMETADATA_DESCRIPTOR)
        field(LOGINVALIDITYDURATION_DESCRIPTOR)
        field(ROLEVALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are skipped entirely, so an absent structure produces no key rather than a
        // null value.
        input.idpMetadata?.let { field(IDPMETADATA_DESCRIPTOR, it, ::serializeIdpMetadataDocument)}
        input.assertionAttributes?.let { field(ASSERTIONATTRIBUTES_DESCRIPTOR, it, ::serializeAssertionAttributesDocument)}
        input.roleValues?.let { field(ROLEVALUES_DESCRIPTOR, it, ::serializeRoleValuesDocument)}
        // A non-null but empty list still opens a list field, so it is written as an empty array.
        input.allowedOrganizations?.let {
            listField(ALLOWEDORGANIZATIONS_DESCRIPTOR) {
                for (s in it) {
                    serializeString(s)
                }
            }
        }
        // Zero counts as unset, so a duration of 0 is never sent, while 60 is written as
        // loginValidityDuration 60.
        if (input.loginValidityDuration != 0) { field(LOGINVALIDITYDURATION_DESCRIPTOR, input.loginValidityDuration) }
    }
}
