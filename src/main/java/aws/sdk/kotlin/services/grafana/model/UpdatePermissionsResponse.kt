/*
 * Holds the per-instruction errors from a permissions update. The list may be null, and only this
 * module builds the response.
 */
package aws.sdk.kotlin.services.grafana.model

class UpdatePermissionsResponse private constructor(builder: Builder) {
    public val errors: List<UpdateError>? = builder.errors

    public class Builder {
        public var errors: List<UpdateError>? = null

        @PublishedApi
        internal fun build(): UpdatePermissionsResponse = UpdatePermissionsResponse(this)
    }
}
