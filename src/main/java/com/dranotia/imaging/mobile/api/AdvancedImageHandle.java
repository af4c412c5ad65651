package com.dranotia.imaging.mobile.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.api.CheckData;
import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;
import com.dranotia.imaging.mobile.activities.api.PassportData;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates thumbnail information and a handle that may be used
 *  with the mobile imaging service api to manipulate an image.
 */
public class AdvancedImageHandle extends AdvancedImageResult 
  implements Parcelable  {
	
	/**
	 * Compared in isEncrypted against the thumbUri text from its last dot on.
	 */
	static final String ENCRYPT_SUFFIX = ".enc";

	// creator implementation
	public static final Parcelable.Creator<AdvancedImageHandle> CREATOR
	= new Parcelable.Creator<AdvancedImageHandle>() {

		public AdvancedImageHandle createFromParcel(Parcel source) {
			return new AdvancedImageHandle(source);
		}

		public AdvancedImageHandle[] newArray(int size) {
			return new AdvancedImageHandle[size];
		}

	};
	
	// Cached thumbnail information, built on first request
	private AdvancedImageHandle.ThumbnailInfo thumbnailInfo = null;
	
	/**
	 * Constructor from a json string
	 * 
	 * @param  strJsonResult the json string based on the MobileImageService result
	 */
	public AdvancedImageHandle(String strJsonResult) {
		// A parse failure is not thrown. It shows as rc ERROR with the parser message in
		// statusStr.
		super();
		rc = MobileImagingResult.ReturnCode.OK;
	    imageCount = 1;
	    statusStr = null;
		try {
			jsonResult = new JSONObject(strJsonResult);		
		} catch (JSONException e) {
			rc = MobileImagingResult.ReturnCode.ERROR;
			statusStr = e.getMessage();
		}
	}
	
	
	/*
	 * Constructor used to create a single element within a multi
	 * element result
	 */
	public AdvancedImageHandle(MobileImagingResult res, int index) {
		super(res, index);
	}
	
	/**
	 * Constructor for the Parcel interface
	 * @param parcel
	 */
	protected AdvancedImageHandle(Parcel parcel) {
		// restore the status string
		statusStr = parcel.readString();
		// restore the return code
		rc = MobileImagingResult.ReturnCode.values() [parcel.readInt()];
		// restore the json data (if present)
		try {
			// Fields are read in the order writeToParcel writes them: status string, return code
			// ordinal, JSON text. Unparsable JSON becomes an empty object.
			String s = parcel.readString();
			jsonResult = new JSONObject(s);
		}
		catch (JSONException e) {
			jsonResult = new JSONObject(); 
		}
	}

	
	/**
	 * Parse and return check data object representing the MICR and numeric fields
	 *  from the document Uri. If no check data is present, an empty CheckData
	 *  object is returned.
	 * 
	 * @return CheckData object
	 */
	public CheckData getCheckData() {
		// A missing "checkDataObj" key yields an empty CheckData, never null.
		CheckData cd = null;
		try {
			String cdstr = this.getJSON().getString("checkDataObj");
			cd = new CheckData(cdstr);
		} catch (JSONException e) {
			Log.d("JSONException", e + "");
			cd = new CheckData();
		}
		return cd;
	}


	/**
	 * Access the image destination type
	 *
	 * @return - string representing the type of the image
	 */
	public String getCurrentType() {
		return jsonResult.optString("currentType");
	}


    /**
     * Returns the cache folder location.
     * 
     * @return String cache folder path
     */
    public String getCacheUri() {
		return jsonResult.optString("cachedir");
    }	
	
	
	/**
	 * Get the document Uri from the CapturedImageResult object
	 * @return String representation of the path to the document
	 */
	public String getDocumentUriString() {
		return jsonResult.optString("docUri");
	}
	
	/**
	 * Get the document Uri from the CapturedImageResult object
	 * @return Uri representing the path to the document
	 */
	public Uri getDocumentUri() {
		String uriStr = getDocumentUriString();
		// optString gives "" for a missing "docUri", which maps to null rather than to an empty
		// Uri.
		return  (uriStr.equals("") ? null : Uri.parse(uriStr));
	}

	/**
	 * Parse and return Passport data object representing the extracted passport data  from the document Uri.
	 *  If no passport information is present, an empty PassportData object is returned.
	 * 
	 * @return PassportData object
	 */
	public PassportData getPassportData() {

		PassportData pd = null;

		try {
			String pdstr = this.getJSON().getString("passportDataObj");
			pd = new PassportData(pdstr);
		} catch (JSONException e) {
			Log.d("JSONException", e + "");

			pd = new PassportData();
		}

		return pd;
	}


	/**
	 * Gets list of selectionIds in this object.
	 * 
	 * @return Vector<String> (String array list)
	 */
	public Vector<String> getSelectionIds() {
		// Ids are recovered from "_uri" keys, e.g. "selection_total_uri" gives "total".
		// "selection_" is 10 characters long, so offset > 10 skips an empty id.
		Vector<String> selectionIds = new Vector<String>();
		
		Iterator<String> iter = jsonResult.keys();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof String) {
				String key = (String)obj;
				if (key.startsWith("selection_")) {		
					int offset = key.lastIndexOf("_uri");
					if (offset > 10)   
						selectionIds.add(key.substring(10, offset));
				}
			}
		}
		return selectionIds;
	}
	
	
	/**
	 * Utility class to consolidate data for a step.
	 * 
	 */
	
	public class SelectionResult extends ThumbnailInfo {
		
		public String cropStr;
		public String promptStr;
		public String helpStr;
		public String textValueStr;

		/**
		 * Estimated sizes are passed as null, so the ThumbnailInfo constructor derives them from
		 * the sizes and scale.
		 */
		SelectionResult(String uri, String height, String width, String scale, String cropStr, String prompt, 
				String helpStr, String textValue) {
			super(uri, height, width,null,null, scale);
			this.cropStr = cropStr;
			this.promptStr = prompt;
			this.helpStr = helpStr;
			this.textValueStr = textValue;
		};

	}
	
	
	/**
	 * Gets a SelectionResult by its selectionId.
	 * 
	 * @param selectionId  unique identifier for the selection information
	 * @return a SelectionResult object, or null if any value is missing
	 */

	public SelectionResult getSelectionResult(String selectionId) {
		// All eight keys must be present, otherwise null is returned. The scale comes from the
		// shared "thumbScale" key.
		SelectionResult result = null;		

		String uriStr = "selection_"+selectionId+"_uri";
		String heightStr = "selection_"+selectionId+"_height";
		String widthStr = "selection_"+selectionId+"_width";
		String scaleStr = "thumbScale";
		String promptStr = "selection_"+selectionId+"_prompt";
		String helpStr = "selection_"+selectionId+"_help";
		String cropStr = "selection_"+selectionId+"_crop";
		String textValueStr = "selection_"+selectionId+"_textvalue";

		try {
			JSONObject json = this.getJSON();
			result = new SelectionResult(json.getString(uriStr), json.getString(heightStr),
					json.getString(widthStr), json.getString(scaleStr),json.getString(cropStr), 
					json.getString(promptStr),  json.getString(helpStr), json.getString(textValueStr) );
		} catch (JSONException e) {
			Log.d("JSONException", e + "");
			result = null;
		}
		return result;
	}
	
	
	/**
	 * Utility class for thumbnail information. Includes support estimated output width and height
	 *  information. 
	 * 
	 */
	
	public class ThumbnailInfo {

		public Uri uri;
		@Deprecated
		public float scale;
		public int height;
		public int width;
		public int estHeight;
		public int estWidth;
		
		ThumbnailInfo(String uri, String height, String width, String estHeight, 
				String estWidth, String scale) {

			// A null string leaves its field at 0. The first value that fails to parse ends
			// parsing, and later fields keep their defaults.
			try {
				this.uri  = null;
				if (uri != null) {
					this.uri = Uri.parse(uri); 
				}
				this.height=0;
				if (height != null) {
					this.height = Integer.parseInt(height);
				}
				this.width=0;
				if (width != null) {
					this.width = Integer.parseInt(width);
				}
				this.estWidth=0;
				if (estWidth != null) {
					this.estWidth = Integer.parseInt(estWidth);
				}
				this.estHeight=0;
				if (estHeight != null) {
					this.estHeight = Integer.parseInt(estHeight);
				}
				this.scale=0;
				if (scale != null) {
					this.scale = Float.parseFloat(scale);
				}
				
			} catch (NumberFormatException nfe) {
				Log.d("NumberFormatException", "ThumbnailInfo(..): " + nfe.toString());
			}

			// without an estimated output size, derive it from the thumbnail size and scale
			if (this.estHeight == 0)
				this.estHeight = (int) (this.height * this.scale);

			// Example: a thumbnail 200 wide with scale 4.0 gives estWidth 800.
			if (this.estWidth == 0)
				this.estWidth = (int) (this.width * this.scale);

		}
	}


	/**
	 * Returns the value associated with the key from the CapturedImageResult object
	 * @return String value
	 */
	public String getTuningValue(String key) {
		String     keyVal = null;
		JSONObject jsonResult   = getJSON();

		// Returns null only when the key is absent.
		if (jsonResult.has(key)) {
			keyVal = jsonResult.optString(key);
		}
		return keyVal;
	}

	/**
	 * Get an int tuning property value for the given key.
	 *
	 * @param key for which to get the value.
	 * @return the value of the key or defValue if key is not present.
	 */
	public int getTuningInt(String key, int defValue) {
		int value = defValue;
		// get the string value
		String strValue = getTuningValue(key);
		// return the default value if the key is not present
		if (strValue == null)
			return value;
		// parse and return integer value if present
		try {
			// Unparsable text also yields defValue, e.g. "12px" returns the default.
			value = Integer.parseInt(strValue);
		} catch (NumberFormatException nfe) { }
		return value;
	}

	/**
	 * Get a float tuning property value for the given key.
	 *
	 * @param key for which to get the value.
	 * @return the value of the key or defValue if key is not present.
	 */
	public float getTuningFloat(String key, float defValue) {
		float value = defValue;
		// get the string value
		String strValue = getTuningValue(key);
		// return the default value if the key is not present
		if (strValue == null)
			return value;
		// parse and return float value if present
		try {
			// Unparsable text also yields defValue, e.g. "abc".
			value = Float.parseFloat(strValue);
		} catch (NumberFormatException nfe) { }
		return value;
	}

	/**
	 * Retrieve the ThumbnailInfo object that contains information for the different images.
	 *
	 * @return  ThumbnailInfo
	 */
	public ThumbnailInfo getThumbnailInfo() {

		// Built once and cached. If a required thumb key is missing, it stays null and is retried
		// on the next call.
		if (thumbnailInfo == null)  {
		try {
			thumbnailInfo = new ThumbnailInfo(jsonResult.getString("thumbUri"), jsonResult.getString("thumbHeight"),
					jsonResult.getString("thumbWidth"), jsonResult.optString("estOutputHeight", null),
					jsonResult.optString("estOutputWidth", null), jsonResult.getString("thumbScale"));
		} catch (JSONException e) {
			Log.d("JSONException", "getThumbnailInfo()" + e.toString());
		}
		}
		return thumbnailInfo;
	}


	/**
	 * Return whether the thumbnail is encrypted or not.
	 *
	 * @return  boolean true if encrypted
	 */

	public boolean isEncrypted() {
		// Example: "img.jpg.enc" gives ".enc" and true. Only the text after the last dot counts.
		String path = getTuningValue("thumbUri");
		if (path == null || path.lastIndexOf(".") < 0)
			return false;
		String suffix = path.substring(path.lastIndexOf("."), path.length());

		if (suffix.matches(ENCRYPT_SUFFIX))
			return true;

		return false;
	}


	/**
	 * Return a save string for the json field
	 *
	 * @return  String representation of the json result.
	 */
	public String getSaveString() {
		// This JSON text can be passed back to the AdvancedImageHandle(String) constructor.
		return jsonResult.toString();
	}


    // Parcelable interface methods and objects

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor. The return code travels as an ordinal, so
	 * reordering ReturnCode changes its meaning across parcels.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// write the status string
		parcel.writeString(statusStr);
		// write the return code
		parcel.writeInt(rc.ordinal());
		// write the json object
		parcel.writeString(jsonResult.toString());
	}
	

}
