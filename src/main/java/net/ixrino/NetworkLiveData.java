/*
 * Publishes a NetworkState only when the active network's transport type changes. While the
 * LiveData has active observers, onActive registers one default-network callback and checks at
 * once, and onInactive unregisters that same callback. Every callback event and every activation
 * runs notifyIfChanged. It builds a state with getNetworkState and posts it only if the type
 * differs from prevConnectionType. resetConnectionType forces the next post, and
 * isAnyNetworkConnected is a separate synchronous query over all networks.
 */
package net.ixrino;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

/**
 * This class provides a live data object that emits a new network state whenever the network connection type
 * changes.
 *
 */

public class NetworkLiveData extends LiveData<NetworkState> {
    private Context context;
    private ConnectivityManager connectivityManager;
    private NetworkRequest.Builder networkRequestBuilder;
    private ConnectivityManager.NetworkCallback connectivityManagerCallback;
    /**
     * Last posted type code; -1 lies outside the 0..3 range getNetworkState returns, so the first
     * check after construction or a reset always posts.
     */
    private int prevConnectionType = -1;

    public NetworkLiveData(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkRequestBuilder = new NetworkRequest.Builder()
                              .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                              .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                              .addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The callback is built once and kept, because onInactive must unregister the same
        // instance that onActive registered.
        connectivityManagerCallback = createNetworkCallback();
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @SuppressLint ("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyIfChanged();
        }
    };

    @SuppressLint("MissingPermission")
    private void notifyIfChanged() {
        NetworkState networkState = getNetworkState();
        int currenConnectionType = networkState.getType();
        // Only the type code is compared, so (0, false) to (0, true) posts nothing, while Wi-Fi
        // (1) to mobile (2) posts; postValue lets callback threads publish.
        if (prevConnectionType != currenConnectionType) {
            prevConnectionType = currenConnectionType;
            postValue(networkState);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onActive() {
        super.onActive();
        connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback);
        // Checking right after registering delivers the current state without waiting for a
        // callback, unless the type matches the last post.
        notifyIfChanged();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        // prevConnectionType survives deactivation, so an unchanged type is not reposted on the
        // next onActive.
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback);
    }

    @SuppressLint("MissingPermission")
    public NetworkState getNetworkState() {
        int connectionType = 0; // 0 -> none, 1 -> Wi-Fi, 2 -> mobile, 3 -> VPN
        boolean connected = false;
        if (connectivityManager != null) {
            // Only the active network is examined; null capabilities leave the result at (0,
            // false).
            NetworkCapabilities networkCapability = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapability != null) {
                connected = true;
                // Checks run Wi-Fi, then cellular, then VPN, so a network reporting both Wi-Fi and
                // VPN gives 1; capabilities with none of the three give (0, true).
                if (networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectionType = 1;
                }
                else if (networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectionType = 2;
                }
                else if (networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    connectionType = 3;
                }
            }
        }
        return new NetworkState(connectionType, connected);
    }

    @SuppressLint("MissingPermission")
    public boolean isAnyNetworkConnected() {
        boolean isWifiConnected = false;
        boolean isMobileConnected = false;
        boolean foundMobile = false;
        boolean foundWifi = false;

        // Walks every network through the NetworkInfo API and ORs the connected flag of Wi-Fi and
        // mobile entries; other types and null infos are skipped.
        for (Network network: connectivityManager.getAllNetworks()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo == null) continue;

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifiConnected |= networkInfo.isConnected();
                foundWifi = true;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isMobileConnected |= networkInfo.isConnected();
                foundMobile = true;
            }

            // Stops once one Wi-Fi and one mobile entry have been seen, so later entries are not
            // checked; e.g. a disconnected Wi-Fi followed by a connected mobile returns true.
            if (foundMobile && foundWifi) break;
        }

        return isMobileConnected || isWifiConnected;
    }

    @SuppressLint("MissingPermission")
    private ConnectivityManager.NetworkCallback createNetworkCallback() {
        // Capability changes and network loss both route to notifyIfChanged, which recomputes from
        // the active network rather than the network passed in.
        connectivityManagerCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                notifyIfChanged();
            }

            @Override
            public void onLost(Network network) {
                notifyIfChanged();
            }
        };
        return connectivityManagerCallback;
    }

    public void resetConnectionType() {
        prevConnectionType = -1;
    }
}
