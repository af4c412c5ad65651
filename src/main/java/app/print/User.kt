/*
 * One user's identifiers and job count; every field except jobCount is nullable.
 */
package app.print

data class User(
    val domain: String?,
    val email: String?,
    val enterpriseId: String?,
    val jobCount: String,
    val userId: String?
)
