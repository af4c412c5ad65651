/*
 * Exposes two Void events and the supported devices address for HelpFragment; the public launch
 * methods fire the events that the fragment observes.
 */
package app.wifi;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import event.SingleLiveEvent;

public class HelpViewModel extends AndroidViewModel {
    /**
     * Void events carry no payload; each call acts only as a trigger.
     */
    private final SingleLiveEvent<Void> launchWifiSettingEvent = new SingleLiveEvent<Void>();
    private final SingleLiveEvent<Void> showSupportedDevicesEvent = new SingleLiveEvent<Void>();

    public HelpViewModel(Application context) {
        super(context);
    }

    SingleLiveEvent<Void> getWifiSettingEvent() {
        return launchWifiSettingEvent;
    }

    SingleLiveEvent<Void> getSupportedDevicesEvent() {
        return showSupportedDevicesEvent;
    }

    /**
     * Package-private; read by HelpFragment when it opens the page.
     */
    String getSupportedDevicesUrl() {
        return "https://www.printvendor.example/en_us/products/smart-mfp/mobile/Mobile-Print-Device-Support.html";
    }

    public void launchWifiSettings() {
        launchWifiSettingEvent.call();
    }

    public void showSupportedDevices() {
        showSupportedDevicesEvent.call();
    }
}
