/*
 * Drives the find-device screen. It builds the add-device menu from configuration and stored
 * devices, runs the network search and watches its WorkInfo, and discovers a device at a typed,
 * scanned or cloud address. A found or clicked device is routed by type to its info screen, to a
 * server login, or to removal. The screen learns each outcome through events it reads from the
 * getters. _createdDevice carries the last found or clicked device between discovery, login and
 * saveCreatedDevice. _processingLogin carries a started cloud login across the pause until
 * onResume.
 */
package ui.finddevice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import com.google.gson.JsonElement;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.callback.JsonCallback;
import api.callback.ServerRepository;
import app.adddevice.AddDeviceAction;
import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;
import app.repository.CommonRepository;
import app.resources2.StringResources;
import app.util.DataCenterHelper;
import app.util.DeviceHelper;
import app.util.SettingsHelper;
import devicesearch.SearchInteractor;
import devicesearch.SearchInteractorImpl;
import event.ObservableEvent;
import event.SingleLiveEvent;
import id.AddressUtils;
import retrofit2.Response;

/**
 * The find-device screen: the ways to add a device (cloud, network address, QR code, imported
 * devices), the network search list, and the discovery of the device at an address. A found
 * printer opens its info screen, where it is named and saved; a found server asks for a login
 * first and is named and saved here.
 */
public class FindDeviceViewModel extends AndroidViewModel {
    private static final String TAG = "FindDeviceViewModel";

    public final ObservableBoolean importEnabled = new ObservableBoolean(false);
    public final ObservableBoolean premiseDeviceAvailable = new ObservableBoolean(false);
    /**
     * These three add flags start true and follow the add-providers setting once loadConfigFlags
     * runs. cloudEnabled is not touched by loadConfigFlags.
     */
    public final ObservableBoolean networkSearchEnabled = new ObservableBoolean(true);
    public final ObservableBoolean qrScanEnabled = new ObservableBoolean(true);
    public final ObservableBoolean manualAddEnabled = new ObservableBoolean(true);
    public final ObservableBoolean cloudEnabled = new ObservableBoolean(true);
    /**
     * hasCloudDevice removes the cloud entry from the menu once a cloud server is stored.
     * loadServers fills both this flag and the premise flag.
     */
    public final ObservableBoolean hasCloudDevice = new ObservableBoolean(false);
    public final ObservableBoolean hasPremiseDevice = new ObservableBoolean(false);
    /**
     * Set by onDeviceClicked to whether the clicked device has the id of the stored default
     * device.
     */
    public final ObservableBoolean isDefaultDevice = new ObservableBoolean(false);
    public final ObservableList<AddDeviceAction> menuItems = new ObservableArrayList<>();
    public final ObservableList<Device> searchResults = new ObservableArrayList<>();
    /**
     * The first device loadSavedDevices returns, or null when none is stored. onDeviceClicked
     * compares against it.
     */
    public final MutableLiveData<Device> defaultDeviceData = new MutableLiveData<>();
    /**
     * The first stored server from whichever loadServers query answered last. Cloud and premise
     * answers both write here.
     */
    public final MutableLiveData<Device> premiseOrCloudDeviceData = new MutableLiveData<>();
    /**
     * Holds the address currently being tried; it becomes null once a device is found.
     */
    public final MutableLiveData<String> addressError = new MutableLiveData<>();
    /**
     * One-shot: onResume skips the automatic search once, then resets this to false.
     */
    public boolean skipDefaultSearch = false;

