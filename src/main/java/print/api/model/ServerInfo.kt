/*
 * Aggregates API versions, capabilities, domain list, queue name and component versions into one
 * value.
 */
package print.api.model

data class ServerInfo(
    val api: Api,
    val capabilities: Capabilities,
    val domains: List<String>,
    val printQueueName: String,
    val version: Version
)
