/*
 * Keeps the app's device list in step with the loaded configuration and exposes the outcome to the
 * UI. loadNearbyDevicesAndRestore clears nearby devices and their jobs, then calls
 * restoreSavedConfig. That either goes straight to loadConfig or passes the configured providers
 * to processExistingDevices, which reconciles them with stored devices, runs loadConfig and may
 * prune devices the config no longer lists. Each reconcile hands at most one auto-discovery
 * provider to autoDiscoverDevice, and connection attempts report SUCCESS, UNREACHABLE or
 * NO_NETWORK through autoDiscoverEvent. The _hasServer flag decides whether loadConfig touches the
 * EasySaas server, and configLoaded is raised when a path completes.
 */
package com.dranotia.mobile.common.config;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigFileHelper;
import app.config.ConfigRepository;
import app.config2.Provider;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.jobs.JobRepository;
import app.log.FileLogger;
import app.util.DataCenterHelper;
import app.util.DeviceHelper;
import app.util.EasySaasHelper;
import api.callback.ServerRepository;
import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import event.ObservableEvent;
import event.SingleLiveEvent;

import java.util.List;

import org.json.JSONObject;

public class ConfigViewModel extends AndroidViewModel {

    private static final String QR_CODE_SUPPORT = "qr-code-support";
    private static final String LOGIN_CODE_SUPPORT = "login-code-support";
    private static final String TAG = "ConfigViewModel";

    private final ConfigRepository _configRepository;
    private final DevicesRepository _deviceRepository;
    private final ServerRepository _serverRepository;
    private final JobRepository _jobsRepository;
    private boolean _enableAppConfig = true;
    private boolean _allowConfigReadFromDisk = true;
    /**
     * Set by reconcileDevices or setHasServer; when true, loadConfig skips the EasySaas server
     * work and only raises configLoaded.
     */
    private boolean _hasServer = false;
    private boolean _isDenyPermissionShown = false;
    private boolean _isRequestPermissionShown = false;

    public final ObservableBoolean secureWindowSupported = new ObservableBoolean(true);
    public final ObservableBoolean jobsSupported = new ObservableBoolean(true);
    /**
     * Raised by loadConfig, applyConfigToDevices and removeStaleDevices; no method in this class
     * lowers it again.
     */
    public final ObservableBoolean configLoaded = new ObservableBoolean(false);

    /**
     * Carries the result strings listed on getAutoDiscoverEvent.
     */
    private final SingleLiveEvent<String> autoDiscoverEvent = new SingleLiveEvent<>();
    private final ObservableEvent<Provider> autoDiscoverDevice = new ObservableEvent<>();

    private boolean _alreadySelectedOrientation = false;

    public ConfigViewModel(Application application,
                           ConfigRepository configRepository,
                           DevicesRepository deviceRepository,
                           ServerRepository serverRepository,
                           JobRepository jobRepository) {
        super(application);
        _configRepository = configRepository;
        _deviceRepository = deviceRepository;
        _serverRepository = serverRepository;
        _jobsRepository = jobRepository;
    }

    /**
     * For a server-type provider, server entries are marked stale and every loaded device is
     * deleted. If any deleted device has the cloud type, QR code and login code support are
     * switched off. The provider is posted on both callbacks; any other type is posted at once.
     */
    private void handleAutoDiscoverDevice(Provider device){
        if(DeviceHelper.isServerType(device.getType())) {

            _deviceRepository.markServersStale();
            _deviceRepository.loadDevices(new DeviceRepository.DeviceListCallback() {
                @Override
                public void onDevices(List<Device> devices) {
                    if (devices != null && !devices.isEmpty()) {

                        for (Device device : devices) {
                            String deviceId = device.getId();
                            _deviceRepository.deleteDevice(deviceId);

                            if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {

                                //Disable qr code and login code for EasySaas
                                _configRepository.saveConfigSettings(QR_CODE_SUPPORT, "false");
                                _configRepository.saveConfigSettings(LOGIN_CODE_SUPPORT, "false");

                            }
                        }
                    }

                    // This refers to the Provider parameter, not the loop variable, so observers
                    // always receive the config provider.
                    autoDiscoverDevice.post(device);
                }

                @Override
                public void onEmpty() {

                    autoDiscoverDevice.post(device);
                }
            });
        }
        else {
            autoDiscoverDevice.post(device);
        }
    }

    /**
     * With no providers from ConfigFileHelper (null or an empty list), only loadConfig runs.
     * Otherwise the providers go through processExistingDevices, which also calls loadConfig.
     */
    private void restoreSavedConfig(){
        List<Provider> providerList = ConfigFileHelper.getInstance(getApplication()).getProviders();

        if (providerList == null || providerList.size() <= 0) {

            loadConfig();

        } else {

            processExistingDevices(providerList);

        }
    }

