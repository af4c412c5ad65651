/*
 * Runs a background finalize job behind an optional progress dialog and hands the outcome back to
 * the caller through setResult. onCreate reads the job arguments, output path and options from the
 * launching Intent. startFinalize then attaches to or starts either a PdfUtilsLoader or a
 * FinalizeLoader, chosen by the PDFUTILS_ENABLED extra. Each run is tagged with an output UUID
 * kept across recreation, so a rebuilt activity reconnects to the loader already working on its
 * output. onLoadFinished dismisses the dialog, packs the loader's output into the result Intent
 * and finishes.
 */
package com.dranotia.imaging.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;

import com.dranotia.imaging.mobile.activities.background.FinalizeLoader;
import com.dranotia.imaging.mobile.activities.background.PdfUtilsLoader;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalizeActivity extends FragmentActivity implements LoaderCallbacks<Boolean>
{
	private static final String tag = "FinalizeActivity";
	public final static String PROGRESS_DIALOG_STRING = "com.dranotia.imaging.mobile.activities.finalize_progress_string";
	public final static String DISABLE_PROGRESS_DIALOG = "com.dranotia.imaging.mobile.activities.disable_finalize_progress_dialog";
	public final static String PDFUTILS_ENABLED = "com.dranotia.imaging.mobile.activities.pdfutilsEnabled";

	/**
	 * Parsed from the "jobargs" extra. It stays null if the extra is absent or is not valid JSON,
	 * and it is passed to the loader either way.
	 */
	private JSONObject mArgObj;
	private String mOutputDirPath;
	/**
	 * Identifies this run's output: generated once on a fresh start and restored from saved state
	 * after recreation.
	 */
	private String mOutputUUID = null;
	ProgressDialog progressDialog = null;
	private boolean mPdfutilsEnabled;

	private final static String OUTPUT_UUID_KEY = "com.dranotia.imaging.mobile.activities.outputUUID";

	/**
	 * Each job kind has its own loader id, so the two kinds never share a LoaderManager slot.
	 */
	private static final int FINALIZE_ID = 22;
	private static final int PDFUTILS_ID = 29;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Window features must be requested before any content is set, so this comes before
    	// super.onCreate.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);

    	Intent intent = getIntent();

        // With saved state, the earlier UUID is kept so startFinalize can match it against the
        // running loader's UUID.
        if(savedInstanceState != null){
    		mOutputUUID = savedInstanceState.getString(OUTPUT_UUID_KEY);
        		Log.d(tag, "retrieved uuid " + mOutputUUID);
        }
    	else
    	{
    		mOutputUUID = UUID.randomUUID().toString();
    	}

       	String jsonStr = intent.getStringExtra("jobargs");
        if(null != jsonStr)
       	{
       		try
    		{
    			mArgObj = new JSONObject(jsonStr);
    		}
    		catch(JSONException je)
    		{
    			je.printStackTrace();
    		}
       	}

        mOutputDirPath = intent.getStringExtra("outputPath");
        boolean disableProgressDialog = intent.getBooleanExtra(DISABLE_PROGRESS_DIALOG, false);
        String pdString = intent.getStringExtra(PROGRESS_DIALOG_STRING);
        if (pdString == null ) {
        	pdString = "Processing. Please wait...";
        }

        if (!disableProgressDialog) {
            Log.d(tag, "Displaying progress dialog");
           progressDialog = ProgressDialog.show(this, "", pdString, true);
        }

        mPdfutilsEnabled = intent.getBooleanExtra(PDFUTILS_ENABLED, false);

        startFinalize();
    }

	@Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args)
    {
		// Called by the LoaderManager from initLoader or restartLoader in startFinalize. The
		// loader class follows the same flag that picked the id.
		if (mPdfutilsEnabled) {
			return new PdfUtilsLoader(this, mArgObj, mOutputDirPath, mOutputUUID);
		} else {
			return new FinalizeLoader(this, mArgObj, mOutputDirPath, mOutputUUID);
		}
    }

    @Override
    public void onPause() {
    	Log.d(tag, "onPause()");
    	super.onPause();
        // Cancels the dialog when the activity leaves the foreground; a recreated activity shows a
        // fresh one in onCreate.
        if (progressDialog != null && progressDialog.isShowing()) {
            Log.d(tag, "Dismissing progress dialog");
        	progressDialog.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	Log.d(tag, "onSaveInstanceState()");
    	// Stored under the key that onCreate reads back.
    	savedInstanceState.putString(OUTPUT_UUID_KEY, mOutputUUID);
    	super.onSaveInstanceState(savedInstanceState);
	}

	protected void startFinalize()
	{
		LoaderManager loaderManager = getSupportLoaderManager();
		Loader<Boolean> loader;
		if (mPdfutilsEnabled) {
			loader = loaderManager.getLoader(PDFUTILS_ID);
		} else {
			loader = loaderManager.getLoader(FINALIZE_ID);
		}

		// With no loader under this id, a new one is created with the current UUID.
		if (loader == null)
		{
			Log.d(tag, "init new loader for output " + mOutputUUID);
			if (mPdfutilsEnabled) {
				loaderManager.initLoader(PDFUTILS_ID, null, this);
			} else {
				loaderManager.initLoader(FINALIZE_ID, null, this);
			}
		} else
		{
			String uuid;
	    	if (mPdfutilsEnabled) {
	    		uuid = ((PdfUtilsLoader)loader).getUUID();
			} else {
				uuid = ((FinalizeLoader)loader).getUUID();
			}

			// A matching UUID means the loader is this activity's own job from before recreation,
			// so initLoader reconnects and delivers its result. A different UUID means it belongs
			// to another run, so restartLoader discards it and starts a new one.
			if (uuid.equals(mOutputUUID))
			{
				Log.d(tag, "init existing finalize loader for uuid " + mOutputUUID);
		        loaderManager.initLoader(mPdfutilsEnabled ? PDFUTILS_ID : FINALIZE_ID, null, this);
			} else
			{
				Log.d(tag, "restart loader for uuid " + mOutputUUID);
				loaderManager.restartLoader(mPdfutilsEnabled ? PDFUTILS_ID : FINALIZE_ID, null, this);
			}
		}
	}

	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean data)
	{
        if (progressDialog != null && progressDialog.isShowing()) {
    	    progressDialog.dismiss();
        }
		Intent finIntent = new Intent();
		finIntent.putExtra("DONE", true);
		// The extras depend on the loader type: a document URI for FinalizeLoader, or the parse
		// result as a string for PdfUtilsLoader. DONE is set in both cases, and the Boolean data
		// is not read.
		if (loader instanceof FinalizeLoader) {
           finIntent.putExtra("docUri", ((FinalizeLoader)loader).getOutputUri());
		} else if (loader instanceof PdfUtilsLoader) {
           finIntent.putExtra("pdfParseResultObj", ((PdfUtilsLoader)loader).getPdfParseResult().toString());
		}
		setResult(RESULT_OK, finIntent);
		finish();
	}

	@Override
    public void onLoaderReset(Loader<Boolean> loader)
    {
    }
}
