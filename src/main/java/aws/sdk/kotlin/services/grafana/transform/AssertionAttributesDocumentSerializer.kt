/*
 * Writes an AssertionAttributes as a JSON object and mirrors the deserializer in this package,
 * with the same six string fields under the same JSON names. Only non-null properties are emitted,
 * so reading the result back gives the same set of present fields.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AssertionAttributes
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeAssertionAttributesDocument(serializer: Serializer, input: AssertionAttributes) {
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val GROUPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("groups"))
    val LOGIN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("login"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val ORG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("org"))
    val ROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("role"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EMAIL_DESCRIPTOR)
        field(GROUPS_DESCRIPTOR)
        field(LOGIN_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(ORG_DESCRIPTOR)
        field(ROLE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null. For example, an input
        // with only email and role set produces an object with just those two keys, email first
        // and then role.
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        input.groups?.let { field(GROUPS_DESCRIPTOR, it) }
        input.login?.let { field(LOGIN_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.org?.let { field(ORG_DESCRIPTOR, it) }
        input.role?.let { field(ROLE_DESCRIPTOR, it) }
    }
}
