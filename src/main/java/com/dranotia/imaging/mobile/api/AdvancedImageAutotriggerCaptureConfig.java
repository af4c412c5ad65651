package com.dranotia.imaging.mobile.api;

/**
 * The three level setters write one shared tuning key, so the last call wins. setHandleSource
 * discards these tuning keys.
 */
public abstract class AdvancedImageAutotriggerCaptureConfig extends AdvancedImageCaptureConfig {

	/**
	 * Set the autotrigger level to default (medium).
	 */
	public void setAutoTriggerLevelDefault() {
		setTuningKey("cameraAutotriggerThreshold",  "medium");
	}

	/**
	 * Set the autotrigger level to high.
	 */
	public void setAutoTriggerLevelHigh() {
		setTuningKey("cameraAutotriggerThreshold",  "high");
	}

	/**
	 * Set the autotrigger level to low.
	 */
	public void setAutoTriggerLevelLow() {
		setTuningKey("cameraAutotriggerThreshold",  "low");
	}

	/**
	 * Set the autotrigger enabled/disabled
	 * @param enable boolean for enabling or disabling Autotrigger
	 */
	public void setEnableAutoTrigger(boolean enable) {
		setTuningKey("enableCameraAutoTrigger", String.valueOf(enable));
	}
}
