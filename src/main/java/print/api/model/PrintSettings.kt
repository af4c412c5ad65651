/*
 * Holds seven print options, each kept as a String, including numeric ones like copies.
 */
package print.api.model

data class PrintSettings(
    val collation: String,
    val color: String,
    val copies: String,
    val description: String,
    val duplex: String,
    val nup: String,
    val title: String
)
