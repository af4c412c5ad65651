/*
 * Holds the selected two-sided mode as a number for DuplexSettingFragment, plus whether the
 * printer-defaults option is shown. setTwoSidedSetting turns a localized label into the mode by
 * comparing it with the same string resources the fragment uses to turn it back.
 */
package app.duplex;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.resources3.StringResources;

public class DuplexSettingViewModel extends AndroidViewModel {
    private static final String TAG = "DuplexSettingViewModel";
    private Application _application;

    public final ObservableField<Integer> duplexMode = new ObservableField<Integer>();
    public final ObservableField<Boolean> usePrinterDefaults = new ObservableField<Boolean>();

    public DuplexSettingViewModel(@NonNull Application application) {
        super(application);
        _application = application;
    }

    /**
     * Off gives 1, long edge 2 and short edge 3. Any label matching none of them, including the
     * printer-defaults label, becomes 0.
     */
    public void setTwoSidedSetting(String twoSided) {
        Resources r = _application.getResources();
        if(twoSided.equals(r.getString(StringResources.duplex_off)))
            setDuplexMode(1);
        else if(twoSided.equals(r.getString(StringResources.on_long_edge)))
            setDuplexMode(2);
        else if(twoSided.equals(r.getString(StringResources.on_short_edge)))
            setDuplexMode(3);
        else
            setDuplexMode(0);
    }

    public void setDuplexMode(int if_duplexMode) {
        duplexMode.set(if_duplexMode);
    }

    public void setShowUsePrinterDefaults(Boolean showPrinterDefaults) {
        usePrinterDefaults.set(showPrinterDefaults);
    }
}