    /**
     * Fired by _searchStatusObserver when the search work reports that it has finished.
     */
    private final SingleLiveEvent<Void> searchFinishedEvent = new SingleLiveEvent<>();
    private final ObservableEvent<Void> addByAddressEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> scanQrCodeEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> googleCloudPrintEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> addCloudServerEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> refreshEvent = new ObservableEvent<>();
    private final ObservableEvent<Void> deviceUnreachableEvent = new ObservableEvent<>();
    private final SingleLiveEvent<Void> importedDevicesEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> deviceErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> openDeviceInfoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> loginToServerEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> cloudLoginEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> lorsaRoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> serverInfoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> loginResultEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> unsupportedDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> helpEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> premiseLoginResultEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> premiseLoginErrorEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> premiseUnreachableEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> deviceSelectedEvent = new SingleLiveEvent<>();
    /**
     * Set true by connectWithInput, and set false on a discovery failure or in onResume after a
     * cloud login.
     */
    private final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> clickDeviceRowEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> launchWifiSettingEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> reloadSearchFragmentEvent = new SingleLiveEvent<>();

    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepository;
    private final ConfigRepository _configRepository;
    private final CommonRepository _commonRepository;
    private final SearchInteractor _networkSearchHelper;

    /**
     * Set by discovery or by a click, and null until either happens. The cloud-login event in
     * onResume, enableFederatedSupport, getAuthMethods and saveCreatedDevice all read it.
     */
    private Device _createdDevice;
    /**
     * Where the current address came from, such as QRCODE, CLOUD or MANUAL, as recorded by
     * connectWithInput.
     */
    private String _inputSource = "";
    /**
     * Whether any devices of type 1 are stored; when true, the menu gains the import entry.
     */
    private boolean _hasImportedDevices = false;
    /**
     * Set by setProcessingLogin before the cloud login leaves the screen. onResume consumes it
     * once.
     */
    private boolean _processingLogin = false;
    /**
     * The search's WorkInfo LiveData that is currently observed. Each reloadSearch replaces it,
     * and onCleared releases it.
     */
    private LiveData<WorkInfo> _searchStatus;
    /**
     * observeForever needs no lifecycle owner, so this observer stays attached until
     * removeObserver is called. Holding a single instance in a field lets reloadSearch and
     * onCleared remove exactly this observer.
     */
    private final Observer<WorkInfo> _searchStatusObserver = new Observer<WorkInfo>() {
        @Override
        public void onChanged(WorkInfo workInfo) {
            // Updates before the end are ignored. Only a finished state clears the searching flag
            // and fires the event.
            if (_networkSearchHelper.isSearchFinished(workInfo)) {
                _networkSearchHelper.setSearching(false);
                searchFinishedEvent.call();
            }
        }
    };

    public FindDeviceViewModel(@NonNull Application application, DevicesRepository devicesRepository,
                               ServerRepository serverRepository, ConfigRepository configRepository,
                               CommonRepository commonRepository) {
        super(application);
        _devicesRepository = devicesRepository;
        _serverRepository = serverRepository;
        _configRepository = configRepository;
        _commonRepository = commonRepository;
        // The search helper is built here over the same devices repository, rather than passed in.
        _networkSearchHelper = new SearchInteractorImpl(devicesRepository);
    }

    // --------------------------------------------------
    // screen state
    // --------------------------------------------------

    /**
     * Which ways of adding a device the configuration allows ("add-providers").
     */
    public void loadConfigFlags() {
        // One setting gates manual entry, QR scan and network search together. When it is false,
        // all three menu entries disappear and onResume starts no search.
        boolean addAllowed = SettingsHelper.getBooleanSetting(_configRepository, "add-providers");
        manualAddEnabled.set(addAllowed);
        qrScanEnabled.set(addAllowed);
        networkSearchEnabled.set(addAllowed);
        // The menu is rebuilt because the flags it reads have just changed.
        buildMenuItems();
    }

