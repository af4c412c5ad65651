/*
 * Prepares print jobs and submits them to a server or a printer. sendPrintJob checks the
 * destination and the job file, moves the file to the output location and fills in the job's
 * fields. It then builds JSON parameters according to the destination type, stores them on the
 * job, submits the job, and logs an analytics event chosen by the job type. Both parameter
 * builders collect string values in a HashMap and encode it through _utils, which the constructor
 * sets to this object's own toJson. The observable suppressPaperInfo flag decides whether printer
 * parameters include paper tray, size and type.
 */
package app.print2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import api.callback.ServerRepository;

import app.callbacks.PrintCallback;
import app.device.Device;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.jobs.JobRepository;
import app.jobs.model.Job;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;

import analytics.AnalyticsManager;

import fileutil.FileUtils;

import event.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintJobViewModel extends AndroidViewModel implements JsonEncoder {
    /**
     * Keys under which job parameters are written into the JSON produced by toJson.
     */
    private static final String JSON_COPIES = "copies";
    private static final String JSON_COLOR = "color";
    private static final String JSON_PAPER_TRAY = "paperTray";
    private static final String JSON_PAPER_SIZE = "paperSize";
    private static final String JSON_PAPER_TYPE = "paperType";
    private static final String JSON_MEDIA_WIDTH = "mediaWidth";
    private static final String JSON_MEDIA_HEIGHT = "mediaHeight";
    private static final String JSON_MEDIA_UNIT = "mediaUnit";
    private static final String JSON_ORIENTATION = "orientation";
    private static final String JSON_DUPLEX = "duplex";
    private static final String JSON_NUMBER_UP = "numberUp";
    private static final String JSON_MEDIA = "media";
    private static final String TAG = "PrintJobViewModel";
    private static final String JSON_QUEUE_ID = "queueId";
    private static final String JSON_DESCRIPTION = "description";
    private static final String JSON_DELETE_AFTER_PRINT = "deleteAfterPrint";
    private static final String JSON_DOCUMENT_ID = "documentId";
    private static final String JSON_NUP = "nUp";
    private static final String JSON_MIME_TYPE = "mimeType";
    private static final String JSON_PAGES = "numOfPages";

    private final JobRepository _jobsRepository;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepo;

    /**
     * Fired once for each submitJob call, after the job has been started.
     */
    private final SingleLiveEvent<Void> _onJobUpdated = new SingleLiveEvent<>();

    /**
     * When true, buildIppParams leaves out the paper tray, size and type keys entirely.
     */
    public final ObservableBoolean suppressPaperInfo = new ObservableBoolean(false);

    /**
     * Encoder used by both parameter builders.
     */
    private JsonEncoder _utils;

    public PrintJobViewModel(Application application, JobRepository jobsRepository, DevicesRepository devicesRepository, ServerRepository serverRepository) {
        super(application);

        _jobsRepository = jobsRepository;
        _devicesRepository = devicesRepository;
        _serverRepo = serverRepository;

        // set an encoder to use
        _utils = this;
    }

    /**
     * Is this printer support pwg format?
     * @return true if pwg format
     */
    public static boolean isPwgFormat(PrinterCapabilities pd) {
        String format = pd.getDocumentFormatSupported();
        // The check ignores case and rejects any format list that mentions pdf. For example,
        // "image/pwg-raster" gives true, while "application/pdf,image/pwg-raster" gives false.
        return (format.toLowerCase().contains("pwg") && !format.toLowerCase().contains("pdf"));
    }

    /**
     * Does the printer report supported number-up values?
     * @return true if the value is not empty
     */
    public static boolean hasDeviceAddress(PrinterCapabilities pd) {
        // buildIppParams uses this to decide whether to send numberUp; it returns false for both
        // null and "".
        return !TextUtils.isEmpty(pd.getNumberUpSupported());
    }

    /**
     * Submit a print job
     */
    public void submitJob(Job printJob, String destinationId, PrintCallback callback) {
        // The job is started first. The cacheImages result is ignored, and the callback fires
        // right away without waiting for caching to finish.
        _jobsRepository.startJob(printJob);
        _devicesRepository.cacheImages(destinationId, new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean success) {
                // result is not used
            }
        });
        _onJobUpdated.call();
        callback.onPrintResult("Job is added to queue");
    }

    /**
     * Convert object to json string
     * @param map - A map to convert
     * @return - string in json format
     */
    @Override
    public String toJson(HashMap<String, String> map) {
        // Android's JSONObject drops a key whose value is null, so null parameters are left out of
        // the output. Key order follows HashMap iteration and is not fixed.
        JSONObject jobJson = new JSONObject();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                // If a put fails, the error is printed and only that entry is skipped; the
                // remaining entries are still encoded.
                jobJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jobJson.toString();
    }

    /**
     * Build json string for Ipp print
     */
    public String buildIppParams(Job printJob, PrinterCapabilities printerDetail, int copies, String color,
                                      String duplex, String paperTray, String paperSize, String paperType,
                                      String mediaWidth, String mediaHeight, String mediaUnit, String orientation,
                                      String nUp, String holdType, String holdUsername, String holdKey, String staple,
                                      String holePunch, String outputBin, String numOfPages) {
        // These overwrite any type or source id set earlier in sendPrintJob, and the analytics
        // switch later reads this type.
        printJob.setType("IPP");
        printJob.setSourceId("");

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(JSON_COPIES, Integer.toString(copies));
        parameters.put(JSON_COLOR, color);
        // Media width, height and unit below are still sent when paper info is suppressed.
        if (!suppressPaperInfo.get()) {
            parameters.put(JSON_PAPER_TRAY, paperTray);
            parameters.put(JSON_PAPER_SIZE, paperSize);
            parameters.put(JSON_PAPER_TYPE, paperType);
        }
        parameters.put(JSON_MEDIA_WIDTH, mediaWidth);
        parameters.put(JSON_MEDIA_HEIGHT, mediaHeight);
        parameters.put(JSON_MEDIA_UNIT, mediaUnit);
        parameters.put(JSON_ORIENTATION, orientation);

        // Duplex is upper-cased only for printers; buildLspParams passes it through as given.
        parameters.put(JSON_DUPLEX, duplex.toUpperCase());
        // numberUp is sent only if the format is not PWG-only and the printer reports number-up
        // values. For example, format "image/pwg-raster" skips it whatever else the printer
        // reports.
        if (!isPwgFormat(printerDetail) && hasDeviceAddress(printerDetail))
            parameters.put(JSON_NUMBER_UP, nUp);

        // Only the exact value "OFF" leaves out all three hold keys; any other value, including
        // "", adds all three.
        if (!holdType.equals("OFF")) {
            parameters.put("holdType", holdType);
            parameters.put("holdUsername", holdUsername);
            parameters.put("holdKey", holdKey);
        }

        if (!staple.equals("OFF")) {
            parameters.put("staple", staple);
        }

        // Hole punch, output bin and page count are always sent, even when their values are "OFF"
        // or empty.
        parameters.put("holePunch", holePunch);
        parameters.put("outputBin", outputBin);
        parameters.put("numOfPages", numOfPages);

        return _utils.toJson(parameters);
    }

    /**
     * Build json string for server print
     */
    public String buildLspParams(Job printJob, int copies, String duplex, String color, String nUp) {
        printJob.setType("LSP_PRINT");
        printJob.setSourceId("");

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put(JSON_MIME_TYPE, printJob.getMimetype());
        // The description field carries the job's file hash, not a text description.
        parameters.put(JSON_DESCRIPTION, printJob.getFileHash());
        parameters.put(JSON_COPIES, Integer.toString(copies));
        parameters.put(JSON_DUPLEX, duplex);
        parameters.put(JSON_COLOR, color);
        parameters.put(JSON_NUP, nUp);

        return _utils.toJson(parameters);
    }

    public void sendPrintJob(Context context, Device sourceDevice, Device destinationDevice, Job printJob, int copies,
                             String paperTray, String paperSize, String paperType, String mediaWidth, String mediaHeight,
                             String mediaUnit, String duplex, String color, String orientation, String nUp,
                             String jobName, String holdType, String holdUsername, String holdKey,
                             String staple, String holePunch, String outputBin, String numOfPages,
                             String printSource, int pageCount, int pagesCaptured, PrintCallback callback) {
        // Get destination device information
        String destinationName = "";
        String destinationType;
        FileLogger.logUnfiltered(TAG,"");
        // Each early return below exits without calling the callback or submitting the job.
        if (destinationDevice == null) {
            FileLogger.warning(TAG,"there is no destination device");
            return;
        }
        destinationType = destinationDevice.getType();
        destinationName = destinationDevice.getName();
        // Null names become "", so the job's destination name is never null.
        if (destinationName == null)
            destinationName = "";

        /* Request parameters for different destinationType */
        String jsonParam = "";

        if (jobName == null) {
            jobName = "";
        }

        printJob.setName(jobName);

        // print job only works when its source has file path, fail otherwise
        if( printJob.getFile() == null){
            FileLogger.verbose(TAG, "File path is null, cannot continue sending print job");
            FileLogger.verbose(TAG, "printSource: "+ printSource);
            FileLogger.verbose(TAG, "printJob type: "+ printJob.getType());
            FileLogger.verbose(TAG, "printJob mimetype: "+ printJob.getMimetype());
            return;
        }

        // The returned path replaces the job's file; null means the move failed, and the job is
        // dropped.
        String newFilePath = FileUtils.moveToOutput(context,printJob.getFile());
        if(newFilePath == null){
            FileLogger.verbose(TAG, "new File path is null, cannot move the file to output directory.. cannot continue sending print job");
            FileLogger.verbose(TAG, "printSource" + printSource);
            FileLogger.verbose(TAG, "printJob type" + printJob.getType());
            FileLogger.verbose(TAG, "printJob mimetype: "+ printJob.getMimetype());
            return;
        }

        printJob.setFile(newFilePath);


        // Set print job detail parameters
        printJob.setDestinationId(destinationDevice.getId());
        printJob.setDestinationName(destinationName);
        // The server and printer builders overwrite this type and source id. They survive only for
        // other destination types.
        if (sourceDevice != null) {
            printJob.setType("LSP_PRINT_RELEASE");
            printJob.setSourceId(sourceDevice.getId());
        }

        // Server destination
        if (destinationType.equals("DEVICE_TYPE_LSP_CLOUD")
                || destinationType.equals("DEVICE_TYPE_LSP_PREMISE")) {
            FileLogger.logUnfiltered(TAG,"destination device is a server");
            jsonParam = buildLspParams(printJob, copies, duplex, color, nUp);
        }
        // Printer destination: parameters depend on the printer's capabilities
        else if (destinationType.equals("DEVICE_TYPE_PRINTER")) {
            FileLogger.logUnfiltered(TAG,"destination device is a printer");
            jsonParam = buildIppParams(printJob, destinationDevice.getPrinterDetails(), copies, color,
                    duplex, paperTray, paperSize, paperType, mediaWidth, mediaHeight, mediaUnit,
                    orientation, nUp, holdType, holdUsername, holdKey, staple, holePunch, outputBin, numOfPages);
        }


        // Update event info to printJob
        printJob.setJsonData(jsonParam);

        // Add new submitted job to list
        submitJob(printJob, destinationDevice.getId(), callback);

            // Analytics run after the job has already been submitted. The catch handles only the
            // IllegalArgumentException thrown for an unknown job type.
            try {
                String name = destinationDevice.getPrinterDetails().getPrinterMakeAndModel();
                switch (printJob.getType()) {
                    case "IPP": // For printer using ipp
                        // Color is counted as 1 only when it parses as "true", ignoring case. The
                        // extras string looks like "s=OFF,hp=NONE,ob=TOP" for staple "OFF", hole
                        // punch "NONE" and output bin "TOP".
                        AnalyticsManager.getInstance().logPrintEvent("print", printSource, name,
                                printJob.getMimetype(),
                                Boolean.parseBoolean(color)?1:0, pageCount, copies, pagesCaptured, paperSize,
                                paperTray, duplex, orientation, holdType, destinationDevice.isSfp()?"sfp":"mfp", String.format("s=%s,hp=%s,ob=%s", staple, holePunch, outputBin));
                        break;

                    case "LSP_PRINT":
                        // Maps the server type to a label: cloud becomes "cloud", premise becomes
                        // "premise", and any other type becomes "server".
                        String destination = destinationType.equals("DEVICE_TYPE_LSP_CLOUD") ? "cloud" : destinationType.equals("DEVICE_TYPE_LSP_PREMISE") ? "premise" : "server";
                        AnalyticsManager.getInstance().logSubmitEvent("submit", printSource, destination, printJob.getMimetype(),
                                Boolean.parseBoolean(color)?1:0, pageCount, copies, pagesCaptured, duplex);
                        break;

                    case "LSP_PRINT_RELEASE":
                        // Release jobs only write a verbose log line; no analytics event is sent.
                        FileLogger.verbose(TAG, "For implementation: Firebase Release Event (Print Release)");
                        break;

                    default:
                        // Reached when the job type is none of the three handled values. The
                        // exception is caught just below and logged as a warning.
                        throw new IllegalArgumentException(String.format("Unknown print job type: %s", printJob.getType()));
                }
            } catch (IllegalArgumentException e) {
                FileLogger.warningException(TAG, "Invalid argument passed to trackPrintEvent", e);
            }
    }

    public void setSuppressPaperInfo(boolean b) {
        // Setting the observable notifies bound views, and the new value applies to the next
        // buildIppParams call.
        suppressPaperInfo.set(b);
    }
}
