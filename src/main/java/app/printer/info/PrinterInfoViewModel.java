/*
 * Backs the printer details screen: it loads a printer, polls its settings on a timer, takes live
 * status from a PrinterInfoClient, and queues test-page print jobs. Loading runs through
 * loadCachedDevice or loadDeviceFromServer into onDeviceLoaded, then into timer polling. Details
 * arrive in onDeviceDetailsLoaded, which fills the ink levels and description and asks the client
 * for printer info; the reply comes back to onInfoReceived, which sets the status text and
 * printerState. The client must come from createPrinterInfoServiceManager before it is bound,
 * unbound or asked for info. While isSaving, which the fragment sets, poll results are ignored.
 */
package app.printer.info;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;

import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.devices2.DeviceInfoViewModel;
import app.device.Device;
import app.device.NetworkPorts;
import app.devicedetails.GetDeviceDetailsTask;
import app.devicedetails.GetDeviceSettingsTask;
import event.ObservableEvent;
import event.SingleLiveEvent;
import fileutil.FileUtils;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;
import app.print5.ServerInfo;
import app.repository.CommonRepository;
import app.resources2.StringResources;
import printer.PrinterInfo;
import printer.PrinterInfoClient;
import printer.supplies.PrinterSupplies;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Print view model
 */
public class PrinterInfoViewModel extends DeviceInfoViewModel implements PrinterInfoClient.Listener {

    private static final String TAG = "PrinterInfoViewModel";

    public final ObservableBoolean isColor = new ObservableBoolean();
    public final ObservableField<String> deviceDescription = new ObservableField<>();
    /**
     * Starts at 0, which the poll error path also sets; onInfoReceived sets 1 for ready or
     * processing, 2 for warning and 3 for stopped.
     */
    public final ObservableInt printerState = new ObservableInt();
    public final ObservableInt blackLevel = new ObservableInt();
    public final ObservableInt cyanLevel = new ObservableInt();
    public final ObservableInt magentaLevel = new ObservableInt();
    public final ObservableInt yellowLevel = new ObservableInt();

    /**
     * Non-null only while polling. stopPolling nulls it because a cancelled java.util.Timer can't
     * schedule tasks again.
     */
    private Timer _timer;
    /**
     * Set by createPrinterInfoServiceManager; used by bind, unbind and requestServiceInfo.
     */
    private PrinterInfoClient _printerInfoServiceManager;
    private final SingleLiveEvent<Void> deviceLoadedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> openMakerLevelDetailsEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> printTestPageEvent = new SingleLiveEvent<>();
    /**
     * An ObservableEvent rather than a SingleLiveEvent, so its observer also gets the network
     * error path.
     */
    private final ObservableEvent<Void> printTestPageClickEvent = new ObservableEvent<>();

    public final ObservableBoolean showMakerLevel = new ObservableBoolean();
    public final ObservableBoolean isLoaded = new ObservableBoolean(false);
    private CommonRepository _commonRepository;
    /**
     * Built once per polling run; a cancelled TimerTask can't be rescheduled, so stopPolling
     * discards it and the next start builds a new one.
     */
    private GetDeviceSettingsTask _getDeviceSettingsTask;
    /**
     * Held only to reach the fragment manager for the test page dialog; with no activity set, no
     * dialog is shown.
     */
    private AppCompatActivity _activity;
    /**
     * When true, every load keeps showMakerLevel false.
     */
    private boolean isFromPrintScreen = false;
    private static final String TEST_PAGE_PDF = "testpage.pdf";
    private static final String TEST_PAGE_PWG = "testpage.pwg";

    private void showTestPageSentDialog(String printerName) {
        if (_activity != null) {
            FragmentManager fm = _activity.getSupportFragmentManager();
            TestPageDialog dialog = TestPageDialog.newInstance(printerName);
            dialog.show(fm, "test_page_sent_dialog");
        }
    }