    /**
     * Rebuilds the whole menu from the current flags in a fixed order: cloud, address, QR code,
     * imported devices. For example, take cloud enabled, no stored cloud device, add-providers
     * false and imported devices present. The menu is then cloud followed by import.
     */
    public void buildMenuItems() {
        List<AddDeviceAction> items = new ArrayList<>();
        if (cloudEnabled.get() && !hasCloudDevice.get()) {
            items.add(new AddDeviceAction(getString(StringResources.cloud_login), StringResources.font_cloud));
        }
        if (manualAddEnabled.get()) {
            items.add(new AddDeviceAction(getString(StringResources.dialog_title_enter_network_address), StringResources.font_input));
        }
        if (qrScanEnabled.get()) {
            items.add(new AddDeviceAction(getString(StringResources.qr_code), StringResources.font_qr_code));
        }
        if (_hasImportedDevices) {
            items.add(new AddDeviceAction(getString(StringResources.import_devices), StringResources.font_device));
        }
        // Clear then addAll replaces the list in two changes, which bound views receive as a
        // removal followed by an insertion.
        menuItems.clear();
        menuItems.addAll(items);
    }

    private String getString(int id) {
        return getApplication().getString(id);
    }

    /**
     * Reloads what the screen shows from the stored devices, then starts a network search unless
     * one was just skipped (a QR code was scanned).
     */
    public void onResume() {
        // A cloud login started before the screen paused is finished here. The spinner stops and
        // the cloud-login event gets the device found earlier, which may be null.
        if (_processingLogin) {
            _processingLogin = false;
            loadingEvent.setValue(false);
            cloudLoginEvent.setValue(_createdDevice);
        }
        // Only the first saved device is taken as the default.
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                // An empty list is handled like onEmpty and gives null.
                defaultDeviceData.setValue(devices.isEmpty() ? null : devices.get(0));
            }

