/*
 * Application object that keeps a single imaging API instance and hands it to the imaging
 * activities. onCreate stores the running instance in the static _app field.
 */
package com.dranotia.mobile.imaginglib;

import android.app.Application;
import android.util.Log;

import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;
import com.dranotia.imaging.mobile.api.AdvancedImageDocument;
import com.dranotia.imaging.mobile.api.AdvancedImagingApplication;
import com.dranotia.imaging.mobile.api.AdvancedImaging_base;

public class ImagingApp extends Application implements AdvancedImagingApplication {

    private static ImagingApp _app;
    private static final String TAG = "ImagingApp";

    private AdvancedImaging_base _api = null;

    private AdvancedImageDocument _doc = null;

    @Override
    public AdvancedImaging_base getImagingApi(MobileImagingActivityInterface p) {
        // The first call creates the instance; later calls reuse it and replace its parent with
        // the new caller.
        if (_api == null) {
            _api = new AdvancedImaging_base(p);
        } else {
            _api.setParent(p);
        }
        return _api;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        _app = this;
    }
}
