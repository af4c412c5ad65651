/*
 * A data class whose equality and hash cover both the id and the text.
 */
package app.scan2

data class Message(
    private val id: Long = 0L,
    private val message: String = ""
)
