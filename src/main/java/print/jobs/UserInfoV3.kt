/*
 * Converts one user's response, made of documents, an optional quota and delegators, into an
 * app.print.UserInfo. toUserInfoResponse drives it: documents are converted with the caller's
 * userId, the quota is converted or replaced by fixed defaults, and the user list starts with the
 * caller followed by each delegator.
 */
package print.jobs

import app.print.Delegators
import app.print.Document
import app.print.Quotas
import app.print.User

data class UserInfoV3(
    private val documents: List<DocumentV3>?,
    private val quota: QuotaV3?,
    private val delegators: List<UserV3>?

) {
    /**
     * The list always starts with the caller, whose job count is the number of documents in this
     * response, 0 when there are none.
     */
    private fun toUserList(userId: String, userIdentityId: String?): Delegators {
        val users = mutableListOf<User>()
        // Here userId serves as email, while userIdentityId fills the userId and enterprise id fields.
        users.add(User(
            domain = null,
            email = userId,
            enterpriseId = userIdentityId,
            jobCount = (documents?.size ?: 0).toString(),
            userId = userIdentityId
        ))
        // Delegators keep their response order after the caller; a null list adds none.
        delegators?.forEach { delegator ->
            users.add(delegator.toUserIdentity())
        }
        return Delegators(users)
    }

    private fun toDocumentTickets(userId: String): List<Document> {
        val documents = mutableListOf<Document>()

        this.documents?.forEach { document ->
            documents.add(document.toDocumentTicket(userId))
        }

        return documents
    }

    fun toUserInfoResponse(userId: String, userIdentityId: String?): app.print.UserInfo {
        val documents = toDocumentTickets(userId)

        // quota is a val, so this null check lets it be used as non-null in the branch.
        val quotaResponse: Quotas = if (quota != null) {
            quota.toQuotaInfo()
        }
        else {
            // With no quota block, page totals are reported as -1, colour is allowed, quotas are off and the
            // type is monthly.
            Quotas(
                allowColor = true,
                allowOverage = false,
                colorQuota = -1,
                isQuotaEnabled = false,
                overageColorQuota = 0,
                overageTotalQuota = 0,
                remainingColorQuota = -1,
                remainingTotalQuota = -1,
                totalQuota = -1,
                type = "monthly"
            )
        }

        val delegators = toUserList(userId, userIdentityId)

        return app.print.UserInfo(
            userId = userId,
            documents = documents,
            quotas = quotaResponse,
            delegators = delegators
        )
    }
}
