package devicesearch;

import android.widget.ListView;

import app.device.Device;
import app.log.FileLogger;

import java.util.List;

/**
 * Binding adapters that work with a ListView.
 */
public class ListViewBindings {
    private final static String TAG = "BindingAdapter";

    // This adapter sets the list of devices for the binding
    public static void bindDevices(ListView listView, List<Device> devices) {
        // Does nothing until an adapter is set. The cast throws if the ListView holds any other
        // adapter type.
        DeviceListAdapter adapter = (DeviceListAdapter) listView.getAdapter();
        if (adapter != null) {
            String msg = (null == devices ) ? "devices = null" : "size = " + devices.size();
            FileLogger.verbose(TAG, msg);
            adapter.updateDevices(devices);
        }
    }

}
