/*
 * Collects scanned, camera and gallery images into an ordered page list and turns them into one
 * output file that can be saved, exported or shared. Camera and gallery results enter through
 * handleSourceResult, are turned into local paths by copyUrisToPaths, and are appended by
 * updatePages after the existing image pages, with a shared placeholder page at the end.
 * saveDocument and shareDocument record the name and extension. For PDF they pass the page paths
 * to the listener; for other types they build the file at once. saveScan and shareScan with
 * fromDocGen true read a PDF from pdftmp instead of building it. A MutableStateFlow of
 * ScanPreviewUiState carries the loading, view-mode and navigation flags, which the mark functions
 * rewrite.
 */
package app.scan.ui

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.config.ConfigRepository
import app.log.FileLogger
import app.scan.pages.ScanPage
import app.scanui.action.ActionSource
import app.scanui.action.ScanAction
import app.resources6.StringResources
import app.scan2.ZipFileUtil
import app.util.SettingsHelper
import fileutil.FileUtils
import id.IdGenerator

import com.dranotia.mobile.android.provider.file.LxkFileProvider

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ScanPreviewViewModel(private val configRepository: ConfigRepository) : ViewModel() {

    /**
     * Set only by saveScan, and left unset if that throws before assignment; exportTo reads it, so
     * calling exportTo before a successful saveScan throws UninitializedPropertyAccessException.
     */
    private lateinit var scanOutputFile: File
    /**
     * Written by createCameraUri and read by handleSourceResult for CAMERA results; it is never
     * cleared, so it keeps the last URI that was created successfully.
     */
    private var _cameraUri: Uri? = null
    /**
     * Running page number used by updatePages, reset to 0 at the start of each call.
     */
    private var lastPageId = 0
    private var totalPages = 0
    private var documentName: String = ""
    /**
     * Can be switched to "zip" by buildDocumentFile when several pages are bundled, which changes
     * the file name and MIME type chosen afterwards.
     */
    var documentExtension: String = PDF_EXTENSION
        private set
    val gridSpanCount = 2
    val gridSpacing = 50
    val includeEdge = true
    private var imagingRequestListener: NameSelectionListener? = null
    var isMultiDoc = false
    /**
     * Readers filter on pageType == 0 to pick the image pages, so the trailing NEW_PAGE entry
     * never reaches save, share or renumbering inside updatePages.
     */
    val pages = MutableLiveData<List<ScanPage>>()
    val dirty = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    var action: String = ""
        private set

    private val _uiState = MutableStateFlow(ScanPreviewUiState())

    val uiState = _uiState.asStateFlow()

    val cameraUri: Uri?
        get() = _cameraUri

    fun setImagingRequestListener(listener: NameSelectionListener?) {
        this.imagingRequestListener = listener
    }

    val documentFileName: String
        get() = "$documentName.$documentExtension"

    /**
     * The scanner action is always first; camera and then photos follow only when their boolean
     * settings are true, so the list holds one to three entries in that order.
     */
    fun getAddActions(): ArrayList<ScanAction> {
        val actions = ArrayList<ScanAction>()
        actions.add(
            ScanAction(
                StringResources.add_action_scanner,
                StringResources.font_scan,
                ActionSource.SCANNER
            )
        )
        if (SettingsHelper.getBooleanSetting(
                configRepository,
                "supports-camera"
            )
        ) {
            actions.add(
                ScanAction(
                    StringResources.add_action_camera,
                    StringResources.font_camera,
                    ActionSource.CAMERA
                )
            )
        }
        if (SettingsHelper.getBooleanSetting(
                configRepository,
                "supports-photos"
            )
        ) {
            actions.add(
                ScanAction(
                    StringResources.add_action_photos,
                    StringResources.font_image,
                    ActionSource.PHOTOS
                )
            )
        }
        return actions
    }

    /**
     * hh is the 12-hour clock and a is the default locale's AM/PM marker, so 2:05:09 PM formats
     * its time part as 020509PM.
     */
    fun createDocumentName(): String {
        val sdf = SimpleDateFormat("yyyyMMdd-hhmmssa")
        val currentDateTime = sdf.format(Date())
        return "LP-Scan-$currentDateTime"
    }

    /**
     * If createFile returns null, _cameraUri is left as it was, so the result can be the URI from
     * an earlier call or null.
     */
    fun createCameraUri(context: Context): Uri? {
        val cameraFileName = IdGenerator.next() + ".jpg"
        val cameraOutputDir = File(context.filesDir.toString() + File.separator + CAMERA_DIR)
        cameraOutputDir.mkdirs()

        // Create the photo file directly in the camera directory
        val photoFile = FileUtils.createFile(cameraOutputDir, cameraFileName)
        if (photoFile != null) {
            // Create a content URI using our content provider
            _cameraUri = LxkFileProvider.getUriForFile(context, photoFile)
        }
        return _cameraUri
    }

    /**
     * Emptying the folder removes earlier camera photos, so URIs from previous createCameraUri
     * calls point to files that are gone.
     */
    fun prepareCameraDirectory(context: Context) {
        val cameraOutputDir = File(context.filesDir.toString() + File.separator + CAMERA_DIR)
        cameraOutputDir.mkdirs()
        FileUtils.clearDirectory(cameraOutputDir)
    }

    fun deleteScanDirectory(context: Context) {
        FileLogger.verbose(TAG, "deleting scan directory")
        FileUtils.clearDirectory(File(context.filesDir, "scan"))
    }

    /**
     * buildDocumentFile runs first because it may switch documentExtension to zip, and the copy in
     * scan/ is named from the updated extension. A null source file makes FileInputStream throw
     * NullPointerException, which lands in the catch below, as does a null result from createFile.
     */
    fun saveScan(context: Context, fromDocGen: Boolean) {
        val documentFile = buildDocumentFile(context, fromDocGen)
        val outputDirectory = File(context.filesDir, "scan")
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs()
        }

        try {
            // The !! turns a failed createFile into the NullPointerException handled below instead
            // of a later failure.
            scanOutputFile =
                FileUtils.createFile(outputDirectory, "$documentName.$documentExtension")!!
            val fileInputStream = FileInputStream(documentFile)
            // Success sets createDocument through markSaved; a failed copy drops back to view mode
            // through markDirty.
            if (FileUtils.copyStream(fileInputStream, scanOutputFile)) {
                markSaved()
            } else {
                FileLogger.warning(TAG, "Failed to save file $documentFile.absolutePath")
                markDirty()
            }
        } catch (e: NullPointerException) {
            FileLogger.warning(TAG, "FileUtils in file name is null.")
            markDirty()
        }
    }

    /**
     * Writes the whole saved copy in one call. A null stream from the resolver skips the write
     * without any error. An IOException only shows a toast.
     */
    fun exportTo(context: Context, uri: Uri) {
        try {
            context.contentResolver.openOutputStream(uri)?.use {
                it.write(scanOutputFile.readBytes())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, StringResources.file_uri_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For PDF nothing is written here: the paths of the image pages and the name go to the
     * listener, and the state stays loading until another call changes it. Other extensions are
     * built and saved right away.
     */
    fun saveDocument(context: Context, documentName: String, documentExtension: String) {
        action = "save"
        this.documentName = documentName
        this.documentExtension = documentExtension
        markSaving()
        if (documentExtension == PDF_EXTENSION) {
            val pagePaths = ArrayList<String>()
            pages.value
                ?.filter { it.pageType == 0 }
                ?.forEach { page ->
                    pagePaths.add(page.imagePath)
                }
            imagingRequestListener?.onNamesSelected(pagePaths, documentName)
        } else {
            saveScan(context, false)
        }
    }

    /**
     * Follows saveScan's steps but ends by offering the copy through a share chooser instead of
     * flagging createDocument.
     */
    fun shareScan(context: Context, fromDocGen: Boolean) {
        val documentFile = buildDocumentFile(context, fromDocGen)

        val outputDirectory = File(context.filesDir, "scan")
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs()
        }
        // Read after buildDocumentFile, so three jpg pages that were zipped map to application/zip
        // instead of image/jpeg.
        val extension = documentExtension
        val outputFile =
            FileUtils.createFile(outputDirectory, "$documentName.$documentExtension")
        if (outputFile != null) {


            if (FileUtils.copyStream(FileInputStream(documentFile), outputFile)) {
                val uri = LxkFileProvider.getUriForFile(context, outputFile)
                val sendIntent = Intent(Intent.ACTION_SEND)
                // Only pdf, jpg and tiff get their own MIME types; any other extension, including
                // zip, is sent as application/zip.
                sendIntent.type = when (extension) {
                    PDF_EXTENSION -> "application/pdf"
                    "jpg" -> "image/jpeg"
                    "tiff" -> "image/tiff"
                    else -> "application/zip"
                }
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The receiving app reads the file through a provider content URI, so it needs
                // this read grant.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val sendIntentWrapper = Intent.createChooser(
                    sendIntent, context.getString(StringResources.logging_share_text)
                )
                ContextCompat.startActivity(context, sendIntentWrapper, null)
                markShareDone()
            } else {
                FileLogger.warning(TAG, "Failed to share file $documentFile.absolutePath")
                markDirty()
            }
        } else {
            FileLogger.warning(TAG, "Failed to create scan output directory.")
            markDirty()
        }
        // Clean up the temporary converted PDF file
        if (documentFile != null && fromDocGen) {
            deleteTempPdf(documentFile)
        }
    }

    /**
     * Same split as saveDocument, but it records the share action and falls through to shareScan
     * for types other than PDF.
     */
    fun shareDocument(context: Context, documentName: String, documentExtension: String) {
        action = "share"
        this.documentName = documentName
        this.documentExtension = documentExtension
        markSaving()
        if (documentExtension == PDF_EXTENSION) {
            val pagePaths = ArrayList<String>()
            pages.value
                ?.filter { it.pageType == 0 }
                ?.forEach { page ->
                    pagePaths.add(page.imagePath)
                }
            imagingRequestListener?.onNamesSelected(pagePaths, documentName)
        } else {
            shareScan(context, false)
        }
    }

    private fun deleteTempPdf(pdfFile: File) {
        FileLogger.verbose(TAG, "deleting temp pdf file")
        FileUtils.deleteFile(pdfFile, false)
    }

    /**
     * With fromDocGen, returns pdftmp/<name>.pdf without checking that it exists. Otherwise a
     * single image page is used directly as its own file, several pages are zipped, and no pages
     * give null. For example, one page with extension jpg yields that image file, later copied as
     * <name>.jpg.
     */
    private fun buildDocumentFile(context: Context, fromDocGen: Boolean): File? {
        var documentFile: File? = null
        // Use converted PDF if requested, otherwise use original images
        if (fromDocGen) {
            documentFile = File(context.filesDir, "pdftmp/$documentName.$PDF_EXTENSION")
        } else {
            val pagePaths = ArrayList<String>()
            pages.value
                ?.takeIf { it.isNotEmpty() }
                ?.let { pageList ->
                    pages.value
                        ?.filter { it.pageType == 0 }
                        ?.forEach { page ->
                            pagePaths.add(page.imagePath)
                        }
                    if (pagePaths.isNotEmpty()) {
                        documentFile = if (pagePaths.size == 1) {
                            File(pagePaths[0])
                        } else {
                            val zipFile = ZipFileUtil.zipDocumentFiles(
                                context,
                                pagePaths,
                                documentName,
                                documentExtension
                            )
                            // Changing the field here is what makes saveScan and shareScan name
                            // and type the output as a zip.
                            documentExtension = ZIP_EXTENSION
                            zipFile
                        }
                    }
                }
        }
        return documentFile
    }

    /**
     * Rebuilds the whole list: existing image pages are renumbered from 1 in their current order,
     * each new path follows with the next number, and the placeholder goes last. With two existing
     * pages and three new paths, the result is 1, 2, then new 3, 4, 5, then NEW_PAGE. Existing
     * ScanPage objects are changed in place.
     */
    fun updatePages(newPaths: ArrayList<String>) {
        val list = ArrayList<ScanPage>()
        this.totalPages = newPaths.size
        lastPageId = 0
        if (!pages.value.isNullOrEmpty()) {
            pages.value?.filter { it.pageType == 0 }
                ?.forEach { page ->
                    page.pageNum = ++lastPageId
                    list.add(page)
                }
        }
        // The inclusive range runs one step past the last index, and the check below skips that
        // extra step.
        for (i in 0..totalPages) {
            if (i < totalPages) {
                val id = ++lastPageId
                val path = newPaths[i]
                list.add(ScanPage(0, id, path, true))
            }
        }
        list.add(NEW_PAGE)
        // postValue delivers on the main thread later, so pages.value still holds the old list
        // right after this call, and a second call made before delivery builds on that old list.
        pages.postValue(list)
    }

    /**
     * Numbers the given pages 1..n in order, changing them in place, and appends the placeholder
     * without posting to pages. The input must exclude NEW_PAGE, or it gets renumbered and appears
     * twice.
     */
    fun renumberPages(newPages: List<ScanPage>): List<ScanPage> {
        val newPassedList = ArrayList<ScanPage>()
        var id = 0
        for (page in newPages) {
            page.pageNum = ++id
            newPassedList.add(page)
        }
        newPassedList.add(NEW_PAGE)
        return newPassedList
    }

    fun clearPages() {
        // Readers handle null as an empty list through safe calls and isNullOrEmpty.
        pages.postValue(null)
    }

    private fun addUris(context: Context, results: ArrayList<Uri>) {
        val pages = copyUrisToPaths(context, results)
        updatePages(pages)
    }

    /**
     * Keeps the input order but drops entries that fail, so the result can be shorter than the
     * input. Any scheme other than file, including content, goes through the copy branch, with the
     * URI string as the name argument.
     */
    private fun copyUrisToPaths(context: Context, uris: ArrayList<Uri>): ArrayList<String> {
        val paths = ArrayList<String>()
        for (uri in uris) {
            var file: File? = null
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                // Plain file URIs are used in place, as long as they point outside the app's own data.
                file = uri.path
                    ?.let { File(it) }
                    ?.takeIf { it.exists() && !isInAppDataDir(context, it) }
            } else {
                // Content URIs are copied to local storage.
                file = FileUtils.copyUriToFile(
                    context, uri, FileUtils.getTempDir(context), uri.toString()
                )
            }
            if (file != null) {
                paths.add(file.path)
            } else {
                FileLogger.verbose(TAG, "Failed to copy file")
            }
        }
        return paths
    }

    /**
     * Canonical paths resolve symlinks and "..", and File.startsWith compares whole path
     * components, not a string prefix. If resolution fails, the file counts as inside the data dir
     * and is rejected.
     */
    private fun isInAppDataDir(context: Context, file: File): Boolean {
        return try {
            val dataDir = File(context.applicationInfo.dataDir).canonicalFile
            file.canonicalFile.startsWith(dataDir)
        } catch (e: IOException) {
            true
        }
    }

    /**
     * Several picked items arrive as ClipData, and a single pick arrives as the intent data. View
     * mode is restored whether or not anything was added.
     */
    private fun handleIntentResult(context: Context, resultData: Intent?) {
        if (resultData != null) {
            val clipData = resultData.clipData
            if (clipData != null) {
                handleClipData(context, clipData)
            } else {
                handleSingleUri(context, resultData)
            }
        } else {
            FileLogger.verbose(TAG, "null resultData")
        }
        markDirty()
    }

    /**
     * Reached only when the intent has no ClipData; a missing data URI is logged and nothing is
     * added.
     */
    private fun handleSingleUri(context: Context, resultData: Intent) {
        val imageUri = resultData.data
        if (imageUri != null) {
            addUris(context, arrayListOf(imageUri))
        } else {
            FileLogger.verbose(TAG, "null imageUri")
        }
        markDirty()
    }

    /**
     * Collects every item URI in order and adds them in one updatePages call, so the new pages
     * receive consecutive numbers.
     */
    private fun handleClipData(context: Context, clipData: ClipData) {
        val count = clipData.itemCount
        val uris = ArrayList<Uri>()
        for (i in 0 until count) {
            val uri = clipData.getItemAt(i).uri
            uris.add(uri)
        }
        addUris(context, uris)
        markDirty()
    }

    /**
     * Clears only the view, error and loading flags; the navigation and createDocument flags keep
     * their values.
     */
    fun resetDialogState() {
        _uiState.update {
            it.copy(
                isViewMode = false,
                isError = false,
                isLoading = false
            )
        }
    }

    /**
     * Called after every source result and every failure; it clears all navigation requests and
     * createDocument and returns to view mode.
     */
    fun markDirty() {
        _uiState.update {
            it.copy(
                createDocument = false,
                openCamera = false,
                openPhotosGallery = false,
                openScanner = false,
                isError = false,
                isViewMode = true,
                isLoading = false
            )
        }
    }

    /**
     * Leaving view mode while loading marks the start of a save or share.
     */
    private fun markSaving() {
        _uiState.update {
            it.copy(isLoading = true, isViewMode = false)
        }
    }

    /**
     * createDocument is raised only after the copy in scan/ has been written.
     */
    private fun markSaved() {
        _uiState.update {
            it.copy(isLoading = false, createDocument = true)
        }
    }

    /**
     * CAMERA ignores the intent and uses the URI stored by createCameraUri. SCANNER and any other
     * source are only logged and leave the state unchanged.
     */
    fun handleSourceResult(context: Context, source: ActionSource, data: Intent?) {
        when (source) {
            ActionSource.CAMERA -> handleCameraResult(context, _cameraUri)
            ActionSource.PHOTOS -> handleIntentResult(context, data)
            else -> FileLogger.verbose(TAG, "Invalid source: $source")
        }
    }

    private fun handleCameraResult(context: Context, cameraUri: Uri?) {
        if (cameraUri != null) {
            addUris(context, arrayListOf(cameraUri))
        } else {
            FileLogger.verbose(TAG, "null cameraUri")
        }
        markDirty()
    }

    /**
     * Unlike markSaved, this returns to view mode and leaves createDocument unchanged.
     */
    private fun markShareDone() {
        _uiState.update {
            it.copy(isLoading = false, isViewMode = true)
        }
    }

    /**
     * Each open request sets one flag and leaves view mode; markDirty clears the flag once a
     * result is handled.
     */
    fun markOpenCamera() {
        _uiState.update {
            it.copy(isViewMode = false, openCamera = true)
        }
    }

    fun markOpenPhotos() {
        _uiState.update {
            it.copy(isViewMode = false, openPhotosGallery = true)
        }
    }

    fun markOpenScanner() {
        _uiState.update {
            it.copy(isViewMode = false, openScanner = true)
        }
    }

    companion object {
        private const val ZIP_EXTENSION = "zip"
        private const val PDF_EXTENSION = "pdf"
        private const val TAG = "ScanPreviewViewModel"
        private const val CAMERA_DIR = "camera"
        /**
         * One shared instance is appended to every list, so a change to it shows in all of them.
         */
        private val NEW_PAGE =
            ScanPage(
                1,
                Integer.MAX_VALUE,
                "Path to action image",
                true
            )

        /**
         * Returns the shared placeholder itself, not a copy.
         */
        fun getNewPage(): ScanPage {
            return NEW_PAGE
        }
    }

}
