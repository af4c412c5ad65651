package print.jobs

import app.print.User

data class UserV3(
    private val identityId: String,
    private val identityEmail: String?,
    private val jobCount: String
) {
    /**
     * The email fills both identityName and userEmail; identityId becomes userId.
     */
    fun toUserIdentity() =
        User(
            domain = null,
            email = identityEmail,
            enterpriseId = null,
            jobCount = jobCount,
            userId = identityId
        )
}
