// Stand-in for the native leptonica Pix (liblept cannot be had here). A Pix holds its pixels in a
// java.awt BufferedImage. The members have tess-two's names; isRecycled, which tess-two lacks, tells
// whether recycle was called.
package com.googlecode.leptonica.android;

import java.awt.image.BufferedImage;

public class Pix {
    BufferedImage image;
    private final int depth;
    private boolean recycled;

    public Pix(BufferedImage image, int depth) {
        this.image = image;
        this.depth = depth;
    }

    public Pix(BufferedImage image) {
        this(image, image.getColorModel().getPixelSize() <= 8 ? 8 : 32);
    }

    public BufferedImage getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getDepth() {
        return depth;
    }

    public void recycle() {
        recycled = true;
    }

    /** Whether recycle was called. */
    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public Pix clone() {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), image.getType() == 0 ? BufferedImage.TYPE_INT_ARGB : image.getType());
        copy.getGraphics().drawImage(image, 0, 0, null);
        return new Pix(copy, depth);
    }
}
