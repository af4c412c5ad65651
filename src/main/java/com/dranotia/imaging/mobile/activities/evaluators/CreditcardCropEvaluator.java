/*
 * Turns the crop data of each preview frame into an outline status and corners for a card, and
 * decides when to capture it. evaluate() clears both statuses and grades the frame with the
 * inherited sharpness, quad-quality and aspect-ratio checks. It then loads the main corners from
 * quadX/quadY and the secondary ones from dbgQuadX/dbgQuadY, which the accessor methods return.
 * picTriggered latches capture across calls, and in this class it is cleared only when the card
 * falls outside the 10% margins. setThresholds derives yellow and red levels from the green ones,
 * and the constructor fixes the accepted aspect ratio to 1.5–1.65.
 */
package com.dranotia.imaging.mobile.activities.evaluators;

import android.util.Log;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

public class CreditcardCropEvaluator extends AbstractCropEvaluator {
	private static final String tag = "CreditcardEval";
	boolean verboseDebug = false; //set false to disable debug messages

	CropCorners cardCorners = new CropCorners();
	CropCorners routingCorners = new CropCorners();
	EvaluatedStatus cardStatus = EvaluatedStatus.OUTLINE_NONE;
	EvaluatedStatus routingStatus = EvaluatedStatus.OUTLINE_NONE;


	public CreditcardCropEvaluator(){
		super();
		picTriggered = false;
		enableARInversion = true;
		minAR = 1.5f;
		maxAR = 1.65f;

		// Sets quad-quality and sharpness green to 0.6, which gives quad-quality yellow 0.498,
		// quad-quality red 0.396 and sharpness yellow 0.396.
		setThresholdsDefault();
	}

	@Override
	public void configureCropParams(CropMethodParams params) {
		params.setToCropUsingCreditcardmode();
		params.computeSharpness = true;
	}


	@Override
	public void evaluate() {
		// Both statuses are reset first, so a null crop info leaves each at OUTLINE_NONE while
		// picTriggered keeps its previous value.
		cardStatus = routingStatus = EvaluatedStatus.OUTLINE_NONE;
		if(mCropInfo == null){
			return;
		}

		if(verboseDebug) {
			Log.d(tag, "qq=" + mCropInfo.quadQuality() + " ar=" + mCropInfo.aspectRatio()
					+ " sharp=" + mCropInfo.sharpness);
		}

		// && binds tighter than ||, so a latched trigger captures whatever the current checks say;
		// otherwise sharpness, quad quality and aspect ratio must all pass in the same frame.
		if(picTriggered || sharpnessGreen() && quadQualityGreen() && aspectRatioValid()){
			cardStatus =  EvaluatedStatus.CAPTURE_IMAGE;
			routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			picTriggered = true;
		}else{
			// Reached when capture fails; a valid aspect ratio with low sharpness or quad quality
			// still shows both outlines green.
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

		if(cardStatus != EvaluatedStatus.OUTLINE_NONE) {
			if(verboseDebug) Log.d(tag,
					Arrays.toString(mCropInfo.quadX) + "/" + Arrays.toString(mCropInfo.quadY));
			cardCorners.setQuadImageCorners(mCropInfo.quadX, mCropInfo.quadY, CropCorners.CoorSpace.UNIT);
			cardCorners.orientCorners();
			// Only the card status is dropped here; in the capture branch routingStatus stays
			// OUTLINE_GREEN.
			if(!cardCorners.isInsideMargins(0.1f, 0.1f)){
				// card too close to the image border: drop the outline and re-arm the trigger
				cardStatus = EvaluatedStatus.OUTLINE_NONE;
				picTriggered = false;
			}
		}

		if(routingStatus != EvaluatedStatus.OUTLINE_NONE){
			routingCorners.setQuadImageCorners(mCropInfo.dbgQuadX, mCropInfo.dbgQuadY, CropCorners.CoorSpace.UNIT);
			routingCorners.orientCorners();
		}
	}

	public void setThresholds(float qqThGreen, float shThGreen) {
		this.qqThGreen = qqThGreen;
		qqThYellow = qqThGreen*0.83f;
		qqThRed =    qqThGreen*0.66f;

		this.shThGreen = shThGreen;
		this.shThYellow = shThGreen*0.66f;
	}

	@Override
	public CropCorners mainCorners() {
		return cardCorners;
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
