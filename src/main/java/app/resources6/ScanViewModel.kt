/*
 * Holds the scan screen's state and links it to device and scanner repositories. fetchScanDevice
 * resolves the selected device in a coroutine, publishes it through scanDevice and registers for
 * its property changes, which propertyChange forwards to scannerStatus; failures end as errors in
 * uiState. openDevice attaches a scanner and trims the setting selections to what it supports, and
 * performScan then scans through that scanner. busy, turned on by runBusy, stays on until
 * notifyDeviceDataIsReady clears it.
 */
package app.resources6

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotia.mobile.scanapi.model.ScanProfile
import app.data.DeviceRepository
import app.data.DevicesRepository
import app.data.ScannerDeviceRepository
import app.data.ScannerRepository
import app.device.Device
import errors.ScanException
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.log.FileLogger
import app.scan2.ActionMessage
import app.scan2.ErrorCodes
import app.scan2.Message
import scan.ScanCode
import scan.ScanResponse
import scan.ScannerStatus
import app.scan.ScanBinding
import app.scan.ScanOrientation
import app.scan.ScanResolution
import app.scan.ScanSize
import app.scan.ScanSource
import app.scan.ScanType
import app.scanservice.ScanListener

class ScanViewModel(
        private val devicesRepo: DevicesRepository,
        private val scanRepo: ScannerDeviceRepository
) : ViewModel(), PropertyChangeListener {

    /**
     * Read by fetchDeviceById; when it is null, an empty string is sent to the repository instead.
     */
    var deviceId: String? = null
    private var fetchDevice: Job? = null
    var scanCounter = 0

    private val _uiState = MutableStateFlow(value = ScanUiState())
    val uiState = _uiState.asStateFlow()

    val showScanHeader = ObservableBoolean(true)
    val scanSource = ObservableField<ScanSetting>(ScanSource.getAuto())
    val settings = MutableLiveData<List<ScanSetting>>(
            listOf(
                ScanSource.getAuto(),
                ScanType.getColor(),
                ScanSize.getLetter(),
                ScanBinding.simplex,
                ScanOrientation.portrait,
                ScanResolution.defaultResolution))
    val scanResponse = MutableLiveData<ScanResponse<String>>()
    val busy = ObservableBoolean(false)
    val statusTitle = ObservableField<String>()
    val statusMessage = ObservableField<String>()
    val scanDevice = MutableLiveData<Device>()
    val scannerStatus = MutableLiveData<ScannerStatus>()
    val scannedFiles: MutableList<File> = mutableListOf()

    /**
     * Edits the current state object's fields instead of emitting a copy, so this call alone makes
     * uiState emit nothing; isDeviceDataReady is left as it was.
     */
    fun resetUiState() {
        _uiState.value.isError = false
        _uiState.value.isLoading = false
        _uiState.value.errorMsg = null
        _uiState.value.actionMsg = ActionMessage()
    }

    /**
     * Shows title and message and turns busy on before running operation; after a normal return
     * busy stays on, while an exception turns it off, is logged and is rethrown.
     */
    fun runBusy(title: String = "", message: String = "", operation: () -> Unit) {
        try {
            statusTitle.set(title)
            statusMessage.set(message)
            busy.set(true)
            operation.invoke()
        } catch (e: Exception) {
            busy.set(false)
            FileLogger.warningException(TAG, e.localizedMessage, e)
            throw e
        }
    }

    fun fetchScanDevice() {
        fetchDevice?.cancel()

        // The operation only launches the coroutine and returns, so exceptions thrown later inside
        // fetchDeviceById do not reach runBusy's catch.
        runBusy(operation = { fetchDevice = viewModelScope.launch { fetchDeviceById() } })
    }

    fun notifyDeviceDataIsReady() {
        // The copy clears error and loading as well; then, in viewModelScope, busy goes off and
        // scanSource returns to automatic.
        _uiState.update { currentState ->
            currentState.copy(isError = false, isLoading = false, isDeviceDataReady = true)
        }
        viewModelScope.launch {
            busy.set(false)
            scanSource.set(ScanSource.getAuto())
        }
    }

    /**
     * Marks the device data ready, then publishes the scanner status the device last reported
     * again, so observers check it against the new state.
     */
    fun updateScanner() {
        notifyDeviceDataIsReady()
        scannerStatus.value?.let { scannerStatus.value = it }
    }

    /**
     * Publishes the current scan device again, so its scanner is reopened or refreshed.
     */
    fun refreshScanDevice() {
        scanDevice.value = scanDevice.value
    }

    fun setError(errorMsg: Message) {
        // Only isError and errorMsg change; isLoading and isDeviceDataReady keep their values.
        _uiState.update { currentState -> currentState.copy(isError = true, errorMsg = errorMsg) }
    }

    fun resetStatus() {
        // Sets the noNetwork error; it clears nothing.
        setError(ErrorCodes.noNetwork)
    }

    fun performScan(scanParameters: ScanProfile.Builder, scanHandler: ScanListener) {
        val scanner = scanDevice.value?.scannerDeviceDataSource

        if (scanner == null)
            setError(ErrorCodes.scannerUnavailable)
        else
            scanner.startScan(scanParameters, scanHandler) { response, error ->
                if (error != null) {
                    FileLogger.warning("ScanFragment", error.localizedMessage)
                    // Every error reaches the handler as ScanException: other types are wrapped
                    // with the response status ordinal as code, or 1 without a response; an
                    // IOException with a response at ordinal 4 becomes ScanException(4, its
                    // message, it).
                    scanHandler.onScanError(
                            if (error is ScanException) error
                            else ScanException(
                                    response?.status?.ordinal ?: 1,
                                    error.localizedMessage ?: "Unknown error",
                                    error))
                } else if (response != null) {
                    // A shortcut conflict goes to scanResponse for observers instead of the
                    // handler; valid data gets no handler call here and is only logged below.
                    if (response.status == ScanCode.shortcutIdInUse) {
                        scanResponse.value = response
                    }
                    else if (!response.isDataValid())
                        scanHandler.onScanError(ScanException(
                                response.status.ordinal,
                                response.exception?.localizedMessage ?: "Unknown error",
                                response.exception))
                    FileLogger.warning("ScanFragment", "performScan -- result: ${response.dataOrNull}")
                }
            }
    }

    /**
     * callback receives the found scanner or null; lookup errors are only logged.
     */
    fun openDevice(device: Device, callback: (ScannerRepository?) -> Unit) {
        scanRepo.findScanner(device) { scanner, error ->
            if (error != null) {
                FileLogger.warning("IxroTraViewModel", error.localizedMessage)
            }
            if (scanner != null) {
                // Attached first because getSettingOptions reads the scanner from scanDevice, so
                // the options come from this scanner when device is the current scanDevice.
                device.scannerDeviceDataSource = scanner
                // keep each selection the scanner supports, otherwise fall back to its first option
                val newSettings = mutableListOf<ScanSetting>()
                settings.value!!.forEach { item ->
                    val filtered = getSettingOptions(item)
                    // Matching is by displayText: with Letter selected and options A4 and Letter,
                    // Letter is kept; with only A4 offered, the A4 item replaces it.
                    if (filtered.isNotEmpty() && filtered.any { it.displayText == item.displayText }) {
                        newSettings.add(item)
                    }
                    else {
                        // Relies on getSettingOptions returning at least one option; it returns an
                        // empty list only for setting types it does not map.
                        newSettings.add(filtered[0])
                    }
                }
                settings.value = newSettings
            }
            callback(scanner)
        }
    }

    private fun fetchDeviceById() {
        devicesRepo.resolveSelectedDevice(deviceId ?: "", object : DeviceRepository.DeviceListCallback {
            override fun onDevices(devices: List<Device>) {
                // Expects a non-empty list; only the first device is used.
                val device = devices[0]
                // A printer is published only when it has a scanner; other device types are
                // published and then loadDevices also sets an error.
                if ("DEVICE_TYPE_PRINTER" == device.type) {
                    if (device.hasScanner()) {
                        device.addPropertyChangeListener(this@ScanViewModel)
                        scanDevice.setValue(device)
                    }
                    else {
                        setError(ErrorCodes.noScanCapability)
                    }
                }
                else {
                    device.addPropertyChangeListener(this@ScanViewModel)
                    scanDevice.setValue(device)
                    loadDevices()
                }
            }

            override fun onEmpty() {
                loadDevices()
            }
        })
    }

    /**
     * Returns the scanner's supported options for setting as ScanSettingItem entries, marked
     * selected when their name equals the setting's displayText; with no scanner, no options or an
     * exception, it returns that setting type's defaults, and an empty list for other types.
     */
    fun getSettingOptions(setting: ScanSetting): List<ScanSetting> {
        try {
            val options = scanDevice.value?.scannerDeviceDataSource?.filterScanners(setting)
            if (!options.isNullOrEmpty()) {
                // All items share the setting's name as key, so items of one list differ only by
                // displayText and data.
                val title = setting.name ?: "scan_setting_title"
                val items = options.map { item ->
                    val display = item.name ?: "use_printer_defaults"
                    ScanSettingItem(
                        title,
                        display,
                        item.value,
                        display == setting.displayText)
                }
                return items
            }
        }
        catch (e: Exception) {
            FileLogger.warning("ScanViewModel", "Error: ${e.localizedMessage}")
        }
        return when (setting) {
            is ScanSource -> ScanSource.getDefaultValues()
            is ScanType -> ScanType.getDefaultValues()
            is ScanSize -> ScanSize.getDefaultValues()
            is ScanBinding -> ScanBinding.defaultValues
            is ScanOrientation -> ScanOrientation.defaultValues
            is ScanResolution -> ScanResolution.defaultValues
            else -> listOf()
        }
    }

    override fun propertyChange(event: PropertyChangeEvent?) {
        // Only ScannerStatus values are forwarded; other property changes and null events are
        // ignored.
        if (event?.newValue is ScannerStatus)
            scannerStatus.value = event.newValue as ScannerStatus
    }

    fun clearSettingValues() {
        val scanner = scanDevice.value?.scannerDeviceDataSource
        // Sets data to null on each setting in place; the list that map builds is discarded.
        settings.value?.map { setting -> setting.data = null }
        // Without a scanner nothing is subscribed; reported errors are only logged.
        scanner?.subscribeErrors { message, error ->
            if (error != null) {
                FileLogger.warning("ScanFragment", error.localizedMessage)
            }
        }
    }

    fun loadDevices() {
        // Both outcomes set an error: noSelectedDevice when some device exists, noScanner when
        // none do.
        devicesRepo.loadAllDevices(object : DeviceRepository.DeviceListCallback {
            override fun onDevices(devices: List<Device>) {
                setError(ErrorCodes.noSelectedDevice)
            }

            override fun onEmpty() {
                setError(ErrorCodes.noScanner)
            }
        })
    }

    companion object {
        private const val TAG = "ScanViewModel"
    }
}
