package app.scan.pages

/**
 * An object displaying data about a scanned page.
 *
 * @param pageType an integer, either [ScannedPageAdapter.TYPE_PAGE] or [ScannedPageAdapter.TYPE_ADD_BTN]
 *   for page types
 * @param pageNum the scan page number
 * @param imagePath the path to the image displayed in the scan page
 * @param isClickable whether this page responds to user input
 */
class ScanPage(
    val pageType: Int,
    var pageNum: Int,
    val imagePath: String,
    val isClickable: Boolean
) {

    /**
     * Whether this page is marked as deletable.
     */
    var isDeletable: Boolean = false

    /**
     * Two pages are equal when pageNum, pageType and imagePath match; isClickable and isDeletable
     * do not count. Because pageNum is mutable, equality can change after renumbering.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ScanPage && this.pageNum == other.pageNum && this.pageType == other.pageType && this.imagePath == other.imagePath) {
            return true
        }
        return false
    }
}
