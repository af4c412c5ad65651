/*
 * Profile of one user; only userId and homeServerUrl are non-null, and every other field is
 * nullable.
 */
package app.print

data class UserProfile(
    val userId: String,
    val email: String?,
    val enterpriseId: String?,
    val homeServerUrl: String,
    val firstName: String?,
    val lastName: String?,
    val domain: String?
) {
    companion object
}
