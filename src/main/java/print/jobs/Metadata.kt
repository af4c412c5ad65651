/*
 * Page count and option list feed document conversion; other fields stay private.
 */
package print.jobs

data class Metadata(
    val pageCount: Int,
    private val mimeType: String?,
    private val jobSize: Long,
    private val initialPageCount: Int,
    private val initialMimeType: String?,
    private val initialJobSize: Long,
    val options: List<OptionV3>,
)
