/*
 * Data binding adapter for the "dataCenterServers" attribute on a ListView. It passes each new
 * gateway list to the DevicesAdapter already set on that list. If no adapter has been set, the
 * value is dropped.
 */
package app.datacenter;

import android.widget.ListView;

import app.gateway.ServerGateway;
import app.log.FileLogger;

import java.util.List;

public class BindingAdapter {
    private static final String TAG = "BindingAdapter";

    /**
     * Called by generated binding code whenever the bound list expression changes, on the ListView
     * that declares the attribute.
     */
    @androidx.databinding.BindingAdapter("dataCenterServers")
    public static void setDataCenterServers(ListView listview, List<ServerGateway> gatewayList) {

        FileLogger.verbose(TAG, (gatewayList == null) ? "dataCenterServers = null" : "size = " + gatewayList.size());

        // Get the custom adapter if one has been set
        DevicesAdapter dataCenterAdapter = (DevicesAdapter) listview.getAdapter();

        // The cast above throws ClassCastException if the list holds an adapter of another type. A
        // null list is passed through, and DevicesAdapter counts it as zero rows.
        if (dataCenterAdapter != null) {
            FileLogger.verbose(TAG, (gatewayList != null) ? "size = " + gatewayList.size() : "dataCenterServers = null");
            // Update to the latest servers list
            dataCenterAdapter.updateServers(gatewayList);
        }
    }

}
