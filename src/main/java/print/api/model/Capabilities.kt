/*
 * Groups print settings and server settings into one immutable value with value-based equality.
 */
package print.api.model

data class Capabilities(
    val printSettings: PrintSettings,
    val serverSettings: ServerSettings
)
