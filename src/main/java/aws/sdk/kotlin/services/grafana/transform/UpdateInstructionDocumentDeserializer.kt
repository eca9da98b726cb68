/*
 * Reads an UpdateInstruction with an action and a role, both converted from strings through their
 * enum fromValue functions, and a users list. Each user object is read by the user document reader
 * on the shared deserializer. Fields may appear in any order, and unknown keys are skipped.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.Role
import aws.sdk.kotlin.services.grafana.model.UpdateAction
import aws.sdk.kotlin.services.grafana.model.UpdateInstruction
import aws.sdk.kotlin.services.grafana.model.User
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeUpdateInstructionDocument(deserializer: Deserializer): UpdateInstruction {
    val builder = UpdateInstruction.Builder()
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("action"))
    val ROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("role"))
    val USERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("users"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(ROLE_DESCRIPTOR)
        field(USERS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // UpdateAction.fromValue and Role.fromValue convert the raw strings, and their
                // handling of unlisted values is defined there.
                ACTION_DESCRIPTOR.index -> builder.action = UpdateAction.fromValue(deserializeString())
                ROLE_DESCRIPTOR.index -> builder.role = Role.fromValue(deserializeString())
                USERS_DESCRIPTOR.index -> builder.users =
                    deserializer.deserializeList(USERS_DESCRIPTOR) {
                        val col0 = mutableListOf<User>()
                        while (hasNextElement()) {
                            // Each non-null element is a whole user object, read with
                            // deserializeUserDocument. Null elements are consumed and left out, so
                            // [userA, null] yields one User, and an empty array yields an empty
                            // list.
                            val el0 = if (nextHasValue()) { deserializeUserDocument(deserializer) } else { deserializeNull(); continue }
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
