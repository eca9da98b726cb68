/*
 * Reads a JSON object of six optional string attributes into an AssertionAttributes through its
 * builder. The SAML configuration reader calls it with the shared deserializer, so it consumes the
 * nested object at the current position and returns control to that caller's field loop. The field
 * set and JSON names match the serializer in this package.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AssertionAttributes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAssertionAttributesDocument(deserializer: Deserializer): AssertionAttributes {
    val builder = AssertionAttributes.Builder()
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    // groups is read as a single string, not a list, and the serializer writes it the same way.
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Each matched key sets its builder property. A key missing from the JSON leaves that
            // property at the builder's default, and a repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                EMAIL_DESCRIPTOR.index -> builder.email = deserializeString()
                GROUPS_DESCRIPTOR.index -> builder.groups = deserializeString()
                LOGIN_DESCRIPTOR.index -> builder.login = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                ORG_DESCRIPTOR.index -> builder.org = deserializeString()
                ROLE_DESCRIPTOR.index -> builder.role = deserializeString()
                // A null index marks the end of the object. Any key that is not one of the six
                // descriptors falls to skipValue and is ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
