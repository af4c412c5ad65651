/*
 * Contract for a task that is started by doWork and whose outcome arrives through ResultCallback.
 */
package app.pdf;

import com.dranotia.imaging.mobile.activities.api.MobileImagingResult;

public interface WorkTask {

    interface ResultCallback {
        void onResult(MobileImagingResult result);
    }

    void doWork();
}
