/*
 * Shows the scanned pages of a document in a grid and lets the user add pages from the camera, the
 * gallery or a scanner, reorder or delete them, and save, share or export the result. The page
 * paths from the navigation arguments go into the activity-scoped ScanPreviewViewModel once, and
 * the fragment rebuilds the grid each time its pages LiveData emits. While the fragment is started
 * it collects the view model's uiState, and the first matching flag starts a camera, gallery,
 * scanner or create-document flow. Results come back through onActivityResult, which routes them
 * to view model handlers by request code.
 */
package com.dranotia.mobile.scanui.preview

import app.scanui.action.ActionSource
import app.scanui.action.ScanActionAdapter
import analytics.AnalyticsManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.scan.binding.FragmentScanPreviewBinding
import app.dialog.OkDialogFragment
import kotlinx.coroutines.launch
import intent.launcher.ActivityLauncherIntent
import app.log.FileLogger
import app.scan.pages.GridSpacingDecoration
import app.scan.pages.PageListener
import app.scan.pages.ScannedPageAdapter
import permissions.PermissionHelper
import app.scan.ui.NameSelectionListener
import app.scan.ui.SaveCallback
import app.scan.ui.SaveDocumentDialogFragment
import preview.ScanPreviewFragmentArgs
import preview.ScanPreviewFragmentDirections
import app.scan.ui.ScanPreviewViewModel
import app.resources6.AppLayouts
import app.resources6.NavActionIds
import app.resources6.ScanViewModel
import app.resources6.StringResources

/**
 * Implements NameSelectionListener so the view model can call onNamesSelected once it holds a
 * listener, which is set in onCreateView and cleared in onDestroyView.
 */
class ScanPreviewFragment : Fragment(), NameSelectionListener {
    /**
     * Request codes are matched in onActivityResult; the camera uses the literal 0 instead of a
     * named code. The two public flags are process-wide mutable state that this class sets to true
     * and never resets.
     */
    companion object {
        private const val TAG = "ScanPreviewFragment"
        private const val REQUEST_SAVE_FILE = 1001
        var isAddFromScanner = false
        private const val IMAGING_REQUEST_CODE = 3
        private const val IMAGE_TO_PDF_REQUEST = 6
        var isFromScanPreview = false
    }

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view and are
     * shared with any other fragment of the same activity.
     */
    private val scanViewModel: ScanViewModel by activityViewModels()
    private val viewModel: ScanPreviewViewModel by activityViewModels()

    /**
     * Kept in the fragment instance, not in a Bundle, so a fragment recreated from saved state
     * reads its arguments again.
     */
    private var argumentsRead = false

    private var _binding: FragmentScanPreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var permissions: PermissionHelper
    /**
     * Created on first use and kept so each launcher can dismiss it before leaving the screen.
     */
    private var addFromDialog: AlertDialog? = null

    /**
     * Callbacks from ScannedPageAdapter: adding a page opens the source chooser, and the overflow
     * menu navigates to the reorder or delete screens.
     */
    private val pageListener: PageListener = object : PageListener {
        override fun onPageSelected() {}

        override fun onAddPageClicked() {
            showAddFromDialog()
        }

        override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                NavActionIds.reorder -> {
                    findNavController().navigate(NavActionIds.action_ScanPreviewFragment_to_scanPreviewReorderFragment)
                }
                NavActionIds.delete -> {
                    findNavController().navigate(NavActionIds.action_ScanPreviewFragment_to_ScanPreviewDeleteFragment)
                }
                else -> {
                    showTestDialog("Unknown menu item clicked")
                }
            }
            // Reports every item as handled, including unknown ones.
            return true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScanPreviewBinding.inflate(inflater, container, false)
        binding.apply {
            this.setViewModel(this@ScanPreviewFragment.viewModel)
        }

        binding.saveButton.setOnClickListener {
            showSaveDocumentDialog()
        }

        binding.shareButton.setOnClickListener {
            showShareDocumentDialog()
        }

        permissions = PermissionHelper()

        // Without this guard, each recreation of the view would replace the view model's current
        // pages with the original argument paths.
        if (!argumentsRead) {
            val args = ScanPreviewFragmentArgs.fromBundle(requireArguments())
            viewModel.updatePages(args.filePaths.toCollection(ArrayList()))
            argumentsRead = true
        }

