// Stand-in for the SDK runtime: serde.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

enum class SerialKind { Boolean, Integer, List, Map, String, Struct, Timestamp }

class SdkFieldDescriptor(val kind: SerialKind, val trait: JsonSerialName) {
    var index = 0
}

class SdkObjectDescriptor private constructor(internal val fields: List<SdkFieldDescriptor>) {
    companion object {
        fun build(block: Builder.() -> Unit) = SdkObjectDescriptor(Builder().apply(block).fields)
    }

    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }
}

interface Deserializer {
    fun <T> enter(descriptor: SdkObjectDescriptor?, array: Boolean, block: Deserializer.() -> T): T
    fun findNextFieldIndex(): Int?
    fun skipValue()
    fun deserializeString(): String
    fun deserializeInt(): Int
    fun deserializeBoolean(): Boolean
    fun deserializeNull(): Nothing?
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun hasNextEntry(): Boolean
    fun key(): String
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> T) = enter(descriptor, false, block)

fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T) = enter(null, true, block)

fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T) = enter(null, false, block)

class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

fun interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

interface Serializer {
    fun struct(block: Serializer.() -> Unit)
    fun fieldName(descriptor: SdkFieldDescriptor)
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Int)
    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)
    fun serializeString(value: String)
    fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) = struct(block)

fun <T> Serializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    fieldName(descriptor)
    serializeFn(this, value)
}

fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit) = SdkSerializable { serializeFn(it, input) }
