/*
 * Reads a RoleValues JSON object whose admin and editor fields are each an array of strings. Both
 * lists are built inline with the same loop, and null entries are dropped. An absent field leaves
 * that builder property unset, which differs from an empty array.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.RoleValues
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRoleValuesDocument(deserializer: Deserializer): RoleValues {
    val builder = RoleValues.Builder()
    val ADMIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("admin"))
    val EDITOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("editor"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADMIN_DESCRIPTOR)
        field(EDITOR_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // deserializeList runs on the shared deserializer, and the lambda returns the
                // collected list as the property value.
                ADMIN_DESCRIPTOR.index -> builder.admin =
                    deserializer.deserializeList(ADMIN_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A null element is consumed so the stream stays aligned, then skipped
                            // with continue. ["a", null, "b"] gives ["a", "b"], and [] gives an
                            // empty list.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // editor is read exactly like admin, into a separate list.
                EDITOR_DESCRIPTOR.index -> builder.editor =
                    deserializer.deserializeList(EDITOR_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