    /**
     * Makes an "output" folder under fileDir and passes the input file to FileUtils.copyUriToFile
     * with the name "output". It returns that result's path, or filePath itself when the folder
     * can't be made or the copy returns null.
     */
    private String getOutputFilePath(Context context, File fileDir, String filePath) {
        FileLogger.verbose(TAG, "");
        boolean dirReady = false;

        File outputDir = new File(fileDir, "output");

        File inFile = new File(filePath);
        File outFile;

        if (!outputDir.exists()) {
            dirReady = outputDir.mkdir();
        } else {
            dirReady = outputDir.isDirectory();
        }

        if (dirReady) {
            Uri uri = Uri.fromFile(inFile);
            outFile = FileUtils.copyUriToFile(context, uri, outputDir, "output");
        } else {
            outFile = inFile;
        }

        return outFile != null ? outFile.getPath() : filePath;
    }

    public PrinterInfoViewModel(Application application, DevicesRepository devicesRepository, JobRepository jobsRepository,
                                ConfigRepository configRepository, CommonRepository commonRepository) {
        super(application, devicesRepository, jobsRepository, configRepository);
        _commonRepository = commonRepository;
        printerState.set(0);
    }

    /**
     * create temp file under app cache directory and insert test page job into DB.
     */
    private void createTestPage(Context context, Device device) {
        FileLogger.verbose(TAG, "createTestPage start...");
        PrinterCapabilities printerCapabilities = device.getPrinterDetails();
        String testPageFileName = TEST_PAGE_PDF;

        // For example, "image/pwg-raster" selects testpage.pwg, while
        // "application/pdf,image/pwg-raster" keeps testpage.pdf; missing capabilities also keep
        // the PDF.
        if (printerCapabilities != null && isPwgFormat(printerCapabilities.getDocumentFormatSupported())) {
            testPageFileName = TEST_PAGE_PWG;
        }

        FileLogger.verbose(TAG, "test page file = " + testPageFileName);
        // Lives in the cache dir; writeTestPageFile reuses an existing copy instead of rewriting
        // it.
        File testPageFile = new File(context.getCacheDir() + File.separator + testPageFileName);

        InputStream stream = null;
        try {
            stream = context.getAssets().open(testPageFileName);
        } catch (IOException e) {
            FileLogger.verbose(TAG, "failed to open test page file.");

        } finally {
            // The stream is null only when the asset failed to open, and then no job is created.
            if (stream != null) {
                insertTestPageJob(context, testPageFile, stream);
            } else {
                FileLogger.verbose(TAG, "failed to open test page file.");
            }
            FileLogger.verbose(TAG, "createTestPage end...");
        }
    }

    private void startDeviceStatusPolling(final Device device, String capability, int delay) {
        FileLogger.verbose(TAG, "");

        // Only printer-type devices poll; any other type returns without a timer.
        if (device.getType().equals("DEVICE_TYPE_PRINTER")) {
            if (_getDeviceSettingsTask == null) {
                _getDeviceSettingsTask = new GetDeviceSettingsTask(new GetDeviceDetailsTask.DetailsListener() {
                    @Override
                    public void onError(Error error) {
                        FileLogger.verbose(TAG, error.getMessage());
                        // While a save is running, both results are dropped so they can't
                        // overwrite the screen.
                        if (!isSaving) {
                            // deviceId carries the status line here, the same field onInfoReceived
                            // writes.
                            deviceId.set(getStringRes(StringResources.selected_device_unavailable));
                            printerState.set(0);
                            isLoaded.set(true);
                            isLoaded.notifyChange();
                        }
                    }

                    @Override
                    public void onSuccess(Device device) {
                        if (!isSaving) {
                            onDeviceLoaded(device);
                        }
                    }
                }, getDevicesRepository(), device, capability);
            }

            // The guard keeps a second call from starting another timer while one runs.
            if (_timer == null) {
                // A daemon timer: the first run is immediate (0), then one every delay ms, 5000
                // from both callers.
                _timer = new Timer(true);
                _timer.scheduleAtFixedRate(_getDeviceSettingsTask, 0, delay);
            }
        }
    }

    private void requestServiceInfo(String address) {
        // The port is the direct printing port from NetworkPorts; the answer comes back through
        // onInfoReceived.
        int port = NetworkPorts.getInstance(getApplication().getApplicationContext()).getDirectPrintingPort();
        _printerInfoServiceManager.requestPrinterInfo(address, port);
    }

