/*
 * Writes an IdpMetadata union as a JSON object keyed by its variant, mirroring
 * deserializeIdpMetadataDocument.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.IdpMetadata
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeIdpMetadataDocument(serializer: Serializer, input: IdpMetadata) {
  val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
  val XML_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("xml"))
  val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(URL_DESCRIPTOR)
    field(XML_DESCRIPTOR)
  }
  serializer.serializeStruct(OBJ_DESCRIPTOR) {
    // For example, Url("u") writes {"url":"u"}. Any other variant, such as SdkUnknown, matches the
    // else branch and writes an empty object {}.
    when (input) {
      is IdpMetadata.Url -> field(URL_DESCRIPTOR, input.value)
      is IdpMetadata.Xml -> field(XML_DESCRIPTOR, input.value)
      else -> {}
    }
  }
}
