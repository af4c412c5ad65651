/*
 * Runs a chain of background image steps (autocrop, sharpness measure, thumbnail conversion,
 * encryption or decryption, diskless transaction, crop analysis) on one parms object or on each
 * entry of a parms list, then hands the results back to the calling activity. Intent extras read
 * in onCreate choose which steps are enabled. setupNextOperation picks the next step id from the
 * current one, startOperation starts or reuses the loader kept under that id, and onLoadFinished
 * stores the loader's output in parms and advances. currentOperation and listIndex survive
 * recreation, so a restarted activity resumes the same step, and returnToCaller sets the result
 * and finishes once no step remains.
 */
package com.dranotia.imaging.mobile.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Window;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.googlecode.leptonica.android.Pix;
import com.dranotia.imaging.mobile.activities.background.ConvertThumbnailLoader;
import com.dranotia.imaging.mobile.activities.background.CropLoader;
import com.dranotia.imaging.mobile.activities.background.CryptoLoader;
import com.dranotia.imaging.mobile.activities.background.MeasureSharpnessLoader;
import com.dranotia.imaging.mobile.activities.background.TransactionalLoader;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.ArrayList;

import javax.crypto.SecretKey;

public class BackgroundProcessActivity extends ImageEditActivity
{
	private static final String tag = "BkgrndProcessActivity";
	
	public static final String CREATE_THUMB_ENABLED = "com.dranotia.imaging.mobile.activities.createthumbEnabled";
	public static final String AUTOCROP_ENABLED = "com.dranotia.imaging.mobile.activities.autocropEnabled";
	public static final String MEASURESHARP_ENABLED = "com.dranotia.imaging.mobile.activities.measuresharpEnabled";
	public static final String DISKLESS_MODE_ENABLED = "com.dranotia.imaging.mobile.activities.disklessModeEnabled";
	public static final String ANALYSISONLY_ENABLED = "com.dranotia.imaging.mobile.activities.analysisonlyEnabled";
	
    public static final String ENCRYPT = "com.dranotia.imaging.mobile.activities.encrypt";
    public static final String DECRYPT = "com.dranotia.imaging.mobile.activities.decrypt";
    /**
     * Set once in onCreate: ENCRYPT_OP wins when both the ENCRYPT and DECRYPT extras are true, and
     * NO_OP is used when neither is.
     */
    private CryptoLoader.CryptoOperation mCryptoOperation;
    /**
     * Read from the "key" extra only when a crypto operation is selected, and stays null
     * otherwise.
     */
    private SecretKey mKey;

    public static final String DISABLE_PROGRESS_DIALOG = "com.dranotia.imaging.mobile.activities.disableBackgroundProgressDialog";
    public static final String PROGRESS_DIALOG_STRING = "com.dranotia.imaging.mobile.activities.backgroundProgressString";
    
	/**
	 * Bundle keys used by onSaveInstanceState and read back in onCreate.
	 */
	private static final String CURRENT_OPERATION = "currentOp";
	private static final String LIST_INDEX = "listIndex";
	
	/**
	 * Loader ids; IDLE_ID means no step is pending, which makes startOperation return to the
	 * caller.
	 */
	private static final int IDLE_ID = -1;
	private static final int AUTOCROP_ID = 21;
	private static final int MEASURESHARP_ID = 23;
	private static final int ENCRYPT_ID = 25;
	private static final int DECRYPT_ID = 26;
	private static final int DISKLESS_ID = 27;
	private static final int ANALYSIS_ID = 28;
	
	// Workflow control booleans
	private boolean mCreateThumbEnabled;
	private boolean mAutocropEnabled;
	private boolean mMeasureSharpEnabled;
	private boolean mDisklessModeEnabled;
	private boolean mAnalysisOnlyEnabled;

	private CropMethod cropMethod;
	private CropMethodParams cropParams;
	/**
	 * Loader id of the step being run, or IDLE_ID; the LoaderManager keeps that step's loader
	 * under the same id.
	 */
	private int currentOperation;
	private int listIndex;
	/**
	 * Non-null only when a parms list was passed, and then parms is the entry at listIndex.
	 */
	private ArrayList<MobileImagingParms> parmsList = null;


	ProgressDialog progressDialog = null;

