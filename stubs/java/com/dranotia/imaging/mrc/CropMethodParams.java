// Stand-in for the native library's crop settings (a plain holder).
package com.dranotia.imaging.mrc;

public class CropMethodParams {
    public enum CropAlgorithm {
        CROP_USING_LINES(0), CROP_USING_CORNERS(1), CROP_USING_CHECKMODE(2), CROP_USING_CREDITCARDMODE(3),
        CROP_USING_DOCUMENTMODE(4), CROP_USING_PASSPORTMODE(5);
        private final int value;
        CropAlgorithm(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SharpnessMode {
        DISABLED(0), GENERAL(1), REGION_OF_INTEREST(2);
        private final int value;
        SharpnessMode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum CheckOrientation { NORMAL_ORIENT, UPSIDE_DOWN_ORIENT }

    public CropAlgorithm cropAlgorithm = CropAlgorithm.CROP_USING_DOCUMENTMODE;
    public SharpnessMode sharpnessMode = SharpnessMode.DISABLED;
    public CheckOrientation checkOrient = CheckOrientation.NORMAL_ORIENT;
    public boolean computeSharpness;
    public boolean computeGlare;
    public boolean checkComputeMicr;
    public boolean checkAnalyzeRouting;
    public boolean passportComputeQuality;
    public boolean passportExtractPrimaryData;
    public boolean passportExtractAllData;
    public float desiredAspectRatio;
    public String predefinedQuad;

    public void setFromParams(CropMethodParams p) {
        cropAlgorithm = p.cropAlgorithm;
        sharpnessMode = p.sharpnessMode;
        checkOrient = p.checkOrient;
        computeSharpness = p.computeSharpness;
        computeGlare = p.computeGlare;
        checkComputeMicr = p.checkComputeMicr;
        checkAnalyzeRouting = p.checkAnalyzeRouting;
        passportComputeQuality = p.passportComputeQuality;
        passportExtractPrimaryData = p.passportExtractPrimaryData;
        passportExtractAllData = p.passportExtractAllData;
        desiredAspectRatio = p.desiredAspectRatio;
        predefinedQuad = p.predefinedQuad;
    }

    public void setToCropUsingCheckmode() { cropAlgorithm = CropAlgorithm.CROP_USING_CHECKMODE; }
    public void setToCropUsingCorners() { cropAlgorithm = CropAlgorithm.CROP_USING_CORNERS; }
    public void setToCropUsingCreditcardmode() { cropAlgorithm = CropAlgorithm.CROP_USING_CREDITCARDMODE; }
    public void setToCropUsingDocumentmode() { cropAlgorithm = CropAlgorithm.CROP_USING_DOCUMENTMODE; }
    public void setToCropUsingLines() { cropAlgorithm = CropAlgorithm.CROP_USING_LINES; }
    public void setToCropUsingPassportmode() { cropAlgorithm = CropAlgorithm.CROP_USING_PASSPORTMODE; }

    public void setToCropUsingMode(int mode) {
        for (CropAlgorithm a : CropAlgorithm.values()) {
            if (a.getValue() == mode) {
                cropAlgorithm = a;
            }
        }
    }

    /** Moves on to the next algorithm; false when there is none left. */
    public boolean nextCropAlgorithm() {
        int next = cropAlgorithm.ordinal() + 1;
        if (next >= CropAlgorithm.values().length) {
            return false;
        }
        cropAlgorithm = CropAlgorithm.values()[next];
        return true;
    }

    public void setPredefinedQuad(String quad) {
        predefinedQuad = quad;
    }
}
