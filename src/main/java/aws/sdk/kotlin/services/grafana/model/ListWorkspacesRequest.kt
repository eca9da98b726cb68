/*
 * Request type with no fields and no builder.
 */
package aws.sdk.kotlin.services.grafana.model

class ListWorkspacesRequest
