/*
 * Drives a print-release screen that sends queued documents, given as JSON strings, to a printer
 * as jobs. setDocuments stores the JSON and loadSourceDevice finds the source device.
 * loadPrinterDevice then picks a destination printer, and handleDeviceList parses the documents
 * and posts a preview. A print click pings the printer through the PrinterInfoClient, and
 * onInfoReceived checks its state before soltaVio builds one job per document.
 * createPrinterInfoService must run before any start, stop or ping call, since only it sets the
 * client field. The setters for source id and type must run before loadSourceDevice.
 */
package com.dranotia.mobile.printui.release;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import api.callback.ServerRepository;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import app.print5.PrinterCapabilities;

import app.data.DeviceRepository;
import app.data.DevicesRepository;

import app.device.Device;
import app.device.NetworkPorts;

import event.ObservableEvent;
import event.SingleLiveEvent;

import app.jobdata.ReleaseJobData;

import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;

import app.log.FileLogger;

import app.print4.PrintRequest;

import app.print.Document;

import app.soltavio.ServerCommHelper;

import app.resources3.StringResources;

import analytics.AnalyticsManager;

import printer.PrinterInfo;
import printer.PrinterInfoClient;

import java.util.ArrayList;
import java.util.List;

public class SoltaVioViewModel extends AndroidViewModel implements PrinterInfoClient.Listener {
    private static final String TAG = "SoltaVioViewModel";

    /**
     * Duplex type strings that toDuplexMode recognises in a document; each is mapped to an
     * upper-case mode for the job data.
     */
    private static final String DUPLEX_SIMPLEX = "Simplex";
    private static final String DUPLEX_LONGEDGE = "LongEdge";
    private static final String DUPLEX_SHORTEDGE = "ShortEdge";
    private static final String DUPLEX_PRINTER = "Printer";
    /**
     * String forms of booleans written into release job data by colorSettingValue and
     * deleteAfterPrintValue.
     */
    private static final String SETTING_ON = "true";
    private static final String SETTING_OFF = "false";


    // Single-shot events.
    private final SingleLiveEvent<Void> selectDeviceEvent = new SingleLiveEvent<>();
    /**
     * Carries the PrintRequest built in createPreview, whose display name depends on how many
     * documents were parsed.
     */
    private final SingleLiveEvent<PrintRequest> createPreviewEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> deviceImageLoadedEvent  = new SingleLiveEvent<>();
    /**
     * Start fires on every soltaVio call, even one that returns early. Done fires from
     * completeRelease or from the no-documents path, but not when a device is missing.
     */
    private final SingleLiveEvent<Void> releasingStartEvent  = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> releasingDoneEvent  = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> showNoNetworkEvent = new SingleLiveEvent<>();
    /**
     * Fired by onInfoReceived when the pinged printer reports a state other than 3 or 4.
     */
    private final SingleLiveEvent<Void> showPrinterErrorEvent = new SingleLiveEvent<>();

    // Bindable fields
    public final ObservableField<Device> selectedDevice = new ObservableField<>();
    /**
     * True while no destination printer is set; setDestinationDevice clears it and
     * showDeviceLoading sets it again.
     */
    public final ObservableBoolean deviceLoading = new ObservableBoolean();
    public final ObservableBoolean hasPrinter = new ObservableBoolean(false);
    public final ObservableBoolean hasDocuments = new ObservableBoolean(false);
    public final ObservableBoolean printing = new ObservableBoolean(false);
    /**
     * showDeviceLoading sets both noDocuments and hasDocuments to false, so the two are not always
     * complements.
     */
    public final ObservableBoolean noDocuments = new ObservableBoolean();
    /**
     * Set by loadSourceDevice and cleared when the source is not found, when no printer is found,
     * or once documents are refreshed.
     */
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean showDocumentList = new ObservableBoolean(false);
    public final ObservableField<Bitmap> deviceImage = new ObservableField<>();

    // Other
    private final ObservableEvent<Void> printBtnClickedEvent = new ObservableEvent<>();

    private final JobRepository _jobsRepository;
    private final DevicesRepository _devicesRepository;


    private final Application _application;

    /**
     * Number of JSON documents passed to setDocuments.
     */
    private int _jobCount;
    private int _printResponseCtr;
    /**
     * Set to the device list size plus one, so two devices give 3; read through getDeviceCount.
     */
    private int _deviceCount;
    /**
     * Empty until a destination is set; the cached branch of loadSourceDevice reloads the
     * destination by this id.
     */
    private String _destinationId;
    /**
     * Parsed documents that soltaVio iterates; only refreshDocumentState fills it, so a release
     * before a printer is found sees it empty.
     */
    private List<Document> _documentList;
    /**
     * Raw JSON strings from setDocuments, parsed only once a printer has been chosen.
     */
    private ArrayList<String> _documentListJosn;

