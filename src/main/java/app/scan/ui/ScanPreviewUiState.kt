package app.scan.ui

/**
 * Holds the preview screen's flags: error, loading, view mode, and requests to create a document
 * or open the scanner, camera or photo gallery, all false by default.
 */
data class ScanPreviewUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isViewMode: Boolean = false,
    val createDocument: Boolean = false,
    val openScanner: Boolean = false,
    val openCamera: Boolean = false,
    val openPhotosGallery: Boolean = false
)
