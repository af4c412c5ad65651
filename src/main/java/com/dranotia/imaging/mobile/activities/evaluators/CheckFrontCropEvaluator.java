package com.dranotia.imaging.mobile.activities.evaluators;

import android.util.Log;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

/**
 * Evaluates preview frames of a check's front side. It tests MICR quality, aspect ratio 1.8 to
 * 3.0, transit ratio 0.26 to 0.32, quad quality and sharpness.
 */
public class CheckFrontCropEvaluator extends AbstractCropEvaluator {
	
	private final static String tag = "CheckFrontEval";
	
	/** Set this to true to get detailed debug output during processing (lots of logging) */
	boolean verboseDebug = false;
	
	// must have at least this much transit ratio for quad to be considered a check
	private final static float _MIN_TRANSIT_RATIO = 0.26f;

	// cannot have over this transit ratio for quad to be considered a check
	private final static float _MAX_TRANSIT_RATIO = 0.32f;

	// fields needed to support analyze execution from UI
	boolean enableRoutingAnalysis;
	
	// holds if routing has already been found
	boolean foundRouting = false;
	
	/**
	 * configureCropParams passes this to the next crop. It toggles between normal and upside-down
	 * on yellow frames until routing is found.
	 */
	CropMethodParams.CheckOrientation routingLocation = CropMethodParams.CheckOrientation.NORMAL_ORIENT; // this indicates where we originally thought this would be

	CropCorners checkCorners = new CropCorners();
	CropCorners routingCorners = new CropCorners();
	EvaluatedStatus checkStatus = EvaluatedStatus.OUTLINE_NONE;
	EvaluatedStatus routingStatus = EvaluatedStatus.OUTLINE_NONE;
	
	// holds routing level above which we will consider something acceptable
	float routingTh;
	
	/**
	 * The aspect-ratio range is fixed here; this class has no desired-ratio setter.
	 */
	public CheckFrontCropEvaluator() {
		picTriggered = false; // false if we haven't taken an image
		enableRoutingAnalysis = false; // by default, false means we don't do routing analysis
		
		this.minAR = 1.8f;
		this.maxAR = 3.0f;
		
		enableARInversion = false;
		
		setThresholdsDefault();
	}

	@Override
	public void configureCropParams(CropMethodParams params) {

		// crop to channel for checks
		params.setToCropUsingCheckmode();

		// check orientation -- where the routing line is expected
		params.checkOrient = routingLocation;
		
		// compute sharpness also
		params.computeSharpness = true;
		
		// compute MICR confidence
		params.checkComputeMicr = true;
		
		// request routing analysis only when enabled
		params.checkAnalyzeRouting = enableRoutingAnalysis;
	}

