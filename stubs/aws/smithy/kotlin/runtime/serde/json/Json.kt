// Stand-in for the SDK runtime: serde.json.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

private val factory = JsonFactory()

class JsonSerialName(val name: String)

class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null
    private var fields = emptyList<SdkFieldDescriptor>()

    private fun peek() = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(vararg expected: JsonToken) = peek().also {
        peeked = null
        if (expected.isNotEmpty() && it !in expected) throw DeserializationException("expected ${expected.toList()}, got $it")
    }

    private fun endsWith(end: JsonToken) = (peek() == end).also { if (it) next() }

    override fun <T> enter(descriptor: SdkObjectDescriptor?, array: Boolean, block: Deserializer.() -> T): T {
        next(if (array) JsonToken.START_ARRAY else JsonToken.START_OBJECT)
        val outer = fields
        fields = descriptor?.fields ?: outer
        return block().also { fields = outer }
    }

    override fun findNextFieldIndex(): Int? {
        while (!endsWith(JsonToken.END_OBJECT)) {
            val name = key()
            if (nextHasValue()) return fields.find { it.trait.name == name }?.index ?: -1
            next()
        }
        return null
    }

    override fun skipValue() {
        next()
        parser.skipChildren()
    }

    override fun deserializeString(): String = next(JsonToken.VALUE_STRING, JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT).let { parser.text }

    override fun deserializeInt() = next(JsonToken.VALUE_NUMBER_INT).let { parser.intValue }

    override fun deserializeBoolean() = next(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE).let { parser.booleanValue }

    override fun deserializeNull() = next(JsonToken.VALUE_NULL).let { null }

    override fun hasNextElement() = !endsWith(JsonToken.END_ARRAY)

    override fun nextHasValue() = peek() != JsonToken.VALUE_NULL

    override fun hasNextEntry() = !endsWith(JsonToken.END_OBJECT)

    override fun key(): String = next(JsonToken.FIELD_NAME).let { parser.currentName() }
}

class JsonSerializer : Serializer {
    private val out = ByteArrayOutputStream()
    private val gen = factory.createGenerator(out)

    override fun struct(block: Serializer.() -> Unit) {
        gen.writeStartObject()
        block()
        gen.writeEndObject()
    }

    override fun fieldName(descriptor: SdkFieldDescriptor) = gen.writeFieldName(descriptor.trait.name)

    override fun field(descriptor: SdkFieldDescriptor, value: String) = gen.writeStringField(descriptor.trait.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int) = gen.writeNumberField(descriptor.trait.name, value)

    override fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        gen.writeArrayFieldStart(descriptor.trait.name)
        block()
        gen.writeEndArray()
    }

    override fun serializeString(value: String) = gen.writeString(value)

    fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }
}
