/*
 * Loads the device list through a repository callback and turns it into header and device rows for
 * a list screen. start cancels any earlier job and launches loadDevices, which marks loading, then
 * on either callback sets totalDevices, rebuilds rowItems and marks data ready through the shared
 * uiState flow. The header texts and selectedDeviceId should be set before the callback runs,
 * because buildRowItems reads them at that point.
 */
package ixrotra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.Device
import app.devicelist.RowItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.DeviceRepository
import app.data.DevicesRepository
import app.data.ScannerDeviceRepository

class IxroTraViewModel (
    private val devicesRepo: DevicesRepository,
    private val scanRepo: ScannerDeviceRepository) : ViewModel() {

    private var fetchDevices: Job? = null
    /**
     * Counts every device delivered, the selected one included; reset to 0 on the empty callback.
     */
    var totalDevices = 0

    private val _uiState = MutableStateFlow(IxroTraUiState(false, false,false))
    val uiState: StateFlow<IxroTraUiState> = _uiState.asStateFlow()

    var selectedDeviceId = ""
    var currentSelectedHeader = ""
    var otherDevicesHeader = ""

    /**
     * Assigned a fresh list on each buildRowItems call, so reading it before the first callback
     * throws.
     */
    lateinit var rowItems: ArrayList<RowItem>

    companion object {
    }

    private fun loadDevices() {
        markLoading()
        devicesRepo.loadAllDevices(object : DeviceRepository.DeviceListCallback {
            override fun onDevices(devices: List<Device>) {
                totalDevices = devices.size
                buildRowItems(devices)
                markDataReady()
            }

            override fun onEmpty() {
                totalDevices = 0
                buildRowItems(ArrayList())
                markDataReady()
            }
        })
    }

    /**
     * isError is left as it was; only loading and readiness change.
     */
    fun markDataReady() {
        _uiState.update { state ->
            state.copy(isLoading = false, isDataReady = true)
        }
    }

    fun markLoading() {
        _uiState.update { state ->
            state.copy(isLoading = true)
        }
    }

    fun start() {
        // Calling start again drops the previous job before launching a new one.
        fetchDevices?.cancel()
        fetchDevices = viewModelScope.launch {
            loadDevices()
        }
    }

    // The selected device comes first under its own header, the others follow under a second header.
    fun buildRowItems (devices: List<Device>) {
        rowItems = ArrayList()

        for (deviceInList in devices) {
            if (isSelectedDevice(deviceInList)) {
                rowItems.add(createHeaderRow(currentSelectedHeader))
                rowItems.add(createDeviceRow(deviceInList))
                break
            }
        }
        // This is 2 when a selected device was found and 0 otherwise. For example, devices A, B, C
        // with B selected give: selected header, B, other header, A, C.
        val otherHeaderAt = rowItems.size
        for (deviceInList in devices) {
            if (isSelectedDevice(deviceInList)) {
                // Every device with the selected id is skipped here, so only the first such device
                // appears in the rows.
                continue
            }

            // The other-devices header is added once, right after any selected pair and before
            // the first remaining device.
            if (rowItems.size == otherHeaderAt) {
                // No other-devices header is added when the list is empty or holds only selected
                // devices.
                rowItems.add(createHeaderRow(otherDevicesHeader))
            }

            rowItems.add(createDeviceRow(deviceInList))
        }
    }

    fun isSelectedDevice(deviceInList: Device): Boolean {
        return selectedDeviceId == deviceInList.id
    }

    fun createDeviceRow(device: Device): RowItem {
        // Device rows use type 1 and carry the device, while header rows use 0 with text and no
        // device.
        return RowItem(1, "", device, true)
    }

    fun createHeaderRow(headerTxt: String): RowItem {
        return RowItem(0, headerTxt, null, false)
    }
}
