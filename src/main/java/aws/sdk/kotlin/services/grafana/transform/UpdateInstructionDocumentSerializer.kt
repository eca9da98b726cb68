/*
 * Writes an UpdateInstruction as a JSON object with action, role and users keys, using field
 * descriptors that are built afresh on every call. Each element of users is written through
 * serializeUserDocument, so the user shape here is whatever that serializer emits.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.UpdateInstruction
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeUpdateInstructionDocument(serializer: Serializer, input: UpdateInstruction) {
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("action"))
    val ROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("role"))
    val USERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("users"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(ROLE_DESCRIPTOR)
        field(USERS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property produces no key at all rather than a JSON null; enums go out as their
        // wire value string.
        input.action?.let { field(ACTION_DESCRIPTOR, it.value) }
        input.role?.let { field(ROLE_DESCRIPTOR, it.value) }
        // An empty users list still writes an empty array; only a null list leaves the key out.
        input.users?.let {
            listField(USERS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeUserDocument))
                }
            }
        }
    }
}
