// Stand-in for the native leptonica Box: a plain rectangle.
package com.googlecode.leptonica.android;

public class Box {
    private final int x, y, w, h;

    public Box(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return w;
    }

    public int getHeight() {
        return h;
    }
}
