/*
 * The constructor reads INPUT_FILE, NUM_OF_PAGES, OUTPUT_NAME and SHOW_LOADING_UI from the request
 * intent. doWork resolves the input path and queries the page count. It then configures a
 * PDF-parse job that writes one JPG per requested page into the helper's PDF temp directory and
 * hands the job to the API, with this object as the callback. finished() forwards errors and only
 * logs continue updates. For a final result it parses the status JSON, checks the job format and
 * reports the output file names together with the page count stored by doWork.
 */
package app.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.imaging.ImagingHelper;
import app.log.FileLogger;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.api.AdvancedImageHandle;
import com.dranotia.imaging.mobile.api.AdvancedImagingCallback;
import com.dranotia.imaging.mobile.api.AdvancedImagingJob;
import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mrc.Mrc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renders pages of a PDF to JPG files through the imaging API and reports the file names and page
 * count to the callback. Early failures in doWork report directly. Otherwise the result arrives
 * later through finished().
 */
public class PdfPreviewTask implements WorkTask, AdvancedImagingCallback {
    private static final String PWG_FORMAT = "pwg";
    private static final String JPG_FORMAT = "jpg";
    /**
     * Held weakly, so get() can return null once the context is gone; that value is passed on to
     * the helper as is.
     */
    private WeakReference<Context> _weakContext;
    private AdvancedImaging_base _api;
    private Uri _inputUri;
    private String _strOutputName;
    private ResultCallback _callback;
    /**
     * A value of zero or less from NUM_OF_PAGES makes createPageNums ask the document for its page
     * count.
     */
    private int _numOfPages = 1;
    private boolean _showLoadingUi = false;
    private static final String TAG = "PreviewTask";
    /**
     * Static, so this counter is shared by all instances and runs on across tasks; it is used only
     * in log messages.
     */
    static int continueCount = 1;
    private ImagingHelper _imagingUtils;
    /**
     * Stays -1 until doWork queries the document. finished() reports this value as page_count.
     */
    private int pageCount = -1;

    public PdfPreviewTask(final Context context, final Intent request, AdvancedImaging_base api, final ResultCallback callback) {
        _weakContext = new WeakReference<Context>(context);
        _api = api;
        _callback = callback;
        _inputUri = request.getParcelableExtra("INPUT_FILE");
        _numOfPages = request.getIntExtra("NUM_OF_PAGES", 1);
        _strOutputName = request.getStringExtra("OUTPUT_NAME");
        _showLoadingUi = request.getBooleanExtra("SHOW_LOADING_UI", false);

        if(_imagingUtils == null) {
            _imagingUtils = ImagingHelper.getInstance();
        }


    }

    @Override
    public void doWork() {
        FileLogger.logUnfiltered(TAG, "start processPdf");
        // Without an input URI the error is reported at once, and no job is created.
        if (_inputUri == null) {
            MobileImagingResult results = new MobileImagingResult();
            results.setError("Missing parameters");
            _callback.onResult(results);
            return;
        }
        FileLogger.logUnfiltered(TAG, "mrc version = " + Mrc.mrcVersion());
        String strOutputFilePathNoSuffix;
        String strInputFilePath = _imagingUtils.getFilePath(_weakContext.get(), _inputUri);
        strOutputFilePathNoSuffix = _imagingUtils.getPdfTempDirectory(_weakContext.get());




        FileLogger.logUnfiltered(TAG, "pdf source" + strInputFilePath);

        pageCount = _api.getPdfPageCount(strInputFilePath);
        FileLogger.logUnfiltered(TAG, "page count = " + pageCount);
        // A page count of -1 is taken to mean the file could not be opened.
        if(pageCount == -1){
            MobileImagingResult results = new MobileImagingResult();
            results.setError("File cannot be opened");
            _callback.onResult(results);
            return;
        }

        AdvancedImagingJob job = _api.createJob();
        FileLogger.logUnfiltered(TAG, "pdf preview request");


        int[] pageNums = createPageNums(strInputFilePath, _numOfPages);
        String strFormat = JPG_FORMAT;
        job.setFormat(strFormat);
        // The output base name defaults to "preview" when OUTPUT_NAME is absent.
        String strBuild = _strOutputName == null ? "preview" : _strOutputName;


        strOutputFilePathNoSuffix = _imagingUtils.buildPath(strOutputFilePathNoSuffix, strBuild, strFormat, false);
        // One output name is built for each entry in pageNums, all sharing the base path and the
        // ".jpg" suffix.
        String[] strOutputNames = _imagingUtils.createFileNames(
                strOutputFilePathNoSuffix,
                "."+strFormat, pageNums.length);

        job.setPdfParseOutputFilenames(strOutputNames);
        job.setPdfParsePageNums(pageNums);
        job.setPdfParseJob(true);

        FileLogger.logUnfiltered(TAG, "processPdf: pdf dest" + strOutputFilePathNoSuffix);
        // The progress dialog shows only when SHOW_LOADING_UI was true.
        job.setDisableProgressDialog(!_showLoadingUi);
        job.setPdfSrcFilename(strInputFilePath);
        job.setCallback(PdfPreviewTask.this);

        // From here the result arrives through finished(), which this job registered as its
        // callback.
        _api.finalize(job);
        FileLogger.logUnfiltered(TAG, "end processPdf");
    }