    /**
     * Null until loadSourceDevice finds the source; once set, later loads skip the repository
     * lookup.
     */
    private Device _sourceDevice;

    /**
     * _sourceDeviceType must be set before loadSourceDevice runs with no cached source, because
     * equals is called on it.
     */
    private String _sourceDeviceId;
    private String _sourceDeviceType;
    private String _queueId;
    private String _queueUserIdentityId;
    private String _documentName;
    /**
     * Applied to every job built by soltaVio, so it must be set before the release starts.
     */
    private boolean deleteAfterPrint;
    /**
     * Null until createPrinterInfoService runs; start, stop and pingPrinter all dereference it.
     */
    private PrinterInfoClient _printerInfoServiceManager;
    private final ServerRepository _serverRepo;
    private ServerCommHelper _serverCommHelper;

    public SoltaVioViewModel(Application application,
                                 JobRepository jobsRepository,
                                 DevicesRepository devicesRepository,
                                 ServerRepository serverRepo) {
        super(application);
        _application = application;
        _jobsRepository = jobsRepository;
        _devicesRepository = devicesRepository;
        _serverRepo = serverRepo;
        // Built once from the same repository that was passed in.
        _serverCommHelper = new ServerCommHelper(serverRepo);
        _jobCount = 0;
        _printResponseCtr = 0;
        _deviceCount = 0;
        _destinationId = "";
        _documentList = new ArrayList<Document>();
        _documentListJosn = new ArrayList<String>();

    }

    /**
     * Creates the printer info service client.
     */
    public PrinterInfoClient createPrinterInfoService() {
        // Each call replaces the client. The returned instance is the one that later bind, unbind
        // and ping calls use.
        _printerInfoServiceManager = new PrinterInfoClient(_application.getApplicationContext());
        return _printerInfoServiceManager;
    }

    /**
     * Starts the printer info service connection.
     */
    public void startPrinterInfoService() {
        FileLogger.verbose("####", "startPrinterInfoServiceOnce");
        _printerInfoServiceManager.bind();
    }

    /**
     * Stops the printer info service connection.
     */
    public void stopPrinterInfoService() {
        FileLogger.verbose("####", "stopPrinterInfoService");

        _printerInfoServiceManager.unbind();
    }

    /**
     * Both branches clear loading. The non-empty branch also replaces the parsed list and posts a
     * preview.
     */
    private void refreshDocumentState() {
        if(_documentListJosn.isEmpty()) {
            noDocuments.set(true);
            hasDocuments.set(false);
            showDocumentList.set(false);
            loading.set(false);
        } else {
            // Clearing and refilling keeps the same list object instead of swapping the field.
            List<Document> documentList = parseDocumentList();

            _documentList.clear();
            _documentList.addAll(documentList);
            // The count comes from the parsed list, which has one entry per JSON string and so is
            // at least 1 here.
            createPreview(documentList.size());

            noDocuments.set(false);
            hasDocuments.set(true);
            showDocumentList.set(true);
            loading.set(false);
        }
    }

    /**
     * Each JSON string becomes one Document, kept in list order. Malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    private List<Document> parseDocumentList() {
        List<Document> documentList = new ArrayList<>();
        for(String strDoc : _documentListJosn){
            // The anonymous TypeToken subclass keeps the generic Document type for the mapper.
            // Each JSON string gives one Document, in list order.
            Document doc = new Gson().fromJson(strDoc, new TypeToken<Document>(){}.getType());
            documentList.add(doc);
        }
        return documentList;
    }

    private String colorSettingValue(boolean color){
        return color ? SETTING_ON : SETTING_OFF;
    }

    /**
     * Matching is exact and case-sensitive, and null or unmatched input gives "SIMPLEX". For
     * example, "LongEdge" maps to "LONGEDGE", while "longedge" or "Simplex" maps to "SIMPLEX".
     */
    private String toDuplexMode(String duplexMode){
        String strDuplexMode = "SIMPLEX";
        if(duplexMode != null) {
            if (duplexMode.equals(SoltaVioViewModel.DUPLEX_PRINTER))
                strDuplexMode = "PRINTER";
            else if (duplexMode.equals(SoltaVioViewModel.DUPLEX_LONGEDGE))
                strDuplexMode = "LONGEDGE";
            else if (duplexMode.equals(SoltaVioViewModel.DUPLEX_SHORTEDGE))
                strDuplexMode = "SHORTEDGE";
        }
        return strDuplexMode;
    }