    /**
     * Walks the providers in order. One whose address matches a stored device id is renamed to its
     * configured name. The first auto-discovery provider with a non-empty type is held back, and
     * all others are saved as devices. Example: A (already stored), B (auto discovery, server
     * type) and C (auto discovery) leave A renamed, B held with _hasServer set, and C saved.
     */
    private void reconcileDevices(List<Provider> configProviderList, List<Device> deviceList) {

        Provider autoDiscoverDevice = null;
        boolean isAutoDiscoverDeviceFound = false;

        for (Provider provider : configProviderList) {
            String ipAddress = provider.getAddress();
            String providerType = provider.getType();

            if (DeviceHelper.containsDeviceById(ipAddress, deviceList)) {

                // Resync server name
                DeviceHelper.renameServer(_deviceRepository, ipAddress, provider.getName());

            } else if (!isAutoDiscoverDeviceFound && provider.isAutoDiscovery() && !providerType.equals("")) {

                if(DeviceHelper.isServerType(providerType)) {
                    // This must happen before processExistingDevices calls loadConfig, which reads
                    // the flag.
                    _hasServer = true;
                }

                // Only the first auto discovery provider is handled
                autoDiscoverDevice = provider;
                isAutoDiscoverDeviceFound = true;

            } else {

                DeviceHelper.saveDevice(_deviceRepository, provider);
            }
        }

        // A held provider goes through handleAutoDiscoverDevice; with none held, SUCCESS is posted
        // at once.
        if (autoDiscoverDevice != null) {

            handleAutoDiscoverDevice(autoDiscoverDevice);

        } else {

            autoDiscoverEvent.post("SUCCESS");

        }
    }

    /**
     * Only under the use_config behavior are stored devices deleted, together with their jobs,
     * when no config provider lists their address. Under any other value nothing is removed, and
     * configLoaded is raised either way.
     */
    private void removeStaleDevices(List<Provider> configProviderList, List<Device> deviceList) {

        if (getImportConfigList().equals("use_config")) {

            for (Device device : deviceList) {

                if (!DeviceHelper.containsDeviceConfig(device.getAddress(), configProviderList)) {
                    String deviceId = device.getId();
                    _jobsRepository.deleteJobsForDevice(deviceId);
                    _deviceRepository.deleteDevice(deviceId);
                }
            }
        }
        configLoaded.set(true);
    }

    /**
     * Keeps the provider as a saved device even though it could not be reached, then reports
     * UNREACHABLE.
     */
    private void markDeviceUnreachable(Provider provider) {
        DeviceHelper.saveDevice(_deviceRepository, provider);
        autoDiscoverEvent.post("UNREACHABLE");
    }


    /**
     * Unregisters and deletes the entry by id, then sets state 10 on the object and passes it to
     * updateDevice before reporting SUCCESS.
     */
    private void onDeviceConnected(Device device) {
        DeviceHelper.unregisterDevice(_deviceRepository, device.getId());
        DeviceHelper.deleteDevice(_deviceRepository, device.getId());
        device.setState(10);
        _deviceRepository.updateDevice(device);
        autoDiscoverEvent.post("SUCCESS");
    }

    /**
     * Associates the server id with the data center that DataCenterHelper picks from the current
     * config and application.
     */
    private void registerServer(String serverId) {
        _serverRepository.setDataCenter(getApplication().getApplicationContext(), serverId, DataCenterHelper.getDataCenter(_configRepository, getApplication()));
    }

