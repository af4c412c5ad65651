/*
 * Callback through which a ScanViewModel instance is handed to an implementer.
 */
package app.resources6

interface ScanViewModelListener {
    fun onScanViewModel(viewModel: ScanViewModel)
}
