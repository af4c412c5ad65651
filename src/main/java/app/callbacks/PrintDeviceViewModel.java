/*
 * Drives the print screen: it resolves the chosen destination device, checks that device, sorts
 * the input files into printable and non-printable ones, and then either routes images to PDF
 * conversion or creates print jobs. initPrintSource, setFilePaths and setFileTypes supply the
 * inputs; loadDevices stores the resolved device in destinationDevice and applies its type flags;
 * processLoadedDevice then asks a printer for its state through the PrinterInfoClient, or builds a
 * default preview for other types. retrieveDeviceDetails feeds parseDeviceDetails and
 * buildPreview, which computes counts and posts a PrintRequest through createPreviewEvent. All
 * results reach the UI through observable fields and one-shot events, with navigation through
 * _fragNavigator and _authNavigator, both of which must be set first. Premise login, token checks
 * and logout go through the ServerRepository.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;

import app.auth.AuthNavigator;
import app.print5.PrinterCapabilities;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.device.NetworkPorts;
import event.ObservableEvent;
import event.SingleLiveEvent;
import fileformat.FileFormatHelper;
import fileutil.FileUtils;
import app.jobs.model.Job;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.print2.JsonEncoder;
import app.log.FileLogger;
import app.resources3.JobNameUtil;
import app.print4.PrintRequest;
import printer.PrinterInfo;
import printer.PrinterInfoClient;
import app.repository.CommonRepository;
import print.api.model.ServerInfo;
import id.AddressUtils;
import id.FileNameGenerator;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsonEncoder through toJson and PrinterInfoClient.Listener through onConnected and
 * onInfoReceived. Its state is plain mutable fields that repository and client callbacks read and
 * write, so each flow depends on the fields left by the earlier steps.
 */
public class PrintDeviceViewModel extends AndroidViewModel implements JsonEncoder, PrinterInfoClient.Listener {
    private static final String TAG = "PrintDeviceViewModel";

    /**
     * When true, showUnavailablePreview and buildPreview post no preview; buildPreviewDefault
     * ignores it, and loadDevices sets it back to false on each load.
     */
    public boolean isPreviewSuppressed;

    // Service
    public void startPrinterInfoService() {
        // Binds the client stored by createPrinterInfoClient, so that method must run first or
        // _printerInfoServiceManager is still null here.
        FileLogger.verbose(TAG, "startPrinterInfoServiceOnce");
        _printerInfoServiceManager.bind();
    }

    public void stopPrinterInfoService() {
        FileLogger.verbose(TAG, "stopPrinterInfoService");
        _printerInfoServiceManager.unbind();
    }

    public PrinterInfoClient createPrinterInfoClient() {
        // Builds the client on the application context, keeps it for bind, unbind and
        // requestPrinterInfo, and returns the same instance.
        return _printerInfoServiceManager = new PrinterInfoClient(super.getApplication().getApplicationContext());
    }

    @Override
    public void onConnected() {
        // Only logs; printer queries are sent from requestPrinterState, not from this callback.
        FileLogger.verbose(TAG, "onReady");
    }

    // region events
    private final SingleLiveEvent<Void> observerNetworkChangedEvent = new SingleLiveEvent<>();
    /**
     * Fired at the end of every updateUiForDevice call, whether a device was found or not.
     */
    SingleLiveEvent<Void> getObserverNetworkChangedEvent() {
        return observerNetworkChangedEvent;
    }

    private final SingleLiveEvent<Void> resetConnLiveDataType = new SingleLiveEvent<>();
    /**
     * Fired by resetDeviceSelection, together with the select-device event.
     */
    SingleLiveEvent<Void> getResetConnLiveDataEvent() {
        return resetConnLiveDataType;
    }

    private final SingleLiveEvent<Void> _deviceLoadedEvent = new SingleLiveEvent<>();
    /**
     * Fired at the end of updateUiForDevice, right after the network-changed event.
     */
    public SingleLiveEvent<Void> getDeviceLoadedEvent() {
        return _deviceLoadedEvent;
    }

    private final SingleLiveEvent<Void> _onSelectDevice = new SingleLiveEvent<>();
    /**
     * Fired by resetDeviceSelection after reQueryDetails is set to true again.
     */
    public SingleLiveEvent<Void> getSelectDeviceEvent() {
        return _onSelectDevice;
    }

    private final SingleLiveEvent<Void> _onMoreOptions = new SingleLiveEvent<>();
    /**
     * Fired by onMoreOptionsClicked.
     */
    public SingleLiveEvent<Void> getMoreOptionsEvent() {
        return _onMoreOptions;
    }

    private final SingleLiveEvent<Void> mediaSettingClickEvent = new SingleLiveEvent<>();
    /**
     * Fired by onMediaSettingClicked.
     */
    public SingleLiveEvent<Void> getMediaSettingClickEvent() {
        return mediaSettingClickEvent;
    }

    /**
     * firePrintClicked raises this event, and the observer registered in onPrintClicked receives
     * it; whether onEvent or onCancel runs is decided inside ObservableEvent.
     */
    private final ObservableEvent<Void> _onPrintClicked = new ObservableEvent<>();
    public void firePrintClicked() {
        _onPrintClicked.call();
    }

    private final ObservableEvent<Void> _onLoginClicked = new ObservableEvent<>();
    /**
     * Raised by fireLoginClicked and received by the observer from onLoginClicked, which navigates
     * to login or shows the network error dialog.
     */
    public void fireLoginClicked() {
        _onLoginClicked.call();
    }

    private final SingleLiveEvent<Void> onResetDefaults = new SingleLiveEvent<>();
    /**
     * Fired by resetDefaults.
     */
    SingleLiveEvent<Void> getResetDefaultsEvent() {
        return onResetDefaults;
    }

    private final SingleLiveEvent<Void> onResetUsePjlDefault = new SingleLiveEvent<>();
    /**
     * Fired by loadDevices before the device flags are cleared and before the device lookup
     * starts.
     */
    SingleLiveEvent<Void> getResetUsePjlEvent() {
        return onResetUsePjlDefault;
    }

    private final SingleLiveEvent<Void> onFailedDeviceDetails = new SingleLiveEvent<>();
    /**
     * Fired by parseDeviceDetails when the printer state contains "5", when the PJL flag is false
     * outside the "3" state, or when the PJL key cannot be read.
     */
    SingleLiveEvent<Void> getFailedDeviceDetailsEvent() {
        return onFailedDeviceDetails;
    }

    private final SingleLiveEvent<PrintRequest> createPreviewEvent = new SingleLiveEvent<>();
    /**
     * Posted by showUnavailablePreview, buildPreview and buildPreviewDefault, each with a
     * PrintRequest built from the current filePaths, fileTypes and printSource.
     */
    public SingleLiveEvent<PrintRequest> getCreatePreviewEvent() {
        return createPreviewEvent;
    }

    private final SingleLiveEvent<Void> fetchingDataStartEvent = new SingleLiveEvent<>();
    /**
     * Fired by retrieveDeviceDetails before the settings request; fetchingDataDoneEvent closes it
     * on both outcomes.
     */
    public SingleLiveEvent<Void> getFetchingDataStartEvent() {
        return fetchingDataStartEvent;
    }

    private final SingleLiveEvent<Void> fetchingDataDoneEvent = new SingleLiveEvent<>();
    /**
     * Fired when loadDevices finds no device and at the end of both retrieveDeviceDetails
     * outcomes.
     */
    public SingleLiveEvent<Void> getFetchingDataDoneEvent() {
        return fetchingDataDoneEvent;
    }