	/**
	 * In list mode it returns the whole list with RESULT_OK. In single mode it saves parms and
	 * returns it, with RESULT_CANCELED only when the crypto loader reports failure.
	 */
	private void returnToCaller()
	{
		Log.d(tag, "returnToCaller()");
		
		if (parmsList != null)
		{
			Intent intent = new Intent();
			intent.putExtra("DONE", true);
			intent.putParcelableArrayListExtra("parmsList", parmsList);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		else 
		{
			// In single mode the result code depends on the crypto loader's state for the crypto
			// id.
			int resultCode = Activity.RESULT_OK;
			// When no crypto step ran, no loader exists under this id, so the lookup gives null
			// and the result stays RESULT_OK.
			Loader<Boolean> loader = getSupportLoaderManager().getLoader(
				(mCryptoOperation == CryptoLoader.CryptoOperation.DECRYPT_OP) ? DECRYPT_ID : ENCRYPT_ID);
			if (loader instanceof CryptoLoader && ! ((CryptoLoader)loader).wasOpSuccessful()) {
				resultCode = Activity.RESULT_CANCELED;
			}
	    	parms.saveParms();
            Intent intent = new Intent();
            intent.putExtra("DONE", true);
            intent.putExtra("parms", parms);
            setResult(resultCode, intent);
            finish();
		}
	}

	/**
	 * Stores the step that follows currentOperation back into it and returns true if one was
	 * chosen. Example: with autocrop and thumbnail enabled and sharpness off, the chain runs IDLE
	 * to AUTOCROP to CREATE_THUMB to IDLE. Crypto, diskless and analysis are reached only from the
	 * default branch when no earlier step is picked, so at most one of them runs per parms.
	 */
	private boolean setupNextOperation()
	{
		Log.d(tag, "setupNextOperation()");
		int previousOperation = currentOperation;
		// Reset first so that every path which picks nothing leaves IDLE_ID.
		currentOperation = IDLE_ID;
		switch (previousOperation)
		{
			// onCreateLoader has no branch for the thumbnail step and falls through to
			// ConvertThumbnailLoader.
			case CREATE_THUMB_ID: // thumbnail conversion
			case ENCRYPT_ID:
			case DECRYPT_ID:
			case DISKLESS_ID:
			case ANALYSIS_ID:
				// These operations end the sequence.
				break;
				
			case AUTOCROP_ID:
				if (mMeasureSharpEnabled)
				{
					currentOperation = MEASURESHARP_ID;
				}
				else if (mCreateThumbEnabled)
				{
					currentOperation = CREATE_THUMB_ID;
				}
				break;
									
			case MEASURESHARP_ID:
				if (mCreateThumbEnabled)
				{
					currentOperation = CREATE_THUMB_ID;
				}
				break;
				
			// Covers IDLE_ID and any other id, starting a fresh sequence; autocrop is skipped if
			// parms was already autocropped with cropMethod.
			default:
				if (mAutocropEnabled && (false == parms.hasBeenAutocropped(cropMethod)))
				{
					currentOperation = AUTOCROP_ID;
				}
				else if (mMeasureSharpEnabled)
				{
					currentOperation = MEASURESHARP_ID;
				}
				else if (mCreateThumbEnabled)
				{
					currentOperation = CREATE_THUMB_ID;
				}
				else if (mCryptoOperation == CryptoLoader.CryptoOperation.ENCRYPT_OP)
				{
					currentOperation = ENCRYPT_ID;
				}
				else if (mCryptoOperation == CryptoLoader.CryptoOperation.DECRYPT_OP)
				{
					currentOperation = DECRYPT_ID;
				}
				else if (mDisklessModeEnabled)
				{
					currentOperation = DISKLESS_ID;
				}
				else if (mAnalysisOnlyEnabled)
				{
					currentOperation = ANALYSIS_ID;
				}
				break;
		}
		
		return (IDLE_ID != currentOperation) ? (true) : (false);
	}
	
	/**
	 * Reads the workflow flags, crypto choice, parms and crop settings from the launching intent,
	 * shows the progress dialog unless it is disabled, and starts the current step.
	 */
	@Override
	protected void onCreate(Bundle savedINstanceState)
	{
		Log.d(tag, "onCreate");
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedINstanceState);

		initiator = getIntent();

		if (savedINstanceState != null)
		{
			// Restores the list position and step saved by onSaveInstanceState.
			listIndex = savedINstanceState.getInt(LIST_INDEX, 0);
			currentOperation = savedINstanceState.getInt(CURRENT_OPERATION);
		}
		else
		{
			listIndex = 0;
			currentOperation = IDLE_ID;
		}

		// Workflow control booleans
		mAutocropEnabled = initiator.getBooleanExtra(AUTOCROP_ENABLED, false);
		mAnalysisOnlyEnabled = initiator.getBooleanExtra(ANALYSISONLY_ENABLED, false);
		mCreateThumbEnabled = initiator.getBooleanExtra(CREATE_THUMB_ENABLED, false);
		mMeasureSharpEnabled = initiator.getBooleanExtra(MEASURESHARP_ENABLED, false);
		mDisklessModeEnabled = initiator.getBooleanExtra(DISKLESS_MODE_ENABLED, false);
		
		boolean disableProgressDialog = initiator.getBooleanExtra
		(
		    BackgroundProcessActivity.DISABLE_PROGRESS_DIALOG,
		    false
		);
		
		String progressDialogString = initiator.getStringExtra
		(
		    BackgroundProcessActivity.PROGRESS_DIALOG_STRING
		);
		
        boolean encryptOp = initiator.getBooleanExtra(ENCRYPT, false);
		boolean decryptOp = initiator.getBooleanExtra(DECRYPT, false);
        if (encryptOp)
        {
            mCryptoOperation = CryptoLoader.CryptoOperation.ENCRYPT_OP;
        }
        else if (decryptOp)
        {
            mCryptoOperation = CryptoLoader.CryptoOperation.DECRYPT_OP;
        }
        else
        {
            mCryptoOperation = CryptoLoader.CryptoOperation.NO_OP;
        }
        
        if (mCryptoOperation != CryptoLoader.CryptoOperation.NO_OP)
        {
            // The cast expects the extra to hold a SecretKey; any other Serializable throws
            // ClassCastException.
            mKey = (SecretKey) initiator.getSerializableExtra("key");
        }
		
		// A list of parms may be passed instead of a single one
		ArrayList<MobileImagingParms> testParms = 
		    initiator.getParcelableArrayListExtra("parmList");
		if (testParms != null)
		{	
			// Copies the received entries into a list of the same size; after recreation parms
			// starts at the restored listIndex rather than 0.
			parmsList = new ArrayList<MobileImagingParms>(testParms.size());
			for (Parcelable p : testParms)
			{
				parmsList.add((MobileImagingParms)p);
			}
			// An empty list throws IndexOutOfBoundsException here.
			parms = parmsList.get(listIndex);
		}
		else
		{
			parms = (MobileImagingParms) initiator.getParcelableExtra("parms");
		}
		cropMethod = parms.getCropMethod();
		
		// Crop settings
		String cropAlgoStr = parms.getTuningOpt("cropAlgorithm");
	    // The algorithm named by the cropAlgorithm tuning option is applied first, then the other
	    // crop settings from parms; onLoadFinished repeats both steps for each next list entry.
	    cropParams = new CropMethodParams();
	    MIUtilities.setCropAlgorithmFromString(cropParams, cropAlgoStr, true);
	    MIUtilities.configureCropParamsFromParms(cropParams, parms);

		Log.d(tag, "Displaying progress dialog");
	
		if (! disableProgressDialog)
		{
    		// Indeterminate dialog with an empty title, using the default message when no
    		// PROGRESS_DIALOG_STRING extra is given.
    		progressDialog = ProgressDialog.show
    		(
    		    this, 
    		    "", 
    		    progressDialogString == null ? 
    		        "Processing. Please wait..." : 
    		        progressDialogString, 
    		    true
    		);
		}
		
		// Only a fresh start picks the first step; a restored step is started again as it is.
		if (currentOperation == IDLE_ID)
		{
			setupNextOperation();
		}
		startOperation();
	}

