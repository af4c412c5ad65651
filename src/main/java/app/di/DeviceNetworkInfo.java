/*
 * Reports two facts about the device network through an Android Context: the current Wi-Fi address
 * as dotted text, and whether an active network is connected. Each method returns null or false
 * instead of throwing when the context or its system service is missing.
 */
package app.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import network.NetworkInfoSource;

public class DeviceNetworkInfo implements NetworkInfoSource
{
   @Override
   public String getWifiIpAddress(Context context)
   {
      if (context == null)
         return null;

      WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

      if (wifiManager == null)
         return null;

      // formatIpAddress turns the integer address held by the connection info into dotted IPv4
      // text.
      return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
   }

   @Override
   public boolean isNetworkConnected(Context context)
   {
      if (context == null)
         return false;

      ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (connectivity == null)
         return false;

      NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
      return activeNetwork != null && activeNetwork.isConnected();
   }
}
