package scan

/**
 * Data class: two statuses with the same four flags are equal.
 */
data class AdfStatus (
    val adfCoverOpen:Boolean,
    val adfPaperLoaded:Boolean,
    val installed:Boolean,
    val jamPresent:Boolean
)
