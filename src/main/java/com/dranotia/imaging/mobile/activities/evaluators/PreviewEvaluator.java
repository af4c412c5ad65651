package com.dranotia.imaging.mobile.activities.evaluators;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropInfo;
import com.dranotia.imaging.mrc.CropMethodParams;

/**
 * evaluate() reads the CropInfo passed to setCropInfo. The corner and status getters report the
 * result of the last evaluate() call.
 */
public interface PreviewEvaluator {

	/**
	 * Configures the CropMethodParams used when cropping preview images.
	 */
	void configureCropParams(CropMethodParams params);

	/**
	 * Set the data @CropInfo related to the preview image.
	 */
	void setCropInfo(CropInfo cropInfo);

	/**
	 * @return
	 * Returns a function of the evaluation data of the latest @CropInfo. This value could change after a call to evaluate()
	 */
	boolean triggerCapture();

	/**
	 * Evaluates the lastest @CropInfo received using different thresholds
	 */
	void evaluate();

	/**
	 * @return
	 * Returns the main quadrilateral to be highlighted if there is any in the last image evaluated
	 */
	CropCorners mainCorners();

	/**
	 * @return
	 * Returns the @EvaluatedStatus related to the main quadrilateral to evaluate the last image
	 */
	EvaluatedStatus mainStatus();

	/**
	 * @return
	 * Returns the secondary quadrilateral to be highlighted if there is any in the last image evaluated
	 */
	CropCorners secondaryCorners();

	/**
	 * @return
	 * Returns the @EvaluatedStatus realted to the secondary quadrilateral.
	 */
	EvaluatedStatus secondaryStatus();
	
	/**
	 * Switch to Higher thresholds in detection.
	 */
	void setThresholdsHigh();


	/**
	 * Switch to Lower thresholds in detection.
	 */
	void setThresholdsLow();
	
	/**
	 * Switch to default thresholds detection.
	 */
	void setThresholdsDefault();
	
	/**
	 * Red, yellow and green mark rising detection quality. CAPTURE_IMAGE means the frame passed
	 * every check for capture.
	 */
	public enum EvaluatedStatus{
		OUTLINE_NONE,
		OUTLINE_RED,
		OUTLINE_YELLOW,
		OUTLINE_GREEN,
		CAPTURE_IMAGE;
	}
}
