/*
 * Holds the state and device logic for importing a device and reports each outcome to the screen
 * through observable events. Construction loads the current saved device and the importable list,
 * which buildItems turns into list rows. A tapped row is echoed back as an event; the screen then
 * calls loadDevice, which stores the found device in deviceHolder and branches by type in
 * onDeviceSelected. A premise device needs loginToPremise first, and a successful login then calls
 * saveDevice, which depends on deviceHolder from that same loadDevice call. loadPremiseDevices
 * must run before a tap so hasCloudDevices reflects existing server devices.
 */
package importdevice;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ServerRepository;
import com.google.gson.JsonElement;

import app.adddevice.AddDeviceAction;
import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.log.FileLogger;
import app.resources2.StringResources;
import app.util.DataCenterHelper;
import app.util.DeviceHelper;

import id.AddressUtils;

import event.ObservableEvent;
import event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ImportDeviceViewModel extends AndroidViewModel {

    private static final String TAG = "ImportDeviceViewModel";

    /**
     * First saved device, or null when none; saveDevice reads it to decide whether to unregister
     * the imported device.
     */
    public final ObservableField<Device> selectedDevice = new ObservableField<>();
    /**
     * Rows shown in the list, in the same order as _deviceList so a row position indexes the
     * matching device.
     */
    public final ObservableList<AddDeviceAction> itemList = new ObservableArrayList<>();
    private final SingleLiveEvent<Device> loginToPremiseEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> premiseLoginResultEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<String> importedDeviceSaved = new SingleLiveEvent<>();
    private final ObservableEvent<Device> onClickImportedDeviceItemEvent =
            new ObservableEvent<>();

    private final SingleLiveEvent<Void> restrictMultipleServers = new SingleLiveEvent<>();
    /**
     * Set true when the premise lookup or, failing that, the cloud lookup returns any device;
     * while true, importing another premise or cloud device is refused.
     */
    public final ObservableBoolean hasCloudDevices = new ObservableBoolean(false);

    private List<Device> _deviceList = null;
    /**
     * Device found by the last loadDevice; saveDevice takes its id and name, so it must be set
     * before any save.
     */
    private Device deviceHolder = null;

    private final ConfigRepository _configRepository;
    private final DevicesRepository _devicesRepository;
    private final ServerRepository _serverRepository;

    public ImportDeviceViewModel(Application app, ConfigRepository configRepo,
                                 DevicesRepository devicesRepo, ServerRepository serverRepo) {
        super(app);
        _configRepository = configRepo;
        _devicesRepository = devicesRepo;
        _serverRepository = serverRepo;
        loadInitialData();
    }

    /**
     * Replaces the stored device list and rebuilds one row per device, giving each its list
     * position, e.g. three devices become rows 0, 1 and 2. The old list is cleared before the
     * reference is swapped.
     */
    private void buildItems(List<Device> devices) {
        if (_deviceList != null) _deviceList.clear();
        _deviceList = devices;

        List<AddDeviceAction> list = new ArrayList<>();
        int index = 0;
        for (Device device : _deviceList) {
            AddDeviceAction item = new AddDeviceAction("Imported Devices Item",
                    StringResources.font_import_device, device.getName(), index);
            list.add(item);
            index++;
        }
        itemList.clear();
        itemList.addAll(list);
    }

    /**
     * Points the server repository at the data center chosen from configuration, keyed by the
     * given device id.
     */
    private void syncServer(String serverId) {
        _serverRepository.setDataCenter(getApplication().getApplicationContext(),
                serverId, DataCenterHelper.getDataCenter(_configRepository,getApplication()));
    }

    /**
     * Normalizes the address first and falls back to the raw address if that throws. A successful
     * response with a body saves the device and reports SUCCESS; a null body or HTTP 401 reports
     * FAILURE; any other error code reports UNREACHABLE. A transport failure reports UNREACHABLE
     * when its error code is retrofit_api_failure and NO_NETWORK otherwise.
     */
    public void loginToPremise(Device device, String username, String password, String domain) {
        String address = device.getAddress();
        try {
            address = AddressUtils.normalizeAddress(address, false, -1).toString();
        } catch (Exception e) {
            FileLogger.verbose(TAG, "Failed to resolved address");
        }

        Bundle args = new Bundle();
        args.putString("deviceId", device.getId());
        args.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
        args.putString("address", address);
        args.putString("user", username);
        args.putString("password", password);
        args.putString("domain", domain);

        _serverRepository.login(getApplication().getApplicationContext(), args,
                new JsonCallback() {

                    @Override
                    public void onResponse(Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            //check if body is null
                            JsonElement result = response.body();
                            if (result == null) {
                                premiseLoginResultEvent.setValue("FAILURE");
                            } else {
                                saveDevice(device);
                                premiseLoginResultEvent.setValue("SUCCESS");
                            }
                        } else {
                            //check if login unauthorized.
                            if (response.code() == 401) {
                                premiseLoginResultEvent.setValue("FAILURE");
                            } else {
                                //login fails
                                premiseLoginResultEvent.setValue("UNREACHABLE");
                            }
                        }
                    }

                    @Override
                    public void onFailure(JsonElement errorBody, Throwable t) {
                        String errorCode = ((ErrorResponse) errorBody).getCode();
                        if (errorCode.equals("retrofit_api_failure"))
                            premiseLoginResultEvent.setValue("UNREACHABLE");
                        else
                            premiseLoginResultEvent.setValue("NO_NETWORK");
                    }
                }
        );
    }

    /**
     * Runs from the constructor; the list query asks for devices of type value 1 and leaves the
     * list unchanged when there are none.
     */
    public void loadInitialData() {
        loadDefaultDevice();

        _devicesRepository.loadDevicesByType(1,
                new DeviceRepository.DeviceListCallback() {
                    @Override public void onDevices(List<Device> devices) {
                        buildItems(devices);
                    }

                    @Override public void onEmpty() {

                    }
                });
    }

    public void saveDevice(Device importedDevice){
        removeDevice(deviceHolder.getId());
        importedDevice.setState(10);
        importedDevice.setName(deviceHolder.getName());
        _devicesRepository.updateDevice(importedDevice);
        if(!hasSavedDevice()){
            DeviceHelper.unregisterDevice(_devicesRepository, importedDevice.getId());
        }
        String argsBuilder = importedDevice.getName() + "\n" + importedDevice.getAddress();
        importedDeviceSaved.setValue(argsBuilder);
    }

    /**
     * Both an empty list and the empty callback leave selectedDevice null; otherwise the first
     * device is used.
     */
    private void loadDefaultDevice(){
        _devicesRepository.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                FileLogger.verbose(TAG, "get default device > device is loaded");
                if (devices.isEmpty()) {
                    selectedDevice.set(null);
                }
                else {
                    selectedDevice.set(devices.get(0));
                }
            }
            @Override
            public void onEmpty() {
                selectedDevice.set(null);

            }
        });
    }

    /**
     * Connects the device, then branches by type. Premise or cloud devices are deleted and refused
     * when a server device already exists; otherwise premise devices wait for login, while cloud
     * devices are logged out, deleted, re-synced and saved. Any other type is saved directly. If
     * the device is not found, a null saved event tells the screen it was unreachable.
     */
    private void onDeviceSelected(Device device) {
        _devicesRepository.connectDevice(device, new DeviceRepository.DeviceCallback() {
            @Override
            public void onDevice(Device device) {
                String deviceType = device.getType();

                // Handle Cloud and Premise devices here
                if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE") ||
                        deviceType.equals("DEVICE_TYPE_LSP_CLOUD")) {

                    if (hasCloudDevices.get()) {
                        restrictMultipleServers.call();
                        // Also delete the added device
                        _devicesRepository.deleteDevice(device.getId());
                    }
                    else {
                        if (deviceType.equals("DEVICE_TYPE_LSP_PREMISE")) {
                            loginToPremiseEvent.setValue(device);
                        } else {
                            String deviceId = device.getId();
                            DeviceHelper.logoutServer(_serverRepository, deviceId);
                            DeviceHelper.deleteDevice(_devicesRepository, deviceId);
                            syncServer(deviceId);
                            saveDevice(device);
                        }
                    }
                } else {
                    // Device is neither Cloud nor Premise
                    saveDevice(device);
                }
            }

            @Override
            public void onNotFound() {
                importedDeviceSaved.setValue(null);
            }
        });
    }

    private boolean hasSavedDevice() {
        return selectedDevice.get() != null;
    }

    /**
     * Only called when no premise device was found, so it decides hasCloudDevices alone; when no
     * cloud devices are found either, the flag keeps its previous value.
     */
    private void loadCloudDevices() {
        _devicesRepository.findDevicesByName("DEVICE_TYPE_LSP_CLOUD",
                new DeviceRepository.DeviceListCallback() {
                    @Override
                    public void onDevices(List<Device> devices) {
                        FileLogger.verbose(TAG, "onDevicesLoaded");

                        hasCloudDevices.set(devices.size() > 0);
                    }

                    @Override
                    public void onEmpty() {
                        FileLogger.verbose(TAG, "onLoadDevicesNotAvailable");
                    }
                });
    }

    /**
     * Callers pass a device id despite the parameter name.
     */
    private void removeDevice(String address) {
    _devicesRepository.deleteDevice(address);
    }

    /**
     * The device must exist in the repository; if it is not found nothing is reported, so the
     * screen's spinner stays open.
     */
    public void loadDevice(final String address) {
        _devicesRepository.findDevice(address, new DeviceRepository.DeviceCallback() {
            @Override public void onDevice(Device device) {
                deviceHolder = device;
                onDeviceSelected(device);
            }

            @Override public void onNotFound() {
            }
        });
    }


    //region Getters
    public ObservableEvent<Device> getOnClickImportedDeviceItemEvent(){
        return  onClickImportedDeviceItemEvent;
    }

    public SingleLiveEvent<String> getImportedDeviceSaved(){
        return importedDeviceSaved;
    }

    public SingleLiveEvent<Device> getLoginToPremiseEvent() {
        return loginToPremiseEvent;
    }

    public SingleLiveEvent<String> getPremiseLoginResultEvent() {
        return premiseLoginResultEvent;
    }

    public SingleLiveEvent<Void> getRestrictMultipleServers() {
        return restrictMultipleServers;
    }
    //endregion

    //region_handlers

    public void onItemClicked(int position) {
        Device importedItem = _deviceList.get(position);
        onClickImportedDeviceItemEvent.setValue(importedItem);
    }
    //endregion

    public void loadPremiseDevices() {
        _devicesRepository.findDevicesByName("DEVICE_TYPE_LSP_PREMISE",
                new DeviceRepository.DeviceListCallback() {
                    @Override
                    public void onDevices(List<Device> devices) {
                        FileLogger.verbose(TAG, "onDevicesLoaded");
                        hasCloudDevices.set(devices.size() > 0);
                        if (!hasCloudDevices.get())
                            loadCloudDevices();
                    }

                    @Override
                    public void onEmpty() {
                        FileLogger.verbose(TAG, "onLoadDevicesNotAvailable");
                        loadCloudDevices();
                    }
                });
    }

}