        // Registered per view and cleared in onDestroyView, because the view model lives longer
        // than the view.
        viewModel.setImagingRequestListener(this)

        viewModel.pages.observe(viewLifecycleOwner) { uriList ->
            uriList?.let {
                // Computed from the raw list size: 3 entries give isMultiDoc true and isEmpty
                // false, and 1 entry gives isEmpty true. Save and share later log size - 1 as the
                // page count, so these thresholds are one above that logged number.
                viewModel.isMultiDoc = it.size>2
                viewModel.isEmpty.set(it.size <= 1)
                // The grid follows the pages, which arrive after the view is set up and change
                // when pages are added.
                if (_binding != null) setupPageGrid()
            }
        }
        isFromScanPreview = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so keeping the listener or the binding here would hold
        // on to a destroyed view.
        viewModel.setImagingRequestListener(null)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the shared scan header stays hidden each time this screen
        // becomes visible again.
        scanViewModel.showScanHeader.set(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // whenStarted suspends the block while the fragment is below STARTED, so no camera,
            // gallery or navigation flow is launched while it is not visible.
            whenStarted {
                viewModel.markDirty()
                // Error is checked before loading, and the when takes only the first true flag. If
                // both openScanner and openCamera are set, only the scanner screen opens.
                viewModel.uiState.collect { state ->// Collect the state from the ViewModel
                    // Handle simple flags like Loading or Error
                    if (state.isError) {
                        onEmptyStateShown()
                    } else if (state.isLoading) {
                        onLoadingDone()
                    } else {
                        when {
                            state.isViewMode -> {
                                setupPageGrid()
                            }
                            state.openScanner -> {
                                navigateToScanOptions()
                            }
                            state.openCamera -> {
                                // If camera permission is missing, it is requested and the camera
                                // is not launched from this state.
                                if (permissions.hasCameraPermission(requireContext())) {
                                    launchCamera()
                                } else {
                                    requestStoragePermission()
                                }
                            }
                            state.openPhotosGallery -> {
                                launchGalleryPicker()
                            }
                            state.createDocument -> {
                                launchCreateDocument()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onEmptyStateShown() {
    }

    private fun onLoadingDone() {
    }


    private fun requestStoragePermission() {
        // Asks for the camera permission despite the method's name, then calls markDirty as the
        // other launchers do.
        permissions.requestCameraPermission(this)
        viewModel.markDirty()
    }


    private fun showAddFromDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(AppLayouts.add_from_dialog, null)
        val list = dialogView.findViewById<ListView>(NavActionIds.add_form_list)

        // A new list and adapter are inflated on every call, and the view model is passed to the
        // adapter as its second argument.
        list.adapter = ScanActionAdapter(viewModel.getAddActions(), viewModel)
        // The dialog is built only on the first call and reused after that.
        if (addFromDialog == null) {
            addFromDialog = AlertDialog.Builder(requireContext())
                .setTitle(StringResources.add_from_title)
                .setView(dialogView)
                .create()
        }

        addFromDialog!!.show()
    }

    /**
     * A new adapter is built from the current snapshot of pages on each call, and an empty list is
     * used if no value has been posted yet.
     */
    private fun setupPageGrid() {
        val pageGrid = binding.gridScanItems
        pageGrid.adapter = (
                ScannedPageAdapter(requireContext(),
                    viewModel.pages.value ?: emptyList(),
                    pageListener,
                    requireActivity().menuInflater))


        // The layout manager and spacing decoration are added only once, because adding a
        // decoration on every refresh would stack the spacing.
        if (pageGrid.layoutManager == null) {
            val spanCount = viewModel.gridSpanCount
            val spacing = viewModel.gridSpacing
            val includeEdge = viewModel.includeEdge
            pageGrid.layoutManager = GridLayoutManager(requireActivity(), spanCount)
            pageGrid.addItemDecoration(GridSpacingDecoration(spanCount, spacing, includeEdge))
        }
    }

    /**
     * Used only for menu items the listener does not recognise, through OkDialogFragment's TITLE
     * and MESSAGE arguments.
     */
    private fun showTestDialog(message: String) {
        val args = Bundle()
        args.putString("TITLE", "Test Action")
        args.putString("MESSAGE", message)
        val dialog = OkDialogFragment.newInstance(args)
        dialog.show(requireActivity().supportFragmentManager, "Test Action")
    }

    /**
     * The suggested name joins createDocumentName with the extension, so "Scan" and "pdf" give
     * "Scan.pdf". The dialog cannot be cancelled, so the user must confirm or dismiss it through
     * its own buttons.
     */
    private fun showSaveDocumentDialog() {
        val args = Bundle()
        args.putString("documentName", viewModel.createDocumentName() + "." + viewModel.documentExtension)
        args.putString("TITLE", getString(StringResources.dialog_save_document_title))
        args.putString("POSITIVE_BTN", getString(StringResources.dialog_button_save))
        args.putBoolean("multiDoc", viewModel.isMultiDoc)

        val dialog = SaveDocumentDialogFragment.newInstance(args, object : SaveCallback {
            override fun onSave(documentName: String, documentExtension: String) {
                try {
                    viewModel.saveDocument(requireContext(), documentName, documentExtension)
                    viewModel.pages.value?.let {
                        // Logs one fewer than the list size, so a list of 4 entries is logged as 3
                        // pages.
                        AnalyticsManager.getInstance().logPagesCapturedEvent("scan", viewModel.action,
                            viewModel.documentExtension, it.size - 1)
                    }
                } catch (e: IllegalStateException) {
                    val msg = "Exception during showSaveDocumentDialog in doSave: ${e.message}"
                    FileLogger.warning(TAG, msg)
                }
            }
        })

        dialog.isCancelable = false
        dialog.show(requireActivity().supportFragmentManager, "SaveDocumentModal")
    }

    /**
     * Same flow as save but calls shareDocument, with its own title, button text and fragment tag.
     */
    private fun showShareDocumentDialog() {
        val args = Bundle()
        args.putString("documentName", viewModel.createDocumentName() + "." + viewModel.documentExtension)
        args.putString("TITLE", getString(StringResources.dialog_share_document_title))
        args.putString("POSITIVE_BTN", getString(StringResources.dialog_button_share))
        args.putBoolean("multiDoc", viewModel.isMultiDoc)

        val dialog = SaveDocumentDialogFragment.newInstance(args, object : SaveCallback {
            override fun onSave(documentName: String, documentExtension: String) {
                try {
                    viewModel.shareDocument(requireContext(), documentName, documentExtension)
                    viewModel.pages.value?.let {
                        AnalyticsManager.getInstance().logPagesCapturedEvent("scan", viewModel.action,
                            viewModel.documentExtension, it.size - 1)
                    }
                } catch (e: IllegalStateException) {
                    val msg = "Exception during showShareDocumentDialog in doSave: ${e.message}"
                    FileLogger.warning(TAG, msg)
                }
            }
        })

        dialog.isCancelable = false
        dialog.show(requireActivity().supportFragmentManager, "ShareDocumentModal")
    }


    private fun launchCreateDocument() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // Any extension not listed, such as "png", gets "application/zip". The chosen URI
            // comes back under REQUEST_SAVE_FILE and is passed to exportTo.
            type = when (viewModel.documentExtension) {
                "pdf"-> "application/pdf"
                "tiff"-> "image/tiff"
                "jpg"-> "image/jpeg"
                else -> "application/zip"
            }
            putExtra(Intent.EXTRA_TITLE, viewModel.documentFileName)
        }
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_SAVE_FILE, null)
        viewModel.markDirty()
    }

   /**
    * The camera writes to a URI owned by this app, so each app that can resolve the capture intent
    * is granted read and write access first. The result comes back under request code 0.
    */
   private fun launchCamera() {
       addFromDialog?.dismiss()
       viewModel.resetDialogState()
       val photoUri = viewModel.createCameraUri(requireContext())
       val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
       val resolvedActivities = requireContext().packageManager.queryIntentActivities(cameraIntent,
           PackageManager.MATCH_DEFAULT_ONLY)
       // Let every camera app that can handle the intent read and write the output URI
       for (resolvedActivity in resolvedActivities) {
           val activityName = resolvedActivity.activityInfo.packageName
           requireContext().grantUriPermission(activityName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                   or Intent.FLAG_GRANT_READ_URI_PERMISSION)
       }
       cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
       // If no activity can handle the intent, only a short error toast is shown.
       try {
           @Suppress("DEPRECATION")
           startActivityForResult(cameraIntent, 0)
       } catch (e: ActivityNotFoundException) {
           Toast.makeText(context, StringResources.feature_error, Toast.LENGTH_SHORT).show()
       }
   }

    /**
     * Allows several images to be picked at once. The result comes back under IMAGING_REQUEST_CODE
     * and is handled as the PHOTOS source.
     */
    private fun launchGalleryPicker() {
        addFromDialog?.dismiss()
        viewModel.resetDialogState()
        try {
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.type = "image/*"
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            @Suppress("DEPRECATION")
            startActivityForResult(pickIntent, IMAGING_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, StringResources.feature_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToScanOptions() {
        isAddFromScanner = true
        addFromDialog?.dismiss()
        viewModel.resetDialogState()

        // Starts fetching a device only when none is known, before opening the scan options
        // screen.
        if (scanViewModel.scanDevice.value == null) {
            scanViewModel.fetchScanDevice()
        }
        val navigation = ScanPreviewFragmentDirections.actionScanPreviewFragmentToScanOptionsFragment()
        findNavController().navigate(navigation)
        viewModel.markDirty()
    }

    /**
     * Hands the selected URIs and output name to the ".IMAGING_ACTION" activity. Its result
     * arrives as IMAGE_TO_PDF_REQUEST, and IMAGING_REQUEST_CODE travels only as an extra here.
     */
    override fun onNamesSelected(uriList: ArrayList<String>, destinationName: String) {
        try {
            FileLogger.verbose(TAG, "")
            val startImagingIntent = ActivityLauncherIntent(this)
            startImagingIntent.putExtra("INPUT_FILES", uriList)
            startImagingIntent.putExtra("REQUEST_CODE", IMAGING_REQUEST_CODE)
            startImagingIntent.putExtra("NUM_OF_PAGES", -1)
            startImagingIntent.putExtra("OUTPUT_NAME", destinationName)
            @Suppress("DEPRECATION")
            startImagingIntent.startActivityForResult(".IMAGING_ACTION", IMAGE_TO_PDF_REQUEST)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, StringResources.feature_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A save-file result with no data ends here, as happens on cancel; otherwise any exception
     * from exporting is logged and shown as a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SAVE_FILE) {
            if (data == null) { return }
            try {
                data.data?.let { uri ->
                    viewModel.exportTo(requireContext(), uri)
                }
            } catch (e: Exception) {
                FileLogger.warning(TAG, "Error: ${e.localizedMessage}")
                Toast.makeText(context, StringResources.feature_error, Toast.LENGTH_SHORT).show()
            }
        }
        else {
            try {
                // After a successful imaging run, viewModel.action picks the follow-up: "save"
                // saves, and any other value shares.
                if (IMAGE_TO_PDF_REQUEST == requestCode && Activity.RESULT_OK == resultCode) {
                    FileLogger.verbose(TAG, "ImageToPdf")
                    if (viewModel.action == "save") {
                        viewModel.saveScan(requireContext(), true)
                    }
                    else {
                        viewModel.shareScan(requireContext(), true)
                    }
                }
                else if (resultCode == Activity.RESULT_OK) {
                    // Only the camera code 0 and IMAGING_REQUEST_CODE are handled, with the source
                    // result processed before its analytics event; other successful codes are
                    // ignored.
                    when (requestCode) {
                        0 ->
                            viewModel.handleSourceResult(requireContext(), ActionSource.CAMERA, data)
                        IMAGING_REQUEST_CODE ->
                            viewModel.handleSourceResult(requireContext(), ActionSource.PHOTOS, data)
                    }
                    when (requestCode) {
                        0 ->
                            AnalyticsManager.getInstance().logScanSourceEvent("scan", "CAMERA")
                        IMAGING_REQUEST_CODE ->
                            AnalyticsManager.getInstance().logScanSourceEvent("scan", "PHOTOS")
                    }
                }
                else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled camera capture with a known cameraUri calls
                    // prepareCameraDirectory; with no URI, a file URI error toast is shown.
                    if (requestCode == 0) {
                        if (viewModel.cameraUri != null) {
                            viewModel.prepareCameraDirectory(requireContext())
                        }
                        else {
                            Toast.makeText(context, getString(StringResources.file_uri_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                FileLogger.warning(TAG, "Error: ${e.localizedMessage}")
            }
        }
    }
}