    private final SingleLiveEvent<Job> conversionDone = new SingleLiveEvent<>();
    /**
     * Posted by convertImageToJpg with the job, whether or not the converter produced a new file.
     */
    public SingleLiveEvent<Job> getConversionDoneEvent() {
        return conversionDone;
    }

    private final SingleLiveEvent<Void> showPrinterSettingEvent = new SingleLiveEvent<>();
    /**
     * Fired by showPrinterSettings after all menu flags are enabled.
     */
    public SingleLiveEvent<Void> getShowPrinterSettingEvent() {
        return showPrinterSettingEvent;
    }

    private final SingleLiveEvent<String> premiseLoginEvent = new SingleLiveEvent<>();
    /**
     * Carries "SUCCESS" only for a successful login response with a body; other login outcomes
     * post "FAILURE" or fire one of the two premise error events.
     */
    public SingleLiveEvent<String> getPremiseLoginEvent() {
        return premiseLoginEvent;
    }

    private final SingleLiveEvent<Void> tokenValidityEvent = new SingleLiveEvent<>();
    /**
     * Fired by verifyTokenValidity after success, after a non-401 failure code or a failed call,
     * and by logoutFromServer after the local sign-out.
     */
    SingleLiveEvent<Void> getTokenValidityEvent() {
        return tokenValidityEvent;
    }

    private final SingleLiveEvent<Void> premLoginNetworkErrorEvent = new SingleLiveEvent<>();
    /**
     * Fired through notifyPremLoginNetworkError when a failed login reports an error code other
     * than RETROFIT_API_FAILURE_CODE.
     */
    public SingleLiveEvent<Void> getPremLoginNetworkErrorEvent() {
        return premLoginNetworkErrorEvent;
    }

    private final SingleLiveEvent<Void> premLoginServerUnreachableErrorEvent = new SingleLiveEvent<>();
    /**
     * Fired through notifyPremLoginServerUnreachable for non-401 error responses and for failures
     * coded RETROFIT_API_FAILURE_CODE.
     */
    public SingleLiveEvent<Void> getPremLoginServerUnreachableErrorEvent() {
        return premLoginServerUnreachableErrorEvent;
    }

    public final SingleLiveEvent<Void> loadingEvent = new SingleLiveEvent<>();
    // endregion

    // region Data Binding

    public final ObservableField<Device> deviceData = new ObservableField<>();

    // The device currently selected as print destination
    public final ObservableField<Device> destinationDevice = new ObservableField<>();

    /**
     * Set by onDeviceLoaded to the destination device at that moment.
     */
    public final ObservableField<Device> currentDeviceEvent = new ObservableField<>();
    public final ObservableField<Device> lastDevice = new ObservableField<>();

    public final ObservableField<String> deviceName = new ObservableField<>();
    public final ObservableField<String> deviceAddress = new ObservableField<>();
    public final ObservableField<String> jobFileName = new ObservableField<>();
    public final ObservableField<String> deviceTypeName = new ObservableField<>();
    /**
     * Holds the raw details JSON from parseDeviceDetails; it is set even when destinationDevice is
     * null.
     */
    public final ObservableField<String> deviceDetailsJson = new ObservableField<>();
    /**
     * Holds the details JSON when HAS_PJL_ATTRIBUTES is true, is cleared to null when the flag is
     * false outside the "3" state, and is left as it was otherwise.
     */
    public final ObservableField<String> pjlSettingsJson = new ObservableField<>();
    public final ObservableField<String> deviceUserName = new ObservableField<>();
    public final ObservableField<String> deviceSecret = new ObservableField<>();
    /**
     * Filled from loadDeviceImages: with exactly three images the third is used, with any other
     * count the first.
     */
    public final ObservableField<Bitmap> deviceImage = new ObservableField<>();
    /**
     * Only showSetupPanel writes this flag, and it always writes true.
     */
    public final ObservableBoolean isSetupVisible = new ObservableBoolean(false);
    /**
     * resetDeviceState, clearDeviceFlags, showPrinterSettings and onDeviceLoaded switch these
     * flags together. onDeviceLoaded matches showPrinterSettings except that it leaves preview
     * disabled, and only resetDeviceState and onDeviceChosen touch isDeviceSelected.
     */
    public final ObservableBoolean isDeviceActionEnabled = new ObservableBoolean();
    public final ObservableBoolean isPrintEnabled = new ObservableBoolean();
    public final ObservableBoolean isSettingsEnabled = new ObservableBoolean();
    public final ObservableBoolean isPreviewEnabled = new ObservableBoolean();
    public final ObservableBoolean isMediaEnabled = new ObservableBoolean();
    public final ObservableBoolean isOptionsEnabled = new ObservableBoolean();
    public final ObservableBoolean isDeviceSelected = new ObservableBoolean();
    public final ObservableBoolean isErrorShown = new ObservableBoolean();

    /**
     * applyDeviceType sets these three so at most one is true; a type it does not recognise leaves
     * all three false.
     */
    public final ObservableBoolean isPrinterType = new ObservableBoolean();
    public final ObservableBoolean isCloudType = new ObservableBoolean();
    public final ObservableBoolean isPremiseType = new ObservableBoolean();
    public final ObservableBoolean isSignedIn = new ObservableBoolean(false);
    /**
     * Set in loadDevices: always true for cloud and premise devices, and taken from the printer
     * capabilities for printers.
     */
    public final ObservableBoolean isColor = new ObservableBoolean();

    public final ObservableField<String> pagesPerSide = new ObservableField<>();
    public final ObservableField<String> orientation = new ObservableField<>();
    public final ObservableField<String> outputFormat = new ObservableField<>();
    public final ObservableField<String> paperSize = new ObservableField<>();
    public final ObservableField<String> colorMode = new ObservableField<>();
    public final ObservableField<String> staple = new ObservableField<>();
    public final ObservableField<String> holePunch = new ObservableField<>();
    public final ObservableField<String> outputBin = new ObservableField<>();
    public final ObservableField<String> pageRange = new ObservableField<>();
    public final ObservableField<String> selectedDeviceText = new ObservableField<>();
    public final ObservableField<String> printButtonText = new ObservableField<>();
    public boolean isFirstLoad;
    public boolean isPreviewReady;

    /**
     * Set to whether the details JSON has a "HOLD" key when PJL attributes are present, set to
     * false when they are absent outside the "3" state, and left unchanged in the "3" branch and
     * after a JSONException.
     */
    public final ObservableBoolean  hasBriroTiaSupport = new ObservableBoolean(false);

