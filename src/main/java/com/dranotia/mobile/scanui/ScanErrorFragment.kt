/*
 * Shows a scan error screen from the activity-scoped ScanViewModel and runs a recovery step chosen
 * by the current error code. onStart resets the shared busy, header and source flags, and
 * onViewCreated marks the current back stack entry for two of the error codes. When
 * onScanViewModel is called, the error code decides the path: noScanner opens the find-device
 * activity, scannerUnavailable resets state and fetches a device again, and noNetwork fetches or
 * refreshes the device once the network is available.
 */
package com.dranotia.mobile.scanui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import intent.launcher.ActivityLauncherIntent
import app.scan.binding.FragmentErrorBinding
import com.dranotia.mobile.scanui.R
import app.resources6.ScanViewModel
import app.resources6.ScanViewModelListener
import app.scan2.ErrorCodes
import app.scan2.NetworkChecker

class ScanErrorFragment : Fragment(), ScanViewModelListener {
    /**
     * Scoped to the activity's ViewModelStore, so this fragment and others in the same activity
     * share one ScanViewModel and its UI state.
     */
    private val viewModel: ScanViewModel by createViewModelLazy(ScanViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private lateinit var binding: FragmentErrorBinding
    private lateinit var savedStateHandle: SavedStateHandle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentErrorBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setPresenter(this)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.clearSettingValues()
        viewModel.busy.set(false)
        // The header is turned on for every error first and then hidden only for noScanner, so the
        // order of these two steps matters.
        viewModel.showScanHeader.set(true)
        viewModel.scanSource.set(null)
        if (viewModel.uiState.value.errorMsg == ErrorCodes.noScanner) {
            viewModel.showScanHeader.set(false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The `!!` throws if there is no current back stack entry, so this relies on the fragment
        // being shown through the nav controller.
        savedStateHandle = findNavController().currentBackStackEntry!!.savedStateHandle
        val errMsg = viewModel.uiState.value.errorMsg
        if (errMsg == ErrorCodes.noScanner || errMsg == ErrorCodes.noNetwork) {
            // Only noScanner and noNetwork write the simple class name under "javaClass"; other
            // error codes leave the saved state unchanged.
            savedStateHandle["javaClass"] = ScanErrorFragment::class.simpleName
        }
    }

    override fun onScanViewModel(model: ScanViewModel) {
        val errMsg = model.uiState.value.errorMsg
        if (errMsg == ErrorCodes.noScanner) {
            requireActivity().intent.putExtra("EXTRA_CURRENT_SELECTED_ID", "0")
            // Changes isError on the current state object itself instead of replacing the state
            // value.
            viewModel.uiState.value.isError = false
            val launcher = ActivityLauncherIntent(this).apply {
                putExtra("TITLE", getString(R.string.title_add_device))
                putExtra("CLOUD_SUPPORTED", false)
            }
            launcher.startActivity(".FIND_DEVICE_ACTION")
        } else if (errMsg == ErrorCodes.scannerUnavailable) {
            // The UI state is reset before fetching so that the fetch starts without the old
            // error.
            viewModel.resetUiState()
            viewModel.fetchScanDevice()
        } else if (errMsg == ErrorCodes.noNetwork) {
            checkStoragePermission()
        }
    }
    private fun checkStoragePermission(){
        // If no network is found, nothing happens and the error screen stays as it is.
        if (NetworkChecker.isNetworkAvailable(requireContext())){
            resolveNextStep()
        }
    }
    private fun resolveNextStep(){
        // With no device yet, it fetches one; otherwise the known device is refreshed.
        if(viewModel.scanDevice.value == null){
            viewModel.fetchScanDevice()
        } else viewModel.refreshScanDevice()
    }

}