    /**
     * Page numbers are 1-based. Example: numPages 3 gives [1, 2, 3]; numPages 0 for a 4-page
     * document queries the count and gives [1, 2, 3, 4].
     */
    public int[] createPageNums(String strInputFilePath, int numPages) {

        if (numPages <= 0)
            numPages = _api.getPdfPageCount(strInputFilePath);
        FileLogger.logUnfiltered(TAG, "createPageNums: " + numPages);
        int pageNums[] = new int[numPages];
        for (int i = 0; i < pageNums.length; i++)
            pageNums[i] = i + 1;

        return pageNums;
    }

    @Override
    public void finished(AdvancedImageHandle handle) {
        FileLogger.logUnfiltered(TAG, "AdvancedImagingCallback finished");
        if (handle.isError()) {
            // On error, the handle itself is passed to the callback as the result.
            _callback.onResult(handle);
        } else if (handle.isContinue()) {
            // Continue updates are intermediate: they are logged and the callback is not called.
            FileLogger.logUnfiltered(TAG, "result continue: " + continueCount++);
        } else {
            try {
                if (handle.statusStr != null) {
                    FileLogger.logUnfiltered(TAG, "result " + handle.statusStr);
                    FileLogger.logUnfiltered(TAG, "parsing result...");
                    JSONObject json = new JSONObject(handle.statusStr);
                    // If jobSettings is missing, getJSONObject throws, and the catch below reports
                    // "Processing failed".
                    JSONObject jobSettings = json.getJSONObject("jobSettings");
                    String format = jobSettings.optString("format", "");
                    // The format is compared without case, and "pwg" is accepted as well as the
                    // requested "jpg".
                    if(format.equalsIgnoreCase(JPG_FORMAT) || format.equalsIgnoreCase(PWG_FORMAT)) {
                        String[] strOutputNames = ImagingHelper.getInstance().parseOutputFiles(json);
                        // An empty list of output names counts as a failure, not as a result with
                        // zero pages.
                        if (strOutputNames.length > 0) {
                            MobileImagingResult results = new MobileImagingResult();
                            results.jsonResult.put("output_filenames", strOutputNames);
                            results.jsonResult.put("page_count", pageCount);
                            _callback.onResult(results);
                        } else {
                            MobileImagingResult results = new MobileImagingResult();
                            results.setError("Processing failed");
                            _callback.onResult(results);
                        }
                    } else {
                        MobileImagingResult results = new MobileImagingResult();
                        results.setError("Operation not supported");
                        _callback.onResult(results);
                    }
                } else {
                    MobileImagingResult results = new MobileImagingResult();
                    results.setError("Processing failed");
                    _callback.onResult(results);
                }
            } catch (JSONException e) {
                MobileImagingResult results = new MobileImagingResult();
                results.setError("Processing failed");
                _callback.onResult(results);
            }
        }
    }

}
