/*
 * Holds a named set of gateway strings, of which only name and k8Gateway cannot be reassigned.
 */
package app.gateway

data class ServerGateway(
    val name: String,
    var lpmGateway: String,
    var idpGateway: String,
    var apiGateway: String,
    val k8Gateway: String
)
