package app.scanui.delete

/**
 * Told how many pages are checked for deletion after each change.
 */
fun interface PageSelectionListener {
    fun onSelectionChanged(count: Int)
}
