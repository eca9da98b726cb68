/*
 * Common base for this service's errors. Each constructor passes its message and cause straight to
 * ServiceException.
 */
package aws.sdk.kotlin.services.grafana.model

import aws.smithy.kotlin.runtime.ServiceException

open class GrafanaException : ServiceException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
