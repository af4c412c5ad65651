/*
 * Keeps the chosen two-sided value as a localized label and converts it to a cloud print value.
 * selectUsePrinterDefaults and selectDuplexOff each reset the selection and rebuild the list of
 * offered labels, the first with the printer-defaults entry and the second without it.
 * parseCloudSettings fills the default binding and duplex state that toCloudValue returns for the
 * printer-defaults label, so it needs to run first. A callback added in the constructor logs,
 * whenever printerPagesPerSide changes, whether a printer-supplied value is present.
 */
package app.duplex;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.log.FileLogger;
import app.resources3.StringResources;
import app.print5.PjlVariable;
import app.print5.PrintOptions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TwoSidedSettingViewModel extends AndroidViewModel {
    private static final String TAG = "TwoSidedSettingViewModel";

    private static final String DUPLEX_CLOUD_PRINTER = "Printer";
    private static final String DUPLEX_CLOUD_SIMPLEX = "Simplex";
    private static final String DUPLEX_CLOUD_LONGEDGE = "LongEdge";
    private static final String DUPLEX_CLOUD_SHORTEDGE = "ShortEdge";

    /**
     * Set only by the two select methods; it is true after selectUsePrinterDefaults and false
     * after selectDuplexOff.
     */
    public boolean usePrinterDefaults;
    /**
     * Cleared and refilled by each select method, so it holds only the options for the latest
     * call, in display order.
     */
    private List<String> _twoSidedSettingValues = new ArrayList<>();
    private Gson _gson = new Gson();

    /**
     * Filled by parseCloudSettings. Until then they are null and false, so the printer-defaults
     * label converts to "Off".
     */
    private String _defaultBinding;
    private boolean _isDuplexOn;

    public final ObservableField<String> selectedValue = new ObservableField<>();
    public final ObservableField<String> printerPagesPerSide = new ObservableField<>();

    public TwoSidedSettingViewModel(@NonNull Application application) {
        super(application);
        FileLogger.logUnfiltered(TAG, "");
        printerPagesPerSide.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                logPagesPerSideSupport();
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FileLogger.logUnfiltered(TAG, "" + hashCode());
    }

    public void setSelectedValue(String value) {
        selectedValue.set(value);
        // notifyChange notifies again even when set saw an equal value and stayed silent, so
        // observers hear every call.
        selectedValue.notifyChange();
    }

    public String getSelectedValue() {
        return selectedValue.get();
    }

    public void selectUsePrinterDefaults() {
        FileLogger.logUnfiltered(TAG, "");
        selectedValue.set(getApplication().getString(StringResources.duplex_use_printer_defaults));
        usePrinterDefaults = true;

        _twoSidedSettingValues.clear();
        _twoSidedSettingValues.add(getApplication().getString(StringResources.duplex_use_printer_defaults));
        _twoSidedSettingValues.add(getApplication().getString(StringResources.duplex_off));
        _twoSidedSettingValues.add(getApplication().getString(StringResources.on_long_edge));
        _twoSidedSettingValues.add(getApplication().getString(StringResources.on_short_edge));
    }

    public void selectDuplexOff() {
        FileLogger.logUnfiltered(TAG, "");
        selectedValue.set(getApplication().getString(StringResources.duplex_off));
        usePrinterDefaults = false;

        _twoSidedSettingValues.clear();
        _twoSidedSettingValues.add(getApplication().getString(StringResources.duplex_off));
        _twoSidedSettingValues.add(getApplication().getString(StringResources.on_long_edge));
        _twoSidedSettingValues.add(getApplication().getString(StringResources.on_short_edge));
    }

    /**
     * Printer defaults resolve to the binding from parseCloudSettings when duplex is on, and to
     * "Off" otherwise. Long and short edge map to fixed names, and any other label, including off,
     * becomes Simplex; for example, the on-short-edge label gives ShortEdge.
     */
    public String toCloudValue(String localValue) {
        String duplexUsePrinterDefaultLocale = getApplication().getString(StringResources.duplex_use_printer_defaults);
        String duplexLongEdgeLocale = getApplication().getString(StringResources.on_long_edge);
        String duplexShortEdgeLocale = getApplication().getString(StringResources.on_short_edge);

        if(localValue.equals(duplexUsePrinterDefaultLocale)) {
            return _isDuplexOn ? _defaultBinding : "Off";
        } else if(localValue.equals(duplexLongEdgeLocale))
            return DUPLEX_CLOUD_LONGEDGE;
        else if(localValue.equals(duplexShortEdgeLocale))
            return DUPLEX_CLOUD_SHORTEDGE;
       else
            return DUPLEX_CLOUD_SIMPLEX;
    }

    /**
     * PrintOptions holds binding and duplex as nested JSON strings, and each is parsed again as a
     * PjlVariable to reach its value. A duplex value of "on" in any case sets _isDuplexOn. Empty
     * or null input keeps the previous values.
     */
    public void parseCloudSettings(String cloudJsonOptions) {
        if(TextUtils.isEmpty(cloudJsonOptions))
            return;

        PrintOptions printOptions = _gson.fromJson(cloudJsonOptions, PrintOptions.class);
        String binding = printOptions.getBinding();
        _defaultBinding = _gson.fromJson(binding, PjlVariable.class).getValue();

        String duplex = printOptions.getDuplex();
        _isDuplexOn = _gson.fromJson(duplex, PjlVariable.class).getValue().equalsIgnoreCase("On");
    }

    public void logPagesPerSideSupport() {
        FileLogger.logUnfiltered(TAG, "");
        // A null or empty pages-per-side value counts as no printer-supplied support.
        if(!TextUtils.isEmpty(printerPagesPerSide.get())) {
            FileLogger.logUnfiltered(TAG, "uses actual printer pages per side support");
        } else {
            FileLogger.logUnfiltered(TAG, "uses static printer pages per side support");
        }
    }
}
