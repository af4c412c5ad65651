/*
 * A user's id with documents, quotas and delegators; documents and quotas are nullable.
 */
package app.print

data class UserInfo(
    val userId: String,
    val documents: List<Document>?,
    val quotas: Quotas?,
    val delegators: Delegators
)
