/*
 * Swaps the actions shown by a ListView whose adapter is an AddDeviceActionAdapter; with no
 * adapter set, it does nothing.
 */
package app.adddevice;

import android.widget.ListView;

import java.util.List;

public class AddDeviceActionBinder {
    public static void setAdapterActions(ListView listView, List<AddDeviceAction> actions) {
        final AddDeviceActionAdapter adapter = (AddDeviceActionAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.updateActions(actions);
        }
    }
}
