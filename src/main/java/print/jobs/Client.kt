/*
 * Client details for a document; only type is readable outside the class.
 */
package print.jobs

data class Client(
    private val version: String,
    private val mode: String,
    private val osName: String?,
    private val osVersion: String?,
    private val model: String?,
    val type: String?
)
