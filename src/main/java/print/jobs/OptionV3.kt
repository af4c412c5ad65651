/*
 * Named print option; its value is looked up by exact name.
 */
package print.jobs

data class OptionV3 (
    val value: String?,
    private val modification: String?,
    val name: String
)
