/*
 * Holds the state behind the device-selection screen: LiveData sources for the current, recent and
 * saved devices from DevicesRepository, an observable visibility flag per section, and
 * SingleLiveEvent fields for UI actions. Fragments observe the lists, trim them with
 * filterPrinters and indexOfSelectedDevice, and report back through the visibility methods, which
 * also keep the per-section counts that getTotalDeviceCount sums. A saved selection is announced
 * only after the repository's loadImages callback reports true.
 */
package com.dranotia.mobile.selectdevice;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import event.SingleLiveEvent;
import app.log.FileLogger;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceViewModel extends AndroidViewModel {
    private static final String TAG = "SelectDeviceViewModel";
    public LiveData<Device> currentDevice;
    /**
     * Each flag starts true, so every section shows until a visibility update says otherwise.
     */
    public final ObservableBoolean isCurrentDeviceVisible = new ObservableBoolean(true);
    public final ObservableBoolean isOtherDevicesVisible = new ObservableBoolean(true);
    public final ObservableBoolean isRecentDevicesVisible = new ObservableBoolean(true);
    public LiveData<List<Device>> recentDevices;
    public LiveData<List<Device>> savedDevices;
    private boolean isFromServer = false;
    private final SingleLiveEvent<Void> runRefreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> addDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> selectDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> savedSelectDeviceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Device> openDeviceInfoEvent = new SingleLiveEvent<>();
    private final Application _application;
    private final DevicesRepository _devicesRepository;
    private boolean isFromPrintScreen = false;
    /**
     * These per-section item counts change only in the matching visibility methods and are added
     * up in getTotalDeviceCount.
     */
    private int currentDeviceCount = 0;
    private int recentDevicesCount = 0;
    private int otherDevicesCount = 0;

    public SelectDeviceViewModel(Application application, DevicesRepository devicesRepository) {
        super(application);
        _application = application;
        _devicesRepository = devicesRepository;
        // Runs the same repository queries as refreshDevices, which replaces these objects with
        // new ones on every call.
        currentDevice = _devicesRepository.observeDeviceByName("");
        recentDevices = _devicesRepository.observeDevicesSince(4L);
        savedDevices = _devicesRepository.observeDevicesByType(10);
        FileLogger.logUnfiltered(TAG, "");
    }

    public LiveData<List<Device>> getRecentDevices() {
        // Any exception while building the log text, such as getValue() returning null before the
        // first emission, is swallowed so the LiveData is still returned.
        try {
            FileLogger.verbose(TAG, recentDevices == null ? "recentDevices = null" : "recentDevices = " + recentDevices.getValue().size());
        } catch (Exception e) {
            // ignore
        }
        return recentDevices;
    }

    public LiveData<List<Device>> getSavedDevices() {
        try {
            FileLogger.verbose(TAG, savedDevices == null ? "savedDevices = null" : "savedDevices = " + savedDevices.getValue().size());
        } catch (Exception e) {
            // ignore
        }
        return savedDevices;
    }

    public int indexOfSelectedDevice(List<Device> items) {
        // With no current device the search is skipped and the result is -1. Otherwise the first
        // item whose address equals the current device's address wins, so a match at index 2 of
        // four items returns 2.
        String address = (currentDevice.getValue() != null) ? currentDevice.getValue().getAddress() : "";

        if (!address.isEmpty()) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (items.get(i).getAddress().equals(address)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void refreshDevices(String cname) {
        FileLogger.logUnfiltered(TAG, "");
        // Reassigns the fields instead of setting values, so only callers that use the getters
        // afterwards receive the new LiveData objects.
        currentDevice = _devicesRepository.observeDeviceByName(cname);
        recentDevices = _devicesRepository.observeDevicesSince(4L);
        savedDevices = _devicesRepository.observeDevicesByType(10);
    }

    public void saveSelectedDevice(final Device device) {
        if (device == null) {
            FileLogger.logUnfiltered(TAG, "nothing to set as selected device");
            return;
        }

        // The event is raised only when the image load reports success; on failure only a debug
        // line is logged.
        _devicesRepository.loadImages(device.getId(), new DeviceRepository.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // The callback may run on any thread, and LiveData.setValue must run on the
                    // main thread, so the update is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            savedSelectDeviceEvent.setValue(device);
                        }
                    });
                } else {
                    FileLogger.debug(TAG, "should have saved the selected device");
                }
            }
        });

    }

    public void updateCurrentDeviceVisibility(Device device) {
        FileLogger.verbose(TAG, device != null ? "visible" : "hide/gone");
        currentDeviceCount = device != null ? 1 : 0;
        isCurrentDeviceVisible.set(device != null);
    }

    public void updateOtherDevicesVisibility(List<Device> devices) {
        boolean visible = false;

        // A null list hides the section but leaves otherDevicesCount at its previous value; an
        // empty list sets the count to 0 and also hides it.
        if (devices != null) {
            otherDevicesCount = devices.size();
            if (devices.size() > 0) {
                visible = true;
            }
        }

        FileLogger.verbose(TAG, visible ? "visible" : "hide/gone");
        isOtherDevicesVisible.set(visible);
    }

    public void updateRecentDevicesVisibility(List<Device> devices) {
        boolean visible = false;

        if (devices != null) {
            recentDevicesCount = devices.size();
            if (devices.size() > 0) {
                visible = true;
            }
        }

        FileLogger.verbose(TAG, visible ? "visible" : "hide/gone");
        isRecentDevicesVisible.set(visible);
        // ObservableBoolean.set notifies only when the value changes; notifyChange tells listeners
        // even when the visibility stays the same.
        isRecentDevicesVisible.notifyChange();
    }

    public void loadDevices(String cname, boolean isFromServer) {
        FileLogger.logUnfiltered(TAG, "");
        // The flag is stored first because observers call isFromServer when the refreshed lists
        // deliver.
        this.isFromServer = isFromServer;
        refreshDevices(cname);
    }

    public List<Device> filterPrinters(List<Device> devices) {
        List<Device> items = new ArrayList<>();
        // Keeps, in order, the devices whose type equals the printer type string, in a new list;
        // the input list is not changed.
        for (int i = 0, len = devices.size(); i < len; i++) {
            Device deviceDM = devices.get(i);
            if (deviceDM.getType().equals("DEVICE_TYPE_PRINTER")) {
                items.add(deviceDM);
            }
        }

        return items;
    }

    public LiveData<Device> getCurrentDevice() {
        try {
            // A missing value makes the address lookup throw, and that exception is ignored, as in
            // the other getters.
            FileLogger.verbose(TAG, currentDevice == null ? "currentlySelectedDevice = null" : "currentlySelectedDevice = " + currentDevice.getValue().getAddress());
        } catch (Exception e) {
            // ignore
        }
        return currentDevice;
    }

    SingleLiveEvent<Void> getRunRefreshEvent() {
        return runRefreshEvent;
    }

    SingleLiveEvent<Device> getSavedSelectDeviceEvent() {
        return savedSelectDeviceEvent;
    }

    SingleLiveEvent<Device> getSelectDeviceEvent() {
        return selectDeviceEvent;
    }

    public int getTotalDeviceCount() {
        // A current device, 3 recent and 5 other devices give 1 + 3 + 5 = 9.
        return currentDeviceCount + recentDevicesCount + otherDevicesCount;
    }

    public boolean isFromPrintScreen() {
        return isFromPrintScreen;
    }

    public boolean isFromServer() {
        return isFromServer;
    }

    public void requestAddDevice() {
        addDeviceEvent.call();
    }

    public void setFromPrintScreen(boolean fromPrintScreen) {
        isFromPrintScreen = fromPrintScreen;
    }

    SingleLiveEvent<Void> getAddDeviceEvent() {
        return addDeviceEvent;
    }

    public DevicesRepository getDevicesRepository() {
        return _devicesRepository;
    }

    SingleLiveEvent<Device> getOpenDeviceInfoEvent() {
        return openDeviceInfoEvent;
    }
}
