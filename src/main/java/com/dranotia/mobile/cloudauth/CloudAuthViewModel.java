/*
 * Holds the state for one auth screen and turns a redirect URL into an auth code saved through the
 * server repository. handleRedirect picks which prefix to strip. sendAuthCode marks the cloud
 * device data stale and saves the code against a device supplied by the devices repository.
 */
package com.dranotia.mobile.cloudauth;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import api.callback.ServerRepository;

class CloudAuthViewModel extends AndroidViewModel {

    private DevicesRepository devicesRepository;
    private ServerRepository serverRepository;

    private String lannoZaAlias;

    CloudAuthViewModel(Application application, DevicesRepository devicesRepository, ServerRepository serverRepository) {
        super(application);
        this.devicesRepository = devicesRepository;
        this.serverRepository = serverRepository;
    }

    /**
     * markCloudStale runs first; the code is saved only if the repository calls onDevice, keyed by
     * that device's id, and onNotFound does nothing, so the code is then dropped.
     */
    private void sendAuthCode(final String code) {
        devicesRepository.markCloudStale();
        devicesRepository.removeDeviceListener(new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device device) {
                serverRepository.saveAuthCode(getApplication(), device.getId(), code);
            }

            @Override
            public void onNotFound() {

            }
        });
    }

    /**
     * customTabFlow selects the callback prefix, otherwise the localhost one; e.g. "abc" left
     * after stripping returns true and sends it, while an empty result returns false and sends
     * nothing.
     */
    boolean handleRedirect(String uriString, boolean customTabFlow) {
        String code;
        if (customTabFlow) {
            code = CloudAuthUrls.stripCallbackCode(uriString);
        }
        else {
            code = CloudAuthUrls.stripLocalhostCode(uriString);
        }
        boolean success = false;
        if (!TextUtils.isEmpty(code)) {
            // Only send if code is not empty
            success = true;
            sendAuthCode(code);
        }
        return success;
    }

    void setLannoZaAlias(String lannoZaAlias) {
        this.lannoZaAlias = lannoZaAlias;
    }

}
