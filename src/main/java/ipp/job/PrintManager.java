/*
 * Prints a document to a network printer over IPP from a background task. print starts a
 * PrintTask, which opens the content URI through the ContentResolver, wraps it with its length in
 * a PjlJob, passes it through IppRequestBuilder.populateAttributes, and sends it with sendIppJob.
 * The connection lives in the static _dispatchIpp from the moment it is opened until the finally
 * block shuts it down. A failure at any step leaves the result false, and onPostExecute hands that
 * boolean to the PrintCallback.
 */
package ipp.job;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.AsyncTask;

import app.log.FileLogger;
import app.net.http.HttpConnector;
import app.pjl.PjlJob;
import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.ipp.IppResponse;
import app.ipp.PrintJobRequest;

import ipp.attribute.OrientationRequested;
import ipp.attribute.PageRanges;
import ipp.attribute.PrinterUri;
import ipp.attribute.RequestingUserName;
import ipp.transport.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class PrintManager {

    /**
     * Created on the first getInstance call; the private constructor keeps other classes from
     * making more.
     */
    private static PrintManager INSTANCE = null;
    private static final String TAG = "PrintManager";

    private static Transport _dispatchIpp;

    /**
     * Both timeouts are 60000 ms, one minute, and are set on the HttpConnector before each
     * connection is opened.
     */
    private static final int TIMEOUT_MS = 60000;
    private static final int READ_TIMEOUT_MS = 60000;


    /**
     * Returns null when the descriptor cannot be opened or any step throws, a null context
     * included; the length comes from the descriptor, which is closed at once, while the input
     * stream stays open inside the PjlJob.
     */
    private static PjlJob openDocumentStream(Context context, Uri jobUri) {
        PjlJob jobDataStream = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream is = contentResolver.openInputStream(jobUri);

            AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(jobUri, "r");
            if (assetFileDescriptor != null) {
                long jobDataLength = assetFileDescriptor.getLength();
                assetFileDescriptor.close();
                jobDataStream = new PjlJob(is, jobDataLength);
            }
            FileLogger.logUnfiltered(TAG, "");
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.warningException(TAG, "createPjlEncoder - exception", e);
        }
        return jobDataStream;
    }


    public static PrintManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrintManager();
        }
        return INSTANCE;
    }


    /**
     * Returns true only when a response arrives whose status is a success. Every exception is
     * logged and ends in false.
     */
    private static boolean sendIppJob(JobOptions jobOptions, PjlJob dataStream, String printerUri) {
        boolean success = false;
        try {
            PrintJobRequest ipp = new PrintJobRequest();
            ipp.setPrinterUri(new PrinterUri(printerUri));
            ipp.setRequestingUserName(new RequestingUserName("guest"));

            // Orientation is set only for a color job with nup below 2, compared without regard to
            // case: LANDSCAPE with color and nup 1 sets LANDSCAPE, the same with nup 2 or without
            // color sets nothing, and any other orientation string is ignored.
            String orientation = jobOptions.getOrientation();
            int nup = jobOptions.getNup();
            boolean isColor = jobOptions.isColor();
            if ( (null != orientation) && isColor && (2 > nup) ) {
                if (orientation.equalsIgnoreCase("LANDSCAPE")) {
                    ipp.setOrientationRequested(OrientationRequested.LANDSCAPE);
                } else if (orientation.equalsIgnoreCase("PORTRAIT")) {
                    ipp.setOrientationRequested(OrientationRequested.PORTRAIT);
                }
            }

            // The page range string goes to PageRanges as given; null leaves the attribute out.
            String pageRanges = jobOptions.getPageRange();
            if (null != pageRanges) {
                ipp.setPageRanges(new PageRanges(pageRanges));
            }

            ipp.setContent(dataStream.openStream(), dataStream.totalLength());

            HttpConnector httpConnector = HttpConnector.getInstance();
            httpConnector.setReadTimeout(READ_TIMEOUT_MS);
            httpConnector.setConnectTimeout(TIMEOUT_MS);
            // Kept in the static field so the finally block can shut it down whether send returns
            // or throws.
            _dispatchIpp = httpConnector.openConnection(printerUri);

            FileLogger.logUnfiltered(TAG, "begin ipp print");
            IppResponse resp = _dispatchIpp.send(ipp);
            FileLogger.logUnfiltered(TAG, "resp = " + (resp == null ? "null" : resp.getStatus()));

            // A null response or an error status becomes an exception, so it ends in the generic
            // catch and success stays false.
            if ( null == resp || !StreamReader.hasNoFlagBits(resp.getStatus()) ) {
                throw new Exception("IPP_OPERATION_FAILED");
            } else {
                success = true;
            }

        } catch (IOException e) {
            FileLogger.warningException(TAG, "exception ", e);
        } catch (ProtocolException e) {
            FileLogger.warningException(TAG, "ipp exception ", e);
        } catch (Exception e) {
            FileLogger.warningException(TAG, "exception ", e);
        }
        finally {
            // Runs after every outcome, so the connection is shut down and the field cleared
            // before the next job opens its own.
            if (null != _dispatchIpp) {
                _dispatchIpp.shutdown();
                _dispatchIpp = null;
            }
        }
        return success;
    }

    /**
     * Returns at once; the result arrives later through callback on the main thread, from
     * onPostExecute.
     */
    public void print(Context context, JobOptions jobOptions, PrintCallback callback) {
        FileLogger.logUnfiltered(TAG, "");
        new PrintTask(context, jobOptions, callback).execute();
    }


    static class PrintTask extends AsyncTask<Void, Void, Void> {
        private boolean _success = false;
        private WeakReference<Context> _weakContext;
        private Uri _jobUri;
        private String _destination;
        private PrintCallback _callback;
        private JobOptions _settings;

        /**
         * The URI and destination are copied from jobOptions now, so a null jobOptions throws
         * here, before the task starts.
         */
        PrintTask(Context context, JobOptions jobOptions, PrintCallback callback) {
            FileLogger.logUnfiltered(TAG, "");
            _weakContext = new WeakReference<>(context);
            _jobUri = jobOptions.getJobUri();
            _destination = jobOptions.getDestination();
            _callback = callback;
            _success = false;
            _settings = jobOptions;
        }

        @Override
        protected Void doInBackground (Void...nothing){

            PjlJob pjlJob = null;
            try {
                // The context is held weakly; if it is gone, openDocumentStream fails inside its
                // own catch and returns null, so no job is sent and the result stays false.
                Context context = _weakContext.get();
                pjlJob = PrintManager.openDocumentStream(context, _jobUri);
                if (null != pjlJob) {
                    PjlJob pjlTransformed = pjlJob;
                    if (null != _settings) {
                        // Attributes are added to a transformed job; with no settings the original
                        // job is sent as is.
                        pjlTransformed = IppRequestBuilder.populateAttributes(pjlJob, _settings);
                    }
                    _success = PrintManager.sendIppJob(_settings, pjlTransformed, _destination);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                FileLogger.warning(TAG, "Exception during doInBackground" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute (Void nothing){
            super.onPostExecute(nothing);
            if (null != _callback) {
                FileLogger.logUnfiltered(TAG, "");
                _callback.onPrintFinished(_success);
            }
        }

    }

    private PrintManager() {
    }

    public interface PrintCallback {
        void onPrintFinished (boolean success);
    }

}
