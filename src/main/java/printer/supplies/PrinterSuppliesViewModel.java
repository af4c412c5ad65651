/*
 * Copies a PrinterSupplies snapshot into observable fields for a bound layout to show.
 */
package printer.supplies;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import app.data.DevicesRepository;
import app.device.Device;

/**
 * 打印耗材数据维护
 */
public class PrinterSuppliesViewModel extends AndroidViewModel {
    private static final String TAG = "PrinterSuppliesVM";
    private final DevicesRepository _devicesRepository;

    public final ObservableField<Device> printerInfo = new ObservableField<>();
    public final ObservableBoolean colorEnabled = new ObservableBoolean(false);
    public final ObservableInt blackLevel = new ObservableInt();
    public final ObservableInt cyanLevel = new ObservableInt();
    public final ObservableInt magentaLevel = new ObservableInt();
    public final ObservableInt yellowLevel = new ObservableInt();

    public PrinterSuppliesViewModel(Application app, DevicesRepository devicesRepository) {
        super(app);
        _devicesRepository = devicesRepository;
    }

    /**
     * Black is always copied, but the three colour levels only when the printer is colour. For a
     * mono printer with black 40, blackLevel becomes 40 and the colour levels keep their previous
     * values, which are 0 on the first load.
     */
    public void loadSupplies(PrinterSupplies printerSupplies) {

        colorEnabled.set(printerSupplies.isColor());
        blackLevel.set(printerSupplies.getBlackCartridge());
        if (colorEnabled.get()) {
            cyanLevel.set(printerSupplies.getCyanCartridge());
            magentaLevel.set(printerSupplies.getMagentaCartridge());
            yellowLevel.set(printerSupplies.getYellowCartridge());
        }
    }
}
