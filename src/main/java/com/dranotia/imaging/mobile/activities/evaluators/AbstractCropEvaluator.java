/*
 * Shared base for crop evaluators. It holds the latest CropInfo passed to setCropInfo and
 * threshold fields that subclasses fill in, and offers pass/fail checks against them that
 * subclasses combine in evaluate.
 */
package com.dranotia.imaging.mobile.activities.evaluators;

import com.dranotia.imaging.mrc.CropInfo;
import com.dranotia.imaging.mrc.CropMethodParams;

public abstract class AbstractCropEvaluator implements PreviewEvaluator {
	
	protected float qqThGreen;
	protected float qqThYellow;
	protected float qqThRed;

	// sharpness thresholds
	protected float shThGreen;
	protected float shThYellow;
	
	protected boolean picTriggered;	
	protected float minAR, maxAR;
	
	protected CropInfo mCropInfo = null;	
	protected boolean enableARInversion = false; // if true, ignore portrait (if ar<1, change to 1/ar)

	/**
	 * Requires mCropInfo to be non-null. With inversion on, a portrait ratio such as 0.5 becomes
	 * 2.0 before the inclusive minAR..maxAR test.
	 */
	protected boolean aspectRatioValid() {
		float currAr = mCropInfo.aspectRatio();
		
		if (enableARInversion && (currAr < 1.0f))
			currAr = 1.0f / currAr;
		
		return ((currAr >= minAR) && (currAr <= maxAR));
	}

	protected boolean quadQualityOverThreshold(float th) {
		if (mCropInfo == null)
			return false;
		return (mCropInfo.quadQuality() >= th);
	}

	protected boolean sharpnessOverThreshold(float th) {
		if (mCropInfo == null)
			return false;
		
		if (mCropInfo.sharp_mode == CropMethodParams.SharpnessMode.DISABLED.getValue()) {
			return false; // sharpness not computed
		}			
		
		// Equivalent to sharpness >= th, except that a NaN sharpness passes because the comparison
		// is false.
		return !(mCropInfo.sharpness < th);
	}	

	protected boolean quadQualityGreen() {
		return quadQualityOverThreshold(qqThGreen);
	}

	protected boolean quadQualityRed() {
		return quadQualityOverThreshold(qqThRed);
	}

	protected boolean quadQualityYellow() {
		return quadQualityOverThreshold(qqThYellow);
	}

	public void setCropInfo(CropInfo crop) {
		mCropInfo = crop;
	}

	protected boolean sharpnessGreen() {
		return sharpnessOverThreshold(shThGreen);
	}

	protected boolean sharpnessYellow() {
		return sharpnessOverThreshold(shThYellow);
	}
	
	/**
	 * picTriggered is set by subclasses; this base class never changes it.
	 */
	public boolean triggerCapture() {
		return picTriggered;
	}
}
