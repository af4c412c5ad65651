/*
 * Bundles a success flag and message with user, document, page count and print options.
 */
package print.api.model

data class QuotaPermission(
    val color: String,
    val copyCount: String,
    val documentId: String,
    val message: String,
    val nUp: String,
    val pageCount: Int,
    val source: String,
    val success: Boolean,
    val userId: String
)
