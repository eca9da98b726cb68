/*
 * Writes a RoleValues as a JSON object with admin and editor string arrays, matching the names the
 * deserializer in this package reads. A null list is omitted, so it reads back as unset.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.RoleValues
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeRoleValuesDocument(serializer: Serializer, input: RoleValues) {
    val ADMIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("admin"))
    val EDITOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("editor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMIN_DESCRIPTOR)
        field(EDITOR_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.admin?.let {
            listField(ADMIN_DESCRIPTOR) {
                // Elements are written in list order. A non-null empty list still opens the list
                // field, unlike a null list, which writes no key.
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.editor?.let {
            listField(EDITOR_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
    }
}
