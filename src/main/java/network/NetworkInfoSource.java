package network;

import android.content.Context;

/**
 * The device's network state, as the server and device sources ask for it.
 */
public interface NetworkInfoSource {
    String getWifiIpAddress(Context context);

    boolean isNetworkConnected(Context context);
}
