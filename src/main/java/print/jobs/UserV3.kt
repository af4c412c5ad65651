package print.jobs

import app.print.User

data class UserV3(
    private val identityId: String,
    private val identityEmail: String?,
    private val jobCount: String
) {
    /**
     * The email fills both identityName and userEmail; identityId becomes userId, and the enterprise id
     * the queues look a user's identity up by.
     */
    fun toUserIdentity() =
        User(
            domain = null,
            email = identityEmail,
            enterpriseId = identityId,
            jobCount = jobCount,
            userId = identityId
        )
}