	@Override
	public void evaluate() {
		// tests:
		// 0: routing
		// 1: a/r (at least 1.8 ratio)
		// 2: transit (within 0.26-0.32 transit ratio - "width of transit band to width of check")
		// 3: quad quality (at least the green threshold)
		// 4: sharpness
		checkStatus = EvaluatedStatus.OUTLINE_NONE; // none at first if nothing has changed...
		routingStatus = EvaluatedStatus.OUTLINE_NONE;
		
		if (mCropInfo == null) {
			return; // unable to evaluate - no quad data supplied
		}

		boolean transVal = transitRatioValid();
		boolean sharpnessGreen = this.sharpnessGreen();
		// Strict comparison: MICR quality equal to routingTh does not count as green.
		boolean micrGreen = (mCropInfo.micrQuality() > routingTh);
		
		// Parsed as picTriggered || (sharp && micr && qq && ar && transit), so once triggered
		// every later frame captures.
		if (picTriggered || (sharpnessGreen && micrGreen) && quadQualityGreen() && aspectRatioValid() && transVal) {
			checkStatus = EvaluatedStatus.CAPTURE_IMAGE;
			routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			foundRouting = true;
			picTriggered = true;
		} else {
			// Green skips the quad-quality and aspect-ratio tests.
			if (transVal && sharpnessGreen() && micrGreen) { // transit, sharpness and routing are good
				checkStatus = EvaluatedStatus.OUTLINE_GREEN;
				foundRouting = true;
				routingStatus = EvaluatedStatus.OUTLINE_GREEN; // routing location was good
			} else if (quadQualityYellow()) {
				checkStatus = EvaluatedStatus.OUTLINE_YELLOW;
				
				// While routing is unfound, consecutive yellow frames alternate orientations.
				if (!foundRouting) {
					// routing not found yet - try the other check orientation
					routingLocation = 
							(routingLocation == CropMethodParams.CheckOrientation.NORMAL_ORIENT)
							? CropMethodParams.CheckOrientation.UPSIDE_DOWN_ORIENT
							: CropMethodParams.CheckOrientation.NORMAL_ORIENT;
					
					if (verboseDebug)
						Log.v(tag, "flipping micr location to " + routingLocation);
				}
			} else if (sharpnessYellow() && quadQualityRed()) {
				checkStatus = EvaluatedStatus.OUTLINE_RED;
			} else {
				// Only a NONE frame clears foundRouting; red and yellow frames keep it.
				foundRouting = false;
				checkStatus = EvaluatedStatus.OUTLINE_NONE;
			}
		}
		
		if (verboseDebug) {
			StringBuilder dbgProbs = new StringBuilder();
			dbgProbs.append("qqU - ");

			if (!sharpnessGreen) dbgProbs.append(" sharp=" + mCropInfo.sharpness);
			if (!aspectRatioValid()) dbgProbs.append(" ar=" + mCropInfo.aspectRatio());
			if (!transVal) dbgProbs.append(" tr=" + mCropInfo.transitRatio());
			if (!quadQualityGreen()) dbgProbs.append(" qq=" + mCropInfo.quadQuality());
			if (!micrGreen) dbgProbs.append(" micr=" + mCropInfo.micrQuality());

			Log.d(tag, dbgProbs.toString()); 
					
		}
		
		if (checkStatus != EvaluatedStatus.OUTLINE_NONE) {
			if (verboseDebug)
				Log.d(tag, Arrays.toString(mCropInfo.quadX) + "/" + Arrays.toString(mCropInfo.quadY));
			
			checkCorners.setQuadImageCorners(mCropInfo.quadX, mCropInfo.quadY, CropCorners.CoorSpace.UNIT);
			checkCorners.orientCorners();
		}
		// Routing corners come from the dbgQuad arrays, not the main quad.
		if (routingStatus != EvaluatedStatus.OUTLINE_NONE) {
			routingCorners.setQuadImageCorners(mCropInfo.dbgQuadX, mCropInfo.dbgQuadY, CropCorners.CoorSpace.UNIT);
			routingCorners.orientCorners();
		}						

	}

	/**
	 * Defaults 0.6, 0.6, 0.5 give quad yellow 0.498, quad red 0.396, sharpness yellow 0.396 and a
	 * routing threshold of 0.5.
	 */
	public void setThresholds(float qqTh, float shTh, float rTh) {
		qqThGreen = qqTh;
		qqThYellow = 0.83f * qqTh;
		qqThRed = 0.66f * qqTh;

		shThGreen = shTh;
		shThYellow = 0.66f * shTh;
		
		routingTh = rTh;
	}

	public CropMethodParams.CheckOrientation getRoutingLocation() {
		return routingLocation;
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
		return routingCorners;
	}

	@Override
	public EvaluatedStatus secondaryStatus() {
		return routingStatus;
	}

	public void setEnableRoutingAnalysis(boolean enableRoutingAnalysis) {
		this.enableRoutingAnalysis = enableRoutingAnalysis;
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
	
	/**
	 * Both bounds are inclusive; mCropInfo must be non-null.
	 */
	boolean transitRatioValid(){
		float currTransRatio = mCropInfo.transitRatio();
		return ((_MIN_TRANSIT_RATIO <= currTransRatio) && (_MAX_TRANSIT_RATIO >= currTransRatio));
	}
}
