/*
 * Runs the scan flow in a navigation host with options, preview and error screens, filled either
 * from a network scanner chosen through ScanViewModel or from images taken with the camera or
 * picked from the gallery. onCreate sets up both view models, the two result launchers, back
 * handling and a collector on uiState that moves between screens; onStart refreshes the device and
 * connection checks each time the activity becomes visible. The static flags isFromScanPreview and
 * isAddFromScanner on ScanPreviewFragment steer several branches here and are cleared in
 * onDestroy. The exit dialog reports its buttons back through the ButtonListener methods at the
 * end.
 */
package com.dranotia.mobile.scanui

import analytics.AnalyticsManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.dranotia.mobile.scanui.preview.ScanPreviewFragment
import net.ixrino.NetworkLiveData
import app.scan.binding.ActivityScanBinding
import app.dialog.BaseDialogFragment
import app.dialog.ButtonDialogFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.log.FileLogger
import permissions.PermissionHelper
import app.resources6.ErrorFragmentDirections
import com.dranotia.mobile.scanui.R
import app.resources6.ScanUiState
import app.resources6.ScanViewModel
import app.scan.ScanDirections
import preview.ScanPreviewFragmentDirections
import app.scan.ui.ScanPreviewViewModel
import app.scanui.action.ActionSource
import app.scan2.ErrorCodes
import app.scan2.NetworkChecker
import app.scan2.createScanViewModel
import app.scan2.navigateToScanGraph

class ScanActivity : AppCompatActivity(), BaseDialogFragment.ButtonListener {

    private lateinit var connectionLiveData: NetworkLiveData
    private lateinit var previewViewModel: ScanPreviewViewModel
    /**
     * Read from the "scan_source" extra: "PHOTOS" and "CAMERA" open a picker on first creation,
     * and "SCANNER" turns on device fetching and error routing.
     */
    private var scanSource: String? = null
    private lateinit var permissions: PermissionHelper
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var photoGalleryLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned only in showExitConfirmation, so onNegativeClicked relies on that dialog having
     * been shown first; otherwise reading this lateinit throws.
     */
    private lateinit var exitConfirmation: ButtonDialogFragment
    private lateinit var backPressedCallback: OnBackPressedCallback

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var viewModel: ScanViewModel

    private lateinit var binding: ActivityScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this activity through ViewModelProvider(this), so they
        // survive configuration changes along with their scanned files and state.
        viewModel = ViewModelProvider(this, createScanViewModel())[ScanViewModel::class.java]
        previewViewModel = ViewModelProvider(this, createScanViewModel())[ScanPreviewViewModel::class.java]

        binding = ActivityScanBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        permissions = PermissionHelper()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Must run after setContentView, because the nav host is looked up inside the inflated
        // layout.
        val navController = findNavController(R.id.nav_host_fragment_content_scan)
        // A fallback that returns false makes navigateUp(appBarConfiguration) report failure at
        // the top of the graph, and onSupportNavigateUp then falls through to finish().
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        connectionLiveData = NetworkLiveData(this)

        // Acts only on the preview screen; the destination listener below enables it there and
        // disables it everywhere else.
        backPressedCallback = onBackPressedDispatcher.addCallback(this) {
            val destinationId = navController.currentDestination?.id
            when (destinationId) {
                R.id.ScanPreviewFragment -> showExitConfirmation()
            }
        }

        // Runs on every destination change; the app bar is hidden only on the options screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val id = destination.id
            backPressedCallback.isEnabled = id == R.id.ScanPreviewFragment

