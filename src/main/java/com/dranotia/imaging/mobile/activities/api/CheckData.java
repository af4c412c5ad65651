package com.dranotia.imaging.mobile.activities.api;

import com.dranotia.imaging.mrc.CropInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check analysis results, built from the native crop results or from JSON. The front and back of a
 * check carry different values, and fields that do not apply are left unset.
 */
public class CheckData {
	/**
	 * Accepted transit ratio band, inclusive at both ends: 0.26 and 0.32 pass, 0.33 fails.
	 */
	private static final float _MIN_TRANSIT_RATIO = 0.26f;
	private static final float _MAX_TRANSIT_RATIO = 0.32f;
	/**
	 * The signature ratio has only a lower bound, so any value at or above 0.25 passes.
	 */
	private static final float _MIN_SIGNATURE_RATIO = 0.25f;
	
	private boolean valid_data = false;
	private boolean analyzeRouting = false;
	private boolean checkBack = false;

	private float mSignatureRatio;
	private float mMicrQuality;
	private float mTransitRatio;
	private float mRoutingCorrelation;
	private int mRoutingChecksum;
	
	/**
	 * Return true if check data has values.
	 */
	public boolean hasValidData() {
		return valid_data;
	}
	
	/**
	 * Returns the MICR quality indicator.
	 */
	public float getMicrQuality() {
		return mMicrQuality;
	}

	/**
	 * Returns the signature quad ratio.
	 */
	public float getSignatureRatio() {
		return mSignatureRatio;
	}
	
	/**
	 * Returns the transit ratio.
	 */
	public float getTransitRatio() {
		return mTransitRatio;
	}
	
	/**
	 * Returns the routing correlation indicator.
	 */
	public float getRoutingCorrelation() {
		return mRoutingCorrelation;
	}

	/**
	 * Returns the routing checksum (0 = match)
	 */
	public int getRoutingChecksum() {
		return mRoutingChecksum;
	}
	
	/**
	 * Returns true if the signature ratio is in an ok range.
	 */
	public boolean isSignatureRatioValid() {
		return _MIN_SIGNATURE_RATIO <= getSignatureRatio();
	}
	
	
	/**
	 * Returns true if the transit ratio is within the accepted range.
	 */
	public boolean isTransitRatioValid() {
		float ratio = getTransitRatio();
		boolean ret = _MIN_TRANSIT_RATIO <= ratio &&  _MAX_TRANSIT_RATIO >= ratio;
		return ret;
	}

	/**
	 * Returns true if checksum is ok.
	 */
	public boolean isRoutingChecksumValid() {
		// Zero means the routing checksum matched; any other value fails, including the default of
		// 1.
		return this.mRoutingChecksum == 0;
	}
	
	@Override
	public String toString() {
		return toJson().toString();
	}

	/**
	 * Prepares an object with no check data present.
	 */
	public CheckData() {
		defaults();
	}
	
	/**
	 * Wraps the check results retrieved from the native layer.
	 * @param info  Crop results containing the check analysis values.
	 */
	public CheckData( CropInfo info ) {
		defaults();
		// Values are taken only when check analysis ran with a positive detect quality; otherwise
		// hasValidData() stays false.
		if( info.check_set && info.detect_quality_param > 0 ) {
			valid_data = true;
			// The back yields only the signature ratio. The front yields MICR quality, plus the
			// routing values when recognition ran.
			if( info.back_of_check ) {
				checkBack = true;
				this.mSignatureRatio = info.signatureRatio();
			} else {
				this.mMicrQuality = info.micrQuality();
				// Routing values are read only when reco_param is positive; analyzeRouting records
				// this so toJson writes them.
				if( info.reco_param > 0 ) {
					analyzeRouting = true;
					this.mTransitRatio = info.transitRatio();		
					this.mRoutingChecksum = info.check_sum;
					this.mRoutingCorrelation = info.reco_quality;
				}						
			} 
		} 
	}
	