            @Override
            public void onEmpty() {
                defaultDeviceData.setValue(null);
            }
        });
        loadServers("DEVICE_TYPE_LSP_CLOUD", hasCloudDevice);
        loadServers("DEVICE_TYPE_LSP_PREMISE", hasPremiseDevice);
        // This answer may arrive after the menu was built above, so each callback rebuilds it.
        _devicesRepository.loadDevicesByType(1, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                _hasImportedDevices = !devices.isEmpty();
                buildMenuItems();
            }

            @Override
            public void onEmpty() {
                _hasImportedDevices = false;
                buildMenuItems();
            }
        });
        // A search runs on each resume unless network search is disabled or was skipped once. The
        // skip flag is cleared in either case, so the next resume searches again.
        if (networkSearchEnabled.get() && !skipDefaultSearch) {
            reloadSearch();
        }
        skipDefaultSearch = false;
    }

    /**
     * Sets the flag to whether any device of the type is stored and publishes the first such
     * device, then rebuilds the menu. The flag parameter is final so the anonymous callback can
     * capture it.
     */
    private void loadServers(String type, final ObservableBoolean flag) {
        _devicesRepository.findDevicesByName(type, new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                flag.set(!devices.isEmpty());
                if (!devices.isEmpty()) {
                    premiseOrCloudDeviceData.setValue(devices.get(0));
                }
                buildMenuItems();
            }

            @Override
            public void onEmpty() {
                flag.set(false);
                buildMenuItems();
            }
        });
    }

    // --------------------------------------------------
    // network search
    // --------------------------------------------------

    public SearchInteractor getNetworkSearchHelper() {
        return _networkSearchHelper;
    }

    public List<Device> getSearchResults() {
        return searchResults;
    }

    /**
     * The devices are copied into the observable list, so later changes to the caller's list are
     * not seen.
     */
    public void setDevicesList(List<Device> devices) {
        searchResults.clear();
        searchResults.addAll(devices);
    }

    /**
     * Resets and starts the helper and tells the search list to reload. It then moves the observer
     * from the previous status LiveData to the one the helper now returns, so that a single source
     * drives searchFinishedEvent.
     */
    public void reloadSearch() {
        _networkSearchHelper.reset();
        _networkSearchHelper.startSearch();
        reloadSearchFragmentEvent.call();
        if (_searchStatus != null) {
            _searchStatus.removeObserver(_searchStatusObserver);
        }
        _searchStatus = _networkSearchHelper.getSearchStatus();
        _searchStatus.observeForever(_searchStatusObserver);
    }

    public void stopNetworkSearch() {
        _networkSearchHelper.stopSearch();
    }

    public void onRefreshNetworkSearch() {
        refreshEvent.call();
    }

    // --------------------------------------------------
    // the add-device actions
    // --------------------------------------------------

    public void onCloudClicked() {
        addCloudServerEvent.call();
    }

    public void onNetworkAddressClicked() {
        addByAddressEvent.call();
    }

    public void onQrCodeClicked() {
        scanQrCodeEvent.call();
    }

    public void onImportedDevicesClicked() {
        importedDevicesEvent.call();
    }

    public void onHelpClicked() {
        helpEvent.call();
    }

    public void loadCloudServer() {
        lorsaRoEvent.call();
    }

    /**
     * The scanned contents are used as the address, tagged QRCODE.
     */
    public void onQrCodeScanned(String contents) {
        connectWithInput(contents, "QRCODE");
    }

    public void addDevice(String address, String inputSource) {
        connectWithInput(address, inputSource);
    }

    /**
     * Discovers the device at the address. A found device is stored (unsaved) and handed to the
     * screen; nothing found gives the unreachable event and keeps the address for the next try.
     */
    public void connectWithInput(final String address, String inputSource) {
        FileLogger.verbose(TAG, "connect to " + address + " from " + inputSource);
        _inputSource = inputSource;
        // The address is stored before discovery starts. If discovery fails, the screen can show
        // the tried address again; onDeviceFound clears it.
        addressError.setValue(address);
        loadingEvent.setValue(true);
        // A null address is sent as an empty string, and surrounding spaces are trimmed from any
        // other address.
        _devicesRepository.discoverDevice(address == null ? "" : address.trim(), "", new DeviceRepository.DiscoveryCallback() {
            @Override
            public void onDiscoveryStarted(DiscoveryAsyncTask task) {
            }

            @Override
            public void onDeviceFound(Device device) {
                // The found device becomes the one saveCreatedDevice later names. loadingEvent
                // stays true on this path.
                _createdDevice = device;
                addressError.setValue(null);
                deviceSelectedEvent.setValue(device);
            }

            @Override
            public void onJsonReceived(JSONObject json) {
            }

            @Override
            public void onError(Error e) {
                FileLogger.verbose(TAG, "discovery failed: " + e.getMessage());
                // On failure the spinner stops, and addressError still holds the tried address.
                loadingEvent.setValue(false);
                deviceUnreachableEvent.call();
            }
        });
    }

    /**
     * A found printer opens its info screen; a server asks for its login; anything else is not
     * supported and is removed again.
     */
    public void onDeviceClicked(Device device) {
        // A clicked device replaces any device found by discovery.
        _createdDevice = device;
        // True when the stored default has the same id; false when no default is stored.
        isDefaultDevice.set(defaultDeviceData.getValue() != null && defaultDeviceData.getValue().getId().equals(device.getId()));
        String type = device.getType();
        if ("DEVICE_TYPE_PRINTER".equals(type)) {
            openDeviceInfoEvent.setValue(device);
        } else if ("DEVICE_TYPE_LSP_PREMISE".equals(type)) {
            loginToServerEvent.setValue(device);
        } else if ("DEVICE_TYPE_LSP_CLOUD".equals(type)) {
            // the sign-in page is built from the data centre's gateways; onResume signs in with its code
            _serverRepository.setDataCenter(getApplication(), device.getId(), DataCenterHelper.getDataCenter(_configRepository, getApplication()));
            loginToServerEvent.setValue(device);
        } else {
            // Any other type is removed from storage before the screen is told it is unsupported.
            _devicesRepository.deleteDevice(device.getId());
            unsupportedDeviceEvent.call();
        }
    }

    /**
     * The user cancelled the discovery.
     */
    public void clearDevices() {
        _devicesRepository.stopDiscovery();
    }

    // --------------------------------------------------
    // servers
    // --------------------------------------------------

    public void connectToCloud(String server) {
        // A cloud server is discovered like any other address, tagged CLOUD.
        connectWithInput(server, "CLOUD");
    }

    /**
     * Logs out of and removes the stored cloud servers other than the one at the given address.
     */
    public void disconnectOtherCloud(final String server) {
        // Stored cloud servers whose address differs from the given string are logged out and
        // deleted, leaving only those with that exact address.
        _devicesRepository.findDevicesByName("DEVICE_TYPE_LSP_CLOUD", new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                for (Device device : devices) {
                    if (!device.getAddress().equals(server)) {
                        DeviceHelper.logoutServer(_serverRepository, device.getId());
                        DeviceHelper.deleteDevice(_devicesRepository, device.getId());
                    }
                }
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * Called before the cloud login leaves the screen, so that onResume then fires
     * cloudLoginEvent.
     */
    public void setProcessingLogin() {
        _processingLogin = true;
    }

    /**
     * After the cloud login: the server's settings are synchronised and the device can be named.
     */
    public void enableFederatedSupport(Activity activity) {
        // With no found device, no data centre is set and no result event fires.
        if (_createdDevice != null) {
            _serverRepository.setDataCenter(activity.getApplicationContext(), _createdDevice.getId(),
                    DataCenterHelper.getDataCenter(_configRepository, getApplication()));
            loginResultEvent.setValue(true);
        }
    }

    public void getServerInfo(Activity activity, Device device) {
        // Logs the device out of its server through DeviceHelper.
        DeviceHelper.logoutServer(_serverRepository, device.getId());
    }

    /**
     * Returns the domains of the found device. Any exception while reading them gives an empty
     * list and a log line.
     */
    public ArrayList<String> getAuthMethods() {
        ArrayList<String> methods = new ArrayList<>();
        try {
            methods.addAll(_createdDevice.getDomainDetails().getDomains());
        } catch (Exception e) {
            FileLogger.verbose(TAG, "no domains");
        }
        return methods;
    }

    /**
     * True with two or more domains; false with one or none.
     */
    public boolean hasAuthSupport() {
        return getAuthMethods().size() > 1;
    }

    /**
     * Logs in to the premise server; the result is SUCCESS, FAILURE (refused) or an error event.
     */
    public void loginToPremise(String deviceId, String address, String username, String password, String domain) {
        // If normalising throws, the address is sent as it was given.
        try {
            address = AddressUtils.normalizeAddress(address, false, -1).toString();
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Failed to resolved address");
        }
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
        args.putString("address", address);
        args.putString("user", username);
        args.putString("password", password);
        args.putString("domain", domain);
        _serverRepository.login(getApplication().getApplicationContext(), args, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                // A successful call with no body still counts as FAILURE, and 401 is a refused
                // login. Any other HTTP code is reported as unreachable, and a transport failure
                // as an error.
                if (response.isSuccessful()) {
                    premiseLoginResultEvent.setValue(response.body() == null ? "FAILURE" : "SUCCESS");
                } else if (response.code() == 401) {
                    premiseLoginResultEvent.setValue("FAILURE");
                } else {
                    premiseUnreachableEvent.call();
                }
            }

            @Override
            public void onFailure(JsonElement errorBody, Throwable t) {
                premiseLoginErrorEvent.call();
            }
        });
    }

    /**
     * Names and keeps the found device; as default when asked, and as the selected device.
     */
    public void saveCreatedDevice(Activity activity, String nickname, boolean isDefault) {
        // There is nothing to save until a device has been found or clicked.
        if (_createdDevice == null) {
            return;
        }
        _createdDevice.setName(nickname);
        _createdDevice.setState(10);
        // The new name and state are stored together in one updateDevice call.
        _devicesRepository.updateDevice(_createdDevice);
        final String id = _createdDevice.getId();
        if (isDefault) {
            // refreshImages runs only when isDefault is true, while loadImages runs in both cases.
            // Both callbacks only log their result.
            _devicesRepository.refreshImages(id, success -> FileLogger.verbose(TAG, "default set: " + success));
        }
        _devicesRepository.loadImages(id, success -> FileLogger.verbose(TAG, "selected: " + success));
    }

    // --------------------------------------------------
    // accessors
    // --------------------------------------------------

    public Device getCreatedDevice() {
        return _createdDevice;
    }

    public String getInputSource() {
        return _inputSource;
    }

    public boolean isManualInput() {
        // The comparison ignores case, so "manual" also matches.
        return "MANUAL".equalsIgnoreCase(_inputSource);
    }

    public boolean isPremiseType(String type) {
        return "DEVICE_TYPE_LSP_PREMISE".equals(type);
    }

    public CommonRepository getRepository() {
        return _commonRepository;
    }

    public SingleLiveEvent<Void> getSearchFinishedEvent() {
        return searchFinishedEvent;
    }

    public ObservableEvent<Void> getAddByAddressEvent() {
        return addByAddressEvent;
    }

    public ObservableEvent<Void> getScanQrCodeEvent() {
        return scanQrCodeEvent;
    }

    public ObservableEvent<Void> getGoogleCloudPrintEvent() {
        return googleCloudPrintEvent;
    }

    public ObservableEvent<Void> getAddCloudServerEvent() {
        return addCloudServerEvent;
    }

    public ObservableEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public ObservableEvent<Void> getDeviceUnreachableEvent() {
        return deviceUnreachableEvent;
    }

    public SingleLiveEvent<Void> getImportedDevicesEvent() {
        return importedDevicesEvent;
    }

    public SingleLiveEvent<Void> getDeviceErrorEvent() {
        return deviceErrorEvent;
    }

    public SingleLiveEvent<Device> getOpenDeviceInfoEvent() {
        return openDeviceInfoEvent;
    }

    public SingleLiveEvent<Device> getLoginToServerEvent() {
        return loginToServerEvent;
    }

    public SingleLiveEvent<Device> getCloudLoginEvent() {
        return cloudLoginEvent;
    }

    public SingleLiveEvent<Void> getLorsaRoEvent() {
        return lorsaRoEvent;
    }

    public SingleLiveEvent<Device> getServerInfoEvent() {
        return serverInfoEvent;
    }

    public SingleLiveEvent<Boolean> getLoginResultEvent() {
        return loginResultEvent;
    }

    public SingleLiveEvent<Void> getUnsupportedDeviceEvent() {
        return unsupportedDeviceEvent;
    }

    public SingleLiveEvent<Void> getHelpEvent() {
        return helpEvent;
    }

    public SingleLiveEvent<String> getPremiseLoginResultEvent() {
        return premiseLoginResultEvent;
    }

    public SingleLiveEvent<Void> getPremiseLoginErrorEvent() {
        return premiseLoginErrorEvent;
    }

    public SingleLiveEvent<Void> getPremiseUnreachableEvent() {
        return premiseUnreachableEvent;
    }

    public SingleLiveEvent<Device> getDeviceSelectedEvent() {
        return deviceSelectedEvent;
    }

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public SingleLiveEvent<String> getClickDeviceRowEvent() {
        return clickDeviceRowEvent;
    }

    public SingleLiveEvent<Void> getLaunchWifiSettingEvent() {
        return launchWifiSettingEvent;
    }

    public SingleLiveEvent<Void> getReloadSearchFragmentEvent() {
        return reloadSearchFragmentEvent;
    }

    @Override
    protected void onCleared() {
        // The observer was registered with observeForever, so it has to be removed here. Otherwise
        // the LiveData keeps holding it, and through it this view model, after clearing.
        if (_searchStatus != null) {
            _searchStatus.removeObserver(_searchStatusObserver);
        }
        super.onCleared();
    }
}
