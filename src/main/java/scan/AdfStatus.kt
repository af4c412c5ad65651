package scan

/**
 * Data class: two statuses with the same four flags are equal.
 */
data class AdfStatus (
    val adfCoverOpen:Boolean,
    val adfPaperLoaded:Boolean,
    val installed:Boolean,
    val jamPresent:Boolean
) {
    /** The feeder can take a scan: installed, closed and not jammed. */
    fun isAvailable() = installed && !adfCoverOpen && !jamPresent
}
