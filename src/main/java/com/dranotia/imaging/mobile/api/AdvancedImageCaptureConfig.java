package com.dranotia.imaging.mobile.api;

import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains configuration data for advanced imaging operations
 */
public class AdvancedImageCaptureConfig {

	/**
	 * Empty until setCacheUri or setHandleSource sets it. Sent as "cachedir" in getArgs.
	 */
	private String  cachedir = "";
	private String  type = "receipt";
	private String source = "camera";			// handle, camera, uri
	private String  sourceDetail = "sourceDetail";

	private boolean enableBatchCapture = false;
	private boolean enableCrop = true;
	private boolean enableAutocrop = false;
	private boolean enableAnalysisOnly = false;
	private boolean enableSelection = false;
	private boolean enableWhitebalance = false;
	private boolean disableProgressDialogs = false;
	private boolean showBatchModeControl;
	private boolean enableMeasuresharp;
	private boolean enableMeasureglare;
	/**
	 * -1 is sent unless setRotate runs after setHandleSource, because rotation is only stored for
	 * a handle source.
	 */
	private int rotate = -1;
	/**
	 * Stays null unless a subclass or caller sets it. JSONObject.put drops a null value, so
	 * getArgs then omits "sharpnessMode".
	 */
	private String sharpnessMode;
	/**
	 * Holds both the tuning keys and the selection prompts. It is sent whole as "tuning" and
	 * replaced by setHandleSource.
	 */
	private JSONObject tuning = new JSONObject();

	/**
	 * Keeps the order of addSelection calls. A repeated id appears here more than once, but its
	 * tuning keys are overwritten.
	 */
	private Vector<String> selectionIds  = new Vector<String>();

	private AdvancedImagingCallback       callbackFunc = null;
	private AdvancedImagingBatchCallback  batchcallbackFunc = null;
	private AdvancedImagingDisklessCallback disklessCallbackFunc = null;

	private boolean disklessModeEnabled = false;

	/**
	 * Add a selection.  selectionIds must be unique or the prompt and help info will be replaced with most recent
	 *  information
	 * @param selectionId  unique identifier of the selection.
	 * @param selectionPrompt - text to display for the selection
	 * @param selectionHelp - help information displayed when the user presses the help icon.  Can be null if not used.
	 */
	public void addSelection(String selectionId, String selectionPrompt, String selectionHelp) {
		// Keys follow "selection_<id>_prompt" and "selection_<id>_help", the pattern
		// AdvancedImageHandle.getSelectionResult reads back. A null help removes the key instead
		// of storing it.
		try {
			selectionIds.add(selectionId);
			tuning.put("selection_" + selectionId+ "_prompt", selectionPrompt);
			tuning.put("selection_" + selectionId+ "_help", selectionHelp);
		}
		catch (JSONException  e) {
			Log.d("JSONException", "Error while trying to execute " +
					"setSelectionInfo(selectionId, selectionPrompt) " + e.toString());
		}
	}

	/**
	 * Disable batch capture.
	 */
	public  void disableBatchCapture(){
		// Also drops the callback, so enableBatchCapture must be called again with a callback to
		// restore it.
		this.enableBatchCapture = false;
		this.showBatchModeControl=false;
		this.batchcallbackFunc = null;
	}

	/**
	 * Disable diskless mode and clear its callback.
	 */
	public void disableDisklessMode(){
		this.disklessModeEnabled =false;
		this.disklessCallbackFunc= null;
	}
	
	/**
	 * Enable batch capture.
	 * 
	 * @param callbackFunc Callback for batch completion (may be null if not used)
	 * @param showCtrl boolean for whether or not to show the screen control
	 * @param batchState boolean for whether the batch mode initial state is enabled or not
	 */
	public void enableBatchCapture(AdvancedImagingBatchCallback callbackFunc, boolean showCtrl, boolean batchState){
 		// batchState only sets the initial state; showCtrl sets the control's visibility
 		// independently.
 		this.enableBatchCapture=batchState;
		this.showBatchModeControl=showCtrl;
		this.batchcallbackFunc = callbackFunc;
	}

	/**
	 * Enable or disable diskless mode.
	 * @param state true to enable diskless mode
	 * @param callbackFunc Callback for diskless mode
	 */
	public void enableDisklessMode(boolean state, AdvancedImagingDisklessCallback callbackFunc){
		this.disklessModeEnabled = state;
		this.disklessCallbackFunc = callbackFunc;
	}


