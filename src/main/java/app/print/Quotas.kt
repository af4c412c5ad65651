/*
 * Holds a user's print quota settings: whether colour and overage are allowed, the colour and
 * total limits, and what remains of each. The public properties are the readable ones.
 * allowOverage, both overage limits and type are private, so they affect only equals, hashCode and
 * toString. Each value is fixed at construction. All ten fields are compared and hashed in
 * declaration order.
 */
package app.print

class Quotas(
        val allowColor: Boolean,
        private val allowOverage: Boolean,
        val colorQuota: Long,
        val isQuotaEnabled: Boolean,
        private val overageColorQuota: Long,
        private val overageTotalQuota: Long,
        val remainingColorQuota: Long,
        val remainingTotalQuota: Long,
        val totalQuota: Long,
        private val type: String?
) {
    /**
     * Two quotas are equal only when all ten fields match, private ones included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is Quotas) {
            return false
        }

        if (this.allowColor != other.allowColor) return false
        if (this.allowOverage != other.allowOverage) return false
        if (this.colorQuota != other.colorQuota) return false
        if (this.isQuotaEnabled != other.isQuotaEnabled) return false
        if (this.overageColorQuota != other.overageColorQuota) return false
        if (this.overageTotalQuota != other.overageTotalQuota) return false
        if (this.remainingColorQuota != other.remainingColorQuota) return false
        if (this.remainingTotalQuota != other.remainingTotalQuota) return false
        if (this.totalQuota != other.totalQuota) return false
        if (this.type != other.type) return false

        return true
    }

    /**
     * Booleans add 1 or 0 and a null type adds 0. Each Long hash folds its upper and lower 32 bits
     * together, so small non-negative counts hash to themselves; for example, a
     * remainingTotalQuota of 5 adds 5.
     */
    override fun hashCode(): Int {
        var result = if (allowColor) 1 else 0
        result = 31 * result + (if (allowOverage) 1 else 0)
        result = 31 * result + colorQuota.hashCode()
        result = 31 * result + (if (isQuotaEnabled) 1 else 0)
        result = 31 * result + overageColorQuota.hashCode()
        result = 31 * result + overageTotalQuota.hashCode()
        result = 31 * result + remainingColorQuota.hashCode()
        result = 31 * result + remainingTotalQuota.hashCode()
        result = 31 * result + totalQuota.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, private ones included, in declaration order.
     */
    override fun toString(): String {
        return "Quotas(allowColor=$allowColor, allowOverage=$allowOverage, colorQuota=$colorQuota, isQuotaEnabled=$isQuotaEnabled, overageColorQuota=$overageColorQuota, overageTotalQuota=$overageTotalQuota, remainingColorQuota=$remainingColorQuota, remainingTotalQuota=$remainingTotalQuota, totalQuota=$totalQuota, type=$type)"
    }
}
