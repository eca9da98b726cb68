/*
 * Builds the HTTP request for DisassociateLicense: a DELETE with no body, whose path carries the
 * workspace ID and license type as encoded labels.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.DisassociateLicenseRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel

class DisassociateLicenseOperationSerializer : HttpSerialize<DisassociateLicenseRequest> {
  override suspend fun serialize(context: ExecutionContext, input: DisassociateLicenseRequest): HttpRequestBuilder {
    val builder = HttpRequestBuilder()

    builder.method = HttpMethod.DELETE
    builder.url {
      val pathSegments = listOf(
        "workspaces",
        "${input.workspaceId}".encodeLabel(),
        "licenses",
        "${input.licenseType}".encodeLabel(),
      )
      // For example, workspaceId "w1" and licenseType "ENTERPRISE" give
      // "/workspaces/w1/licenses/ENTERPRISE". Each value is encoded as its own label before
      // joining.
      path = pathSegments.joinToString(separator = "/", prefix = "/")
    }

    return builder
  }
}
