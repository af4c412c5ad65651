/*
 * Builds a ScanProfile from the shared ScanViewModel's settings, starts the scan and takes the
 * results back through ScanListener callbacks. onScanViewModel fills in missing setting values
 * from the device, applies each one to the builder, adds the port and device address, and launches
 * performScan with this fragment as the listener. The listener calls createOutputFile and
 * setOutputFile to gather files into viewModel.scannedFiles. onScanError ends the scan: a null
 * error opens the preview with the gathered file paths, and any other error shows an error dialog.
 */
package com.dranotia.mobile.scanui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics.AnalyticsManager
import app.device.Device
import app.log.FileLogger
import app.resources6.ScanSetting as ContentSetting
import com.dranotia.mobile.scanui.R
import app.resources6.ScanViewModel
import app.resources6.ScanViewModelListener
import app.scan.ScanDirections
import app.scan.binding.FragmentScanBinding
import app.scan2.ErrorDialogFactory
import app.scanservice.ScanListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dranotia.mobile.scanapi.model.ScanProfile
import java.io.File
import kotlinx.coroutines.launch
import errors.ScanException
import scan.ScanCode

class ScanFragment : Fragment(), ScanViewModelListener, ScanListener {

    /**
     * Activity-scoped, so settings, scannedFiles and scanCounter are shared with the other
     * fragments of the activity.
     */
    private val viewModel: ScanViewModel by createViewModelLazy(ScanViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

    private lateinit var binding: FragmentScanBinding
    /**
     * The builder lives as long as the fragment and is never reset, so a value applied in one scan
     * stays for the next unless it is set again.
     */
    private val scanParameters = ScanProfile.Builder()
    private lateinit var scanDirectory:File

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setPresenter(this)
        binding.lifecycleOwner = this
        binding.printerContainer.setOnClickListener { findNavController().navigate(R.id.IxroTraFragment) }

        /*
         *   Scanned files are saved in the files/scan directory.
         *   We create the directory if it does not exist.
         */
        scanDirectory = File(requireContext().filesDir, "scan")
        if (!scanDirectory.exists()){
            scanDirectory.mkdirs()
        }

        val scanResponse = viewModel.scanResponse
        // Tied to the view lifecycle; if the response has no exception, a null message is put into
        // the title string.
        scanResponse.observe(viewLifecycleOwner) {
            val exception = it.exception
            val exceptionMessage= exception?.message
            viewModel.statusTitle.set(getString(R.string.scan_shortcut_id_title,exceptionMessage))
            viewModel.statusMessage.set(getString(R.string.scan_shortcut_id_message))


        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clears leftover files so that a scan started after returning here does not carry over
        // files from an earlier run.
        viewModel.clearSettingValues()
        viewModel.scannedFiles.clear()
    }


    override fun onScanViewModel(model: ScanViewModel) {
        try {
            val message1 = getString(R.string.scan_status_scanning_text1)
            val messaage2 = getString(R.string.scan_status_scanning_text2)
            viewModel.runBusy(message1, messaage2) {
                val settings: List<ContentSetting> = viewModel.settings.value!!
                val device: Device? = viewModel.scanDevice.value
                // Built for analytics; if two settings share a key, toMap keeps the later one.
                val settingsKeyValue = settings.map { Pair(it.key, it.displayText) }.toMap()
                val deviceData = device?.scannerDeviceDataSource
                val deviceName = viewModel.scanDevice.value?.name
                settings.forEach {
                    // A setting without data takes its value from the first device option whose
                    // name matches its displayText, for example a setting shown as "300" takes the
                    // value of the first option named "300". With no match, data stays null.
                    if(it.data == null){
                        val photoSource = deviceData?.filterScanners(it)
                        if(!photoSource.isNullOrEmpty()){
                            val setting = photoSource.firstOrNull { setting -> setting.name == it.displayText }
                            it.data = setting?.value
                        }
                    }
                    // A setting that is still null stops the loop with missingRequiredParameters,
                    // and the settings after it are not applied, while those already applied stay
                    // on the builder.
                    if (it.data != null) scanParameters.applySetting(it) else throw ScanException((ScanCode.missingRequiredParameters.ordinal), "Unsupported setting: " + it.displayText)
                }
                scanParameters.tcpPort = 9750
                // With no device, printerIp keeps whatever value the builder already had.
                device?.let { scanParameters.printerIp = device.address }
                lifecycleScope.launch {
                    // The screen is kept on for the length of the scan, and onScanError clears the
                    // flag again.
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    viewModel.performScan(scanParameters,this@ScanFragment)
                }
                // launch does not wait for performScan, so this event is logged when the scan
                // starts, not when it finishes.
                AnalyticsManager.getInstance().logScanEvent("scan", deviceName, settingsKeyValue)
            }

            } catch (e:Exception) {
            // Other exceptions are wrapped with code 1, so onScanError always gets a ScanException
            // and shows the error dialog.
            if (e is ScanException){
                onScanError(e)
            }else onScanError(ScanException(1, e))
        }
    }


    override fun setOutputFile(scannedFile: File) {
        viewModel.scannedFiles.add(scannedFile)
    }

    /**
     * For example, at millis 12345 with compression "jpg" the file is scan_12345.jpg, and with no
     * compression it is scan_12345.dat.
     */
    override fun createOutputFile() = File(scanDirectory, "scan_" + System.currentTimeMillis() + "." + (scanParameters.compression ?: "dat"))


    /**
     * A null error means the scan finished; both paths switch off busy and keep-screen-on first.
     */
    override fun onScanError(error: ScanException?) {
        lifecycleScope.launch {
            // Errors while handling the scan result are only logged
            try {
                viewModel.busy.set(false)
                viewModel.clearSettingValues()
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                if(error == null){
                    val scanFiles = arrayListOf<String>()
                    val scannedFiles = viewModel.scannedFiles.map { it.absolutePath }
                    scanFiles.addAll(scannedFiles)
                    // Counts successful scans. From the second one on, counter 2 and above, the
                    // old ScanPreviewFragment is popped inclusive, so only one preview stays on
                    // the back stack.
                    viewModel.scanCounter++
                    val previewDirection = ScanDirections.actionScanOptionsFragmentToScanPreviewFragment(scanFiles.toTypedArray())
                    if (viewModel.scanCounter > 1) {
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.ScanPreviewFragment, true)
                            .build()

                        findNavController().navigate(previewDirection, navOptions)
                    } else {
                        findNavController().navigate(previewDirection)
                    }
                    // Cleared only after the paths have been copied into the navigation arguments.
                    viewModel.scannedFiles.clear()
                }else{
                    FileLogger.verbose("ScanFragment","ScanCompleted: with error: ${error.localizedMessage}")
                    ErrorDialogFactory.createErrorDialog(requireContext(), error)
                        .show(requireActivity().supportFragmentManager, "scan_error_dialog")
                }
            }catch(e:Exception){
                // Failures here, such as navigating after the fragment has left its activity, are
                // logged and not shown to the user.
                FileLogger.warning("ScanFragment", "ScanCompleted: Error: ${e.message}")
            }
        }

    }

    companion object

}
