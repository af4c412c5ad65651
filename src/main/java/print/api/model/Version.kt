/*
 * Holds three API version strings, one per named service, with no parsing or comparison.
 */
package print.api.model

data class Version(
    val documentAccountingApiVersion: String,
    val soltaVioApiVersion: String,
    val printSubmissionApiVersion: String
)