	/**
	 * Builds the loader for a step id. Autocrop and analysis share CropLoader on the scaled
	 * preview image, so only the id tells them apart in onLoadFinished.
	 */
	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args)
	{
		Log.d(tag, "onCreateLoader()");
		if ((ANALYSIS_ID == id) || (AUTOCROP_ID == id))
		{
			Pix thumb = getImgPix(initiator, PreviewType.SCALED);
			return new CropLoader(this, thumb, cropMethod, parms.getHandle(), cropParams);
		}
		else if (MEASURESHARP_ID == id)
		{
			return new MeasureSharpnessLoader(this, parms);
		}
		else if ((ENCRYPT_ID == id) || (DECRYPT_ID == id))
		{
		    return new CryptoLoader(this, parms, mCryptoOperation, mKey);
		}
		else if (DISKLESS_ID == id)
		{
			return new TransactionalLoader(this, parms, api().getTempDisklessBytes());
		}
		return new ConvertThumbnailLoader(this, parms);
	}

	@Override
	public void onDestroy()
	{
		Log.d(tag, "onDestroy()");

		super.onDestroy();
		// The dialog is cancelled here too, in case onPause did not already close it.
		if ((null != progressDialog) && (progressDialog.isShowing()))
		{
			Log.d(tag, "Dismissing progress dialog");
			progressDialog.cancel();
		}
	}

	@Override
	public void onPause()
	{
		Log.d(tag, "onPause()");
		
		super.onPause();
		// Nothing shows the dialog again on resume, because it is only shown in onCreate.
		if ((null != progressDialog) && (progressDialog.isShowing()))
		{
			Log.d(tag, "Dismissing progress dialog");
			progressDialog.cancel();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		Log.d(tag, "onSaveInstanceState()");

		// Saved so that a recreated activity resumes the same entry and step instead of starting
		// over.
		outState.putInt(LIST_INDEX, listIndex);
		outState.putInt(CURRENT_OPERATION, currentOperation);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Starts the loader for currentOperation, or returns to the caller when idle. An existing
	 * loader under the same id is kept through initLoader only if it was built for the same parms
	 * handle, and for crop steps the same crop method and algorithm; otherwise restartLoader
	 * replaces it through onCreateLoader. In list mode each entry reuses the same ids, so this
	 * check keeps the previous entry's result from being delivered again.
	 */
	protected void startOperation()
	{
		Log.d(tag, "startOperation()");
		
		if (IDLE_ID == currentOperation)
		{
			returnToCaller();
			return;
		}
		
		LoaderManager lm = getSupportLoaderManager();
		Loader<Boolean> loader = lm.getLoader(currentOperation);
		if (null == loader)
		{
			Log.d(tag, "init new loader for handle " + parms.getHandle());
			lm.initLoader(currentOperation, null, this);
		}
		else
		{
			boolean needNewLoader = false;
			
			if ((ANALYSIS_ID == currentOperation) || (AUTOCROP_ID == currentOperation))
			{
				CropLoader adcLoader = (CropLoader) loader;
				
				CropMethod loaderCrop      = adcLoader.getCropMethod();
				String     loaderHandle    = adcLoader.getHandle();
				CropMethodParams.CropAlgorithm loaderAlgo = adcLoader.getAlgorithm();
				
				needNewLoader = (loaderCrop != cropMethod) ||
					        (! loaderHandle.equals(parms.getHandle())) ||
					        (loaderAlgo != cropParams.cropAlgorithm);
			}
			else 
			{
				String loaderHandle = null;
				
				if (loader instanceof ConvertThumbnailLoader) {
					loaderHandle = ((ConvertThumbnailLoader) loader).getHandle();
				} else if (loader instanceof CryptoLoader) {
					loaderHandle = ((CryptoLoader) loader).getHandle();
				} else if (loader instanceof TransactionalLoader) {
				    loaderHandle = ((TransactionalLoader) loader).getHandle();
				} else {
					// Among the non-crop ids, the only other loader onCreateLoader builds is
					// MeasureSharpnessLoader.
					loaderHandle = ((MeasureSharpnessLoader) loader).getHandle();
				}
				
				needNewLoader = ! loaderHandle.equals(parms.getHandle());
			}
						
			if (needNewLoader)
			{
				Log.d(tag, "restart loader for handle " + parms.getHandle());
				lm.restartLoader(currentOperation, null, this);
			}
			else
			{
				Log.d(tag, "init existing loader for handle " + parms.getHandle());
				// With an existing loader, initLoader reuses it and delivers its result again if
				// loading has already finished.
				lm.initLoader(currentOperation, null, this);
			}
			
		}
	}
	
	/**
	 * Stores the finished step's output in parms, then advances. The order is: the next step for
	 * this entry, else save parms and move to the next list entry, else return to the caller. The
	 * dialog is dismissed once currentOperation ends at IDLE_ID.
	 */
	@Override
	public void onLoadFinished(Loader<Boolean> loader, Boolean values)
	{
		Log.d(tag, "onLoadFinished");

		if (loader.getId() == AUTOCROP_ID)
		{
			CropLoader adcLoader = (CropLoader) loader;
			FPoint[] cropCorners = adcLoader.getUnitCropCorners();
			
			switch(cropMethod)
			{
				// A non-convex quad is replaced by its bounding box before it is stored under both
				// autoCropQuad and cropQuad.
				case PERSPECTIVE:
					String cropStr = FPoint.fpointArrayToString(cropCorners);
					
					CropCorners quad = new CropCorners();
					quad.setQuadCornersFromString(cropStr);
					Log.d(tag, "finished autoCrop for alg " + cropParams);
					if (! quad.isQuadConvex()) 
					{
						quad.setToBoundingBox();
						cropStr = quad.getQuadCornerString();
					}

					Log.d(tag, "quad background autocrop: " + cropStr);
					parms.setTuningOpt("autoCropQuad", cropStr);
					parms.setTuningOpt("cropQuad", cropStr);
					parms.updateFromCropInfo(adcLoader.getCropInfo());
					break;
					
				case RECTANGULAR:
					// Store as origin point followed by width and height
					FPoint[] rect = new FPoint[2];
					// Corners 0 and 2 are treated as opposite corners; for example (0.1,0.2) and
					// (0.9,0.7) give origin (0.1,0.2) and size (0.8,0.5).
					float width = cropCorners[2].x - cropCorners[0].x;
					float height = cropCorners[2].y - cropCorners[0].y;
					
					rect[0] = new FPoint(cropCorners[0].x, cropCorners[0].y);
					rect[1] = new FPoint(width, height);
					
					cropStr = FPoint.fpointArrayToString(rect);
					Log.d(tag, "rect background autocrop: " + cropStr);
					parms.setTuningOpt("autoCropRect", cropStr);
					parms.setTuningOpt("cropRect", cropStr);
					break;
					
				default:
					break;
			}
		}
		else if (loader.getId() == DISKLESS_ID)
		{
            TransactionalLoader transLoader = (TransactionalLoader) loader;
            byte[] newImage = transLoader.getImageBytes();
            // The diskless result goes back as captured data through api() and is not written to
            // parms.
            api().saveCapturedData(newImage);
		}
		else if (loader.getId() == ANALYSIS_ID)
		{
			CropLoader adcLoader = (CropLoader) loader;
			parms.updateFromCropInfo(adcLoader.getCropInfo());			
		}
		// check for list of parms that need processing
		if (parmsList != null)
		{
			if (setupNextOperation() == true)
			{
				startOperation();
			}
			else
			{
		    	// Saved before parms is replaced by the next list entry.
		    	parms.saveParms();
				listIndex++;
				if (listIndex < parmsList.size())
				{
					parms = parmsList.get(listIndex);
					// Crop method and params belong to each entry and feed both the next step
					// choice and the crop loader reuse check in startOperation.
					cropMethod = parms.getCropMethod();
					cropParams = new CropMethodParams();
					MIUtilities.setCropAlgorithmFromString(cropParams, parms.getTuningOpt("cropAlgorithm"), true);
					MIUtilities.configureCropParamsFromParms(cropParams, parms);
					
					//set up operations on the next parms
					setupNextOperation();
					startOperation();
				}
				else
				{
					returnToCaller();
				}
			}
		}
		else if (setupNextOperation() == true)
		{
			startOperation();
		}
		else
		{
			returnToCaller();
		}
		
		// currentOperation is IDLE_ID here only when no further step was started.
		if (IDLE_ID == currentOperation)
		{
			if ((null != progressDialog) && (progressDialog.isShowing()))
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Nothing to release, because loader results are read only in onLoadFinished.
	 */
	@Override
	public void onLoaderReset(Loader<Boolean> loader)
	{
	}
	
	@Override
	protected void thumbnailCreated()
	{	
		// This is not in use in this Activity
		Log.d(tag, "thumbnailCreated");
	}


}
