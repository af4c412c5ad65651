package com.dranotia.imaging.mobile.api;

import com.dranotia.imaging.mobile.activities.api.MobileImagingActivityInterface;

/**
 * Interface for a method for Activities to get the instance of
 *  AdvancedImaging_base from the application
 */
public interface AdvancedImagingApplication {
    /**
     *
     * @param act activity within the application to set the reference for the api object reference
     * @return AdvancedImaging_base instance
     */
    AdvancedImaging_base getImagingApi(MobileImagingActivityInterface act);
}
