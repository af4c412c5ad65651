/*
 * Grades each preview frame's crop data for a document outline and capture, with the same latched
 * trigger as the card evaluator but no margin check. aspectRatioValid() is overridden to return
 * true. As a result, in evaluate() capture depends only on sharpness and quad quality, and every
 * evaluated frame that is not captured gets a green outline on both statuses.
 * setDesiredAspectRatio stores the target that is passed to the crop step, sets minAR/maxAR around
 * it and reapplies the default thresholds. While the target is 0, setThresholds zeroes every
 * quad-quality level.
 */
package com.dranotia.imaging.mobile.activities.evaluators;

import android.util.Log;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

public class DocumentCropEvaluator extends AbstractCropEvaluator {
	private static final String tag = "DocEval"; 
	boolean verboseDebug = true; //set false to disable debug messages

	CropCorners docCorners = new CropCorners();
	CropCorners routingCorners = new CropCorners();
	EvaluatedStatus cardStatus = EvaluatedStatus.OUTLINE_NONE;
	EvaluatedStatus routingStatus = EvaluatedStatus.OUTLINE_NONE;

	float desiredAspectRatio;
	
	public DocumentCropEvaluator(){
		super();
		picTriggered = false;
		enableARInversion = true;
		// Starts with no target ratio, so the quad-quality thresholds are all zero until a ratio
		// is set.
		setDesiredAspectRatio(0);
		setThresholdsDefault();
	}

	@Override
	public void configureCropParams(CropMethodParams params) {
		params.setToCropUsingDocumentmode();
		params.computeSharpness = true;
		// A value of 0 is passed through when no target ratio has been set.
		params.desiredAspectRatio = desiredAspectRatio;
	}


	@Override
	public void evaluate() {
		cardStatus = routingStatus = EvaluatedStatus.OUTLINE_NONE;
		if(mCropInfo == null){
			return;
		}

		if(verboseDebug) {
			Log.d(tag, "qq=" + mCropInfo.quadQuality() + " ar=" + mCropInfo.aspectRatio()
					+ " sharp=" + mCropInfo.sharpness);
		}

		if(picTriggered || sharpnessGreen() && quadQualityGreen() && aspectRatioValid()){
			cardStatus =  EvaluatedStatus.CAPTURE_IMAGE;
			routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			picTriggered = true;
		}else{
			if (aspectRatioValid()) {
				cardStatus = routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			}else if (quadQualityYellow()) {
				cardStatus = EvaluatedStatus.OUTLINE_YELLOW;
			}else if (sharpnessYellow() && quadQualityRed()) {
				cardStatus = EvaluatedStatus.OUTLINE_RED;
			}else {
				cardStatus = EvaluatedStatus.OUTLINE_NONE;
			}
		}
		
		if(verboseDebug){
			StringBuilder msg = new StringBuilder();
			msg.append("qqU - ");
			// Appends only the checks that failed; because aspectRatioValid() returns true, only
			// the quad quality can appear here.
			if(!aspectRatioValid()) msg.append(" ar=" + mCropInfo.aspectRatio());
			if(!quadQualityGreen()) msg.append(" qq=" + mCropInfo.quadQuality());
			Log.d(tag,  msg.toString());
		}

		if(cardStatus != EvaluatedStatus.OUTLINE_NONE) {
			if(verboseDebug) Log.d(tag,
					Arrays.toString(mCropInfo.quadX) + "/" + Arrays.toString(mCropInfo.quadY));
			docCorners.setQuadImageCorners(mCropInfo.quadX, mCropInfo.quadY, CropCorners.CoorSpace.UNIT);
			docCorners.orientCorners();
		}

		if(routingStatus != EvaluatedStatus.OUTLINE_NONE){
			routingCorners.setQuadImageCorners(mCropInfo.dbgQuadX, mCropInfo.dbgQuadY, CropCorners.CoorSpace.UNIT);
			routingCorners.orientCorners();
		}
	}

	/**
	 * For example, 1.41 gives minAR 1.31 and maxAR 1.51, while 0 widens the range to -1..3.
	 */
	public void setDesiredAspectRatio(float arTh) {
		this.desiredAspectRatio = arTh;
		if(0 == arTh){
			this.maxAR = 3f;
			this.minAR = -1f;
		}else{
			this.maxAR = desiredAspectRatio+0.1f;
			this.minAR = desiredAspectRatio-0.1f;
		}

		// desiredAspectRatio is assigned before this call because setThresholds reads it; the call
		// also replaces any high or low thresholds chosen earlier.
		setThresholdsDefault();
	}

	public void setThresholds(float qqThGreen, float shThGreen) {
		// With a zero target, the green, yellow and red quad-quality levels all become 0, whatever
		// value the caller passed.
		if(this.desiredAspectRatio == 0){
			qqThGreen = 0.0f;  //no quad quality requirement when no aspect ratio is set
		}

		this.qqThGreen = qqThGreen;
		qqThYellow = qqThGreen*0.83f;
		qqThRed =    qqThGreen*0.66f;

		this.shThGreen = shThGreen;
		this.shThYellow = shThGreen*0.66f;
	}


	@Override
	protected boolean aspectRatioValid() {
		return true;
	}

	@Override
	public CropCorners mainCorners() {
		return docCorners;
	}

	@Override
	public EvaluatedStatus mainStatus() {
		return cardStatus;
	}

	@Override
	public CropCorners secondaryCorners() {
		return routingCorners;
	}

	@Override
	public EvaluatedStatus secondaryStatus() {
		return routingStatus;
	}

	@Override
	public void setThresholdsHigh() {
		setThresholds(0.7f, 0.7f);
	}

	@Override
	public void setThresholdsLow() {
		setThresholds(0.4f, 0.4f);
	}

	@Override
	public void setThresholdsDefault() {
		setThresholds(0.6f, 0.6f);
	}
}
