/*
 * Turns quota figures into app.print.Quotas, truncating amounts to whole pages and deriving the
 * flags from the quota sizes.
 */
package print.jobs

import app.print.Quotas

data class QuotaV3(
    private val totalRemaining: Double,
    private val colorRemaining: Double,
    private val totalQuota: Double,
    private val colorQuota: Double
)  {
    fun toQuotaInfo(): Quotas {
        // toLong drops the fraction toward zero, so 12.9 remaining pages becomes 12.
        val remainingPages = totalRemaining.toLong()
        val remainingColorPages = colorRemaining.toLong()
        // Either quota above zero enables limits, so 0 total and 50 colour still sets both flags.
        val hasLimits = totalQuota > 0 || colorQuota > 0
        val hasColor = colorQuota > 0
        val unlimited = false
        val totalPages = totalQuota.toLong()
        val colorPages = colorQuota.toLong()
        val totalScans = 0L
        val remainingScans = 0L

        return Quotas(hasColor, unlimited, colorPages, hasLimits, totalScans, remainingScans,
            remainingColorPages, remainingPages, totalPages, null
        )
    }
}