    public String deleteAfterPrintValue(boolean deleteAfterPrint)
    {
        return deleteAfterPrint ? SETTING_ON : SETTING_OFF;
    }

    /**
     * Puts the screen back to waiting for a printer: no printer is shown and all document flags
     * are cleared.
     */
    private void showDeviceLoading() {
        deviceLoading.set(true);
        hasPrinter.set(false);

        hasDocuments.set(false);
        noDocuments.set(false);
        showDocumentList.set(false);
    }

    /**
     * The request is built with empty document and copy lists. For 3 documents, the localised
     * title is formatted with "3"; for a single document, the stored document name is used.
     */
    private void createPreview(int docCount) {
        ArrayList<String> doclist = new ArrayList<>();
        ArrayList<String> copylist = new ArrayList<>();

        PrintRequest mPrintRequest = new PrintRequest(doclist, copylist, "print_release");
        if(docCount > 1) {
            mPrintRequest.setDisplayName(String.format(getApplication().getString(StringResources.print_preview_title_with_doc_count_release), ""+docCount));
        } else {
            mPrintRequest.setDisplayName(_documentName);
        }

        createPreviewEvent.post(mPrintRequest);
    }

    /**
     * The device must be non-null because its id is read. Setting the destination also starts the
     * async image load.
     */
    private void setDestinationDevice(Device device) {
        deviceLoading.set(false);
        hasPrinter.set(true);
        selectedDevice.set(device);

        _destinationId = device.getId();
        loadDeviceImage(device);
    }

    /**
     * Uses the direct-printing port from NetworkPorts. The release continues in onInfoReceived,
     * this class's listener callback.
     */
    void pingPrinter(String address) {
        Log.d("####", "ping: " + address);
        int port = NetworkPorts.getInstance(this.getApplication().getApplicationContext()).getDirectPrintingPort();
        _printerInfoServiceManager.requestPrinterInfo(address, port);
    }

    /**
     * Only the first device becomes the destination. Unlike loadDestinationDevice, this path also
     * parses the documents and posts the preview.
     */
    private void handleDeviceList(List<Device> devices) {
        if (devices.size() > 0) {
            setDestinationDevice(devices.get(0));

            _deviceCount = devices.size() + 1;
            refreshDocumentState();
        } else {
            // With no devices, the screen shows the waiting state and the spinner is cleared.
            showDeviceLoading();
            loading.set(false);
        }
    }

    /**
     * When exactly three bitmaps arrive, the third is shown; otherwise the first is used. On
     * failure only a log line is written, deviceImage keeps its old value and no loaded event
     * fires.
     */
    private void loadDeviceImage(Device device) {
        _devicesRepository.loadDeviceImages(device.getId(), new DeviceRepository.ImagesCallback() {
            @Override
            public void onImagesLoaded(List<Bitmap> bitmaps) {
                FileLogger.verbose(TAG, "");
                if(bitmaps.size() == 3) {
                    deviceImage.set(bitmaps.get(2));
                } else {
                    deviceImage.set(bitmaps.get(0));
                }

                deviceImageLoadedEvent.call();
            }

            @Override
            public void onImagesFailed() {
                FileLogger.verbose(TAG, "");
            }
        });
    }