    // method for preparation of uris/strings and then to be used in calling the PrintRequest
    private void prepareOutputAndPrint(Device device, ArrayList<String> printableFilePaths, ArrayList<String> filteredFileTypesList) {
        // The multiple-files test counts the full filePaths list, not the printable list, so three
        // photos of which only one is printable still take the multi-file photo route.
        boolean isMultipleFiles = false;
        // outputName is rebuilt on every call, and buildPreview reads it afterwards. Routes that
        // fall through to createPrintJobs append nothing, so the preview then carries an empty
        // output name.
        outputName = new StringBuilder();
        int fileSize = filePaths.size();
        if(1 < fileSize) {
            isMultipleFiles = true;
        }
        // printSource must already have been set by initPrintSource, since it is lowercased
        // without a null check.
        switch (printSource.toLowerCase()) {
            case "web":
                // For web input the conversion name has no extension and outputName gets ".pdf";
                // for example, webOutputName "report" gives the conversion name "report" and the
                // output name "report.pdf". No print jobs are created on this route.
                outputName.append(webOutputName);
                setImageToPdfOutputName(outputName.toString());
                outputName.append(".pdf");          // append file extension here
                setUrisForConvertingImageToPdf(filePaths);
                // we're done here, so please stop executing the next if/else blocks
                return;
            case "photos":
                // A single photo breaks out of the switch and becomes an ordinary print job; two
                // or more are merged through image-to-PDF conversion under a generated name.
                if(isMultipleFiles) {
                    outputName.append(FileNameGenerator.generateName());
                    setImageToPdfOutputName(outputName.toString());
                    outputName.append(".pdf");          // append file extension here
                    setUrisForConvertingImageToPdf(filePaths);
                    return;
                }
                break;
            case "share":
                // Shared images always go to PDF conversion, whatever their count. Unlike the web
                // and photo routes, ".pdf" is not appended, so outputName is the bare generated
                // name.
                if (shareGroupType.equals("image")) {
                    outputName.append(FileNameGenerator.generateName());
                    setImageToPdfOutputName(outputName.toString());
                    setUrisForConvertingImageToPdf(filePaths);
                    return;
                }
                break;
            default:
                break;
        }
        // if no exception for images or web, proceed to create print jobs
        createPrintJobs(printableFilePaths, filteredFileTypesList);
    }

    public void resetDefaults() {
        // Logs an empty message, then lets observers of the reset-defaults event restore the
        // default settings.
        FileLogger.verbose(TAG, "");
        onResetDefaults.call();
    }

    public void showSetupPanel() {
        isSetupVisible.set(true);
    }