    /**
     * Updates the existing EasySaas server with the given address, or creates one if none exists.
     *
     * @param easySaasDeviceName address of the EasySaas server
     */
    public void applyConfigToDevices(String easySaasDeviceName) {

        FileLogger.verbose(TAG, "");

        Context appContext = getApplication().getApplicationContext();

        final String address = easySaasDeviceName;

        // Marks cloud entries stale before the lookup; the callback then updates the found server
        // or creates a new one at the given address.
        _deviceRepository.markCloudStale();
        _deviceRepository.removeDeviceListener(new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device existingServer) {

                // The found server is changed only when one of the two EasySaas checks passes;
                // otherwise it is left as it is, but configLoaded is still raised.
                if (EasySaasHelper.isEasySaasAvailable(getApplication()) || DataCenterHelper.isEasySaasUnavailable(getApplication())) {

                    // server exists
                    if (existingServer.getState() != 10) {
                        existingServer.setState(10);
                    }

                    existingServer.setAddress(address);
                    _deviceRepository.updateDevice(existingServer);

                    // Device info is sent only when an access token is already held for this
                    // server id.
                    if(_serverRepository.hasAccessToken(appContext, existingServer.getId()))
                        EasySaasHelper.sendDeviceInfo(appContext, _serverRepository, existingServer);

                }

                configLoaded.set(true);

            }

            @Override
            public void onNotFound() {

                // no server exists

                EasySaasHelper.createEasySaasServer(_serverRepository, _deviceRepository, address);
                // configLoaded is raised on both callbacks, whether the server was updated, left
                // unchanged or created.
                configLoaded.set(true);

            }
        });
    }

    public void createAutoDiscoverServer(final Provider provider) {

        FileLogger.verbose(TAG, "createAutoDiscoverServer");

        // Built from the provider to serve as the connection target and as the source of the name
        // copied onto the connected device.
        final Device temDevice = DeviceHelper.createDeviceFromConfig(provider);

        _deviceRepository.connectDevice(temDevice, new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device device) {
                // server exists
                device.setName(temDevice.getName());

                // Only cloud-type devices get a data center registered; every connected device is
                // then logged out before onDeviceConnected runs.
                if(device.getType().equals("DEVICE_TYPE_LSP_CLOUD")){
                    registerServer(device.getId());
                }

                FileLogger.verbose(TAG, "createAutoDiscoverServer");
                DeviceHelper.logoutServer(_serverRepository, device.getId());

                onDeviceConnected(device);
            }

            @Override
            public void onNotFound() {
                markDeviceUnreachable(provider);
            }
        });
    }

    void saveConfigEntry(int siteVersion, String siteId) {

        // Removes the dashboard source for the given version, then records the site id as the
        // config source.
        _configRepository.removeDashboardSource(siteVersion);
        _configRepository.setConfigSource(siteId);

    }

    public void loadConfig() {

        FileLogger.verbose(TAG, "");

        // Returns at once, raising configLoaded, when a server is already known or EasySaas is not
        // enabled in the config.
        if (_hasServer || !EasySaasHelper.isEasySaasEnabled(_configRepository)) {

            configLoaded.set(true);

        } else {

            FileLogger.verbose(TAG, "easySaas enabled and hasServer = false");

            _deviceRepository.loadDevices(new DeviceRepository.DeviceListCallback() {
                @Override
                public void onDevices(List<Device> devices) {

                    FileLogger.verbose(TAG, "onDevicesLoaded");

                    // Jobs are deleted for every stored device, but only devices other than the
                    // cloud type are deleted. Both callbacks then call applyConfigToDevices with
                    // the EasySaas server name from the config.
                    if (!devices.isEmpty()) {

                        FileLogger.verbose(TAG, "there is an existing server");

                        Context context = getApplication().getApplicationContext();

                        for (Device device : devices) {

                            String deviceId = device.getId();
                            _jobsRepository.deleteJobsForDevice(deviceId);

                            if (!device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
                                _deviceRepository.deleteDevice(deviceId);
                            }
                        }
                    }
                    String address = EasySaasHelper.getEasySaasServerName(_configRepository, getApplication());
                    applyConfigToDevices(address);
                }

                @Override
                public void onEmpty() {
                    String source = EasySaasHelper.getEasySaasServerName(_configRepository, getApplication());
                    applyConfigToDevices(source);
                }
            });
        }
    }

    public void markNoNetwork(Provider provider) {
        // Saves the provider as a device even without a network, then reports NO_NETWORK.
        DeviceHelper.saveDevice(_deviceRepository, provider);
        autoDiscoverEvent.post("NO_NETWORK");
    }

    public void refreshJobsSupport() {
        // get jobs support from the config
        String configJobsSupported = _configRepository.getConfigSetting("supports-jobs");
        // Only the exact string "false" turns jobs off; a missing setting (null) or any other
        // value leaves jobs supported.
        if ("false".equals(configJobsSupported)) {
            jobsSupported.set(false);
        } else {
            jobsSupported.set(true);
        }
    }

    public void refreshSecureWindowSupport() {
        // get secure window from the config
        String configSecureSupported = _configRepository.getConfigSetting("supports-secure-window");
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing setting
        // turns secure window support off, the opposite default from jobs.
        if (Boolean.parseBoolean(configSecureSupported)) {
            secureWindowSupported.set(true);
        } else {
            secureWindowSupported.set(false);
        }
    }

    public void connectAutoDiscover(final Provider provider) {

        // Looks the device up by the provider's address and name. An error reports UNREACHABLE, a
        // found device goes through onDeviceConnected, and the two remaining callbacks do nothing.
        _deviceRepository.discoverDevice(provider.getAddress(), provider.getName(), new DeviceRepository.DiscoveryCallback() {

            @Override
            public void onError(Error error) {
                markDeviceUnreachable(provider);
            }

            @Override
            public void onJsonReceived(JSONObject jsonObject) {

            }

            @Override
            public void onDeviceFound(Device device) {
                onDeviceConnected(device);
            }

            @Override
            public void onDiscoveryStarted(DiscoveryAsyncTask task) {

            }
        });
    }

    public void loadNearbyDevicesAndRestore() {

        // Every nearby device has its jobs deleted and is then deleted itself. A cloud-type device
        // that holds an access token first sends its device info. restoreSavedConfig runs on both
        // callbacks.
        _deviceRepository.loadNearbyDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {

                if (devices != null && !devices.isEmpty()) {

                    final Context applicationContext = getApplication().getApplicationContext();

                    for (Device device : devices) {
                        String deviceId = device.getId();
                        _jobsRepository.deleteJobsForDevice(deviceId);

                        if (device.getType().equals("DEVICE_TYPE_LSP_CLOUD") && _serverRepository.hasAccessToken(applicationContext, deviceId)) {

                            EasySaasHelper.sendDeviceInfo(applicationContext, _serverRepository, device);
                        }

                        _deviceRepository.deleteDevice(deviceId);
                    }
                }

                restoreSavedConfig();
            }

            @Override
            public void onEmpty() {

                restoreSavedConfig();
            }
        });
    }

    public ObservableEvent<Provider> getAutoDiscoverDevice() {

        return autoDiscoverDevice;
    }

    /**
     * The result of an auto discover attempt.
     * <p>
     * String types:
     * <ul>
     * <li>
     *     "NO_NETWORK": no connection detected
     * </li>
     * <li>
     *     "SUCCESS": successfully connected
     * </li>
     * <li>
     *     "UNREACHABLE": the device could not be reached
     * </li>
     * </ul>
     */
    public SingleLiveEvent<String> getAutoDiscoverEvent() {
        return autoDiscoverEvent;
    }

    int getConfigVersion() {
        // The config version is the number of dashboard sources the repository holds.
        return _configRepository.getDashboardSourceCount();
    }

    public String getImportConfigList() {
        // removeStaleDevices compares this value with use_config; ConfigImportService always
        // writes merge into the behavior it imports.
        return _configRepository.getConfigBehavior("import-configList");
    }

    public String getSecureWindowSupport() {
        return _configRepository.getConfigSetting("supports-secure-window");
    }

    public boolean isAlreadySelectedOrientation() {
        return _alreadySelectedOrientation;
    }

    boolean isConfigReadFromDiskAllowed() {
        return _allowConfigReadFromDisk;
    }

    boolean isAppConfigEnabled() {
        return _enableAppConfig;
    }

    public boolean isDenyPermissionShown() {
        return _isDenyPermissionShown;
    }

    public boolean isRequestPermissionShown() {
        return _isRequestPermissionShown;
    }

    public void processExistingDevices(final List<Provider> configProviderList) {

        // With stored devices, reconciliation runs first so _hasServer is set before loadConfig
        // reads it, and stale removal runs last. With none, reconciliation gets a null list and no
        // stale removal happens.
        _deviceRepository.loadNearbyDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {

                reconcileDevices(configProviderList, devices);

                loadConfig();

                removeStaleDevices(configProviderList, devices);

            }

            @Override
            public void onEmpty() {

                reconcileDevices(configProviderList, null);

                loadConfig();

            }
        });
    }

    public void scanDevices() {
        // Deletes every stored device whose type is 1; it starts no discovery itself.
        _deviceRepository.deleteDevicesOfType(1);
    }

    public void setAllowConfigReadFromDisk(boolean allowConfigReadFromDisk) {
        _allowConfigReadFromDisk = allowConfigReadFromDisk;
    }

    public void setEnableAppConfig(boolean enableAppConfig) {
        _enableAppConfig = enableAppConfig;
    }

    public void setDenyPermissionShown(boolean denyPermissionShown) {
        _isDenyPermissionShown = denyPermissionShown;
    }

    public void setAlreadySelectedOrientation(boolean alreadySelectedOrientation) {
        _alreadySelectedOrientation = alreadySelectedOrientation;
    }

    public void setHasServer(boolean hasServer) {
        // Overrides the value reconcileDevices may have set; it takes effect on the next
        // loadConfig call.
        _hasServer = hasServer;
    }

    public void setRequestPermissionShown(boolean requestPermissionShown) {
        _isRequestPermissionShown = requestPermissionShown;
    }
}