    public void loadCachedDevice(String deviceId) {
        FileLogger.verbose(TAG, "");
        // Reads the view model's current device, not the id; the id is used only for the server
        // fetch.
        Device cacheDevice = device.get();

        if (cacheDevice != null) {
            loadDeviceImages(cacheDevice);
            loadDefaultState(cacheDevice.getId(), isFromPrintScreen);
            // A device state of 10 counts as saved, and it also drives showMakerLevel below.
            setSaveSuccess(cacheDevice.getState() == 10);

            if (isFromPrintScreen) {
                showMakerLevel.set(false);
            } else {
                showMakerLevel.set(cacheDevice.getState() == 10);
            }

            onDeviceLoaded(device.get());
            // The cached device fills the screen at once, then the server fetch refreshes it and
            // starts polling.
            loadDeviceFromServer(deviceId);
        } else {
            loadDeviceFromServer(deviceId);
        }
    }

    public void startPrinterInfoService() {
        FileLogger.verbose(TAG, "startPrinterInfoServiceOnce");
        _printerInfoServiceManager.bind();
    }

    public void stopPrinterInfoService() {
        FileLogger.verbose(TAG, "stopPrinterInfoService");
        _printerInfoServiceManager.unbind();
    }

    public void updateInkLevels(PrinterCapabilities capabilities) {
        // Null capabilities become an empty string, so all four levels fall to 0.
        String markerLevels = capabilities == null ? "" : capabilities.getMarkerLevels();

        if (TextUtils.isEmpty(markerLevels)) {
            blackLevel.set(0);
            cyanLevel.set(0);
            magentaLevel.set(0);
            yellowLevel.set(0);
        } else {
            // For example, "80,70,60,50" gives cyan 80, magenta 70, yellow 60 and black 50; a
            // single "45" sets only black to 45. A non-numeric entry makes Integer.valueOf throw
            // NumberFormatException.
            String[] levels = markerLevels.split(",");
            int length = levels.length;

            // separate black and color levels
            if (length > 1) {
                cyanLevel.set(length >= 1 ? Integer.valueOf(levels[0]) : 0);
                magentaLevel.set(length >= 2 ? Integer.valueOf(levels[1]) : 0);
                yellowLevel.set(length >= 3 ? Integer.valueOf(levels[2]) : 0);
                blackLevel.set(length >= 4 ? Integer.valueOf(levels[3]) : 0);
            } else {
                blackLevel.set(Integer.valueOf(levels[0]));
            }
        }
    }

    @Override
    public void saveDevice(String nickname, boolean isDefault) {
        // Polling stops first so no poll result lands mid-save, then restarts from the current
        // device.
        stopPolling();
        super.saveDevice(nickname, isDefault);
        pollDeviceStatus();
    }

    @Override
    public void onDeviceDetailsLoaded(Device device, PrinterCapabilities printerCapabilities, ServerInfo serverInfo) {
        FileLogger.verbose(TAG, "setDetails: " + device.getId());
        updateInkLevels(printerCapabilities);
        requestServiceInfo(device.getAddress());

        StringBuilder builder = new StringBuilder("");

        if (device.getType().equals("DEVICE_TYPE_PRINTER")) {

            if (device.isSfp()) {
                builder.append(getStringRes(StringResources.printer));
            } else {
                builder.append(getStringRes(StringResources.printer_and_scanner));
            }

            // Only reached for printer-type devices, and it reads printerCapabilities without a
            // null check.
            if (printerCapabilities.getColorSupported()) {
                builder.append(", ").append(getStringRes(StringResources.color));
                isColor.set(true);
            } else {
                builder.append(", ").append(getStringRes(StringResources.mono));
                isColor.set(false);
            }
        }

        // For example, a color printer that isn't SFP gives the printer_and_scanner string, then
        // ", ", then the color string; non-printer types leave it empty.
        deviceDescription.set(builder.toString());
    }

    public void stopPolling() {
        FileLogger.verbose(TAG, "");
        if (_getDeviceSettingsTask != null) {
            // The task is cancelled and dropped, and purge clears cancelled tasks from the timer
            // queue before the timer goes too.
            _getDeviceSettingsTask.cancel();
            _getDeviceSettingsTask = null;
        }

        if (_timer != null) {
            _timer.cancel();
            _timer.purge();
            _timer = null;
        }
    }

