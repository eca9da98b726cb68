/*
 * Closed set of data source kinds, each holding its wire string, plus SdkUnknown for values this
 * code does not list.
 */
package aws.sdk.kotlin.services.grafana.model

sealed class DataSourceType(val value: String) {
    override fun toString(): String = value

    object AmazonOpensearchService : DataSourceType("AMAZON_OPENSEARCH_SERVICE")
    object Cloudwatch : DataSourceType("CLOUDWATCH")
    object Prometheus : DataSourceType("PROMETHEUS")
    object Xray : DataSourceType("XRAY")
    object Timestream : DataSourceType("TIMESTREAM")
    object Sitewise : DataSourceType("SITEWISE")
    class SdkUnknown(value: String) : DataSourceType(value)

    companion object {
        /**
         * Searches the six known values in order. "PROMETHEUS" returns the Prometheus object,
         * while "prometheus" returns a new SdkUnknown.
         */
        fun fromValue(str: String): DataSourceType = listOf(AmazonOpensearchService, Cloudwatch, Prometheus, Xray, Timestream, Sitewise).find { it.value == str } ?: SdkUnknown(str)
    }
}
