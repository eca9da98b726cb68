// Stand-in for the SDK runtime: client.
package aws.smithy.kotlin.runtime.client

/**
 * Holds only a region in this stub, unlike smithy-kotlin, whose ExecutionContext is an attribute
 * map.
 */
class ExecutionContext(val region: String)
