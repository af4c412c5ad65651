package com.dranotia.mobile.common.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR code capture screen (zxing-android-embedded), which follows the device's orientation.
 */
public class AnyOrientationCaptureActivity extends CaptureActivity {
}
