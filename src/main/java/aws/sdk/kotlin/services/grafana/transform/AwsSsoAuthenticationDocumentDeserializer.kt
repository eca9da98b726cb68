/*
 * Reads the awsSso object of an authentication description into an AwsSsoAuthentication. It takes
 * only the ssoClientId string and skips every other key.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AwsSsoAuthentication
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAwsSsoAuthenticationDocument(deserializer: Deserializer): AwsSsoAuthentication {
    val builder = AwsSsoAuthentication.Builder()
    val SSOCLIENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ssoClientId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SSOCLIENTID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If ssoClientId is absent, the builder keeps its default and build still runs. A
                // repeated key keeps the last value.
                SSOCLIENTID_DESCRIPTOR.index -> builder.ssoClientId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
