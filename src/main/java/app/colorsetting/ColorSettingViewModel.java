/*
 * Holds one observable flag, cloudEnabled, that starts true; turnOn and turnOff set it, and views
 * bound to the field see each change through ObservableBoolean. toCloudString maps any boolean to
 * the text "true" or "false" without reading the flag. Creation and clearing are both written to
 * the file log.
 */
package app.colorsetting;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.log.FileLogger;

public class ColorSettingViewModel extends AndroidViewModel {
    private final static String TAG = "ColorSettingViewModel";

    private final static String COLOR_CLOUD_ON = "true";
    private final static String COLOR_CLOUD_OFF = "false";

    public final ObservableBoolean cloudEnabled = new ObservableBoolean(true);

    public ColorSettingViewModel(Application application) {
        super(application);
        FileLogger.logUnfiltered(TAG, "");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The hash code shows which instance was cleared when several of these view models appear
        // in the log.
        FileLogger.logUnfiltered(TAG, hashCode() + "");
    }

    public ObservableBoolean getCloudEnabled() {
        return cloudEnabled;
    }

    public String toCloudString(boolean enabled) {
        return enabled ? COLOR_CLOUD_ON: COLOR_CLOUD_OFF;
    }

    public void turnOff() {
        cloudEnabled.set(false);
    }

    public void turnOn() {
        cloudEnabled.set(true);
    }
}
