/*
 * Lists the operations ImagingClient routes through its _miClientApi field: starting a conversion,
 * reporting the imaging library version and creating an imaging API.
 */
package com.dranotia.mobile.imaginglib;

import android.content.Context;

import com.dranotia.imaging.mobile.api.AdvancedImaging_base;

public interface ImagingClientApi {
    void startConversion(Context context, AdvancedImaging_base imagingApi, ImagingJob job, ImagingTaskExecutor.ResultListener callback);

    String getMrcVersion();

    AdvancedImaging_base createImagingApi();
}
