// Stand-in for the native library's crop result (a plain holder); quadX/quadY are the corners
// found, top-left, top-right, bottom-left, bottom-right.
package com.dranotia.imaging.mrc;

public class CropInfo {
    public float[] quadX = new float[4], quadY = new float[4], dbgQuadX = new float[4], dbgQuadY = new float[4];
    public float sharpness, glare, detect_quality, reco_quality, name_corr, cntry_corr;
    public int sharp_mode, detect_quality_param, reco_param, check_sum;
    public boolean glare_tested, check_set, passport_set, passport_reco_set, back_of_check;
    public String birth_date, exp_date, doc_number, doc_type, sex, surname, given_names, nationality, issu_cntry;

    public float aspectRatio() {
        float w = Math.abs(quadX[1] - quadX[0]), h = Math.abs(quadY[2] - quadY[0]);
        return h == 0 ? 0 : w / h;
    }

    public float quadQuality() { return detect_quality; }
    public float micrQuality() { return reco_quality; }
    public float transitRatio() { return 0; }
    public float signatureRatio() { return 0; }
    public float recoQuality() { return reco_quality; }
    public float nameQuality() { return name_corr; }

    @Override
    public String toString() {
        return "CropInfo{quad=" + java.util.Arrays.toString(quadX) + java.util.Arrays.toString(quadY) + ", sharpness=" + sharpness + "}";
    }
}
