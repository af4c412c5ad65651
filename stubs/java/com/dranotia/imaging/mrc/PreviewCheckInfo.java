// Stand-in for the native library's preview check result (a plain holder).
package com.dranotia.imaging.mrc;

public class PreviewCheckInfo {
    public float aspectRatio, micrQuality, quadQuality, sharpness;
    public float[] xArray = new float[4], yArray = new float[4];

    public boolean transitRatioValid() {
        return false;
    }
}
