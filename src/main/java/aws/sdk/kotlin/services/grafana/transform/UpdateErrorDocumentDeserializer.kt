/*
 * Reads an UpdateError object with a nested causedBy instruction, an integer code and a message
 * string. causedBy is delegated to the update-instruction reader on the same deserializer, and
 * absent fields stay unset on the builder.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.UpdateError
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeUpdateErrorDocument(deserializer: Deserializer): UpdateError {
    val builder = UpdateError.Builder()
    val CAUSEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("causedBy"))
    val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("code"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CAUSEDBY_DESCRIPTOR)
        field(CODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole causedBy object, including its users list,
                // before control returns here.
                CAUSEDBY_DESCRIPTOR.index -> builder.causedBy = deserializeUpdateInstructionDocument(deserializer)
                // code is declared Integer and read with deserializeInt, and message is read as a
                // plain string.
                CODE_DESCRIPTOR.index -> builder.code = deserializeInt()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
