/*
 * Shows a list of devices, lets the user pick one for the activity-scoped scan view model and
 * opens an info screen for a device. onStart gives the picker view model the current device id and
 * its section headers. onResume starts that model and collects its UI state while the fragment is
 * started, toggling the progress layout and rebuilding the list once loading ends without error.
 * Selecting a row writes the device back to the shared model and navigates up.
 */
package com.dranotia.mobile.scanui.picker

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenStarted
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.scan.binding.FragmentScanSelectBinding
import app.device.Device
import app.devicelist.DeviceListAdapter
import app.devicelist.DeviceRowListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import intent.launcher.ActivityLauncherIntent
import app.resources6.ScanViewModel
import app.resources6.StringResources
import ixrotra.IxroTraViewModel
import app.scan2.createScanViewModel

class IxroTraFragment : Fragment(), DeviceRowListener {

    /**
     * Shared with the host activity, so a device chosen here is visible to the screen reached by
     * navigating up.
     */
    private val viewModel: ScanViewModel by activityViewModels()
    private val pickerViewModel: IxroTraViewModel by viewModels { createScanViewModel() }

    private lateinit var binding: FragmentScanSelectBinding

    /**
     * Kept so onResume can cancel the previous collector before launching a new one; otherwise
     * each resume would add another collector.
     */
    private var uiStateJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanSelectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.showScanHeader.set(false)
        // With no scan device set, id?.toString() yields the string "null", not a Kotlin null.
        pickerViewModel.selectedDeviceId = viewModel.scanDevice.value?.id.toString()
        setHeaders()
    }

    override fun onResume() {
        super.onResume()
        pickerViewModel.start()
        uiStateJob?.cancel()
        uiStateJob = lifecycleScope.launch {
            // whenStarted suspends the collection while the fragment is below STARTED.
            this@IxroTraFragment.whenStarted {
                pickerViewModel.uiState.collect { value ->
                    when {
                        value.isLoading -> binding.progressLayout.visibility = View.VISIBLE
                        // An error only hides the progress layout and leaves whatever list was
                        // shown before.
                        value.isError -> binding.progressLayout.visibility = View.GONE
                        else -> {
                            binding.progressLayout.visibility = View.GONE
                            refreshDeviceList()
                        }
                    }
                }
            }
        }
    }

    private fun setHeaders() {
        val currentSelectedHeader = getString(StringResources.currently_selected)
        val otherDeviceHeader = getString(StringResources.other_devices)
        pickerViewModel.currentSelectedHeader = currentSelectedHeader
        pickerViewModel.otherDevicesHeader = otherDeviceHeader
    }

    private fun refreshDeviceList() {
        // An empty rowItems shows emptyView instead of the list.
        if (pickerViewModel.rowItems.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.scannerDeviceList.visibility = View.GONE
        } else {
            binding.scannerDeviceList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            val scannerDeviceList = binding.scannerDeviceList
            val activity = requireActivity()
            // A new adapter and layout manager are created on every non-loading, non-error state.
            val adapter = DeviceListAdapter(activity, pickerViewModel.rowItems, this)
            scannerDeviceList.layoutManager = LinearLayoutManager(activity)
            scannerDeviceList.adapter = adapter
        }
    }

    override fun onDeviceSelected(selectedDevice: Device) {
        // Both deviceId and scanDevice are updated before navigating up, so the previous screen
        // reads a consistent selection.
        viewModel.deviceId = selectedDevice.id
        viewModel.scanDevice.value = selectedDevice
        findNavController().navigateUp()
    }

    override fun onDeviceInfoClicked(selectedDevice: Device) {
        try {
            val intent = ActivityLauncherIntent(this)
            intent.action = ".PRINTER_INFO_ACTION"
            intent.putExtra("DEVICE_ID", selectedDevice.id)
            intent.putExtra("DEVICE_TYPE", selectedDevice.type)
            intent.putExtra("EXTRA_FROM_PRINT_SCREEN", false)
            // The picker's totalDevices is passed as the remaining-device count.
            intent.putExtra("EXTRA_NUMBER_OF_REMAINING_DEVICES", pickerViewModel.totalDevices)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), StringResources.feature_error, Toast.LENGTH_SHORT)
                .show()
        }
    }

}
