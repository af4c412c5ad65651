package com.dranotia.imaging.mobile.api;

/**
 * This class provides access to configuration data for credit card type documents
 */

public class AdvancedImageCreditCardCaptureConfig extends AdvancedImageAutotriggerCaptureConfig {

	private static final String mType = "creditCard";

	/**
	 * Constructor.  Sets the document type and sharpness mode
	 */
	public AdvancedImageCreditCardCaptureConfig() {
		// Same ROI sharpness mode as the check and passport configs.
		super();
		setDocumentType(mType);
		setSharpnessMode("sharpnessModeROI");
	}

}