    private void applyDeviceType(Device device) {
        // The type must be non-null because it is compared with equals; each branch sets all three
        // type flags before navigating.
        String deviceType = device.getType();

        if (deviceType.equals("DEVICE_TYPE_PRINTER")) {
            isPrinterType.set(true);
            isCloudType.set(false);
            isPremiseType.set(false);
            // Images load asynchronously by device id, so showOptions below usually runs before
            // deviceImage is set.
            _devicesRepository.loadDeviceImages(device.getId(), new DeviceRepository.ImagesCallback() {
                @Override
                public void onImagesLoaded(List<Bitmap> images) {
                    FileLogger.verbose(TAG, "");
                    // The first image is read whenever the count is not three, so the callback
                    // expects a non-empty list.
                    if(images.size() == 3) {
                      deviceImage.set(images.get(2));
                    } else {
                      deviceImage.set(images.get(0));
                    }
                    _fragNavigator.showDeviceImage();
                }

                @Override
                public void onImagesFailed() {
                    FileLogger.verbose(TAG, "");
                }
            });
            // showOptions runs right after the image load begins. showDeviceImage runs only from the
            // success callback, not from onImagesFailed.
            _fragNavigator.showOptions();
        } else if (deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
            isPrinterType.set(false);
            isCloudType.set(true);
            isPremiseType.set(false);
            _fragNavigator.showOptions();
        } else if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            isPrinterType.set(false);
            isCloudType.set(false);
            isPremiseType.set(true);
            // The premise type calls showDeviceName where every other type calls showOptions. _fragNavigator
            // must be set via setFragNavigator before any device is applied.
            _fragNavigator.showDeviceName();
        } else {
            isPrinterType.set(false);
            isCloudType.set(false);
            isPremiseType.set(false);
            _fragNavigator.showOptions();
        }
    }

    /**
     * Makes the setup panel visible and marks a device as selected before applyDeviceType sets the
     * type flags and navigates.
     */
    private void onDeviceChosen(Device device) {
        showSetupPanel();
        isDeviceSelected.set(true);
        applyDeviceType(device);
    }

    /**
     * Unlike clearDeviceFlags, this also clears isDeviceSelected and destinationDevice, so
     * getDomains and isMultiDomainEnabled need a new device after it runs.
     */
    private void resetDeviceState() {
        isDeviceSelected.set(false);
        isPrintEnabled.set(false);
        isPreviewEnabled.set(false);
        isSettingsEnabled.set(false);
        isMediaEnabled.set(false);
        isOptionsEnabled.set(false);
        isDeviceActionEnabled.set(false);
        isErrorShown.set(false);
        destinationDevice.set(null);
    }

    // Show the menus
    private void showPrinterSettings() {
        // Runs at the end of parseDeviceDetails on every path except a printer state containing
        // "5", even after onFailedDeviceDetails has fired.
        isPrintEnabled.set(true);
        isPreviewEnabled.set(true);
        isSettingsEnabled.set(true);
        isMediaEnabled.set(true);
        isOptionsEnabled.set(true);
        isDeviceActionEnabled.set(true);
        isErrorShown.set(false);
        showPrinterSettingEvent.call();
    }

    // Enable the menus
    public void onDeviceLoaded() {
        // Reached from a successful token check in verifyTokenValidity. Preview stays disabled
        // here, while showPrinterSettings enables it.
        isPrintEnabled.set(true);
        isPreviewEnabled.set(false);
        isSettingsEnabled.set(true);
        isOptionsEnabled.set(true);
        isMediaEnabled.set(true);
        isDeviceActionEnabled.set(true);
        isErrorShown.set(false);
        currentDeviceEvent.set( destinationDevice.get());
        // Only cloud and premise devices are handed on to checkSessionThenPrint; a printer device
        // stops once the flags are set.
        if (isCloudType.get() || isPremiseType.get() ) {
            _fragNavigator.checkSessionThenPrint( destinationDevice.get());
        }
    }

    /**
     * Leaves isDeviceSelected and destinationDevice untouched, so the device stays chosen while
     * its controls are disabled.
     */
    public void clearDeviceFlags() {
        isPrintEnabled.set(false);
        isDeviceActionEnabled.set(false);
        isPreviewEnabled.set(false);
        isSettingsEnabled.set(false);
        isMediaEnabled.set(false);
        isOptionsEnabled.set(false);
        isErrorShown.set(false);
    }

    /*
     * Shows a preview with a single printable file when no device is available.
     */
    public void showUnavailablePreview() {
        if(!isPreviewSuppressed) {
            FileLogger.verbose(TAG, "showPreviewWithUnavailableDevice");
            // The printable count is fixed at 1 whatever the number of files, and no output name
            // or supported types are set on this request.
            PrintRequest printRequest = new PrintRequest(filePaths, fileTypes, printSource);
            printRequest.setPrintableFilesCount(1);
            createPreviewEvent.post(printRequest);
        }
    }

    public ArrayList<String> getDomains(){
        // destinationDevice must be non-null here. The domains are copied into a new ArrayList, so
        // callers get their own list.
        Device device = destinationDevice.get();
        if(device.getDomainDetails() != null){
            List<String> domains = device.getDomainDetails().getDomains();
            return new ArrayList<String>(domains);
        } else {
            // Without domain details the list is empty and isMultiDomainEnabled returns false.
            return new ArrayList<String>();
        }

    }

    /**
     * Returns false when the device has no domain details; otherwise it returns their enabled
     * flag. A non-null destinationDevice is required.
     */
    public boolean isMultiDomainEnabled(){
        Device device = destinationDevice.get();
        if(device.getDomainDetails() != null){
            return device.getDomainDetails().isEnabled();
        } else {
            return false;
        }
    }


    /**
     * Starts at 1000, and onPrintCancelled sets it to 3000; loadDevices does nothing while it is
     * 3000, and no method in this class sets it back.
     */
    private int _jobStatus = 1000;
    /**
     * Set to true by createMultipleJobs and reported by isMultiJob; this class never sets it back
     * to false.
     */
    private boolean multiJob = false;

    /**
     * Cleans up the job before changing the status, so a later loadDevices call returns early.
     */
    public void onPrintCancelled() {
        FileLogger.verbose(TAG, "");
        cleanupPrintJob();
        _jobStatus = 3000;
    }

    private void cleanupPrintJob() {
        FileLogger.verbose(TAG, "");

        // The job is deleted only if one was created and its status is 0. The "output" folder
        // under the app files directory is then passed to FileUtils.deleteFileCleanParent.
        if (_printJob != null && _printJob.getStatus() == 0) {
            _jobsRepository.deleteJob(_printJob.getId());
            FileUtils.deleteFileCleanParent(new File(getApplication().getFilesDir(), "output"));
        }
    }
    /**
     * Only the PNG, GIF and BMP conversion types do anything. Any other value falls out of the
     * switch and posts no conversion event.
     */
    public void convertImageToJpg(String fileType, Job printJob){
        FileFormatHelper fileFormatHelper = new FileFormatHelper();

        switch (fileType){
            case "PNG_TO_JPG":
            case "GIF_TO_JPG":
            case "BMP_TO_JPG":
                String bmpSrc = printJob.getFile();
                File jpgFile = fileFormatHelper.convertToJpg(bmpSrc);
                // If the converter hands back the same file, the job keeps its path and mimetype.
                // For example, "PNG_TO_JPG" on a.png that yields a new JPG updates the job path
                // and sets "image/jpeg".
                if (!jpgFile.equals(new File(bmpSrc))) {
                    printJob.setFile(jpgFile.getPath());
                    printJob.setMimetype("image/jpeg");
                }
                conversionDone.post(printJob);
                break;
        }
    }

    /**
     * Uses the formats stored by the last buildPreview or buildPreviewDefault; before either has
     * run, mergeSupportedTypes is the empty string.
     */
    public String getConversionType(String fileType) {
        return new FileFormatHelper().getConversionType(mergeSupportedTypes, fileType);
    }

    public void createPrintJobs(ArrayList<String> printableFilePaths, ArrayList<String> filteredFileTypes) {
        // Exactly one path creates a single job whose callback stores it through
        // onPrintJobCreated. Zero paths or two or more go to createMultipleJobs; with zero,
        // multiJob still becomes true and jobArrayList ends up empty.
        if(printableFilePaths.size() == 1){
            FileLogger.verbose(TAG, "creating print job...");
            createSingleJob(printableFilePaths.get(0), filteredFileTypes.get(0),
                    new ScanDocumentStore.DocumentCallback() {
                        @Override
                        public void onDocumentResult(Job job) {
                            FileLogger.verbose(TAG, "print job created");
                            onPrintJobCreated(job);
                        }
                    });
        } else {
            createMultipleJobs(printableFilePaths, filteredFileTypes);
        }
    }

    /**
     * The callback goes straight to the repository; this method does not store the job, which the
     * caller's listener must do.
     */
    public void createSingleJob(String filePath, String fileType, ScanDocumentStore.DocumentCallback listener) {
        Job printJob = new Job(filePath, fileType);
        _jobsRepository.createJob(printJob, listener);
    }

    /**
     * Filled asynchronously by createMultipleJobs callbacks, so getJobArrayList returns this same
     * list while jobs are still arriving, in the order the repository reports them.
     */
    private ArrayList<Job> jobArrayList = new ArrayList<Job>();

    public void createMultipleJobs(ArrayList<String> printableFilePaths, ArrayList<String> filteredFileTypes){
        // The flag is set and the previous batch cleared before any job is requested. Index ii
        // pairs each path with its type, so both lists need the same length.
        multiJob = true;
        jobArrayList.clear();
        int filePathCount = printableFilePaths.size();
        for ( int ii=0; ii < filePathCount; ii++) {
            String filePath = printableFilePaths.get(ii);
            String fileType = filteredFileTypes.get(ii);
            Job printJob = new Job(filePath, fileType);
            _jobsRepository.createJob(printJob, new ScanDocumentStore.DocumentCallback() {
                @Override
                public void onDocumentResult(Job job) {
                    jobArrayList.add(job);
                }
            });
        }
    }

    public boolean isMultiJob() {
        return multiJob;
    }

    /**
     * Compared with the HTTP status code from response.code() in verifyTokenValidity and
     * loginToPremise.
     */
    private final int UNKNOWN_RESOURCE_OWNER_CODE = 401;
    /**
     * Compared with the code of the ErrorResponse passed to the failure callback in
     * loginToPremise.
     */
    private final String RETROFIT_API_FAILURE_CODE = "retrofit_api_failure";

    private void logoutFromServer(Context context){
        Device device = destinationDevice.get();
        if(device != null) {
            Bundle params = new Bundle();
            params.putString("deviceType", device.getType());
            params.putString("deviceId", device.getId());

            // Both server callbacks are empty, so the local sign-out below runs immediately and
            // does not depend on the logout result.
            _serverRepo.logout(context, params, new JsonCallback() {
                @Override
                public void onResponse(Response<JsonElement> result) {

                }

                @Override
                public void onFailure(JsonElement result, Throwable error) {

                }
            });

            // The auth navigator hears of the cancelled login before isSignedIn is cleared and the
            // token-validity event fires. Nothing here happens when no destination device is set.
            _authNavigator.onLoginCancelled();
            isSignedIn.set(false);
            tokenValidityEvent.call();
        }
    }

    private void verifyTokenValidity(Context context){
        FileLogger.logUnfiltered(TAG, "");
        Device device = destinationDevice.get();
        if(device != null) {
            Bundle params = new Bundle();
            params.putString("address", device.getAddress());
            params.putString("deviceType", device.getType());
            params.putString("deviceId", device.getId());

            // The profile request carries the device address, type and id; the callback uses the
            // device captured here, not a later destinationDevice.
            _serverRepo.loadUserProfile(context, params, new JsonCallback() {
                @Override
                public void onResponse(final Response<JsonElement> result) {
                    if(result.isSuccessful()) {
                        JsonElement jsonEl = result.body();
                        if (jsonEl != null) {
                            FileLogger.logUnfiltered(TAG, "response is successful.");
                        }
                        // The user id and auth code are read from the repository by device id only
                        // for logging.
                        String userId = _serverRepo.getUserId(context, device.getId());
                        String homeServerUrl = _serverRepo.getAuthCode(context, device.getId());
                        Log.d(TAG, "fetchUserProfile(): userId: " + userId);
                        FileLogger.logUnfiltered(TAG, "fetchUserProfile(): homeServerUrl: " + homeServerUrl);
                        // A valid token re-enables the menus. For cloud and premise devices this
                        // also continues to checkSessionThenPrint, before the token-validity event
                        // fires.
                        onDeviceLoaded();
                        tokenValidityEvent.call();
                    }
                    else {
                        // A 401 response signs the user out through logoutFromServer, which fires
                        // the event itself; any other error code only fires the event.
                        if(result.code() == UNKNOWN_RESOURCE_OWNER_CODE) {
                            logoutFromServer(context);
                        } else {
                            FileLogger.logUnfiltered(TAG, "response is NOT successful.");
                            tokenValidityEvent.call();
                        }
                    }
                }

                @Override
                public void onFailure(JsonElement result, Throwable error) {
                    FileLogger.logUnfiltered(TAG, "rest call failed.");
                    tokenValidityEvent.call();
                }
            });

        }
    }

    /**
     * Looks up the access token stored for printerAddress and returns true only when it is
     * non-empty; a null or "" token gives false.
     */
    public boolean hasServerAddress(Context context, String printerAddress) {
        boolean result = true;
        String cloudId = _serverRepo.getAccessToken(context, printerAddress);
        if(TextUtils.isEmpty(cloudId)) {
            result = false;
        }
        return result;
    }

    /**
     * The view is shown when the server's policies are enabled and hidden otherwise. An
     * unsuccessful response, an empty body or a failed call leaves its visibility unchanged.
     */
    public void updateServerInfoVisibility(Context context, final View view, Device device) {
        Bundle params = new Bundle();
        params.putString("deviceId", device.getId());
        params.putString("address", device.getAddress());
        params.putString("deviceType", device.getType());

        JsonCallback serverInfoCallback = new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
               if(response.isSuccessful()) {
                   JsonElement body = response.body();
                   if (body != null) {
                       Gson mapper = new Gson();
                       // Gson maps the body onto ServerInfo; the chained getters below expect
                       // capabilities and server settings in that body.
                       ServerInfo info = (ServerInfo) mapper.fromJson(body, new TypeToken<ServerInfo>(){}.getType());
                       if(info.getCapabilities().getServerSettings().getPoliciesEnabled()) {
                           view.setVisibility(View.VISIBLE);
                       } else {
                           view.setVisibility(View.GONE);
                       }
                   } else {
                       FileLogger.logUnfiltered(TAG, "Response is NOT successful. Error code: " + response.code());
                   }
               }
            }

            @Override
            public void onFailure(JsonElement errorResponse, Throwable error) {
                FileLogger.logUnfiltered(TAG, "GET SERVER INFO: Failed to get server info.");
            }
        };
        _serverRepo.getServerInfo(context, params, serverInfoCallback);
    }

    void loginToPremise(final String deviceId, String address, String userId, String password, String domain) {
        try {
            // If normalizing the address throws, the raw address passed in is sent unchanged.
            address = AddressUtils.normalizeAddress(address, false, -1).toString();
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Failed to resolved address");
        }
        Bundle params = new Bundle();
        params.putString("deviceId", deviceId);
        // The type is always sent as premise, whatever device deviceId refers to.
        params.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
        params.putString("address", address);
        params.putString("user", userId);
        params.putString("password", password);
        params.putString("domain", domain);

        _serverRepo.login(getApplication().getApplicationContext(), params, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> result) {
                // A success with a body posts "SUCCESS", and a success with no body posts
                // "FAILURE". A 401 also posts "FAILURE", and any other error code is reported as
                // server-unreachable.
                if(result.isSuccessful()) {
                    JsonElement jsonEl = result.body();
                    if (jsonEl != null) {
                        premiseLoginEvent.post("SUCCESS");
                    } else {
                        premiseLoginEvent.post("FAILURE");
                    }
                } else {
                    if(result.code() == UNKNOWN_RESOURCE_OWNER_CODE) {
                        premiseLoginEvent.post("FAILURE");
                    } else {
                        notifyPremLoginServerUnreachable();
                    }
                }
            }

            @Override
            public void onFailure(JsonElement result, Throwable error) {
                // The failure payload is cast to ErrorResponse; only RETROFIT_API_FAILURE_CODE
                // counts as server-unreachable, and every other code counts as a network error.
                ErrorResponse errorResponse = (ErrorResponse) result;
                if(errorResponse.getCode().equals(RETROFIT_API_FAILURE_CODE)) {
                    notifyPremLoginServerUnreachable();
                } else {
                    notifyPremLoginNetworkError();
                }
            }
        });
    }

    public void loadDevices(String deviceId) {
        FileLogger.verbose(TAG, "");
        // After a cancelled print (status 3000) no device is loaded and no events fire.
        if(_jobStatus == 3000) {
            FileLogger.verbose(TAG, "No job to work-on, skip device loading");
            return;
        }

        // Suppression is cleared and the flags are disabled before the lookup, so the controls
        // stay off until the device has been processed again.
        isPreviewSuppressed = false;
        onResetUsePjlDefault.call();

        clearDeviceFlags();
        _devicesRepository.resolveSelectedDevice(deviceId, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                FileLogger.verbose(TAG, "start onDevicesLoaded");
                // Only the first device in the list is used; the empty case arrives through
                // onEmpty instead.
                Device device = devices.get(0);
                String deviceType = device.getType();
                // For any other type, isColor keeps its previous value.
                if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE") || deviceType.equals("DEVICE_TYPE_LSP_CLOUD"))  {
                    isColor.set(true);
                } else if (deviceType.equals("DEVICE_TYPE_PRINTER")) {
                    // For printers, colour support comes from the device's printer capabilities.
                    PrinterCapabilities printerCap = device.getPrinterDetails();
                    isColor.set(printerCap.getColorSupported());
                }
                // updateUiForDevice stores the device in destinationDevice first, so
                // processLoadedDevice gets that same device.
                updateUiForDevice(device);
                processLoadedDevice( destinationDevice.get());
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "start onLoadDevicesNotAvailable");
                // With no device, the selection state is reset, a one-file preview is offered
                // unless suppressed, refreshing stops and fetching is marked done.
                updateUiForDevice(null);
                showUnavailablePreview();
                isRefreshing.set(false);
                fetchingDataDoneEvent.call();
            }
        });
    }

    private void updateUiForDevice(Device device) {
        FileLogger.verbose(TAG, "updateUiForDevice");
        // A null device shows the setup panel and clears every flag and the destination; the same
        // two events still fire below.
        if (device == null) {
            FileLogger.verbose(TAG, "there is NO device");
            showSetupPanel();
            resetDeviceState();
        } else {
            FileLogger.verbose(TAG, "has device");
            FileLogger.verbose(TAG, "is new device = " + isNewDevice.get());
            Log.d(TAG, "device:" + device.getDetails());

            // destinationDevice is set before onDeviceChosen, so applyDeviceType and the later
            // processLoadedDevice both see the new device.
            destinationDevice.set(device);
            deviceAddress.set(device.getAddress());
            onDeviceChosen(device);
        }
        observerNetworkChangedEvent.call();
        _deviceLoadedEvent.call();
    }

    /**
     * The constructor creates it empty, and prepareOutputAndPrint replaces it, so buildPreview can
     * always call toString on it, even when there are no printable files.
     */
    private StringBuilder outputName;

    /**
     * filePaths and fileTypes come from their setters, and the three strings come from the extras
     * read by initPrintSource.
     */
    private ArrayList<String> fileTypes;
    private ArrayList<String> filePaths;
    private String printSource;
    private String webOutputName;
    private String shareGroupType;

    /**
     * Written by buildPreview and buildPreviewDefault; hasNonPrintableFiles reports whether
     * nonPrintableCtr is above zero.
     */
    private int nonPrintableCtr;
    private int printableCtr;

    /**
     * Returns the stored list itself, so callers share it with this view model.
     */
    public ArrayList<String> getFileTypes() {
        return fileTypes;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public String getPrintSource() {
        return printSource;
    }

    private ArrayList<String> _urisForConvertingImageToPdf;
    /**
     * Stores the list reference passed in; prepareOutputAndPrint passes filePaths here.
     */
    public void setUrisForConvertingImageToPdf(ArrayList<String> src) {
        _urisForConvertingImageToPdf = src;
    }

    public ArrayList<String> getUrisForConvertingImageToPdf() {
        return _urisForConvertingImageToPdf;
    }

    private String _imageToPdfOutputName;
    public void setImageToPdfOutputName(String src) {
        _imageToPdfOutputName = src;
    }

    public String getImageToPdfOutputName() {
        return _imageToPdfOutputName;
    }

    /**
     * A null name is ignored, so jobFileName keeps its previous value.
     */
    public void setJobFileName(String name) {
        if (name != null) {
            jobFileName.set(name);
        }
    }

    /**
     * Starts at -1 in the constructor until setPageCount supplies a count.
     */
    private int pageCount;
    public void setPageCount(int value) {
        pageCount = value;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setFilePaths(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setFileTypes(ArrayList<String> fileTypes) {
        this.fileTypes = fileTypes;
    }

    private void buildPreview(Device device) {
        // No device means no preview and no job; filePaths, fileTypes and printSource must be set
        // before this runs.
        if (device == null) {
            return;
        }
        int filePathCount = filePaths.size();
        FileFormatHelper fileFormatHelper = new FileFormatHelper();
        // The vendor and standard document formats of the printer are merged. The merged string is
        // kept in mergeSupportedTypes for getConversionType.
        PrinterCapabilities pc = device.getPrinterDetails();
        String deviceDocFormat = pc.getDocumentFormatSupported();
        String deviceVendorFormat = pc.getDranotiaDocumentFormatSupported();
        String mergeSupportedFormat = fileFormatHelper.mergeSupportedFormats(deviceVendorFormat, deviceDocFormat);
        mergeSupportedTypes = mergeSupportedFormat;
        // The map is keyed by path, so a repeated path appears once. keySet and values of the same
        // unchanged HashMap iterate in matching order, so index i of both lists belongs to one
        // file, though not necessarily in filePaths order.
        HashMap<String, String> printableFiles = fileFormatHelper.groupFilesByFormat(filePaths, fileTypes, mergeSupportedFormat);
        ArrayList<String> printableFilesList = new ArrayList<>(printableFiles.keySet());
        ArrayList<String> fileTypesList = new ArrayList<String>(printableFiles.values());

        String nonPrintableFiles = "";

        // Web and photo input always count as one printable file with none left over; for example,
        // four photos give printableCtr 1 and nonPrintableCtr 0. For other sources, five files of
        // which three are supported give printableCtr 3 and nonPrintableCtr 2.
        if(printSource.equalsIgnoreCase("web") ||
            printSource.equalsIgnoreCase("photos")) {
            // force enable printing if source is WEB or PHOTOS
            filePathCount = 1;
            printableCtr = filePathCount;
        } else {
            printableCtr = fileFormatHelper.countPrintableFiles(mergeSupportedFormat, fileTypes);
            nonPrintableFiles = fileFormatHelper.listNonPrintableFiles(mergeSupportedFormat, fileTypes);
        }

        nonPrintableCtr = filePathCount - printableCtr;

        // Log all relevant vars
        FileLogger.verbose(TAG, "File Paths = " + filePaths);
        FileLogger.verbose(TAG, "File Types = " + fileTypes);
        FileLogger.verbose(TAG, "Print Source = " + printSource);
        FileLogger.verbose(TAG, "Print Destination = " + device.getName());
        FileLogger.verbose(TAG, "File Format Supported = " + mergeSupportedFormat);
        FileLogger.verbose(TAG, "Printable count = " + printableCtr);
        FileLogger.verbose(TAG, "Printable files = " + printableFiles);
        FileLogger.verbose(TAG, "Non-printable files = " + nonPrintableFiles);

        // if no printable files were found, disable the print controls
        if (printableCtr > 0) {
            // Fills outputName and starts either PDF conversion or job creation; with no printable
            // files the controls are disabled and outputName keeps its previous content.
            prepareOutputAndPrint(device, printableFilesList, fileTypesList);
        } else {
            clearDeviceFlags();
        }

        // The key joins address, source and the list hash codes, such as "addr/share/h1/h2"; equal
        // lists in the same order give the same key.
        String newStringUrl = device.getAddress() + "/"
                + printSource + "/"
                + Integer.toString(filePaths.hashCode()) + "/"
                + Integer.toString(fileTypes.hashCode());
        if(!newStringUrl.equals(sourceStringUrl)) {
            sourceStringUrl = newStringUrl;
        }

        // The preview carries the output name, the printable count, the non-printable list and the
        // supported formats used above.
        if(!isPreviewSuppressed) {
            PrintRequest printRequest = new PrintRequest(filePaths, fileTypes, printSource);
            printRequest.setOutputName(outputName.toString());
            printRequest.setPrintableFilesCount(printableCtr);
            printRequest.setListOfNonPrintableExt(nonPrintableFiles);
            printRequest.setListOfSupportedTypes(mergeSupportedFormat);
            createPreviewEvent.post(printRequest);
        }

    }

    /**
     * Builds the preview using the default set of supported formats.
     *
     * @param device the device object from the repository
     */
    private void buildPreviewDefault(Device device) {
        // Follows buildPreview step by step but takes the formats from getDefaultFormats, and
        // posts the preview even when isPreviewSuppressed is true.
        if(device == null) return;
        int filePathCount =  filePaths.size();
        FileFormatHelper fileFormatHelper = new FileFormatHelper();
        String supFormstring = fileFormatHelper.getDefaultFormats();
        mergeSupportedTypes = supFormstring;
        HashMap<String, String> printableFiles = fileFormatHelper.groupFilesByFormat(filePaths, fileTypes, supFormstring);
        ArrayList<String> printableFilesList = new ArrayList<>(printableFiles.keySet());
        ArrayList<String> fileTypesList = new ArrayList<String>(printableFiles.values());
        // Web and photo input again count as a single printable file with no non-printable list.
        String nonPrintableFiles = "";
        if(printSource.equalsIgnoreCase("web") ||
                printSource.equalsIgnoreCase("photos")) {
            // force enable printing if source is WEB or PHOTOS
            filePathCount = 1;
            printableCtr = filePathCount;
        } else {
            printableCtr = fileFormatHelper.countPrintableFiles(supFormstring, fileTypes);
            nonPrintableFiles = fileFormatHelper.listNonPrintableFiles(supFormstring, fileTypes);
        }
        nonPrintableCtr = filePathCount - printableCtr;
        if(printableCtr > 0){
            prepareOutputAndPrint(device, printableFilesList, fileTypesList);
        } else {
            clearDeviceFlags();
        }
        String newStringUrl = device.getAddress() + "/"
                + printSource + "/"
                + Integer.toString(filePaths.hashCode()) + "/"
                + Integer.toString(fileTypes.hashCode());

        if(!newStringUrl.equals(sourceStringUrl)) {
            sourceStringUrl = newStringUrl;
        }
        // Posted on every call, so the default path always produces a preview for a non-null
        // device.
        PrintRequest printRequest = new PrintRequest(filePaths, fileTypes, printSource);
        printRequest.setOutputName(outputName.toString());
        printRequest.setPrintableFilesCount(printableCtr);
        printRequest.setListOfNonPrintableExt(nonPrintableFiles);
        printRequest.setListOfSupportedTypes(supFormstring);
        createPreviewEvent.post(printRequest);

    }

    /**
     * Key built from the device address, print source and the file lists of the last preview.
     */
    private String sourceStringUrl = "";

    /**
     * Holds the formats used by the last preview build, so that getConversionType judges files
     * against the same set.
     */
    private String mergeSupportedTypes = "";

    /**
     * Returns the shared list that createMultipleJobs fills as jobs arrive.
     */
    public ArrayList<Job> getJobArrayList() {
        return jobArrayList;
    }

    /**
     * Hands the device to the server repository as the recent server.
     */
    public void saveDevice(Device device) {
        _serverRepo.setRecentServer(device);
    }

    private final JobRepository _jobsRepository;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepo;
    private final CommonRepository _commonRepo;

    /**
     * Receives every navigation call in this class, so it must be set through setFragNavigator
     * before any device is applied.
     */
    private LifecycleListener _fragNavigator;
    private AuthNavigator _authNavigator;

    public void setAuthNavigator(AuthNavigator authNavigator) {
        _authNavigator = authNavigator;
    }
    public void setFragNavigator(LifecycleListener fragNav) {
        _fragNavigator = fragNav;
    }
    /**
     * The held-job name, PIN and option all come straight from the common repository.
     */
    public String getHeldJobUsername() {
        return _commonRepo.getAccountName();
    }

    public String getHeldJobPin() {
        return _commonRepo.getHeldJobPin();
    }
    public String getHeldJobOption() {
        return _commonRepo.getHeldJobOption();
    }

    private LiveData<List<Job>> _printJobs;

    public LiveData<List<Device>> savedDevices;
    /**
     * LiveData.getValue returns null until a value is set, so size() can throw; the catch swallows
     * that, and the same LiveData is returned either way.
     */
    public LiveData<List<Device>> getSavedDevices() {
        try {
            FileLogger.verbose(TAG, (savedDevices == null)?"savedDevices = null" : "savedDevices = " + savedDevices.getValue().size() );
        } catch (Exception ex) {
        }
        return savedDevices;
    }

    public PrintDeviceViewModel(Application application, JobRepository jobsRepository, DevicesRepository devicesRepository,
                                ServerRepository serverInfoRepository, CommonRepository commonRepository) {
        super(application);
        _jobsRepository = jobsRepository;
        _devicesRepository = devicesRepository;
        _serverRepo = serverInfoRepository;
        _commonRepo = commonRepository;

        // Both observations are set up once here, and savedDevices is returned to the UI by
        // getSavedDevices.
        _printJobs = jobsRepository.observeJobs(0, 1L);
        // All saved devices
        savedDevices = devicesRepository.observeAllDevices();

        // reQueryDetails starts true so the first printer load asks for its state, and isNewDevice
        // stays true until details or an error arrive.
        isRefreshing.set(false);
        isNewDevice.set(true);
        reQueryDetails = true;
        isFirstLoad = true;
        pageCount = -1;
        outputName = new StringBuilder();
    }

    public void onMoreOptionsClicked() {
        FileLogger.verbose(TAG, "");
        _onMoreOptions.call();
    }

    public void onMediaSettingClicked() {
        FileLogger.verbose(TAG, "");
        mediaSettingClickEvent.call();
    }

    /**
     * Sets reQueryDetails so the next printer that processLoadedDevice handles is queried again,
     * then fires the selection and connection-reset events.
     */
    public void resetDeviceSelection() {
        FileLogger.verbose(TAG, "");
        reQueryDetails = true;
        _onSelectDevice.call();
        resetConnLiveDataType.call();
    }

    /**
     * Returns "" rather than null when no destination is set.
     */
    public String getDeviceId() {
        return  destinationDevice.get() != null ?  destinationDevice.get().getId() : "";
    }

    /**
     * Registers the observer for login clicks: a delivered event opens the login screen, and a
     * cancelled one shows the network error dialog.
     */
    public void onLoginClicked(LifecycleOwner lifecycleOwner, Context context) {
        _onLoginClicked.observe(lifecycleOwner, context, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void _void) {
                _authNavigator.navigateToLogin();
            }

            @Override
            public void onCancel(Void _void) {
                _fragNavigator.showNetworkErrorDialog();
            }
        });
    }

    /**
     * Registers the observer for print clicks: a delivered event goes to onPrintButtonClicked, and
     * a cancelled one shows the network error dialog.
     */
    public void onPrintClicked(LifecycleOwner lifecycleOwner, Context context) {
        _onPrintClicked.observe(lifecycleOwner, context, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                _fragNavigator.onPrintButtonClicked();
            }

            @Override
            public void onCancel(Void aVoid) {
                _fragNavigator.showNetworkErrorDialog();
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Logs only the instance hash; no client or service is unbound here.
        FileLogger.verbose(TAG, "" + this.hashCode());
    }

    /**
     * Set by onPrintJobCreated, used by setOutputPath and cleanupPrintJob, and exposed through
     * getPrintJob.
     */
    private Job _printJob;
    private boolean reQueryDetails;
    /**
     * Set by requestPrinterState and read by onInfoReceived, which drops replies while it is
     * false.
     */
    public boolean isAwaitingPrinterState = false;

    /**
     * Renames the stored job's file and records the new path; without a job this does nothing.
     */
    public void setOutputPath(String name) {
        if (_printJob != null) {
            String filePath = _printJob.getFile();
            String newFilePath = JobNameUtil.renameFile(getApplication(), filePath, name);

            _printJob.setFile(newFilePath);
        }
    }

    public Job getPrintJob() { return _printJob; }

    /**
     * Reads the source, web output name and share MIME type from the intent; a missing extra
     * leaves its field null.
     */
    public void initPrintSource(Intent startIntent) {
        FileLogger.verbose(TAG, "START OF initPrintSource");
        printSource = startIntent.getStringExtra("EXTRA_PRINT_SOURCE");
        webOutputName = startIntent.getStringExtra("EXTRA_WEB_OUTPUT_NAME");
        shareGroupType = startIntent.getStringExtra("EXTRA_SHARE_MIME_TYPE");

        FileLogger.verbose(TAG, "END OF initPrintSource");
    }

    /**
     * True only when the last preview build found more files than printable ones.
     */
    boolean hasNonPrintableFiles() {
        return (nonPrintableCtr > 0) ? true : false;
    }

    public void notifyPremLoginNetworkError() {premLoginNetworkErrorEvent.call();}
    public void notifyPremLoginServerUnreachable() { premLoginServerUnreachableErrorEvent.call();}

    /**
     * Public entry point to the private token check, which needs a destination device to do
     * anything.
     */
    public void verifyToken(Context context) {
        verifyTokenValidity(context);
    }
    /**
     * Copies each map entry into a JSONObject; an entry whose put throws is printed and skipped,
     * and key order follows the HashMap rather than insertion order. For example, {"a"="1"}
     * becomes {"a":"1"}.
     */
    @Override
    public String toJson(HashMap<String, String> data){
        JSONObject jsonObj = new JSONObject();
        Set<Map.Entry<String, String>> entrySet = data.entrySet();
        Iterator<Map.Entry<String, String>> iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            try {
                jsonObj.put(entry.getKey() , entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String json = jsonObj.toString();
        return json;
    }

    /**
     * Stores the job for later renaming or cleanup, then shows the name that JobNameUtil derives
     * from its file path.
     */
    public void onPrintJobCreated(Job printJob) {
        this._printJob = printJob;
        String originalFullPath = printJob.getFile();
        String newName = JobNameUtil.getNameFromPath(getApplication(),  originalFullPath);

        setJobFileName(newName);
    }

    // Method for retrieving device details section
    void retrieveDeviceDetails(Device startDevice) {
        // A null device does nothing. Otherwise fetching is marked started, and the settings load
        // is requested with "FORCE".
        FileLogger.verbose(TAG, "retrieveDeviceDetails");
        if(startDevice == null) return;
        fetchingDataStartEvent.call();
        _devicesRepository.loadDeviceSettings(startDevice.getId(), "FORCE", new DeviceRepository.DiscoveryCallback() {
            @Override
            public void onDeviceFound(Device newDevice) {}

            @Override
            public void onJsonReceived(JSONObject jsonObject) {
                // destinationDevice must be non-null when this callback runs, since its type is
                // read for the log and the check below.
                isNewDevice.set(false);
                FileLogger.verbose(TAG, "loadedDevice: " + " " + startDevice.getType());
                FileLogger.verbose(TAG, "destinationDevice: " + destinationDevice.get().getType());
                // Details are parsed and the preview built only when both the requested device and
                // the current destination are printers; otherwise only the done event fires.
                if(startDevice.getType().equals("DEVICE_TYPE_PRINTER") && destinationDevice.get().getType().equals("DEVICE_TYPE_PRINTER")) {
                    parseDeviceDetails(jsonObject);
                    buildPreview( destinationDevice.get());
                }
                fetchingDataDoneEvent.call();
            }

            @Override
            public void onDiscoveryStarted(DiscoveryAsyncTask task) {}

            // On error the controls are disabled, a one-file preview is offered unless suppressed,
            // and fetching is marked done.
            @Override
            public void onError(Error error) {
                isNewDevice.set(false);
                clearDeviceFlags();
                showUnavailablePreview();
                fetchingDataDoneEvent.call();
            }

        } );
    }

    private void parseDeviceDetails(JSONObject jsonObject) {
        String jsonDetailString = jsonObject.toString();
        Log.d(TAG, "jsonDetailString: " + jsonDetailString);
        // The PJL flag is cleared before parsing, so every branch except a successful PJL read
        // leaves it false.
        hasPjlAttributes.set(false);
        deviceDetailsJson.set(jsonDetailString);
        Device device =  destinationDevice.get();
        //--- Update the device details
        if(device == null) return;
        // The device is updated in place with the raw details, then the printer state is read back
        // from its printer details.
        device.setDetails(jsonDetailString);

        String printerState = device.getPrinterDetails().getPrinterState();
        if (printerState.contains("5")) {
            // disable print-related views from being accessed
            clearDeviceFlags();
            // A state string containing "5" disables the controls, reports failure and skips
            // showPrinterSettings.
            onFailedDeviceDetails.call();
        } else {
            try {
                // JSONObject.getBoolean throws JSONException when the key is missing or not a
                // boolean, which leads to the catch below.
                boolean _hasPjl = jsonObject.getBoolean("HAS_PJL_ATTRIBUTES");
                if (_hasPjl) {
                    if (hasHoldJobSupport(jsonObject)) {
                        hasBriroTiaSupport.set(true);
                        FileLogger.verbose(TAG, "printer WITH HELD JOB Support");
                    } else {
                        hasBriroTiaSupport.set(false);
                        FileLogger.verbose(TAG, "printer has NO HELD JOB Support");
                    }
                    pjlSettingsJson.set(jsonDetailString);
                    device.setPjl(jsonDetailString);
                    hasPjlAttributes.set(true);

                } else if (printerState.contains("3")) {
                    // In this branch only a log line is written, and the previous PJL settings and
                    // hold support are kept.
                    FileLogger.verbose(TAG, "Possible error in fetching PJL settings from device");

                } else {
                    // Without PJL attributes and outside the "3" state, the stored PJL settings
                    // are cleared on both the field and the device, and failure is reported.
                    pjlSettingsJson.set(null);
                    device.setPjl(null);
                    hasBriroTiaSupport.set(false);

                    FileLogger.verbose(TAG, "printer is possible busy");
                    onFailedDeviceDetails.call();
                }

            } catch(JSONException ex) {
                // A missing or non-boolean flag reports failure, but the settings panel is still
                // shown below.
                FileLogger.verbose(TAG, "HAS NO PJL ATTRIBUTES");
                onFailedDeviceDetails.call();
            }
            showPrinterSettings();
        }
    }

    /**
     * Only the presence of the "HOLD" key counts; its value is not read.
     */
    private boolean hasHoldJobSupport(JSONObject jsonObject) {
        return jsonObject.has("HOLD");
    }

    public final ObservableBoolean isRefreshing = new ObservableBoolean();
    public final ObservableBoolean isNewDevice = new ObservableBoolean();
    public final ObservableBoolean hasPjlAttributes = new ObservableBoolean();

    public final ObservableInt totalFiles = new ObservableInt();
    public final ObservableInt currentFile = new ObservableInt();
    public final ObservableInt connectionFlags = new ObservableInt();
    public final ObservableField<String> statusMessage = new ObservableField<>();


    // Queries the printer state once for printers, builds the default preview for other device types
    private void processLoadedDevice(Device src) {
        if(src == null) {
            return;
        } else if (reQueryDetails && src.getType().equals("DEVICE_TYPE_PRINTER")) {
            // The flag is cleared before the request, so later loads of the same printer skip the
            // state query until resetDeviceSelection sets it again.
            reQueryDetails = false;
            requestPrinterState(src.getAddress());
        } else if(!src.getType().equals("DEVICE_TYPE_PRINTER")) {
            // Non-printer devices go straight to the default preview; a printer loaded again while
            // reQueryDetails is false builds nothing, and only refreshing is stopped.
            buildPreviewDefault(src);
        }
        isRefreshing.set(false);
    }

    void requestPrinterState(String address) {
        // The flag is set before the request so that onInfoReceived accepts the reply; the port
        // comes from the NetworkPorts singleton.
        isAwaitingPrinterState = true;
        NetworkPorts networkPorts = NetworkPorts.getInstance(getApplication().getApplicationContext());
        int directPrintingPort = networkPorts.getDirectPrintingPort();

        _printerInfoServiceManager.requestPrinterInfo(address, directPrintingPort);
    }

    private PrinterInfoClient _printerInfoServiceManager;

    /**
     * A reply is used only while a request is pending, the destination is a printer and the reply
     * address contains the device address as a substring. A mismatch returns early and leaves the
     * flag set, so a later matching reply is still handled.
     */
    @Override
    public void onInfoReceived(PrinterInfo printerInfo) {
        FileLogger.verbose(TAG, "onResult");
        Device device = destinationDevice.get();
        if (isAwaitingPrinterState) {
           if (device == null || device.getType() == null || !device.getType().equals("DEVICE_TYPE_PRINTER") || !printerInfo.getPrinterAddress().contains(device.getAddress())) {
               return;
           }
           Log.d(TAG, "address: " + printerInfo.getPrinterAddress());
           FileLogger.verbose(TAG, "state: " + printerInfo.getPrinterState());
           FileLogger.verbose(TAG, "reason: " + printerInfo.getPrinterStateReason());
           // States 4 and 3 re-apply the device type, which loads the image and shows options; any
           // other state disables the controls and offers a one-file preview.
           if (printerInfo.getPrinterState() == 4 || printerInfo.getPrinterState() == 3) {
               applyDeviceType(device);
           } else {
               FileLogger.verbose(TAG, "Printer is NOT READY OR OFFLINE");
               clearDeviceFlags();
               showUnavailablePreview();
           }
        }
        // Clears the pending flag after a handled reply or a reply that arrives with no request
        // pending.
        isAwaitingPrinterState = false;
    }

}
