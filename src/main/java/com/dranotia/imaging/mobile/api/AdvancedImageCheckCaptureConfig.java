package com.dranotia.imaging.mobile.api;

/**
 * This class provides access to configuration data for check type documents
 */
public class AdvancedImageCheckCaptureConfig  extends AdvancedImageAutotriggerCaptureConfig {

	/**
	 * Sent as "type" in getArgs. The constructor also picks the ROI sharpness mode.
	 */
	private static final String mType = "check";

	/**
	 * Public constructor.
	 */
	public AdvancedImageCheckCaptureConfig() {
		super();
		setDocumentType(mType);
		setSharpnessMode("sharpnessModeROI");
	}

	/**
	 * Set the desired aspect ratio of the capture as the ratio of width/height
	 * @param ratio - a value > 0.0
	 */
	public void setDesiredAspectRatio(float ratio) {
		// Stored as Float.toString text, e.g. 1.5f becomes "1.5". The value is not range checked
		// here.
		setTuningKey("desiredAspectRatio", Float.toString(ratio));	
	}

	/**
	 * Set whether or not check MICR analysis should  be performed
	 * @param state true or false
	 */
	public void setEnableCheckMicrAnalysis(boolean state) {
		setTuningKey("enableCheckMicr", Boolean.toString(state));		
	}

	/**
	 * Set whether or not check routing analysis should  be performed
	 * @param state true or false
	 */
	public void setEnableCheckRoutingAnalysis(boolean state) {
		setTuningKey("enableCheckRouting", Boolean.toString(state));		
	}

}
