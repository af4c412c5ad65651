/*
 * Stores devices and their related session tables in local DAOs, keeps the in-memory default
 * device in DevicesCache in step with them, and saves per-device images as files. Nearly every
 * operation wraps its DAO work in a Runnable on the diskIO executor and then posts the result to a
 * callback through the mainThread executor, so callbacks run on the main thread while queries stay
 * off it. Deletions then queue follow-up tasks that remove image folders and clear a cached
 * default device whose row is gone. loadDevices chains two type searches that fill the shared
 * _serverList, cloud servers first and premise servers second.
 */
package app.device.dao;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import api.callback.JsonCallback;
import app.R;
import app.data.DeviceRepository;
import app.data.DevicesCache;
import app.data.ScannerRepository;
import app.device.Device;
import app.device.DeviceSession;
import app.device.DeviceSessionInfo;
import app.device.LongIdDeviceSession;
import app.log.FileLogger;
import executors.AppExecutors;
import fileutil.FileUtils;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class DevicesLocalSource implements DeviceRepository
{
    private static final String TAG = "DevicesLocalSource";
    // Single shared instance, created on the first getInstance call and returned by every later
    // call.
    private static DevicesLocalSource INSTANCE;

    // Held weakly so the singleton does not keep the Context alive. Every use calls get() at the
    // moment it needs resources or the app-private directory.
    private WeakReference<Context> _weakContext;
    private final AppExecutors _appExecutors;
    private final DeviceDao _devicesDao;
    private final DefaultDeviceDao _defaultDevicesDao;
    private final LastUsedDevicesDao _lastUsedDevicesDao;
    private final SelectedDeviceDao _selectedDevicesDao;
    private final ScannerRepository _scannerDeviceRemoteDataSource;

    // Replaced with a new list by each loadCloudServers call, then filled by loadCloudServers and
    // loadPremiseServers, which append to it. That list object is handed to the loadDevices callback.
    private ArrayList<Device> _serverList;

    // Returned as the same object by each observeDevices call.
    private MutableLiveData<List<Device>> _liveNetworkDevices = new MutableLiveData<>();

    // private constructor to avoid client applications using the constructor
    private DevicesLocalSource(@NonNull Context context, @NonNull AppExecutors appExecutors,
            @NonNull DeviceDao devicesDao, @NonNull DefaultDeviceDao defaultDevicesDao,
            @NonNull LastUsedDevicesDao lastUsedDevicesDao, @NonNull SelectedDeviceDao selectedDevicesDao,
            @NonNull ScannerRepository scannerDeviceRemoteDataSource)
    {

        this._weakContext = new WeakReference<>(context);
        this._serverList = new ArrayList<>();

        this._appExecutors = appExecutors;

        this._devicesDao = devicesDao;
        this._defaultDevicesDao = defaultDevicesDao;
        this._lastUsedDevicesDao = lastUsedDevicesDao;
        this._selectedDevicesDao = selectedDevicesDao;
        this._scannerDeviceRemoteDataSource = scannerDeviceRemoteDataSource;
    }


    // Accepts a device only if both address and type are non-null, logging and returning false
    // otherwise. It also changes the device in place: a type that is empty or only whitespace,
    // such as "  ", is replaced with DEVICE_TYPE_UNKNOWN before the device is stored.
    private boolean isValidDevice(Device deviceDTO)
    {
        if (deviceDTO.getAddress() == null || deviceDTO.getType() == null) {
            FileLogger.logUnfiltered(TAG, "creating device FAILED: device has null address or type");
            return false;
        }

        if (deviceDTO.getType() == null || deviceDTO.getType().trim().isEmpty()) {
            FileLogger.logUnfiltered(TAG, "device will be saved as unknown type");
            deviceDTO.setType("DEVICE_TYPE_UNKNOWN");
        }

        return true;
    }
    // --------------------------------------------------


    private void clearStaleSelection()
    {
        FileLogger.logUnfiltered(TAG, "");

        Runnable cleardevicesRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // clear the cached default device if it no longer exists in the table
                Device defaultDevice = DevicesCache.getInstance().getDefaultDevice();
                if (defaultDevice != null) {

                    List<Device> allDevices = _devicesDao.getAllDevices();

                    boolean foundDeviceMatch = false;
                    // Compares by id only. A single match is enough to keep the cached default.
                    for (Device d : allDevices) {
                        if (d.getId().equals(defaultDevice.getId())) {
                            foundDeviceMatch = true;
                            break;
                        }
                    }

                    if (!foundDeviceMatch) {
                        DevicesCache.getInstance().setDefaultDevice(null);
                    }
                }
            }
        };
        _appExecutors.diskIO().execute(cleardevicesRunnable);
    }


    // Deletes every entry in the app-private "devices" folder whose path does not contain the id
    // of a stored device. This runs as its own diskIO task after a delete.
    private void deleteOrphanImageFolders()
    {
        FileLogger.logUnfiltered(TAG, "Iterate the device image folder for deletion");

        Runnable cleardevicesRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                List<Device> allDevices = _devicesDao.getAllDevices();

                try {

                    // An empty album name makes getDeviceDir return the "devices" root itself, so
                    // listFiles enumerates one entry per device folder.
                    String path = getDeviceDir(_weakContext.get(), "");
                    File directory = new File(path);
                    File[] files = directory.listFiles();

                    for (File file : files) {

                        FileLogger.verbose(TAG, "file = " + file.getPath());
                        boolean hasDirMatch = false;
                        for (Device device : allDevices) {

                            // getDeviceDir creates the device's folder if it is missing. As a
                            // result, looking up a stored device leaves an empty folder behind
                            // even when none existed before.
                            File fileToCompare = new File(getDeviceDir(_weakContext.get(), device.getId()));
                            FileLogger.verbose(TAG, "fileToCompare = " + fileToCompare.toString());
                            FileLogger.verbose(TAG, "file.getPath() = " + file.getPath());

                            // need to delete the device image folder if device no longer exists in the table
                            if (fileToCompare.exists()) {
                                // Substring match on the path. For example, a folder named
                                // "abc123" is kept while a device with id "abc123" is still
                                // stored.
                                if (file.getPath().contains(device.getId())) {
                                    hasDirMatch = true;
                                }
                            }
                        }
                        FileLogger.verbose(TAG, "hasDirMatch = " + hasDirMatch);
                        if (!hasDirMatch) {
                            FileUtils.deleteFileCleanParent(file);
                        }
                    }
                }
                catch (Exception e) {
                    FileLogger.warningException(TAG, "", e);
                }
            }
        };
        _appExecutors.diskIO().execute(cleardevicesRunnable);
    }



    // Makes the given device the default only when the default table has no row. It then updates
    // both the cache and the table. saveDevice and removeDevice call it after an insert, so the
    // first device saved becomes the default.
    private void makeDefaultIfNone(final Device device)
    {
        FileLogger.logUnfiltered(TAG, "device id = " + device.getId());

        Runnable makeDefaultRunnable = new Runnable()
        {
            @Override
            public void run() {

                Device current_default = _defaultDevicesDao.getDefaultDevice();

                if (current_default == null) {
                    FileLogger.logUnfiltered(TAG, "device is automatically made default");
                    DevicesCache.getInstance().setDefaultDevice(device);

                    DeviceSession deviceSession = new DeviceSession(device.getId());
                    _defaultDevicesDao.insertDefaultDevice(deviceSession);
                }
            }
        };
        _appExecutors.diskIO().execute(makeDefaultRunnable);
    }
    // --------------------------------------------------


    public static DevicesLocalSource getInstance(@NonNull Context context, @NonNull AppExecutors appExecutors,
            @NonNull DeviceDao DeviceDao, @NonNull DefaultDeviceDao defaultDeviceDao,
            @NonNull LastUsedDevicesDao lastUsedDeviceDao, @NonNull SelectedDeviceDao selectedDeviceDao,
            @NonNull ScannerRepository scannerDeviceRemoteDataSource)
    {
        if (INSTANCE == null) {
            synchronized (DevicesLocalSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DevicesLocalSource(context, appExecutors, DeviceDao, defaultDeviceDao,
                            lastUsedDeviceDao, selectedDeviceDao, scannerDeviceRemoteDataSource);
                }
            }
        }
        return INSTANCE;
    }


    // Returns the path of a subfolder of the app-private "devices" directory, creating the
    // subfolder first if it does not exist. With an empty name the path is the "devices" directory
    // itself.
    private String getDeviceDir(Context context, String albumName)
    {

        File directory = context.getDir("devices", Context.MODE_PRIVATE);
        // Create the device sub dir directory
        File file = new File(directory, albumName);
        if (!file.exists()) {
            file.mkdir();
        }

        return "" + file;
    }


    // Treats null and an empty list alike, calling onEmpty. Only a list with at least one device
    // reaches onDevices.
    private static void deliverList(List<Device> devices, @NonNull DeviceListCallback callback)
    {

        if (devices == null) {
            callback.onEmpty();
        }
        else if (devices.isEmpty()) {
            callback.onEmpty();
        }
        else {
            callback.onDevices(devices);
        }
    }


    // Must run on a background thread, because the DAO query runs on the calling thread.
    // loadAllDevices meets this by calling it from a diskIO task. Only the delivery is posted to
    // the main thread.
    private void deliverAllDevices(@NonNull DeviceListCallback callback)
    {
        // work on executor thread
        List<Device> devices = _devicesDao.getDevicesWithScanner();

        // deliver on main thread
        _appExecutors.mainThread().execute(() -> {
            deliverList(devices, callback);
        });
    }


    // Writes the new state for the device id asynchronously, with no callback, so callers cannot
    // tell when the write lands.
    @Override
    public void setDeviceState(final String deviceId, final int deviceState)
    {
        FileLogger.verbose(TAG, "");
        Runnable setDeviceReadOnceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                _devicesDao.setDeviceState(deviceId, deviceState);
            }
        };
        _appExecutors.diskIO().execute(setDeviceReadOnceRunnable);
    }


    // --------------------------------------------------
    // device data access methods
    // --------------------------------------------------

    @Override
    public void getDevicesByType(String type, @NonNull DeviceListCallback callback)
    {
        Runnable getDevicesByTypeRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Device device = _devicesDao.getDeviceByAddress(type);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        if (device == null) {
                            callback.onEmpty();
                        }
                        else {
                            List<Device> devices = new ArrayList<>();
                            devices.add(device);
                            callback.onDevices(devices);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(getDevicesByTypeRunnable);
    }


    @Override
    public void getDevicesLegacy(String type, @NonNull DeviceListCallback callback)
    {
        Runnable getDevicesLegacyRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Device selectedDevice = _selectedDevicesDao.getSelectedDevice();

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (selectedDevice == null) {
                            FileLogger.logUnfiltered(TAG, "");
                            callback.onEmpty();
                        }
                        else {

                            // 10 is the saved state
                            if (selectedDevice.getState() == 10) {
                                List<Device> devices = new ArrayList<>();
                                devices.add(selectedDevice);
                                callback.onDevices(devices);
                            }
                            else {
                                FileLogger.logUnfiltered(TAG, "Device is selected but not on SAVED state, returning not available");

                                // This queues another diskIO task from the main thread, so the
                                // clear may finish after onEmpty has returned.
                                stopDiscovery();
                                callback.onEmpty();
                            }
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(getDevicesLegacyRunnable);
    }

    @Override
    public void deleteDevice(final String deviceType)
    {
        Runnable deviceToDeleteRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                _devicesDao.deleteDeviceById(deviceType);
                deleteOrphanImageFolders();

                clearStaleSelection();
            }
        };
        _appExecutors.diskIO().execute(deviceToDeleteRunnable);
    }
    // --------------------------------------------------


    @Override
    public void findDevice(final String address, @NonNull DeviceCallback callback)
    {
        Runnable findDeviceRunnable = new Runnable()
        {
            @Override
            public void run() {
                Device foundDevice = _devicesDao.getDeviceByAddress(address);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (foundDevice == null) {
                            callback.onNotFound();
                        }
                        else {
                            callback.onDevice(foundDevice);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(findDeviceRunnable);
    }


    @Override
    public void searchDevices(@NonNull final String deviceType, @NonNull DeviceListCallback callback)
    {
        Runnable getDevicesByTypeRunnable = new Runnable()
        {
            @Override
            public void run() {
                List<Device> foundDevices = _devicesDao.getDevicesByType(deviceType);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (foundDevices == null) {
                            callback.onEmpty();
                        }
                        else {
                            callback.onDevices(foundDevices);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(getDevicesByTypeRunnable);
    }


    @Override
    public void loadImages(String deviceId, @NonNull BooleanCallback callback)
    {
        // supposed to have a single entry in the selected devices table

        Runnable saveSelectedDeviceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                _selectedDevicesDao.clear();

                Device device = _devicesDao.getDeviceByIdentifier(deviceId);
                if (device != null) {

                    DeviceSessionInfo deviceSessionInfo = new DeviceSessionInfo(device.getId());
                    long addResult = _selectedDevicesDao.insert(deviceSessionInfo);

                    _appExecutors.mainThread().execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onResult(addResult > 0);
                        }
                    });
                }
                else {
                    // should not happen
                    FileLogger.debug(TAG, "should not happen, no device to save as selected device");
                    _appExecutors.mainThread().execute(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onResult(false);
                        }
                    });
                }
            }
        };
        _appExecutors.diskIO().execute(saveSelectedDeviceRunnable);

    }


    @Override
    public void cacheImages(String deviceId, @NonNull BooleanCallback callback)
    {
        Runnable updateLastUsedRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                LongIdDeviceSession session = new LongIdDeviceSession(deviceId);
                final long result1 = _lastUsedDevicesDao.insertLastUsed(session);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResult(result1 > 0);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(updateLastUsedRunnable);
    }


    @Override
    public void refreshImages(String deviceId, @NonNull BooleanCallback callback)
    {
        Runnable setDefaultRunnable = new Runnable()
        {
            @Override
            public void run() {
                // The delete comes first so the table ends up holding only the new default.
                _defaultDevicesDao.deleteDefaultDevices();

                DeviceSession deviceSession = new DeviceSession(deviceId);
                final long addResult = _defaultDevicesDao.insertDefaultDevice(deviceSession);

                // update the device cache
                DevicesCache.getInstance().setDefaultDevice(_devicesDao.getDeviceByIdentifier(deviceId));

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResult(addResult > 0);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(setDefaultRunnable);
    }


    @Override
    public void updateDevice(Device item) {
        Runnable updateDeviceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                _devicesDao.updateDevice(item);
            }
        };
        _appExecutors.diskIO().execute(updateDeviceRunnable);
    }


    @Override
    public void deleteDevicesOfType(final int type)
    {
        Runnable deviceToDeleteRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                _devicesDao.deleteAllDevicesByState(type);
                deleteOrphanImageFolders();

                clearStaleSelection();
            }
        };
        _appExecutors.diskIO().execute(deviceToDeleteRunnable);
    }


    @Override
    public void removeDevice(final Device device)
    {
        Resources resources = _weakContext.get().getResources();
        String type = device.getType();

        // if name is blank, give a default name
        if (device.getName().isEmpty()) {
            if (type.equalsIgnoreCase("DEVICE_TYPE_LSP_CLOUD")) {
                device.setName(resources.getString(R.string.dialog_default_server_nickname_cloud));
            }
            else if (type.equalsIgnoreCase("DEVICE_TYPE_LSP_PREMISE")) {
                device.setName(resources.getString(R.string.dialog_default_server_nickname_premise));
            }
        }

        Runnable saveDeviceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // insert or replace

                if (isValidDevice(device)) {
                    _devicesDao.insertDevice(device);

                    makeDefaultIfNone(device);
                }
            }
        };
        _appExecutors.diskIO().execute(saveDeviceRunnable);
    }


    @Override
    public void loadDeviceImage(@NonNull Device device, @NonNull BooleanCallback callback)
    {
        Runnable saveDeviceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // 1. make sure old state is saved if this is a duplicate device
                Device current = _devicesDao.getDeviceByIdentifier(device.getId());
                if (current != null) {
                    device.setState(current.getState());
                }

                // 2. update the device
                int result = _devicesDao.updateDevice(device);
                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResult(result == 1);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(saveDeviceRunnable);
    }


    // Removes every default row and clears the cached default on the diskIO thread.
    // loadSavedDevices calls it when the stored default is not in state 10.
    public void deleteDefaultDeviceAndClear()
    {
        Runnable clearDefaultDevicesRunnable = new Runnable()
        {
            @Override
            public void run() {
                // clear from DB
                _defaultDevicesDao.deleteDefaultDevices();

                // clear cache
                DevicesCache.getInstance().setDefaultDevice(null);
            }
        };
        _appExecutors.diskIO().execute(clearDefaultDevicesRunnable);
    }


    @Override
    public void fetchDeviceImage(Device device, @NonNull BooleanCallback callback)
    {
        Runnable updateDeviceRunnable = new Runnable()
        {
            @Override
            public void run() {
                int result = _devicesDao.updateDevice(device);
                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResult(result == 1);
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(updateDeviceRunnable);
    }


    @Override
    public void findDevicesByName(String partialName, DeviceListCallback callback)
    {
        Runnable findDevicesRunnable = new Runnable() {
            @Override
            public void run()
            {
                List<Device> found = _devicesDao.getDevicesMatching(partialName);
                _appExecutors.mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (found == null) {
                            callback.onEmpty();
                        }
                        else {
                            callback.onDevices(found);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(findDevicesRunnable);
    }
    // --------------------------------------------------


    public void loadDeviceImages(String deviceId, @NonNull ImagesCallback callback)
    {
        FileLogger.logUnfiltered(TAG, "");
        try {
            String path = getDeviceDir(_weakContext.get(), deviceId);
            File directory = new File(path);
            File[] files = directory.listFiles();

            List<Bitmap> bitmaps = new ArrayList<>();
            for(File file : files){
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(),options);
                bitmaps.add(bm);
            }

            if (bitmaps.isEmpty()) {
                callback.onImagesFailed();
            }
            else {
                callback.onImagesLoaded(bitmaps);
            }
        }
        catch (Exception e) {
            FileLogger.warningException(TAG, "", e);
            callback.onImagesFailed();
        }
    }


    @Override
    public void stopDiscovery()
    {
        Runnable saveDefaultRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // simply clear the selected device
                _selectedDevicesDao.clear();
            }
        };
        _appExecutors.diskIO().execute(saveDefaultRunnable);
    }


    @Override
    public void getDevicesByName(String name, @NonNull DeviceListCallback callback)
    {
        Runnable loadDevicesByStateRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Device savedDevice = _devicesDao.getDeviceByIdentifier(name);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (savedDevice == null) {
                            callback.onEmpty();
                        }
                        else {
                            List<Device> devices = new ArrayList<>();
                            devices.add(savedDevice);
                            callback.onDevices(devices);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(loadDevicesByStateRunnable);
    }


    // Writes each bitmap as a lossless PNG into the device's image folder, named height x width. A
    // 480-high, 640-wide bitmap becomes 480x640.png, so two bitmaps with the same size overwrite
    // each other. A failure on one bitmap is logged and the loop goes on to the next. The stream
    // is closed in finally.
    public void saveDeviceImages(final Device device, final List<Bitmap> bitmobs)
    {
        FileLogger.logUnfiltered(TAG, "");
        Runnable saveDeviceImagesRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                for (Bitmap bitmob : bitmobs) {
                    int wid;
                    int hgt;

                    FileOutputStream fileOutputStream = null;
                    try {
                        hgt = bitmob.getHeight();
                        wid = bitmob.getWidth();

                        File myDir = new File(getDeviceDir(_weakContext.get(),
                                device.getId()));
                        File file = new File(myDir, hgt + "x" + wid + ".png");
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            }
                            catch (Exception e) {
                                FileLogger.warningException(TAG, "", e);
                            }
                        }

                        if (file.exists()) {
                            fileOutputStream = new FileOutputStream(file);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            bitmob.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            FileLogger.logUnfiltered(TAG, "device image saved : " + hgt + "x" + wid + ".png");
                        }
                    }
                    catch (Exception e) {
                        FileLogger.warningException(TAG, "", e);
                    }
                    finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            }
                            catch (IOException e) {
                                FileLogger.warningException(TAG, "", e);
                            }
                        }
                    }
                }
            }
        };
        _appExecutors.diskIO().execute(saveDeviceImagesRunnable);
    }


    @Override
    public void loadAllDevices(@NonNull DeviceListCallback callback)
    {
        Runnable getDevicesRunnable = () -> {
            deliverAllDevices(callback);
        };
        _appExecutors.diskIO().execute(getDevicesRunnable);
    }


    @Override
    public void loadDevicesByType(int state, @NonNull DeviceListCallback callback)
    {
        Runnable loadDevicesByStateRunnable = new Runnable()
        {
            @Override
            public void run() {
                List<Device> devices = _devicesDao.getDevicesByState(state);

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (devices == null) {
                            callback.onEmpty();
                        }
                        else if (devices.isEmpty()) {
                            callback.onEmpty();
                        }
                        else {
                            callback.onDevices(devices);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(loadDevicesByStateRunnable);
    }

    @Override
    public void loadSavedDevices(@NonNull DeviceListCallback callback)
    {
        Runnable saveDefaultRunnable = new Runnable()
        {
            @Override
            public void run() {

                Device defaultDevice = _defaultDevicesDao.getDefaultDevice();

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (defaultDevice == null) {
                            FileLogger.logUnfiltered(TAG, "");
                            callback.onEmpty();
                        }
                        else {

                            // 10 is the saved state
                            if (defaultDevice.getState() == 10) {
                                DevicesCache.getInstance().setDefaultDevice(defaultDevice);
                                List<Device> devices = new ArrayList<>();
                                devices.add(defaultDevice);
                                callback.onDevices(devices);
                            }
                            else {
                                FileLogger.logUnfiltered(TAG, "Device is default but not on SAVED state, returning not available");

                                deleteDefaultDeviceAndClear();
                                callback.onEmpty();
                            }
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(saveDefaultRunnable);
    }


    @Override
    public void loadNearbyDevices(@NonNull DeviceListCallback callback)
    {
        Runnable loadDevicesByStateRunnable = new Runnable()
        {
            @Override
            public void run() {
                List<Device> devices = _devicesDao.getAllDevices();

                _appExecutors.mainThread().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (devices == null) {
                            callback.onEmpty();
                        }
                        else if (devices.isEmpty()) {
                            callback.onEmpty();
                        }
                        else {
                            callback.onDevices(devices);
                        }
                    }
                });
            }
        };
        _appExecutors.diskIO().execute(loadDevicesByStateRunnable);
    }


    @Override
    public void saveDevice(Device device)
    {
        Resources resources = _weakContext.get().getResources();
        String type = device.getType();
        // The nickname for cloud and premise types is set only when no name exists.
        if (device.getName() == null || device.getName().isEmpty()) {
            if (type.equalsIgnoreCase("DEVICE_TYPE_LSP_CLOUD")) {
                device.setName(resources.getString(R.string.dialog_default_server_nickname_cloud));
            }
            else if (type.equalsIgnoreCase("DEVICE_TYPE_LSP_PREMISE")) {
                device.setName(resources.getString(R.string.dialog_default_server_nickname_premise));
            }
        }

        Runnable saveDeviceRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // insert or replace

                if (isValidDevice(device)) {
                    _devicesDao.insertDevice(device);
                    makeDefaultIfNone(device);
                }
            }
        };
        _appExecutors.diskIO().execute(saveDeviceRunnable);
    }

    @Override
    public void clear2()
    {

    }


    @Override
    public void deleteAllDevices()
    {

    }

    @Override
    public void syncDevices()
    {

    }

    @Override
    public void setDeviceFavorite(Device device, boolean isFavorite)
    {

    }

    @Override
    public void restoreDevices(Bundle args, JsonCallback callback)
    {

    }

    @Override
    public UUID newDeviceId()
    {
        return null;
    }

    @Override
    public void discoverDevice(String name, String category, DiscoveryCallback callback)
    {

    }

    @Override
    public void addDeviceListener(DeviceCallback listener)
    {
        findDevicesByName("DEVICE_TYPE_LSP_CLOUD", new DeviceListCallback() {

            @Override
            public void onDevices(List<Device> devices)
            {
                if (devices.size() > 0) {
                    listener.onDevice(devices.get(0));
                }
                else {
                    listener.onNotFound();
                }
            }

            @Override
            public void onEmpty()
            {
                listener.onNotFound();
            }
        });
    }

    @Override
    public void removeDeviceListener(DeviceCallback listener)
    {
        searchDevices("DEVICE_TYPE_LSP_CLOUD", new DeviceListCallback() {

            @Override
            public void onDevices(List<Device> devices)
            {
                if (devices.size() > 0) {
                    listener.onDevice(devices.get(0));
                }
                else {
                    listener.onNotFound();
                }
            }

            @Override
            public void onEmpty()
            {
                listener.onNotFound();
            }
        });
    }


    // Step one of loadDevices. It starts a fresh _serverList, appends the cloud-type devices, and
    // always continues to loadPremiseServers, even when none are found. Each search runs on diskIO
    // and calls back on the main thread, so the two steps happen in sequence.
    private void loadCloudServers(DeviceListCallback callback)
    {
        _serverList = new ArrayList<>();
        searchDevices("DEVICE_TYPE_LSP_CLOUD", new DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices)
            {
                _serverList.addAll(devices);
                loadPremiseServers(callback);
            }

            @Override
            public void onEmpty()
            {
                loadPremiseServers(callback);
            }
        });
    }


    // Step two. It appends premise-type devices after the cloud ones and delivers the combined
    // list. The callback always receives onDevices, never onEmpty, even when both searches found
    // nothing.
    private void loadPremiseServers(DeviceListCallback callback)
    {
        searchDevices("DEVICE_TYPE_LSP_PREMISE", new DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices)
            {
                _serverList.addAll(devices);
                // Passes the shared list itself, not a copy. Later calls start a new list, so the
                // object the caller received is not appended to again.
                callback.onDevices(_serverList);
            }

            @Override
            public void onEmpty()
            {
                callback.onDevices(_serverList);
            }
        });
    }


    @Override
    public void loadDevices(@NonNull DeviceListCallback callback)
    {
        loadCloudServers(callback);
    }


    // --------------------------------------------------
    // device data observe methods
    // --------------------------------------------------

    @Override
    public MutableLiveData<List<Device>> observeDevices()
    {
        return _liveNetworkDevices;
    }


    @Override
    public LiveData<List<Device>> observeAllDevices()
    {
        return _devicesDao.observeAllDevices();
    }


    @Override
    public LiveData<Device> observeDeviceById(final String identifier)
    {
        return _devicesDao.observeDevice(identifier);
    }


    @Override
    public LiveData<List<Device>> observeDevicesByType(int state)
    {
        return _devicesDao.observeDevicesByState(state);
    }

    @Override
    public LiveData<Device> observeDeviceByName(String name)
    {
        return _selectedDevicesDao.observeSelectedDevice();
    }

    @Override
    public LiveData<List<Device>> observeDevicesSince(long timeStampMills)
    {
        return _lastUsedDevicesDao.getRecentDevices(timeStampMills);
    }
    // --------------------------------------------------

}