	/**
	 * Return args in JSON format for further processing
	 * 
	 * @return JSONObject
	 */
	JSONObject getArgs() {
		// On JSONException the object is still returned, holding whatever keys were put before the
		// failure.
		JSONObject jsObj = new JSONObject();

		try {
			jsObj.put("cachedir",cachedir);
			jsObj.put("type",type);
			jsObj.put("source",source);
			jsObj.put("sourceDetail",sourceDetail);
			jsObj.put("initialState_batchCapture", enableBatchCapture);
			jsObj.put("showControl_batchCapture", showBatchModeControl);
			jsObj.put("enableCrop", enableCrop);
			jsObj.put("enableAutocrop", enableAutocrop);
			jsObj.put("enableAnalysisOnly", enableAnalysisOnly);
			jsObj.put("rotate",rotate);
			jsObj.put("tuning",tuning);
			jsObj.put("enableSelection", enableSelection);
			jsObj.put("enableWhitebalance", enableWhitebalance);
			jsObj.put("enableGlareCalc", enableMeasureglare);
			jsObj.put("enableSharpnessCalc", enableMeasuresharp);
			jsObj.put("sharpnessMode", sharpnessMode);
			jsObj.put("enableDisklessMode", disklessModeEnabled);
			// One flag drives both the finalize and the background progress dialog keys.
			jsObj.put("disableFinalizeProgressDialog", disableProgressDialogs);
			jsObj.put("disableBackgroundProgressDialog", disableProgressDialogs);

			// Selection ids are only sent when selection is enabled. Their prompts travel in
			// tuning regardless.
			if (enableSelection) {
				JSONArray  jsArray = new JSONArray();
				for (String selectionId : selectionIds ) {
					jsArray.put(selectionId);
				}
				jsObj.put("selectionIds",jsArray);
			}

		}
		catch (JSONException  e) {
			Log.d("JSONException", "Error while trying to execute getArgs() " + e);
		}
		return jsObj;
	}


	/**
	 * Explicitly set the uri to the cache directory.  Ignored when the source is a handle.
	 *  Use AdvancedImageCaptureConfig.getCacheUri() to retrieve the current value.
	 *
	 * @param uri String representation of the cache directory
	 */

	public void setCacheUri(String uri) {
		if (this.source != "handle")
			this.cachedir = uri;
	}


	/**
	 * Set the crop method
	 * @param cropMethod - valid values are rectangular, perspective, default.
	 */
	public void setCropMethod(String cropMethod) {
		// Matching ignores case, but the value is stored as given. Any other value is silently
		// ignored, and null throws NullPointerException.
		if (cropMethod.equalsIgnoreCase("rectangular") ||
				cropMethod.equalsIgnoreCase("perspective") ||
				cropMethod.equalsIgnoreCase("default"))
			setTuningKey("cropMethod", cropMethod);
	}


	/**
	 * Set the AdvancedImageCaptureConfig to use an existing AdvancedImageHandle as its source.
	 * This enables the user to bypass the camera, and do further processing or editing on a captured image.
	 *
	 * @param mh AdvancedImageHandle
	 */
	public void setHandleSource(AdvancedImageHandle mh) {
		// Clears the document type and replaces tuning, so tuning keys and selection prompts set
		// earlier are lost. Call this before setting them. selectionIds are kept.
		try {
			// Set before the handle is read, so a JSONException below leaves source as "handle"
			// with the previous sourceDetail.
			source = "handle";
			JSONObject json = mh.getJSON();
			sourceDetail = json.getString("handle");
			// The handle's own cache dir overrides any earlier setCacheUri value. A missing key
			// gives "".
			cachedir = json.optString("cachedir", "");
			this.type ="";
			this.tuning=new JSONObject();
		} catch (JSONException e) {
			Log.d("JSONException", "error while trying execute setHandle" +
					"Source. "+ e.toString());
		}
	}


	/**
	 * Rotate the image
	 * Rotation only works when the image source is a handle.
	 * @param degrees rotation value
	 *
	 */
	public void setRotate(int degrees) {
		// Call after setHandleSource. For camera or uri sources the value is ignored and -1 is
		// kept.
		if (source.equals("handle"))
			rotate = degrees;
	}

	/**
	 * Set an advanced tuning value.
	 *
	 * @param key String representing tuning parameter key name
	 * @param value String representing key value
	 */
	public void setTuningKey(String key, String value) {
		try {
			// A key used again overwrites the earlier value.
			tuning.put(key, value);
		} catch (JSONException e) {
			Log.d("JSONException", "Error while trying to execute " +
					"setTuningKey(key, value) " + e.toString());
		}
	}


