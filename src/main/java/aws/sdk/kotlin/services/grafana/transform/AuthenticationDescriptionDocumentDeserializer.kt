/*
 * Builds an AuthenticationDescription from a JSON object with three fields. The awsSso and saml
 * objects go to the AWS SSO and SAML readers in this package, and providers is read inline as a
 * list of enum values. All readers share one deserializer, so each nested reader advances the same
 * stream before control comes back to this field loop.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AuthenticationDescription
import aws.sdk.kotlin.services.grafana.model.AuthenticationProviderTypes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAuthenticationDescriptionDocument(deserializer: Deserializer): AuthenticationDescription {
    val builder = AuthenticationDescription.Builder()
    val AWSSSO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("awsSso"))
    val PROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("providers"))
    val SAML_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("saml"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AWSSSO_DESCRIPTOR)
        field(PROVIDERS_DESCRIPTOR)
        field(SAML_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The outer deserializer is passed, not the struct scope, so the nested reader
                // opens its own struct at the current position.
                AWSSSO_DESCRIPTOR.index -> builder.awsSso = deserializeAwsSsoAuthenticationDocument(deserializer)
                PROVIDERS_DESCRIPTOR.index -> builder.providers =
                    deserializer.deserializeList(PROVIDERS_DESCRIPTOR) {
                        val col0 = mutableListOf<AuthenticationProviderTypes>()
                        while (hasNextElement()) {
                            // Null entries are consumed with deserializeNull and dropped, and
                            // continue skips the add, so ["SAML", null] gives a one-element list.
                            // Each string goes through AuthenticationProviderTypes.fromValue.
                            val el0 = if (nextHasValue()) { AuthenticationProviderTypes.fromValue(deserializeString()) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // The saml object is handed to the SAML reader, which in turn reads the nested
                // configuration.
                SAML_DESCRIPTOR.index -> builder.saml = deserializeSamlAuthenticationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
