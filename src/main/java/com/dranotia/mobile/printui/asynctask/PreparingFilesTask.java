package com.dranotia.mobile.printui.asynctask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import fileutil.FileUtils;
import app.log.FileLogger;
import app.util.UriHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PreparingFilesTask extends AsyncTask <Intent, Integer, Void> {
    private static final String TAG = "PreparingFilesTask";

    private WeakReference<Context> weakContext; // weak reference so the task does not keep the context alive
    private PrepareFilesCallback prepareFiles;
    private ArrayList<String> tiffFiles;

    /**
     *  Interface definition for a callback to be invoked when files availability status has changed.
     */
    public interface PrepareFilesCallback {

        /**
         * Invoke when files preparing is in progress
         * @param currentFile index of the file being copied
         * @param totalFiles total number of files to be copied
         */
        void onProgress(int currentFile, int totalFiles);


    	/**
    	 * Invoke when files preparing has finished.
         * @param filePaths paths of the prepared files
         * @param mimeTypes mime types of the prepared files
    	 */
    	void onFilesPrepared(ArrayList<String> filePaths, ArrayList<String> mimeTypes);


        /**
         * Invoke before files preparing starts
         */
        void onPreparing();
    }

    private ArrayList<String> filePaths;
    private ArrayList<String> fileTypes;

    public PreparingFilesTask(Context context, PrepareFilesCallback prepareFiles) {
        weakContext = new WeakReference<Context>(context);
        this.prepareFiles = prepareFiles;
        this.tiffFiles = new ArrayList<>();
    }

    private HashMap<String, String> copyFilesToSandbox(Context context, ArrayList<Uri> uris) {
        Log.d("###", "start OF copyFilesToSandbox");
        FileLogger.verbose(TAG, "START... copying files...");
        HashMap<String, String> map = new HashMap<>();
        int totalFiles = uris.size();
        int currentFile = 1;
        for (Uri uri : uris) {
            UriHelper.takePersistablePermission(context, uri);
            publishProgress(currentFile, totalFiles);
            // check if the file is copied to APK sandbox
            File file = null;
            if (uri.getPath() != null){
                file = new File(uri.getPath());
            }
            if (file != null && !file.exists()) {
                file = FileUtils.copyUriToFile(context, uri, FileUtils.getTempDir(context), new File(uri.toString()).getName());
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("###", "copy "+currentFile);

            if (file != null) {
                Uri fileUri = Uri.fromFile(file);
                String mimeType = UriHelper.getMimeType(context, fileUri);
                FileLogger.verbose(TAG, "Mime Types = " + mimeType);

                if ("image/tiff".equals(mimeType)) {
                    this.addTiffFile(file.getPath());
                }  else {
                    map.put(file.getPath(), mimeType);
                }
            } else {
                FileLogger.verbose(TAG, "Failed to copy file");
            }
            currentFile++;
        }
        FileLogger.verbose(TAG, "END... copying files...");
        return map;
    }

    @Override
    protected Void doInBackground(Intent... intents) {
        Intent intent = intents[0];
        String source = intent.getStringExtra("EXTRA_PRINT_SOURCE");

        // if the intent comes from Files, Photos, Camera or Share,
        // documents must be copied to APK sandbox

        if (source.equalsIgnoreCase("files") ||
            source.equalsIgnoreCase("photos") ||
            source.equalsIgnoreCase("camera") ||
            source.equalsIgnoreCase("share")) {

            final Context context = this.weakContext.get();
            if (context == null) return null;

            // get URIs always from extra "uris", for all sources
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra("uris");
            HashMap<String, String> map = copyFilesToSandbox(context, uris);
            filePaths = new ArrayList<>(map.keySet());
            fileTypes = new ArrayList<>(map.values());
        } else {
            // other sources pass the file paths and mime types directly,
            // nothing is copied
            publishProgress(1, 1);
            filePaths = intent.getStringArrayListExtra("EXTRA_INPUT_FILES");
            fileTypes = intent.getStringArrayListExtra("EXTRA_MIME_TYPES");
        }
        return null; // MUST return a value, even if it's null
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        prepareFiles.onFilesPrepared(filePaths, fileTypes);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int currentFile  = values[0];
        int totalFiles  = values[1];
        prepareFiles.onProgress(currentFile, totalFiles);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        prepareFiles.onPreparing();
    }

    private void addTiffFile (String path) {
        this.tiffFiles.add(path);
    }

    public ArrayList<String> getTiffFiles () {
        return this.tiffFiles;
    }
}
