package com.dranotia.imaging.mobile.api;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extract data from an existing MobileImagingResult.
 */
public class AdvancedImageResult extends MobileImagingResult {

	/**
	 * Default constructor
	 */
	public AdvancedImageResult(){
		super();
	}
	
	/**
	 * Constructor used to create a single element within a
	 * multi-element result
	 */
    public AdvancedImageResult(MobileImagingResult res, int singleIndex) {
    	//  verify that the source object has the correct image count
		int srcCount = res.imageCount;
		if (singleIndex > srcCount) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// if there is only one image, point to the original json
        if (srcCount < 2) { 
            // With fewer than two images the index is ignored and the source JSON object is
            // shared, not copied.
            jsonResult = res.jsonResult;
        } else
    	// extract the json from a multi-result set
        {
			try {
				// Multi-image results hold one entry per image in the "images" array.
				JSONArray jsonR = (JSONArray) res.jsonResult.get("images");
				if (singleIndex > jsonR.length())
					throw new ArrayIndexOutOfBoundsException();
				jsonResult = jsonR.getJSONObject(singleIndex);
			} catch (JSONException e) {
				// report a malformed or missing entry as an index error
				e.printStackTrace();
				// A missing or malformed "images" entry surfaces as
				// ArrayIndexOutOfBoundsException, not JSONException.
				throw new ArrayIndexOutOfBoundsException();
			}
        }
        // Return code and status come from the whole result, not from the single entry.
        rc = res.rc;
        statusStr = res.statusStr;
    }
    
   /**
    * Returns the value associated with the key from the object
    * @return String value
    */
   public String getTuningValue(String key) {
       String     keyVal = null;
       JSONObject jsonResult   = getJSON();

       if (jsonResult.has(key)) {
           keyVal = jsonResult.optString(key);
       }
       return keyVal;
    }

	/**
	 * Access the image determined type.
	 *
	 * @return - string representing the type of the image
	 */
	public String getCurrentType() {
		return jsonResult.optString("currentType");
	}
}
