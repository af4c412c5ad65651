/*
 * Hosts the scan navigation graph with the preview as its first screen, fed with the page file
 * paths from the intent. Both the back button and the toolbar Up arrow go through
 * onSupportNavigateUp. On the preview screen that path opens a two-button dialog: the positive
 * button finishes the activity and the negative one dismisses the dialog. On any deeper screen it
 * navigates up instead. The activity registers itself as the dialog's button listener, so the
 * choice comes back to onPositiveClicked or onNegativeClicked.
 */
package com.dranotia.mobile.scanui.preview

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.dialog.BaseDialogFragment
import app.dialog.ButtonDialogFragment
import app.resources6.NavGraphIds
import app.resources6.ScanViewModel
import app.scan.binding.ActivityScanBinding
import app.scan.ui.ScanPreviewViewModel
import app.scan2.createScanViewModel
import com.dranotia.mobile.scanui.R
import preview.ScanPreviewFragmentArgs

/**
 * Opens the scan preview on given page files (.SCAN_PREVIEW with the extra "filePaths"): the scan
 * navigation graph starts at ScanPreviewFragment. Like ScanActivity, back or Up on the preview asks
 * before the pages are discarded.
 */
class ScanPreviewActivity : AppCompatActivity(), BaseDialogFragment.ButtonListener {

    private lateinit var binding: ActivityScanBinding
    private lateinit var exitConfirmation: ButtonDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here first, so the fragments' activityViewModels() find them in this activity's store.
        val viewModel = ViewModelProvider(this, createScanViewModel())[ScanViewModel::class.java]
        ViewModelProvider(this, createScanViewModel())[ScanPreviewViewModel::class.java]

        binding = ActivityScanBinding.inflate(layoutInflater)
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_scan)
        // Only on first creation: after a recreation the NavController restores its own graph and
        // back stack, and setting the graph again would reset them to the preview.
        if (savedInstanceState == null) {
            val graph = navController.navInflater.inflate(NavGraphIds.scan_nav_graph)
            graph.startDestination = R.id.ScanPreviewFragment
            // A missing extra becomes an empty array, so the fragment arguments always hold an
            // array.
            val filePaths = intent.getStringArrayExtra("filePaths") ?: emptyArray()
            navController.setGraph(graph, ScanPreviewFragmentArgs(filePaths).toBundle())
        }
        setupActionBarWithNavController(navController,
            AppBarConfiguration.Builder(navController.graph).setFallbackOnNavigateUpListener { false }.build())

        // Back is routed through onSupportNavigateUp, so it follows the same rules as Up; the
        // callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            onSupportNavigateUp()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_scan)
        if (navController.currentDestination?.id == R.id.ScanPreviewFragment) {
            showExitConfirmation()
            return true
        }
        // navigateUp returns false when there is no screen to go back to, and then the activity
        // closes.
        if (!navController.navigateUp()) finish()
        return true
    }

    private fun showExitConfirmation() {
        val dialogTitle = getString(R.string.dialog_title_exit_preview)
        val bundle = Bundle().apply {
            putString("TITLE", dialogTitle)
            putString("MESSAGE", getString(R.string.dialog_msg_exit_preview))
            putInt("PARAM_DIALOG_POS_BTN", R.string.dialog_exit_button)
            putInt("PARAM_DIALOG_NEG_BTN", R.string.dialog_btn_cancel)
        }
        // Each call makes a new dialog and replaces the reference that onNegativeClicked
        // dismisses; the title also serves as the fragment tag.
        exitConfirmation = ButtonDialogFragment.newInstance(bundle)
        exitConfirmation.show(supportFragmentManager, dialogTitle)
        // show only schedules the fragment transaction, so setting the listener right after still
        // comes before any button can be pressed.
        exitConfirmation.setButtonListener(this)
    }

    override fun onPositiveClicked() {
        finish()
    }

    override fun onNegativeClicked() {
        exitConfirmation.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These flags are static on the fragment, so they outlive the activity unless they are
        // reset here.
        ScanPreviewFragment.isAddFromScanner = false
        ScanPreviewFragment.isFromScanPreview = false
    }
}
