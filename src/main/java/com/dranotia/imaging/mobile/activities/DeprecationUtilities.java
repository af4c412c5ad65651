package com.dranotia.imaging.mobile.activities;

import android.graphics.Point;
import android.view.Display;

/**
 * Keeps the calls to deprecated platform methods in one place.
 */
public class DeprecationUtilities {
    /**
     * Fills size with the display's width and height in pixels.
     */
    @SuppressWarnings("deprecation")
    public static void getDisplaySize(Display display, Point size) {
        display.getSize(size);
    }
}