	/**
	 * Set a URI for the source instead of a handle or camera.
	 * @param uri
	 */
	public void setUriSource(String uri) {
		// cachedir and tuning are left unchanged, unlike with setHandleSource.
		source = "uri";
		sourceDetail = uri;
	}
	
	
	/**
	 * Add a selection.  selectionIds must be unique or the prompt and help info will be replaced with most recent
	 *  information.
	 * 
	 * @param selectionId  unique identifier of the selection.
	 * @param selectionPrompt  text to display for the selection
	 * @param selectionHelp help information displayed when the user presses the help icon.  Can be null if not used.
	 * @param selectionOcrTextParser parsing to be done on this selection.
	 */
	public void addSelection(String selectionId, String selectionPrompt, String selectionHelp, 
			String selectionOcrTextParser) {
		try {
			// Same key pattern as the three-argument form, plus "_ocrtextparser". A null parser
			// removes that key.
			selectionIds.add(selectionId);
			tuning.put("selection_" + selectionId+ "_prompt", selectionPrompt);
			tuning.put("selection_" + selectionId+ "_help", selectionHelp);
			tuning.put("selection_" + selectionId+ "_ocrtextparser", selectionOcrTextParser);
		}
		catch (JSONException  e) {
			Log.d("JSONException", "Error while trying to execute " +
					"setSelectionInfo(selectionId, selectionPrompt) " + e.toString());
		}
	}


	/**
	 * Get the AdvancedImagingBatchCallback used for this capture.
	 *
	 * @return AdvancedImagingBatchCallback
	 */
	AdvancedImagingBatchCallback getBatchcallback() {
		return batchcallbackFunc;
	}

	/**
	 * Get the cache URI 
	 * @return a String representing the cache URI 
	 */
	public String getCacheUri() {
		return cachedir;
	}
	
	/**
	 * Get a reference to the callback
	 * @return AdvancedImagingCallback
	 */
	public AdvancedImagingCallback getCallback() {
		return callbackFunc;
	}

	/**
	 * Get the AdvancedImagingDisklessCallback used for this capture
	 *
	 * @return AdvancedImagingDisklessCallback
	 */
	AdvancedImagingDisklessCallback getDisklessCallback() {
		return disklessCallbackFunc;
	}

	/**
	 * Get the document type
	 * @return a String representing the document type
	 */
	public String getDocumentType() {
		return type;
	}

	/**
	 * Get the source type 
	 * @return a String representing the source type
	 */

	public String getSource() {
		return source;
	}

	/**
	 * Specify whether the captured image should be analyzed only or not.
	 * @param enable true or false
	 */
	public void setAnalysisOnlyEnabled(boolean enable) {
		enableAnalysisOnly=enable;
	}

	/**
	 *  Specify whether the captured image should be cropped automatically or not.
	 * @param enable true or false
	 */
	public void setAutocropEnabled(boolean enable){
		enableAutocrop = enable;
	}

	/**
	 * Callback setter.
	 * @param callbackFunc
	 */
	public void setCallback(AdvancedImagingCallback callbackFunc) {
		this.callbackFunc = callbackFunc;
	}

	/**
	 * Set source to camera 
	 */
	
	public void setCameraSource() {
		// sourceDetail keeps whatever an earlier handle or uri source set.
		source = "camera";
	}
	
	/**
	 *  Specify whether the captured image should be cropped or not
	 * @param enable true or false
	 */
	public void setCropEnabled(boolean enable){
		enableCrop = enable;
	}
	
	
	/**
	 * Should the image capture activity disable the standard progress dialogs?
	 * 
	 * @param status - true if the standard progress dialogs should be disabled
	 */
	public void  setDisableProgressDialogs(boolean status) {		
		disableProgressDialogs = status;
	}

	/**
	 * Set the document type.
	 * @param type document type
	 * 
	 */
	
	public void setDocumentType(String type) {
		this.type = type;
	}

	/**
	 * Should the image capture activity measure image glare?
	 *
	 * @param status - true if image glare should be calculated.
	 */
	public void  setMeasureGlareEnabled(boolean status) {
		enableMeasureglare = status;
	}
	
	/**
	 * Should the image capture activity measure image sharpness?
	 * 
	 * @param status - true if image sharpness should be calculated  
	 */
	public void  setMeasureSharpnessEnabled(boolean status) {		
		enableMeasuresharp = status;
	}
	
	/**
	 * Enable selection
	 * Selections can be created via invocation of addSelection()
	 * @param enableSelection  when true, the selection definitions are passed along with the args
	 */
	public void setSelectionEnabled(boolean enableSelection){
		this.enableSelection=enableSelection;
	}
	
	/**
	 * Set the sharpness mode (used when measuring sharpness) 
	 */
	
	public void setSharpnessMode(String mode) {

		sharpnessMode = mode;
		
	}

	/**
	 * Specify whether the captured image should be white balanced or not.
	 * @param enable true or false
	 */
	public void setWhiteBalanceEnabled(boolean enable) {
		enableWhitebalance=enable;
	}

}
