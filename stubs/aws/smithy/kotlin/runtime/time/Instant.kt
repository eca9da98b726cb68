// Stand-in for the SDK runtime: time.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal

class Instant private constructor(private val value: java.time.Instant) {
    companion object {
        fun fromEpochSeconds(seconds: String) = Instant(java.time.Instant.EPOCH.plusNanos(BigDecimal(seconds).movePointRight(9).longValueExact()))
    }

    override fun toString() = value.toString()

    override fun equals(other: Any?) = other is Instant && other.value == value

    override fun hashCode() = value.hashCode()
}