            if (id == R.id.ScanOptionsFragment) {
                binding.appBarLayout.visibility = View.GONE
            } else {
                binding.appBarLayout.visibility = View.VISIBLE
            }
        }

        // A device without an opened data source is opened under a busy message, and the result is
        // stored on the device, so a later emission with the same device skips straight to
        // updateScanner. A null result raises scannerUnavailable, which the uiState collector
        // turns into a move to ErrorFragment.
        viewModel.scanDevice.observe(this) { selectedDevice ->

            val scannerDataSource = selectedDevice.scannerDeviceDataSource

            if(scannerDataSource==null){
                viewModel.runBusy(message = getString(R.string.scan_status_loading_text1)) {
                    viewModel.openDevice(selectedDevice) {
                        selectedDevice.scannerDeviceDataSource = it
                        if (it != null) {
                            viewModel.updateScanner()
                        } else{
                            viewModel.setError(ErrorCodes.scannerUnavailable)
                        }
                    }
                }
            } else{
               viewModel.updateScanner()
            }
        }

        // Any one of the busy, IR-present, cover-open or warming flags is enough to raise
        // scannerUnavailable.
        viewModel.scannerStatus.observe(this) {

            val s = it.status
            if(s.isBusy() || s.isIrPresent() || s.isBusy() || s.isFlatbedCoverOpen() || s.isWarming()) {
                viewModel.setError(ErrorCodes.scannerUnavailable)
            }
        }

        // On success, the picked images go to the preview view model, then every path held in
        // viewModel.scannedFiles at that moment is passed as the preview argument. On cancel, the
        // activity closes unless the user came from the preview, in which case they stay there.
        photoGalleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                previewViewModel.handleSourceResult(applicationContext, ActionSource.PHOTOS, result.data)
                AnalyticsManager.getInstance().logScanSourceEvent("scan", "PHOTOS")
                val files = viewModel.scannedFiles.map { it.absolutePath }
                val navDirections = ScanDirections.actionScanOptionsFragmentToScanPreviewFragment(files.toTypedArray())
                val navController = findNavController(R.id.nav_host_fragment_content_scan)
                navController.navigate(navDirections)
            } else {
                if (!ScanPreviewFragment.isFromScanPreview) {
                    finish()
                }
            }
        }

        // Same path as the gallery on success. On cancel, an existing camera uri gets its
        // directory prepared again, and without one a toast is shown before the same
        // close-unless-from-preview rule applies.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                previewViewModel.handleSourceResult(applicationContext, ActionSource.CAMERA, result.data)
                AnalyticsManager.getInstance().logScanSourceEvent("scan", "CAMERA")
                val files = viewModel.scannedFiles.map { it.absolutePath }
                val navDirections = ScanDirections.actionScanOptionsFragmentToScanPreviewFragment(files.toTypedArray())
                val navController = findNavController(R.id.nav_host_fragment_content_scan)
                navController.navigate(navDirections)
            } else {
                if (previewViewModel.cameraUri != null) {
                    previewViewModel.prepareCameraDirectory(applicationContext)
                } else {
                    Toast.makeText(applicationContext, getString(R.string.file_uri_error), Toast.LENGTH_SHORT).show()
                }
                if (!ScanPreviewFragment.isFromScanPreview) {
                    finish()
                }
            }
        }

        scanSource = intent.getStringExtra("scan_source")

        // Only on first creation, so a recreated activity does not open the camera or gallery a
        // second time.
        if (savedInstanceState == null) scanSource?.let { source ->
            when (source) {
                "PHOTOS" -> launchPhotoGallery()
                "CAMERA" -> launchCamera()
            }
        }


        // whenStarted pauses collection while the activity is below STARTED. Example: with
        // scanSource "PHOTOS" and an error state, the first condition is false, so the user is
        // sent to options unless the preview is showing.
        lifecycleScope.launch {
            whenStarted {
                viewModel.uiState.collect {
                    FileLogger.debug(TAG, String.format("received event => %s", it))
                    val destinationId = navController.currentDestination?.id
                    if (it.isError && (scanSource == "SCANNER" || ScanPreviewFragment.isAddFromScanner)) {
                        when (it.errorMsg) {
                            // Only these codes lead to the error screen; any other error code in a
                            // scanner flow causes no navigation here.
                            ErrorCodes.noSelectedDevice, ErrorCodes.noNetwork, ErrorCodes.noScanner, ErrorCodes.scannerUnavailable, ErrorCodes.noScanCapability -> {
                                navController.navigateToScanGraph(R.id.ErrorFragment, true)

                                // isAddFromScanner is cleared only when a device is already
                                // selected, so a missing-device error keeps the add-from-scanner
                                // mode.
                                if (viewModel.scanDevice.value != null) {
                                    ScanPreviewFragment.isAddFromScanner = false
                                }
                            }
                        }
                    } else if (destinationId != R.id.ScanPreviewFragment) {
                        navController.navigateToScanGraph(R.id.ScanOptionsFragment, true)
                    }
                    // Runs for every emitted state, whichever branch was taken above.
                    handleUnimplementedAction(it)
                }
            }
        }

        // Routes back presses through onSupportNavigateUp, so the hardware back button and the
        // toolbar up arrow follow the same per-destination rules.
        onBackPressedDispatcher.addCallback {
            onSupportNavigateUp()
        }
    }

    /**
     * Invokes the state's actionMsg callback, then logs at verbose level.
     */
    private fun handleUnimplementedAction(uiState: ScanUiState) {
        uiState.actionMsg.invoke()
        FileLogger.verbose(TAG,"action is not implemented.")
    }

    /**
     * The flags are static, so they are cleared here; otherwise the next scan session would start
     * with them still set.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScanPreviewFragment.isAddFromScanner = false
        ScanPreviewFragment.isFromScanPreview = false
    }

    /**
     * An error state skips both the device fetch and the network reset, leaving the error screen
     * in place.
     */
    override fun onStart() {
        super.onStart()

        observeConnection()

        if(viewModel.uiState.value.isError){
            return
        }

        // A device is fetched only for scanner flows that have none yet; its arrival triggers the
        // scanDevice observer set up in onCreate.
        if ((viewModel.scanDevice.value == null) && (scanSource == "SCANNER" || ScanPreviewFragment.isAddFromScanner)) {
            viewModel.fetchScanDevice()
        }

        // reset the scan status when no network is available
        lifecycleScope.launch {
            whenStarted {
                if (!NetworkChecker.isNetworkAvailable(applicationContext)) {
                    viewModel.resetStatus()
                }
            }
        }
    }

    /**
     * clearSettingValues runs on every up or back press before the destination is checked.
     */
    override fun onSupportNavigateUp(): Boolean {
        viewModel.clearSettingValues()
        val navController = findNavController(R.id.nav_host_fragment_content_scan)
        when (navController.currentDestination?.id) {
            R.id.ScanPreviewFragment -> {
                showExitConfirmation()
                return true
            }

            // When the user came from the preview, going forward to the preview with an empty
            // array replaces a normal up step.
            R.id.ErrorFragment -> {
                if (ScanPreviewFragment.isFromScanPreview) {
                    val toScanPreview = ErrorFragmentDirections.toScanPreview(emptyArray())
                    navController.navigate(toScanPreview)
                    return true
                } else {
                    if (navController.navigateUp(appBarConfiguration)) return true
                }
            }

            R.id.ScanOptionsFragment -> {
                if (ScanPreviewFragment.isFromScanPreview) {
                    val toScanPreview = ScanDirections.actionScanOptionsFragmentToScanPreviewFragment(emptyArray())
                    navController.navigate(toScanPreview)
                    return true
                }else {
                    if (navController.navigateUp(appBarConfiguration)) return true
                }
            }

            else -> {
                if (navController.navigateUp(appBarConfiguration)) return true
            }
        }
        // Reached when navigateUp could not go back, for example at the graph's start destination.
        finish()
        return true
    }

    private fun observeConnection() {
        // onStart calls this on every start, so old observers are removed first; otherwise each
        // start would add one more.
        connectionLiveData.removeObservers(this)
        connectionLiveData.observe(this) {
            if (it == null) return@observe
            if (viewModel.uiState.value.isLoading) return@observe
            // The status is reset only when disconnected and not busy, so an operation that is
            // already running is not interrupted.
            if (!viewModel.busy.get() && !it.isConnected) {
                viewModel.resetStatus()
            }
        }
    }

    /**
     * The dialog reads its title, message and button labels from these bundle keys; the title also
     * serves as the fragment tag.
     */
    private fun showExitConfirmation() {
        val dialogTitle = getString(R.string.dialog_title_exit_preview)
        val bundle = Bundle().apply {
            putString("TITLE", dialogTitle)
            putString("MESSAGE", getString(R.string.dialog_msg_exit_preview))
            putInt("PARAM_DIALOG_POS_BTN", R.string.dialog_exit_button)
            putInt("PARAM_DIALOG_NEG_BTN", R.string.dialog_btn_cancel)
        }

        exitConfirmation = ButtonDialogFragment.newInstance(bundle)
        exitConfirmation.show(supportFragmentManager, dialogTitle)
        exitConfirmation.setButtonListener(this)
    }

    /**
     * EXTRA_OUTPUT tells the camera app to write the photo to the uri created here. Without camera
     * permission, a dialog is shown instead, and a missing camera app gives a toast.
     */
    private fun launchCamera() {
        try {
            if (permissions.hasCameraPermission(applicationContext)) {
                val uri = previewViewModel.createCameraUri(applicationContext)
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }
                cameraLauncher.launch(intent)
            } else {
                showPermissionDeniedDialog()
            }
        } catch (error: ActivityNotFoundException) {
            Toast.makeText(applicationContext, R.string.feature_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchPhotoGallery() {
        try {
            // Asks for image items and allows more than one to be chosen in a single pick.
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            photoGalleryLauncher.launch(intent)
        } catch (error: ActivityNotFoundException) {
            Toast.makeText(applicationContext, R.string.feature_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.dialog_title_denied_request_camera)
        builder.setMessage(R.string.dialog_msg_denied_request_camera)
        // The dialog offers only an OK button; no permission request is made here.
        builder.setPositiveButton("OK") { dialog, which ->
            onPermissionDialogOk(dialog, which)
        }
        builder.create().show()
    }

    private fun onPermissionDialogOk(dialog: DialogInterface, which: Int) {
    }

    companion object {
        private const val TAG = "ScanActivity"
    }

    /**
     * Scanner flows go back to options, popping up to and including the options screen so only one
     * copy stays on the stack, then discard files, the counter, pages and the scan directory;
     * other flows just close. Any exception is logged and not rethrown.
     */
    override fun onPositiveClicked() {
        try {
            ScanPreviewFragment.isFromScanPreview = false

            if (scanSource == "SCANNER") {
                val directions = ScanPreviewFragmentDirections.actionScanPreviewFragmentToScanOptionsFragment()
                findNavController(R.id.nav_host_fragment_content_scan)
                    .navigate(
                        directions,
                        NavOptions.Builder().setPopUpTo(R.id.ScanOptionsFragment, true).build()
                    )
                viewModel.scannedFiles.clear()
                viewModel.scanCounter = 0
                previewViewModel.clearPages()
                AnalyticsManager.getInstance().logScanAction("scan", "discard")
                previewViewModel.deleteScanDirectory(this)
            } else {
                finish()
            }
        } catch (error: Exception) {
            FileLogger.warning(TAG, "Exit button pressed with error: ${error.message}")
        }
    }

    /**
     * Only closes the dialog, leaving the preview and its pages as they were.
     */
    override fun onNegativeClicked() {
        exitConfirmation.dismiss()
    }

}