	/**
	 * Restore sets all values to defaults
	 */
	private void defaults() {
		valid_data = false;
		analyzeRouting = false;

		this.mMicrQuality = 0.0f;
		this.mSignatureRatio = 0.0f;
		this.mTransitRatio = 0.0f;
		this.mRoutingCorrelation = 0.0f;
		// 1 marks the checksum as not matching, since only 0 counts as a match.
		this.mRoutingChecksum = 1;	//	1 (invalid)
	}
	
	/**
	 * Prepares the object from a JSON string; on error,
	 * the values are set to defaults, which indicate no data available.
	 * @param json
	 */
	public CheckData( String json ) {
		try {
			extractDataFromJSON( new JSONObject( json ) );		
		} catch (JSONException e1) {
			e1.printStackTrace();
			// On a parse error every field falls back to its default, so hasValidData() is false.
			defaults();
		}				
	}
	
	/**
	 * Sets member fields from a JSON object
	 * @param checkRecoData
	 */
	private void extractDataFromJSON( JSONObject checkRecoData ) {
		if( checkRecoData == null ) {
			defaults();
			return;
		}

		// Values are read as strings, then parsed. A missing key gives 0.0, or 1 for the checksum.
		mMicrQuality = Float.parseFloat( checkRecoData.optString( MICheckDataKeys.CHECK_INFO_MICR_QUALITY, "0.0" ) );
		mSignatureRatio = Float.parseFloat(checkRecoData.optString( MICheckDataKeys.CHECK_INFO_SIGNATURE_RATIO, "0.0" ));
		mRoutingChecksum = checkRecoData.optInt( MICheckDataKeys.CHECK_INFO_ROUTING_CHECKSUM, 1 ); // set this to invalid value
		mRoutingCorrelation = Float.parseFloat(checkRecoData.optString( MICheckDataKeys.CHECK_INFO_ROUTING_CORRELATION, "0.0" ));
		mTransitRatio = Float.parseFloat(checkRecoData.optString(MICheckDataKeys.CHECK_INFO_TRANSIT_RATIO, "0.0" ));
		
		// Any parsed object counts as valid data, even with every key missing. Routing counts as
		// analyzed only when the transit ratio is non-zero.
		valid_data = true;
		checkBack = checkRecoData.has( MICheckDataKeys.CHECK_INFO_SIGNATURE_RATIO ) && !checkRecoData.has( MICheckDataKeys.CHECK_INFO_MICR_QUALITY );
		if( mTransitRatio != 0 ) {
			analyzeRouting = true;
		}
	}
	
	/**
	 * Returns a json representation of this data set.
	 */
	public JSONObject toJson() {
		// Only the fields for the recorded side and routing state are written, and the _VALID
		// flags are computed at write time. With no valid data, the result is an empty object.
		JSONObject json = new JSONObject();
		try {
			if( valid_data ) {
				if( checkBack ) {
					json.put( MICheckDataKeys.CHECK_INFO_SIGNATURE_RATIO, this.mSignatureRatio );
					json.put( MICheckDataKeys.CHECK_INFO_SIGNATURE_RATIO_VALID, this.isSignatureRatioValid() );
				} else {	
					json.put( MICheckDataKeys.CHECK_INFO_MICR_QUALITY, this.mMicrQuality );					

					if( analyzeRouting ) {	
						json.put( MICheckDataKeys.CHECK_INFO_ROUTING_CHECKSUM, this.mRoutingChecksum);
						json.put( MICheckDataKeys.CHECK_INFO_ROUTING_CHECKSUM_VALID, this.isRoutingChecksumValid() );
						json.put( MICheckDataKeys.CHECK_INFO_ROUTING_CORRELATION, this.mRoutingCorrelation );
						json.put( MICheckDataKeys.CHECK_INFO_TRANSIT_RATIO, this.mTransitRatio );
						json.put( MICheckDataKeys.CHECK_INFO_TRANSIT_RATIO_VALID, this.isTransitRatioValid() );
					}
				}				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
