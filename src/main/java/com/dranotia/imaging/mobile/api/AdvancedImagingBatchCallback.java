package com.dranotia.imaging.mobile.api;

/**
 * Receives all images of one batch capture as a single document.
 */
public interface AdvancedImagingBatchCallback {

	/**
	 * Callback method for batch mode. 
	 * 
	 * @param results - AdvancedImageDocument
	 */
	 void finishedWithMultiple(AdvancedImageDocument results);
}
