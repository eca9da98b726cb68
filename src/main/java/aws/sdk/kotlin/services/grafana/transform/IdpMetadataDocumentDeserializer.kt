/*
 * Reads the IdpMetadata union from a JSON object, where the key chooses the variant. "url" or
 * "xml" wraps the string value, and any other key yields SdkUnknown.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.IdpMetadata
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeIdpMetadataDocument(deserializer: Deserializer): IdpMetadata {
  var value: IdpMetadata? = null
  val URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("url"))
  val XML_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("xml"))
  val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(URL_DESCRIPTOR)
    field(XML_DESCRIPTOR)
  }
  deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
    // The value is reassigned for each key seen, so if an object holds several keys, the last one
    // decides the variant.
    loop@ while (true) {
      when (findNextFieldIndex()) {
        URL_DESCRIPTOR.index -> value = IdpMetadata.Url(deserializeString())
        XML_DESCRIPTOR.index -> value = IdpMetadata.Xml(deserializeString())

        null -> break@loop
        else -> {
          // An unrecognised key is recorded as SdkUnknown, and its value is skipped so the reader
          // stays positioned on the next key.
          value = IdpMetadata.SdkUnknown
          skipValue()
        }
      }
    }
  }
  // An empty object {} never assigns value, so it ends here as a DeserializationException.
  return value ?: throw DeserializationException("Deserialized union value unexpectedly null: IdpMetadata")
}
