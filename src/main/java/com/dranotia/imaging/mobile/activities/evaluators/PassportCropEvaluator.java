/*
 * Grades each preview frame's crop data for a passport outline and capture, adding text
 * recognition quality to the sharpness, quad-quality and aspect-ratio checks; transitRatioValid()
 * always passes. evaluate() captures and latches picTriggered when every check passes or the
 * trigger is already latched. Otherwise a green outline needs only sharpness and recognition to
 * pass, and weaker frames fall to yellow or red by quad quality and sharpness. configureCropParams
 * requests quality scoring and primary data extraction, and turns on all-data extraction according
 * to enableAllDataExtraction at the moment it is called. setThresholds also fixes the aspect range
 * to 1.35–1.55 on every call.
 */
package com.dranotia.imaging.mobile.activities.evaluators;

import android.util.Log;

import com.dranotia.imaging.mobile.activities.CropCorners;
import com.dranotia.imaging.mrc.CropMethodParams;

import java.util.Arrays;

public class PassportCropEvaluator extends AbstractCropEvaluator {
	private static final String tag = "PassportEval";
	boolean verboseDebug = false; //set false to disable debug messages

	CropCorners passportCorners = new CropCorners();
	CropCorners routingCorners = new CropCorners();
	EvaluatedStatus passportStatus = EvaluatedStatus.OUTLINE_NONE;
	EvaluatedStatus routingStatus = EvaluatedStatus.OUTLINE_NONE;
	float recoTh;
	
	boolean enableAllDataExtraction;


	public PassportCropEvaluator(){
		super();
		picTriggered = false;
		enableAllDataExtraction = false;
		enableARInversion = false;
		// This class assigns minAR and maxAR only inside setThresholds, which this call reaches.
		setThresholdsDefault();
		
	}

	@Override
	public void configureCropParams(CropMethodParams params) {
		params.setToCropUsingPassportmode();
		params.computeSharpness = true;
		params.passportComputeQuality = true;
		params.passportExtractPrimaryData = true;
		// The flag is read when params are configured, so setEnableAllDataExtraction takes effect
		// on the next call here.
		params.passportExtractAllData = enableAllDataExtraction;
	}


	@Override
	public void evaluate() {
		passportStatus = routingStatus = EvaluatedStatus.OUTLINE_NONE;
		if(mCropInfo == null){
			return;
		}

		if(verboseDebug) {
			Log.d(tag, "qq=" + mCropInfo.quadQuality() + " ar=" + mCropInfo.aspectRatio()
					+ " nameC=" + mCropInfo.nameQuality() + " cntrC=" + mCropInfo.cntry_corr
					+ " recoQ=" + mCropInfo.recoQuality());
		}

		boolean transitRatioValid = transitRatioValid();
		boolean sharpnessGreen = sharpnessGreen();
		// The comparison is strict: with the default recoTh of 0.4, a score of exactly 0.4 is not
		// green.
		boolean recoGreen = mCropInfo.recoQuality() > recoTh;
		boolean quadQualityGreen = quadQualityGreen();
		// True when the trigger is not latched and at least one check fails; when all checks pass
		// or the trigger is latched, the else branch captures.
		if (!picTriggered && (!sharpnessGreen || !recoGreen
				|| !quadQualityGreen || !aspectRatioValid() || !transitRatioValid)){
			// Both outlines turn green even when quad quality or aspect ratio still fail.
			if (transitRatioValid && sharpnessGreen && recoGreen) {
				passportStatus = routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			}
			else if (quadQualityYellow()) {
				passportStatus = EvaluatedStatus.OUTLINE_YELLOW;
			}else if (sharpnessYellow() && quadQualityRed()) {
				passportStatus = EvaluatedStatus.OUTLINE_RED;
			}else {
				passportStatus = EvaluatedStatus.OUTLINE_NONE;
			}
		}else{
			passportStatus =  EvaluatedStatus.CAPTURE_IMAGE;
			routingStatus = EvaluatedStatus.OUTLINE_GREEN;
			picTriggered = true;
		}

		if(passportStatus != EvaluatedStatus.OUTLINE_NONE) {
			if(verboseDebug) Log.d(tag,
					Arrays.toString(mCropInfo.quadX) + "/" + Arrays.toString(mCropInfo.quadY));
			passportCorners.setQuadImageCorners(mCropInfo.quadX, mCropInfo.quadY, CropCorners.CoorSpace.UNIT);
			passportCorners.orientCorners();
		}

		// Secondary corners come from dbgQuadX/dbgQuadY and are refreshed only when routing is
		// green.
		if(routingStatus != EvaluatedStatus.OUTLINE_NONE){
			routingCorners.setQuadImageCorners(mCropInfo.dbgQuadX, mCropInfo.dbgQuadY, CropCorners.CoorSpace.UNIT);
			routingCorners.orientCorners();
		}
	}

	/**
	 * Configura el evaluador.
	 * @param qqThGreen Define el umbral para pasar de amarillo a verde en la calidad de pasaporte detectado.
	 * @param shThGreen Define el umbral mínimo de nitidez.
	 * @param recoTh Define el umbral mínimo para considerar como válido el texto del pasaporte.
	 */
	public void setThresholds(float qqThGreen, float shThGreen, float recoTh) {
		// The defaults 0.7/0.4/0.4 give quad-quality yellow 0.581, quad-quality red 0.462 and
		// sharpness yellow 0.264.
		this.qqThGreen = qqThGreen;
		qqThYellow = qqThGreen*0.83f;
		qqThRed =    qqThGreen*0.66f;

		this.shThGreen = shThGreen;
		this.shThYellow = shThGreen*0.66f;
		
		minAR  = 1.35f;
		maxAR = 1.55f;
		
		this.recoTh = recoTh;
	}

	@Override
	public CropCorners mainCorners() {
		return passportCorners;
	}

	@Override
	public EvaluatedStatus mainStatus() {
		return passportStatus;
	}


	@Override
	public CropCorners secondaryCorners() {
		return routingCorners;
	}

	@Override
	public EvaluatedStatus secondaryStatus() {
		return routingStatus;
	}

	/**
	 * Habilita la extracción de todos los datos de texto.
	 * @param enableAllDataExtraction TRUE para extraer todos los datos del texto.   
	 */
	public void setEnableAllDataExtraction(boolean enableAllDataExtraction) {
		this.enableAllDataExtraction = enableAllDataExtraction;
	}

	@Override
	public void setThresholdsHigh() {
		setThresholds(0.7f, 0.7f, 0.6f);
	}

	@Override
	public void setThresholdsLow() {
		setThresholds(0.2f, 0.2f, 0.2f);
	}

	@Override
	public void setThresholdsDefault() {
		setThresholds(0.7f, 0.4f, 0.4f);
	}
	
	boolean transitRatioValid() {
		// transit ratio check is disabled
		return true;
	}
}
