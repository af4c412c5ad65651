package com.dranotia.imaging.mobile.api;

public class AdvancedImagePassportCaptureConfig extends AdvancedImageAutotriggerCaptureConfig {

	private static final String mType = "passport";

	/**
	 * Sets the document type and ROI sharpness mode. The three passport setters below store
	 * nothing and leave getArgs unchanged.
	 */
	public AdvancedImagePassportCaptureConfig() {
		super();
		super.setDocumentType(mType);
		setSharpnessMode("sharpnessModeROI");
	}

	/**
	 * Passport All Data Extraction setting; currently has no effect
	 * @param state true or false
	 */
	public void setEnablePassportAllDataExtraction(boolean state) {
	}

	/**
	 * Passport Primary Data Extraction setting; currently has no effect
	 * @param state true or false
	 */
	public void setEnablePassportPrimaryDataExtraction(boolean state) {
	}
	
	/**
	 * Passport Quality Analysis setting; currently has no effect
	 * @param state true or false
	 */
	public void setEnablePassportQualityAnalysis(boolean state) {
	}

}
