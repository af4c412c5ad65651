package com.dranotia.imaging.mobile.activities.evaluators;

import android.util.Log;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

/**
 * Evaluates preview frames of a check's back side. Capture needs a signature ratio of at least
 * 0.25 together with quad quality and aspect ratio.
 */
public class CheckBackCropEvaluator extends AbstractCropEvaluator {
	
	private final static String tag = "CheckBackEval";
	
	/** Set this to true to get detailed debug output during processing (lots of logging) */
	boolean verboseDebug = false;
	
	// must have at least this much signature/front side for back side to be acceptable
	private final static float _MIN_SIGNATURE_RATIO = 0.25f;

	// fields needed to support user interface
	float desiredAspectRatio;
	CropCorners checkCorners = new CropCorners();
	CropCorners secondaryCorners = new CropCorners();
	EvaluatedStatus checkStatus = EvaluatedStatus.OUTLINE_NONE;
	
	public CheckBackCropEvaluator() {
		picTriggered = false; // false if we haven't taken an image
		this.enableARInversion = false;
		
		setDesiredAspectRatio(0.0f);
		setThresholdsDefault();
	}

	@Override
	public void configureCropParams(CropMethodParams params) {

		params.setToCropUsingCheckmode();
		params.computeSharpness = true;
		params.checkComputeMicr = true; 
		params.desiredAspectRatio = desiredAspectRatio;
	}

	boolean signatureRatioValid(){
		float currSigRatio = mCropInfo.signatureRatio();
		return (_MIN_SIGNATURE_RATIO <= currSigRatio);
	}
	
	@Override
	public void evaluate() {
		checkStatus = EvaluatedStatus.OUTLINE_NONE; // none at first if nothing has changed...
		
		if (mCropInfo == null) {
			return; // unable to evaluate - no quad data supplied
		}

		boolean sigRatioValid = signatureRatioValid();
		// sharpnessGreen is overridden below to return true, so sharpness never blocks the back
		// side.
		boolean sharpnessGreen = this.sharpnessGreen();
		
		// Parsed as picTriggered || (sharp && qq && ar && sig), so once triggered every later
		// frame reports CAPTURE_IMAGE.
		if (picTriggered || (sharpnessGreen && quadQualityGreen() && aspectRatioValid()) && sigRatioValid) {
			checkStatus = EvaluatedStatus.CAPTURE_IMAGE;
			picTriggered = true;
		} else {
			
			// Green needs only the signature ratio, not quad quality or aspect ratio.
			if (sigRatioValid && sharpnessGreen()) {// if AT LEAST THIS much signature is present, show green
				checkStatus = EvaluatedStatus.OUTLINE_GREEN;
			} else if (quadQualityYellow()) {
				checkStatus = EvaluatedStatus.OUTLINE_YELLOW;
			} else if (sharpnessYellow() && quadQualityRed()) {
				checkStatus = EvaluatedStatus.OUTLINE_RED;
			} else {
				checkStatus = EvaluatedStatus.OUTLINE_NONE;
			}
		}
		
		if (verboseDebug) {
			StringBuilder dbgProbs = new StringBuilder();
			dbgProbs.append("qqU - ");

			if (!sharpnessGreen) dbgProbs.append(" sharp=" + mCropInfo.sharpness);
			if (!aspectRatioValid()) dbgProbs.append(" ar=" + mCropInfo.aspectRatio());
			if (!sigRatioValid) dbgProbs.append(" sr=" + mCropInfo.signatureRatio());
			if (!quadQualityGreen()) dbgProbs.append(" qq=" + mCropInfo.quadQuality());

			Log.d(tag, dbgProbs.toString()); 
					
		}
		
		if (checkStatus != EvaluatedStatus.OUTLINE_NONE) {
			if (verboseDebug)
				Log.d(tag, Arrays.toString(mCropInfo.quadX) + "/" + Arrays.toString(mCropInfo.quadY));
			
			// Corners update only when an outline is shown; otherwise the previous corners stay.
			checkCorners.setQuadImageCorners(mCropInfo.quadX, mCropInfo.quadY, CropCorners.CoorSpace.UNIT);
			checkCorners.orientCorners();
		}
	}
	
	/**
	 * Changes desired aspect ratio (lower/upper thresholds will adjust accordingly)
	 * @param ar
	 */
	public void setDesiredAspectRatio(float ar) {
		desiredAspectRatio = ar;
		
		// 0 means no desired ratio: the range -1..3 accepts any ratio up to 3. Otherwise it is
		// ±0.1, e.g. 2.2 gives 2.1..2.3.
		if (0.0f == ar) {
			this.maxAR = 3.0f;
			this.minAR = -1.0f;
		} else {
			this.maxAR = ar + 0.1f;
			this.minAR = ar - 0.1f;;
		}

		// Resets thresholds to default, discarding any high or low setting, so choose those after
		// this call.
		setThresholdsDefault();
	}

	/**
	 * rTh is unused here. Example: qqTh 0.6 gives yellow 0.498 and red 0.396; shTh 0.6 gives
	 * yellow 0.396.
	 */
	public void setThresholds(float qqTh, float shTh, float rTh) {
		qqThGreen = qqTh;
		qqThYellow = 0.83f * qqTh;
		qqThRed = 0.66f * qqTh;

		shThGreen = shTh;
		shThYellow = 0.66f * shTh;
	}

	@Override
	public CropCorners mainCorners() {
		return checkCorners;
	}

	@Override
	public EvaluatedStatus mainStatus() {
		return checkStatus;
	}

	@Override
	public CropCorners secondaryCorners() {
		return secondaryCorners;
	}

	@Override
	public EvaluatedStatus secondaryStatus() {
		// currently will always be none
		return EvaluatedStatus.OUTLINE_NONE;
	}

	@Override
	public void setThresholdsDefault() {
		// default sharpness should be 60%
		this.setThresholds(0.6f, 0.6f, 0.5f);		
	}

	@Override
	public void setThresholdsHigh() {
		this.setThresholds(0.7f, 0.7f, 0.6f);
	}

	@Override
	public void setThresholdsLow() {
		this.setThresholds(0.45f, 0.55f, 0.45f);
	}

	@Override
	protected boolean sharpnessGreen() {
		return true;
	}
	
	@Override
	protected boolean sharpnessYellow() {
		return true;
	}
}
