package com.dranotia.imaging.mobile.api;

public class AdvancedImageDocumentCaptureConfig extends AdvancedImageAutotriggerCaptureConfig {

		private static final String mType = "document";
		
		public AdvancedImageDocumentCaptureConfig(){
			super();
			super.setDocumentType(mType);
		}
		
		/**
		 * Set the desired aspect ratio of the capture as the ratio of width/height
		 * and switch to the general sharpness mode
		 * @param ratio - a value > 0.0
		 */
        public void setDesiredAspectRatio (float ratio) {
        	// Unlike the check config, this also switches sharpnessMode, which document captures
        	// otherwise leave unset.
        	setTuningKey("desiredAspectRatio", Float.toString(ratio)); 
        	setSharpnessMode("sharpnessModeGeneral");
        }	
	
}