    /**
     * Without a cached source, the lookup is async. A cloud-type source is awaited through a
     * device listener after the cloud data is marked stale; any other type is looked up by
     * _sourceDeviceId. Both paths then call loadPrinterDevice.
     */
    public void loadSourceDevice() {
        FileLogger.verbose(TAG, "loading source device");
        loading.set(true);

        if(_sourceDevice == null) {
            FileLogger.verbose(TAG, "loading from db");

            if (_sourceDeviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {
                // Marking the cloud data stale comes before the listener is added.
                _devicesRepository.markCloudStale();
                _devicesRepository.addDeviceListener(new DeviceRepository.DeviceCallback() {
                    @Override
                    public void onDevice(Device found) {
                        FileLogger.verbose(TAG, "source device loaded");

                        // Cache the device
                        _sourceDevice = found;

                        // Caches the source before loadPrinterDevice continues the chain.
                        loadPrinterDevice();
                    }

                    @Override
                    public void onNotFound() {
                        FileLogger.verbose(TAG, "source device is not available");

                        loading.set(false);
                    }
                });
            } else {
                _devicesRepository.getDevicesByName(_sourceDeviceId, new DeviceRepository.DeviceListCallback() {
                    @Override
                    public void onDevices(List<Device> list) {
                        FileLogger.verbose(TAG, "source device loaded");

                        // An empty list is treated like onEmpty: only the spinner is cleared.
                        if (list.size() > 0) {
                            // Cache the device
                            _sourceDevice = list.get(0);

                            loadPrinterDevice();
                        } else
                            loading.set(false);
                    }

                    @Override
                    public void onEmpty() {
                        FileLogger.verbose(TAG, "source device is not available");

                        loading.set(false);
                    }
                });
            }
        } else {
            FileLogger.verbose(TAG, "loading from cache");

            // The cached path reloads both the printer and the stored destination id. Each
            // callback can set the destination, and the one that finishes last wins.
            loadPrinterDevice();
            loadDestinationDevice(_destinationId);
        }
    }

    /**
     * Stores the id at once, before the lookup completes. A found device becomes the destination,
     * but documents are not refreshed here.
     */
    void loadDestinationDevice(String destinationId) {
        _destinationId = destinationId;
        _devicesRepository.getDevicesByName(destinationId, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> list) {
                if (list.size() > 0) {
                    setDestinationDevice(list.get(0));
                    // Same plus-one count as in handleDeviceList.
                    _deviceCount = list.size() + 1;
                } else {
                    showDeviceLoading();
                }
            }

            @Override
            public void onEmpty() {
                showDeviceLoading();
            }
        });
    }


    /**
     * Forwards the repository's integer result to the caller's callback unchanged.
     */
    public void createJobs(ArrayList<Job> listOfJobs, final ScanDocumentStore.IntCallback callback) {

        _jobsRepository.createJobs(listOfJobs, new ScanDocumentStore.IntCallback() {
            @Override
            public void onIntResult(int result) {
                callback.onIntResult(result);
            }
        });
    }

    /**
     * Moves the job queue on, caches the printer's images and ignores that result. It then fires
     * the done event and clears printing.
     */
    public void completeRelease(String printerId) {
        _jobsRepository.processNextJob();
         _devicesRepository.cacheImages(printerId, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // The result is not used.
            }
        });

        releasingDoneEvent.call();

        printing.set(false);
    }

    /**
     * Builds one LSP_PRINT_RELEASE job per parsed document for the selected printer, logs an
     * analytics event for each, then saves the jobs and completes the release.
     */
    public void soltaVio() {
        releasingStartEvent.call();

        FileLogger.verbose(TAG, "soltaVio was called");

        ArrayList<Job> listOfJobs = new ArrayList<>();
        Device sourceDevice, destinationDevice;

        sourceDevice = _sourceDevice;
        destinationDevice = selectedDevice.get();
        // A missing source or destination ends the release with printing cleared and no done
        // event.
        if(destinationDevice == null || sourceDevice == null) {
            printing.set(false);
            return;
        }


        AnalyticsManager analytics = AnalyticsManager.getInstance();
        PrinterCapabilities currPrinterCaps = destinationDevice.getPrinterDetails();
        boolean isColorSupported = currPrinterCaps.getColorSupported();

        String sourceDeviceType = sourceDevice.getType();
        // Single-function printers are logged as "sfp" and all others as "mfp".
        boolean isSFP = destinationDevice.isSfp();
        String logMode = "mfp";
        String destinationType;

        if (isSFP) {
            logMode = "sfp";
        }

        String mediaSourceDefault = currPrinterCaps.getMediaSourceDefault();
        String printerMakeAndModel = currPrinterCaps.getPrinterMakeAndModel();

        // The analytics destination type comes from the source device type: cloud, premise, or
        // "server" for anything else.
        if (sourceDeviceType.equals("DEVICE_TYPE_LSP_CLOUD")){
            destinationType = "cloud";
        } else if (sourceDeviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            destinationType = "premise";
        } else {
            destinationType = "server";
        }

        // With no parsed documents, no jobs are created and processNextJob is not called; only the
        // done event fires.
        if(_documentList == null || _documentList.size() == 0) {
            FileLogger.verbose(TAG, "No documents for print release!");
            releasingDoneEvent.call();
            printing.set(false);
            return;
        }

        for (Document doc : _documentList) {
            String name = doc.getName();
            String documentId = doc.getId();
            String jobOrientationDefault = null;
            // Copies are cast to int, which drops any fractional part.
            int copies = (int) doc.getCopies();
            // Color is used only if both the printer and the document allow it. For a color
            // document on a mono printer, colorInput is "false" while isColor still says "true".
            boolean color = isColorSupported && doc.getColor();

            String paperInput = doc.getMediaType();
            String duplexInput = doc.getDuplexType();
            int nUp = doc.getNup();

            String colorInput = colorSettingValue(color);
            String dupexMode = toDuplexMode(duplexInput);
            String deleteAfterPrintInput = deleteAfterPrintValue(deleteAfterPrint);
            // The duplex flag is passed separately from the mapped duplex mode, and the two are
            // not cross-checked.
            String isDuplex = Boolean.toString(doc.getDuplex());

            String nUpInput = Integer.toString(nUp);
            String jsonData;
            String isColor =  Boolean.toString(doc.getColor());
            // The job data gets the document page count as a string.
            String jobSide = Integer.toString(doc.getNumPages());
            String jobCount = Integer.toString(copies);

            // Orientation is sent only for multi-up layouts: nUp 2 uses the printer default
            // orientation, while nUp 1 leaves it null.
            if(1 < nUp)
                jobOrientationDefault = currPrinterCaps.getOrientationDefault();

            FileLogger.verbose(TAG, "copies input: " + jobCount);
            FileLogger.verbose(TAG, "color input: " + color);
            FileLogger.verbose(TAG, "paper input: " + paperInput);
            FileLogger.verbose(TAG, "two-sided input: " + duplexInput);
            FileLogger.verbose(TAG, "two-sided/ duplex setting: " + dupexMode);
            FileLogger.verbose(TAG, "nUp input: " + nUpInput);
            FileLogger.verbose(TAG, "deleteAfterPrint input: " + deleteAfterPrintInput);
            FileLogger.verbose(TAG, "isDuplex input: " + isDuplex);

            jsonData = ReleaseJobData.build(documentId, _queueId, _queueUserIdentityId, jobCount, jobSide, paperInput,
                    dupexMode, colorInput, nUpInput,deleteAfterPrintInput,
                    isDuplex, isColor, jobOrientationDefault);

            // The job gets its fields through setters, with status 1001, error code 0 and progress
            // -1.
            Job job = new Job("", "");
            job.setName(name);
            // A printer without a name gets an empty destination name instead of null.
            if (destinationDevice.getName() != null) {
                job.setDestinationName(destinationDevice.getName());
            } else {
                job.setDestinationName("");
            }
            job.setDestinationId(destinationDevice.getId());
            job.setJsonData(jsonData);
            job.setType("LSP_PRINT_RELEASE");
            job.setSourceId(sourceDevice.getId());
            job.setStatus(1001);
            job.setErrorCode(0);
            job.setErrorMessage("");
            job.setProgress(-1);
            listOfJobs.add(job);

            /* ANALYTICS REPORT */
            int isColorJob = 0;
            // Analytics records the effective color, so a color request on a mono printer counts
            // as 0.
            if(color) {
                isColorJob = 1;
            }

            // An IllegalArgumentException from analytics is logged and skipped, so that document's
            // job is still added and the loop goes on.
            try{
                analytics.logReleaseEvent("release", destinationType, printerMakeAndModel, isColorJob,
                        doc.getNumPages(), copies, doc.getNup(), mediaSourceDefault, dupexMode, logMode);
            }
            catch (IllegalArgumentException ex){
                FileLogger.warningException(TAG, "Invalid argument passed to trackReleaseEvent", ex);
            }
        }

        // Job creation is async; completeRelease runs only in the callback, with the destination
        // captured before the call.
        createJobs(listOfJobs, new ScanDocumentStore.IntCallback() {
            @Override
            public void onIntResult(int count) {
                FileLogger.verbose(TAG, "Created " + count + " jobs");
                completeRelease(destinationDevice.getId());
            }
        });
    }

    //================================================================
    // Input
    //================================================================

    public void setDocuments(ArrayList<String> documentList, String queueId, String documentName, String queueUserIdentityId) {
        // Replaces the stored JSON without parsing it. Parsing waits for a destination printer in
        // handleDeviceList.
        _documentListJosn.clear();
        _documentListJosn.addAll(documentList);

        _queueId = queueId;
        _queueUserIdentityId = queueUserIdentityId;
        _documentName = documentName;

        // Counts the raw strings, before any parsing.
        _jobCount = documentList.size();
    }

    /**
     * Registers the observer that triggerPrintClick later fires, so this must be called first.
     */
    public void onPrintClicked(LifecycleOwner lifecycleOwner, Context context) {
        printBtnClickedEvent.observe(lifecycleOwner, context, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void aVoid) {
                printing.set(true);
              // Needs a selected device, because get() is dereferenced directly.
              pingPrinter(selectedDevice.get().getAddress());
            }

            @Override
            public void onFailure(Void aVoid) {
                showNoNetworkEvent.call();
            }
        });
    }

    //================================================================
    // Props
    //================================================================

    String getDestinationId() {
        return _destinationId;
    }

    int getDeviceCount() {
        return _deviceCount;
    }

    /**
     * Affects only jobs built by later soltaVio calls.
     */
    public void setDeleteAfterPrint(boolean deleteAfterPrint) {
        this.deleteAfterPrint = deleteAfterPrint;
    }

    /**
     * Used for the name lookup when the source is not cloud-type.
     */
    public void setSourceDeviceId(String sourceDeviceId) {
        _sourceDeviceId = sourceDeviceId;
    }

    public void setSourceDeviceType(String sourceDeviceType) {
        _sourceDeviceType = sourceDeviceType;
    }

    //================================================================
    // Events
    //================================================================

    SingleLiveEvent<Void> getDeviceImageLoadedEvent() {
        return deviceImageLoadedEvent;
    }

    SingleLiveEvent<Void> getReleasingDoneEvent() {
        return releasingDoneEvent;
    }

    SingleLiveEvent<Void> getReleasingStartEvent() {
        return releasingStartEvent;
    }

    SingleLiveEvent<Void> getSelectDeviceEvent() {
        return selectDeviceEvent;
    }

    SingleLiveEvent<Void> getShowNoNetworkEvent() {
        return showNoNetworkEvent;
    }

    SingleLiveEvent<Void> getShowPrinterErrorEvent() {
        return showPrinterErrorEvent;
    }

    SingleLiveEvent<PrintRequest> getCreatePreviewEvent() {
        return createPreviewEvent;
    }

    /**
     * Fires the event observed in onPrintClicked; its onFailure path shows the no-network event
     * instead of pinging.
     */
    public void triggerPrintClick() {
        printBtnClickedEvent.call();
    }

    public void triggerSelectDevice() {
        selectDeviceEvent.call();
    }

    //================================================================
    // Printer Info Service Connection
    //================================================================

    @Override
    public void onConnected() {
        Log.d("####", "onReady");
    }

    @Override
    public void onInfoReceived(PrinterInfo info) {
        FileLogger.verbose(TAG, "onResult");

        Log.d(TAG, "address: " + info.getPrinterAddress());
        FileLogger.verbose(TAG, "state: " + info.getPrinterState());
        FileLogger.verbose(TAG, "reason: " + info.getPrinterStateReason());

        // Only printer states 4 and 3 allow the release to continue.
        if ((info.getPrinterState() != 4) && (info.getPrinterState() != 3)) {
            // For any other state, such as 5, an error is shown, printing is cleared and no jobs
            // are built.
            showPrinterErrorEvent.call();
            printing.set(false);
            return;
        }

        // Only an accepted printer state reaches the job-building step.
        soltaVio();
    }

    /**
     * Fallback that searches all devices of printer type. An empty result shows the waiting state
     * and clears the spinner.
     */
    private void requestPrinterDevices() {
        _devicesRepository.searchDevices("DEVICE_TYPE_PRINTER", new DeviceRepository.DeviceListCallback() {
            @Override
            public void onEmpty() {
                showDeviceLoading();
                loading.set(false);
            }

            @Override
            public void onDevices(List<Device> list) {
                handleDeviceList(list);
            }
        });
    }

    /**
     * Resolves the selected device with an empty key. If the first entry is a printer, the list is
     * used; otherwise, or when nothing is returned, printers are searched.
     */
    private void loadPrinterDevice() {
        _devicesRepository.resolveSelectedDevice("", new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> list) {
                FileLogger.verbose(TAG, "");

                Device selectedPrinter = list.get(0);
                // The type check keeps a non-printer device from becoming the release destination.
                if(selectedPrinter != null && selectedPrinter.getType().equals("DEVICE_TYPE_PRINTER")) {
                    handleDeviceList(list);
                } else {
                    requestPrinterDevices();
                }
            }

            @Override
            public void onEmpty() {
                requestPrinterDevices();
            }
        });
    }

}
