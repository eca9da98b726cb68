/*
 * Metadata given either as a URL string or as inline XML; SdkUnknown carries no value.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class IdpMetadata {
    class Url(val value: String) : IdpMetadata()
    class Xml(val value: String) : IdpMetadata()
    object SdkUnknown : IdpMetadata()
}
