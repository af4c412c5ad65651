/*
 * Holds the quick-release state shared by the screen and the repositories: which ways to add a
 * printer are offered, the recent-printer list, and a running count of finished document releases.
 * The constructor reads one config setting to choose the options and whether the options list
 * starts expanded. printToAddress records the printer, then turns each entry of documentMap into a
 * quick-release Job, creates it and starts it, reporting each outcome through ReleaseCallback. UI
 * click handlers fire ObservableEvent or SingleLiveEvent objects that the fragment observes.
 */
package app.queue;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.callback.ServerRepository;
import com.google.gson.Gson;

import app.config.ConfigRepository;
import app.data.PrinterRepository;
import app.data.QuickReleasePrinterRepository;
import app.device.Device;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.print.Document;
import app.ui.printers.AddPrinterOption;
import app.ui.printers.Printer;

import event.ObservableEvent;
import event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickReleaseViewModel extends AndroidViewModel {

    private static final String TAG = "QuickReleaseViewModel";

    private static final String COLOR = "color";
    private static final String NUP = "nUp";
    private static final String NUM_OF_PAGES = "numOfPages";
    private static final String COPIES = "copies";

    /**
     * Defaults, no options and an expanded list, stay in effect when the config value matches no
     * known release type.
     */
    private Boolean showNetworkAddress = false;
    public Boolean printerListExpanded = true;
    private Boolean showQr = false;

    private final ServerRepository _serverRepository;
    private final QuickReleasePrinterRepository _quickReleaseRepository;

    public final ObservableField<Device> selectedPrinters = new ObservableField<>();

    private final ObservableEvent<Void> _onClickNetworkAddress = new ObservableEvent<>();
    private final ObservableEvent<Void> _onClickQRCode = new ObservableEvent<>();
    public final ObservableList<AddPrinterOption> options = new ObservableArrayList<>();

    private final ObservableEvent<String> _onClickPrinter = new ObservableEvent<>();
    public final ObservableField<String> queueId = new ObservableField<>();
    /**
     * Starts at 0; printToAddress adds one before sending, and each document result adds one more.
     */
    public final MutableLiveData<Integer> completedCount;
    /**
     * Set by the fragment from repository results; swipe-to-delete also reads it to map a row
     * position to a printer.
     */
    public final MutableLiveData<ArrayList<Printer>> printerItems;

    public final SingleLiveEvent<Boolean> releaseRequest = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> _onResultSuccess = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> _onResultFail = new SingleLiveEvent<>();

    private final ConfigRepository _configRepository;

    private final JobRepository _jobsRepository;
    /**
     * Keyed by document id; each value is a Document in JSON, parsed with Gson in printToAddress.
     */
    private HashMap<String, String> documentMap;


    /**
     * Called once per document with whether starting its quick release succeeded.
     */
    public interface ReleaseCallback {
        void onReleaseResult(boolean success);
    }

    public QuickReleaseViewModel(
            Application application,
            ServerRepository serverRepository,
            QuickReleasePrinterRepository quickReleaseRepository,
            ConfigRepository configRepository,
            JobRepository jobsRepository) {
        super(application);
        _serverRepository = serverRepository;
        _quickReleaseRepository = quickReleaseRepository;
        printerItems = new MutableLiveData<>();
        completedCount = new MutableLiveData<>();
        completedCount.setValue(0);
        _configRepository = configRepository;
        // "IP" offers only the address entry and collapses the list; "QR" offers only scanning and
        // collapses it; "QR|IP" offers both and keeps it expanded. Only the last comparison trims,
        // so " IP" matches none of them.
        String releaseType = configRepository.getConfigSetting("quick-print-release-type");

        if(releaseType.equals("IP")) {
            showNetworkAddress = true;
            printerListExpanded = false;
        } else if(releaseType.equals("QR")) {
            showQr = true;
            printerListExpanded = false;
        } else if(releaseType.trim().equals("QR|IP")) {
            showQr = true;
            showNetworkAddress = true;
            printerListExpanded = true;
        }
        _jobsRepository = jobsRepository;
    }

    public void incrementCompleted() {
        // Reads and rewrites the current value; setValue notifies active observers immediately.
        int tmp = completedCount.getValue();
        completedCount.setValue(tmp + 1);
    }

    /**
     * Its int values match the "source" extra the fragment compares in returnToSource.
     */
    public enum Source {
        HOMESCREEN(0),
        JOBQUEQUE(1);

        private final int value;

        private Source(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Clearing before adding keeps repeated calls from duplicating entries; address entry is
     * listed before QR code.
     */
    public void buildOptions() {

        List<AddPrinterOption> addPrinterOptions = new ArrayList<AddPrinterOption>();

        if (showNetworkAddress) addPrinterOptions.add(new AddPrinterOption("Enter Network Address", StringIds2.font_input));
        if (showQr) addPrinterOptions.add(new AddPrinterOption("QR Code", StringIds2.font_qr_code));

        options.clear();
        options.addAll(addPrinterOptions);
    }

    public void printToAddress(
            String printerAddress, String deviceAddress, String deviceId, String deviceType, ReleaseCallback callback, PrinterRepository.CreateCallback createCallback
    ) {

        Log.d(TAG, "print to address : " + printerAddress);

        // A blank address returns before the printer is recorded, so neither callback runs.
        if (printerAddress.trim().isEmpty()) return;
        // Runs before the document check, so the address is remembered even when there is nothing
        // to send.
        _quickReleaseRepository.createPrinter(printerAddress, createCallback);

        if (documentMap == null || documentMap.isEmpty()) return;

        Bundle b = new Bundle();

        b.putString("printerIpAddress", printerAddress);
        b.putBoolean("asynchronous", true);
        b.putBoolean("keep", true);
        b.putString("deviceId", deviceId);
        b.putString("address", deviceAddress);
        b.putString("deviceType", deviceType);
        // The one extra count that the fragment's observer relies on: completion is reached once
        // the count exceeds the number of documents.
        incrementCompleted();

        Gson jsonMapper = new Gson();
        for (String key : documentMap.keySet()) {
            Document doc = jsonMapper.fromJson(documentMap.get(key), Document.class);

            final String jobType = "quickRelease";
            Job job = new Job("", jobType);

            job.setName(doc.getName());
            job.setType("LSP_QUICK_RELEASE");
            job.setDestinationName(printerAddress);
            job.setDestinationId(printerAddress);
            job.setSourceId(deviceId);
            // A JSONException is only printed; the job is still created with whatever fields were
            // already put.
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("documentId", key);
                jsonData.put("printerIpAddress", printerAddress);
                jsonData.put("asynchronous", true);
                jsonData.put("keep", true);
                jsonData.put("deviceId", deviceId);
                jsonData.put("address", deviceAddress);
                jsonData.put("deviceType", deviceType);
                jsonData.put("queueId", queueId.get());
                jsonData.put(NUM_OF_PAGES, doc.getNumPages());
                jsonData.put(NUP, doc.getNup());
                jsonData.put(COPIES, doc.getCopies());
                jsonData.put(COLOR, doc.getColor());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            job.setJsonData(jsonData.toString());
            // Creation and start are asynchronous, so results from several documents may arrive in
            // any order.
            _jobsRepository.createJob(job, new ScanDocumentStore.DocumentCallback() {
                @Override
                public void onDocumentResult(Job job) {

                    _jobsRepository.startQuickRelease(job, new ScanDocumentStore.BooleanCallback() {
                        @Override
                        public void onBooleanResult(boolean printResult) {
                            callback.onReleaseResult(printResult);
                        }
                    });
                }
            });
        }
    }

    public ObservableEvent<String> onPrinterClick() {
        return _onClickPrinter;
    }

    public ObservableEvent<Void> onNetworkAddressClick() {
        return _onClickNetworkAddress;
    }


    public ObservableEvent<Void> onQrCodeClick() {
        return _onClickQRCode;
    }


    public LiveData<ArrayList<Printer>> getPrinterItems() {
        return printerItems;
    }

    /**
     * Lets the fragment load the recent printers; the result arrives through the callback, not
     * through printerItems.
     */
    public void fetchPrinters(PrinterRepository.PrinterListCallback callback) {
        _quickReleaseRepository.getPrinters(callback);
    }

    public void requestRelease() {
        releaseRequest.call();
    }

    public void requestNetworkAddress() {
        _onClickNetworkAddress.call();
    }

    public void requestQrCode() {
        _onClickQRCode.call();
    }

    public void setDocumentMap(HashMap<String, String> documentMap) {
        this.documentMap = documentMap;
    }

    public void setQueueId(String queueId) {
        this.queueId.set(queueId);
    }


    /**
     * The fragment observes this event and calls startRelease with the chosen address.
     */
    public void selectPrinter(String printerAddress) {
        _onClickPrinter.setValue(printerAddress);
    }

    /**
     * Same repository call as fetchPrinters; the fragment uses it when a release request fires.
     */
    public void observePrinters(PrinterRepository.PrinterListCallback callback) {
        _quickReleaseRepository.getPrinters(callback);
    }

    public void deletePrinter(String printerAddress, PrinterRepository.PrinterListCallback callback) {
        _quickReleaseRepository.deletePrinter(printerAddress, callback);
    }

    public MutableLiveData<Integer> getCompletedCount() {
        return completedCount;
    }

    public SingleLiveEvent<Boolean> getReleaseRequest() {
        return releaseRequest;
    }
}