    /**
     * write asset to file.
     */
    protected String writeTestPageFile(File file, InputStream stream) {
        FileLogger.verbose(TAG, "");
        // An existing file is kept and the unused stream is only closed.
        if (!file.exists() && stream != null) {
            FileLogger.verbose(TAG, "test page file does not exists");
            FileLogger.verbose(TAG, "reading test page from stream");
            // Reads available() bytes in one read into a buffer of that size, then writes them
            // out; try-with-resources closes both streams.
            try (InputStream in = stream) {
                int size = in.available();
                byte[] buffer = new byte[size];
                in.read(buffer);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(buffer);
                }
            } catch (Exception e) {
                FileLogger.verbose(TAG, "unable to write test page file");
            }
        } else if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                FileLogger.verbose(TAG, "unable to close test page stream");
            }
        }
        // The path is returned even when writing failed.
        return file.getPath();
    }

    /**
     * get mimetype of file from extention.
     */
    protected String getMimeType(String filePath) {
        String type = "*/*";
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);

        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);

            if (type == null) {
                type = "*/*";
            }
        }
        return type;
    }

    public PrinterSupplies buildPrinterSupplies() {
        PrinterSupplies printerSupplies = new PrinterSupplies();
        printerSupplies.setColor(isColor.get());
        printerSupplies.setBlackCartridge(blackLevel.get());

        // For a mono printer, the color cartridge setters are never called.
        if (isColor.get()) {
            printerSupplies.setCyanCartridge(cyanLevel.get());
            printerSupplies.setMagentaCartridge(magentaLevel.get());
            printerSupplies.setYellowCartridge(yellowLevel.get());
        }

        return printerSupplies;
    }

    public PrinterInfoClient createPrinterInfoServiceManager() {
        // Each call makes a new client and replaces the stored one; the caller sets its listener.
        _printerInfoServiceManager = new PrinterInfoClient(getApplication().getApplicationContext());
        return _printerInfoServiceManager;
    }

    @Override
    public void onInfoReceived(PrinterInfo result) {
        FileLogger.verbose(TAG, "onResult: ");
        // State 3 with a reason other than "none" or empty shows a warning (2), otherwise ready
        // (1). State 4 shows processing (1), and any other value shows stopped (3).
        if (result.getPrinterState() == 3) {
            String error = result.getPrinterStateReason();
            // something wrong with the printer
            if (!error.equals("none") && !error.equals("")) {
                deviceId.set(getStringRes(StringResources.printer_state_warning));
                printerState.set(2);
            } else {
                // printer is READY
                deviceId.set(getStringRes(StringResources.printer_state_ready));
                printerState.set(1);
            }
        } else if (result.getPrinterState() == 4) {
            // 'printer-state':'printer-is-processing'
            deviceId.set(getStringRes(StringResources.printer_state_processing));
            printerState.set(1);
        } else {
            // Printer is NOT READY OR OFFLINE
            FileLogger.verbose(TAG, "Printer is NOT READY OR OFFLINE");
            deviceId.set(getStringRes(StringResources.printer_state_stopped));
            printerState.set(3);
        }

        // notifyChange pushes the update to the bindings even when the value didn't change.
        deviceId.notifyChange();
        printerState.notifyChange();

        isLoaded.set(true);
        isLoaded.notifyChange();
    }

    @Override
    public void onConnected() {
        Log.d(TAG, "onReady: ");
    }

    /**
     * Create job in db
     */
    void insertTestPageJob(Context context, File file, InputStream stream) {
        FileLogger.verbose(TAG, "insertTestPageJob start...");
        String filePath = writeTestPageFile(file, stream);
        String type = getMimeType(file.getName());
        // The job is created with the cache path, while the output copy's path goes to
        // submitPrintJob, whose callback puts it on the job.
        String outputFilePath = getOutputFilePath(context, context.getFilesDir(), filePath);
        Job job = new Job(filePath, type);
        submitPrintJob(outputFilePath, job);
        FileLogger.verbose(TAG, "insertTestPageJob end...");
    }

    boolean isPwgFormat(String docFormat) {
        // Case-insensitive: "image/PWG-raster" is true, and any string that also mentions pdf is
        // false.
        return docFormat.toLowerCase().contains("pwg") && !docFormat.toLowerCase().contains("pdf");
    }

    protected String buildJobOptions(int quantity) {
        // For quantity 1 this gives {"copies":1,"orientation":"PORTRAIT"}; the page is converted
        // for PWG-raster printers, and the conversion needs the orientation.
        JSONObject json = new JSONObject();
        try {
            json.put("copies", quantity);
            json.put("orientation", "PORTRAIT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void printTestPage() {
        FileLogger.verbose(TAG, "printTestPage start...");

        Context context = getApplication().getApplicationContext();
        Device cacheDevice = device.get();

        if (cacheDevice != null) {
            createTestPage(context, cacheDevice);
            // Shown once createTestPage returns; the job itself is started later, in the
            // repository callback.
            showTestPageSentDialog(cacheDevice.getName());
        } else {
            FileLogger.verbose(TAG, "cache device is NULL");
        }

        FileLogger.verbose(TAG, "printTestPage end...");
    }

    public void loadDeviceImages(Device device) {
        getDevicesRepository().loadDeviceImages(device.getId(), new DeviceRepository.ImagesCallback() {
            @Override
            public void onImagesLoaded(List<Bitmap> images) {
                FileLogger.verbose(TAG, "");
                // With three images the third is shown, otherwise the first.
                if (images.size() == 3) {
                    deviceImage.set(images.get(2));
                } else {
                    deviceImage.set(images.get(0));
                }
            }

            @Override
            public void onImagesFailed() {
                FileLogger.verbose(TAG, "");
            }
        });
    }

    void setFromPrintScreen(boolean fromPrintScreen) {
        this.isFromPrintScreen = fromPrintScreen;
    }

    public void pollDeviceStatus() {
        // Uses the current device with capability "OFF" and a 5000 ms period; it does nothing if a
        // timer is already running.
        startDeviceStatusPolling(device.get(), "OFF", 5000);
    }

    public void submitPrintJob(String outputFilePath, Job job) {
        getJobsRepository().createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job job) {
                // The device is read when the callback runs, so a device that has gone by then
                // gets no job started.
                Device cacheDevice = device.get();

                if (cacheDevice == null) {
                    FileLogger.verbose(TAG, "destination device is null");
                } else {
                    // Options ask for one copy in portrait, and the job is started once it has its
                    // destination and file.
                    String jsonString = buildJobOptions(1);
                    job.setType("IPP");
                    job.setName(TEST_PAGE_PWG);
                    job.setFile(outputFilePath);
                    job.setSourceId("");
                    job.setDestinationId(cacheDevice.getId());
                    job.setDestinationName(cacheDevice.getName());
                    job.setJsonData(jsonString);
                    getJobsRepository().startJob(job);
                }
            }
        });
    }

    public CommonRepository getCommonRepository() {
        return _commonRepository;
    }

    public void loadDeviceFromServer(String deviceId) {
        getDevicesRepository().getDevicesByName(deviceId, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                FileLogger.verbose(TAG, "");
                // Only the first match is used.
                Device cacheDevice = devices.get(0);
                loadDeviceImages(cacheDevice);
                loadDefaultState(cacheDevice.getId(), isFromPrintScreen);
                setSaveSuccess(cacheDevice.getState() == 10);
                loadDefaultDevice();

                if (isFromPrintScreen) {
                    showMakerLevel.set(false);
                } else {
                    showMakerLevel.set(cacheDevice.getState() == 10);
                }

                onDeviceLoaded(cacheDevice);
                // The fragment reacts by showing the device name.
                deviceLoadedEvent.call();

                String capability = "OFF";

                // Polling starts only if no timer is already running.
                startDeviceStatusPolling(cacheDevice, capability, 5000);
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "");
                // With no match, only the default device is loaded; no polling starts.
                loadDefaultDevice();
            }
        });
    }

    public SingleLiveEvent<Void> getDeviceLoadedEvent() {
        return deviceLoadedEvent;
    }

    public SingleLiveEvent<Void> getOpenMakerLevelDetailsEvent() {
        return openMakerLevelDetailsEvent;
    }

    ObservableEvent<Void> getPrintTestPageClickEvent() {
        return printTestPageClickEvent;
    }

    public String getStringRes(int resId) {
        return getApplication().getString(resId);
    }

    public void triggerPrintTestPage() {
        printTestPageClickEvent.call();
    }

    public void triggerOpenMakerLevelDetails() {
        openMakerLevelDetailsEvent.call();
    }

    public void setActivity(AppCompatActivity activity) {
        _activity = activity;
    }
}
