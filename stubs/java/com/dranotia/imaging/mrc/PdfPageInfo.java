// Stand-in for the native library's page description: size in points and rotation in degrees.
package com.dranotia.imaging.mrc;

public class PdfPageInfo {
    public double width;
    public double height;
    public int rotate;
}
