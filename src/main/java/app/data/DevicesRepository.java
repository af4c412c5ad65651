/*
 * Acts as the app's single device repository, combining a remote source and a local source behind
 * the DeviceRepository interface, with an in-memory cache of one cloud device and one server list.
 * Most methods log and pass the call to one source. The longer flows are discovery, image loading
 * and settings fetching. Discovery looks up an address locally, otherwise discovers it remotely,
 * builds a Device from the returned JSON, fetches domains for premise servers, then saves the
 * device and reads it back. Image loading tries the memory cache, then local storage, then a
 * remote download. Shared state includes the cached cloud device and server list with their stale
 * flags, and _error, which connectDevice writes before signalling onNotFound and discoverDevice
 * then reads. Image, settings and printer-state paths cast the sources to DevicesLocalSource and
 * DevicesRemoteSource, so they need those concrete types.
 */
package app.data;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import com.dranotia.mobile.repository.device.source.remote.DevicesRemoteSource;

import api.callback.JsonCallback;
import app.device.dao.DevicesLocalSource;
import app.device.Device;
import discovery.DiscoveryError;
import executors.AppExecutors;
import retrofit2.Response;
import com.google.gson.JsonElement;
import app.log.FileLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Concrete implementation to load devices from the data sources into a cache.
 */
public class DevicesRepository implements DeviceRepository {

    /**
     * Log tag passed to the FileLogger calls in this class.
     */
    private static final String TAG = "DevicesRepository";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DevicesRepository INSTANCE = null;

    /**
     * Lists returned by the sources are read only at this position, so each lookup uses just the
     * first matching device.
     */
    private final int DEVICE_INDEX = 0;

    // Prevent direct instantiation.
    private DevicesRepository(@NonNull DeviceRepository taskRemoteDataSource,
                              @NonNull DeviceRepository taskLocalDataSource) {
        // The sources are stored as given; nothing here checks them for null.
        _remoteDataSource = taskRemoteDataSource;
        _localDataSource = taskLocalDataSource;
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param taskRemoteDataSource the backend data source
     * @param taskLocalDataSource  the device storage data source
     * @return the {@link DeviceRepository} instance
     */
    public static DevicesRepository getInstance(@NonNull DeviceRepository taskRemoteDataSource,
                                                @NonNull DeviceRepository taskLocalDataSource) {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from both constructing one. After the first call, later
        // calls return the existing instance and their arguments are ignored.
        if (INSTANCE == null) {
            synchronized (DevicesRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DevicesRepository(taskRemoteDataSource, taskLocalDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Holds the last failure recorded by connectDevice before it calls onNotFound, so that
     * discoverDevice can forward a real error. The field is overwritten on each failure and never
     * reset.
     */
    Error _error;


    private boolean _networkCacheIsDirty = false;

    /**
     * Receives remote discovery, domain restore, sync, favorite, bulk delete and id-generation
     * calls.
     */
    final DeviceRepository _remoteDataSource;

    private final DeviceRepository _localDataSource;

    /**
     * When true, the cached cloud device is bypassed on the next request. markCloudStale sets it
     * and setCachedCloud clears it.
     */
    private boolean _forceUpdateCachedCloud = false;

    private final String MULTI_DOMAIN_SUPPORT = "multiDomainSupport";
    private final String DOMAINS = "domains";

    /**
     * Shared by addDeviceListener and removeDeviceListener. Both serve it while it is non-null and
     * not marked stale.
     */
    private Device _cachedCloud;

    /**
     * Created lazily and then reused. loadDevices hands out this same list object, so a later
     * refresh clears and refills a list that earlier callers may still hold.
     */
    private List<Device> _cachedServers;

    /**
     * When true, loadDevices skips _cachedServers and reloads from the local source.
     * markServersStale sets it and setCachedServers clears it.
     */
    private boolean _forceUpdateCachedServers = false;

    /**
     * Gets cloud devices from cache or device repository.
     *
     * @param callback <code>DeviceCallback</code> to handle result
     */
    @Override
    public void addDeviceListener(final @NonNull DeviceCallback callback) {
        // On a cache hit the callback runs synchronously on the caller's thread. On a miss it runs
        // whenever the local source answers.
        if (_cachedCloud != null && !_forceUpdateCachedCloud) {
            callback.onDevice(_cachedCloud);
        } else {
            _localDataSource.addDeviceListener(new DeviceCallback() {
                @Override
                public void onDevice(Device tasks) {

                    // The device is cached before the callback runs, so a nested request made from
                    // inside the callback already gets the cached copy.
                    setCachedCloud(tasks);

                    callback.onDevice(_cachedCloud);
                }

                @Override
                public void onNotFound() {
                    // A miss leaves the cache and the stale flag unchanged, so the next request
                    // asks the local source again.
                    callback.onNotFound();
                }
            });
        }
    }

    /**
     * Applies only to DEVICE_TYPE_LSP_CLOUD devices and returns other JSON unchanged. For a cloud
     * device it writes a fixed set of keys into the JSON. For example, {"COPIES":"2"} comes back
     * with COPIES set to "submitUpdate" and the other keys below added.
     */
    private String addCloudDefaults(final @NonNull Device remote,
                                    final @NonNull String json) {

        // Starting from the input means a parse or put failure falls back to the unmodified JSON
        // string.
        String result = json;
        if (remote.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
            try {
                JSONObject obj = new JSONObject(json);

                // JSONObject.put replaces existing values, so values reported by the device for
                // these keys are overridden, not merged.
                obj.put("COPIES", "submitUpdate");
                obj.put("DUPLEX", "submitUpdate");
                obj.put("NUP", "submitUpdate");
                obj.put("COLOR", "submitUpdate");
                obj.put("COLLATION", "unavailable");
                obj.put("TITLE", "submitUpdate");
                obj.put("DESCRIPTION", "submitUpdate");
                obj.put("THIRD_PARTY_RELEASE_ENABLED", "true");
                obj.put("QUOTA_ENABLED", "true");
                obj.put("DELEGATORS_ENABLED", "true");
                obj.put("SERVER_RELEASE_ENABLED", "false");
                obj.put("POLICIES_ENABLED", "false");
                // the cloud print service's API version (v3.0); the multi-auth tiles offer group jobs from 3.x on
                obj.put("VERSION", "3.0");

                // Assigned only after every put succeeds, so a failure part-way through still
                // returns the original string.
                result = obj.toString();

            } catch (Exception e) {
                // Failures are logged and swallowed, and the caller cannot tell that the defaults
                // were not applied.
                FileLogger.warningException(TAG, "", e);
            }
        }

        return result;
    }

    /**
     * Saves through saveDevice, which resets the state to 0. It then reads back from the local
     * source by address, so the caller receives the stored instance, not the in-memory one.
     */
    final void saveDiscoveredDevice(final @NonNull Device device,
                                    final @NonNull String address,
                                    final @NonNull DiscoveryCallback callback) {

        saveDevice(device);

        _localDataSource.getDevicesByType(address, new DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                // Only the first device matching the address is reported, even if the source
                // returns several.
                callback.onDeviceFound(devices.get(DEVICE_INDEX));
            }

            @Override
            public void onEmpty() {
                // The device was built but could not be read back, so discovery fails with this
                // reason.
                callback.onError(new DiscoveryError("REASON_DISCOVERED_BUT_DEVICE_NOT_SAVED"));
            }
        });
    }

    /**
     * Builds an unsaved Device from discovery JSON. The name comes from resolveDeviceName, and the
     * type is mapped from "type" and "server_type". Details and PJL both get the JSON with cloud
     * defaults applied.
     */
    final Device buildDevice(final @NonNull String address,
                             final @NonNull String name,
                             final @NonNull JSONObject json) {

        FileLogger.verbose(TAG, "");

        final Device device = new Device();

        device.setAddress(address);
        // The name is resolved before the try block, so it does not depend on the type keys
        // parsing.
        device.setName(resolveDeviceName(address, name, json));
        // Empty defaults mean a serial number or MAC address that cannot be read stays "" and not
        // null.
        device.setSerialNumber("");
        device.setMacAddress("");

        // Each key is read in order inside one try, so the first missing or mistyped key stops the
        // remaining setters. For example, JSON without "MAC_ADDRESS" keeps the type, scanner flag
        // and serial number, but the MAC address stays "".
        try {
            // Set the sub-type
            String type = json.getString("type");

            // Mapping examples: "ipp" and "scanner" become DEVICE_TYPE_PRINTER, and "server" with
            // server_type "cloud" becomes DEVICE_TYPE_LSP_CLOUD. A "server" with any other
            // server_type keeps the literal type "server". Any other type becomes
            // DEVICE_TYPE_UNKNOWN.
            if (type.equals("ipp") || type.equals("scanner")) {
                type = "DEVICE_TYPE_PRINTER";

            } else if (type.equals("server")) {
                final String serverType = json.getString("server_type");

                if (serverType.equals("cloud")) {
                    type = "DEVICE_TYPE_LSP_CLOUD";

                } else if (serverType.equals("premise")) {
                    type = "DEVICE_TYPE_LSP_PREMISE";
                }

            } else {
                type = "DEVICE_TYPE_UNKNOWN";
            }

            device.setType(type);
            device.setHasScanner(json.getBoolean("scanner"));
            device.setSerialNumber(json.getString("SERIAL_NUMBER"));
            device.setMacAddress(json.getString("MAC_ADDRESS"));

        } catch (Exception e) {
            FileLogger.warningException(TAG, "file not deleted: ", e);
        }

        // This must run after setType, because addCloudDefaults decides based on the type just
        // set.
        final String cloudDefaults = addCloudDefaults(device, json.toString());

        device.setDetails(cloudDefaults);
        // PJL gets the same defaulted string as the details here. loadDeviceSettings, by contrast,
        // sets PJL only when the JSON flags PJL attributes.
        device.setPjl(cloudDefaults);

        return device;
    }

    /*
     * Use the name given by user, or the name read from device or the address used.
     *
     * @param dAddress address given by user
     * @param dName name given by user
     * @param dObject JSON Object read from device
     * @return name to display on UI
     */
    private String resolveDeviceName(final @NonNull String dAddress,
                                     @Nullable String dName,
                                     final @NonNull JSONObject dObject) {

        // Resolution order: a non-blank user name wins, then the device's NICKNAME, then the
        // address. For example, name "Office" returns "Office". A null name with NICKNAME "Lobby"
        // returns "Lobby". A null name with no readable NICKNAME returns the address.
        FileLogger.verbose(DevicesRepository.TAG, "");

        if (null == dName) {
            // readNickname returns its argument when NICKNAME cannot be read. With a null name
            // that argument is null, which selects the address fallback below.
            dName = readNickname(dName, dObject);

            if (null != dName) {
                return dName;
            } else {
                return dAddress;
            }
        } else {
            if (dName.trim().isEmpty()) {
                // The blank name is passed through, so if NICKNAME cannot be read, readNickname
                // returns that blank string. It is not null, so it is returned instead of the
                // address.
                dName = readNickname(dName, dObject);
                if (null != dName) {
                    return dName;
                } else {
                    return dAddress;
                }
            } else {
                return dName;
            }
        }
    }

    /**
     * Returns the NICKNAME value from the JSON, or the dName argument unchanged when the key is
     * missing or JSON null, since getString throws in those cases.
     */
    private String readNickname(String dName, final @NonNull JSONObject dObject) {

        FileLogger.verbose(DevicesRepository.TAG, "");

        try {
            dName = dObject.getString("NICKNAME");
        } catch (Exception e) {
            FileLogger.warningException(TAG, "file not deleted: ", e);
        }

        return dName;
    }

    /**
     * Caches the cloud device and clears the forced update flag.
     *
     * @param devices cloud device to cache
     */
    private void setCachedCloud(final Device devices) {
        // A null device is stored as given. The cache check then fails on the next request, which
        // goes back to the local source.
        _cachedCloud = devices;

        _forceUpdateCachedCloud = false;
    }

    /**
     * Copies the devices into the existing list instead of keeping the caller's list, and clears
     * the list first so repeated loads do not accumulate duplicates.
     */
    private void setCachedServers(List<Device> devices) {
        if (null == _cachedServers) {
            _cachedServers = new ArrayList<>();
        }

        _cachedServers.clear();
        _cachedServers.addAll(devices);

        _forceUpdateCachedServers = false;
    }

    /**
     * Mutates and returns the same Device, setting details and PJL to the raw JSON. No cloud
     * defaults are applied and the type is not recomputed.
     */
    private Device updateFromJson(final @Nullable Device device,
                                  final @Nullable JSONObject json) {

        FileLogger.verbose(TAG, "");

        device.setDetails(json.toString());
        device.setPjl(json.toString());

        return device;
    }

    @Override
    public void cacheImages(final @NonNull String dId,
                            final @NonNull BooleanCallback callback) {

        FileLogger.verbose(TAG, "");

        // Image caching is handled entirely by the local source. This repository's memory cache is
        // not touched.
        _localDataSource.cacheImages(dId, callback);
    }

    /**
     * Check if the provided address is a known device. If it is, return it. Else,
     * create a new device.
     */
    @Override
    public void discoverDevice(final @NonNull String address,
                               final @NonNull String name,
                               final @NonNull DiscoveryCallback callback) {

        // A device found locally with state 1 is re-discovered through connectDevice, which stores
        // a fresh copy. Any other state returns the local record as is. Only when no local record
        // exists does a remote discovery build, save and report a new device.
        FileLogger.verbose(TAG, "create device, name = " + name);

        // The address is passed as the argument to getDevicesByType, so this lookup matches on the
        // address.
        _localDataSource.getDevicesByType(address, new DeviceListCallback() {
            @Override
            public void onDevices(final List<Device> devices) {
                FileLogger.verbose(TAG, "");
                final Device localDevice = devices.get(DEVICE_INDEX);

                if (localDevice.getState() == 1) {
                    connectDevice(localDevice, new DeviceCallback() {
                        @Override
                        public void onDevice(Device remoteDevice) {
                            // connectDevice has already saved the fresh device by this point. The
                            // old local record is deleted by its id afterwards, and the fresh
                            // device is reported.
                            deleteDevice(localDevice.getId());
                            callback.onDeviceFound(remoteDevice);
                        }

                        @Override
                        public void onNotFound() {
                            // connectDevice sets _error just before calling onNotFound, so this
                            // forwards the specific failure from that attempt.
                            callback.onError(_error);
                        }
                    });
                } else {
                    callback.onDeviceFound(localDevice);
                }
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "");
                // Only onJsonReceived turns the remote result into a saved device. A device passed
                // to onDeviceFound by the remote source is only logged.
                _remoteDataSource.discoverDevice(address, name, new DiscoveryCallback() {

                    @Override
                    public void onError(final Error error) {
                        FileLogger.verbose(TAG, "");
                        callback.onError(error);
                    }

                    @Override
                    public void onJsonReceived(final JSONObject json) {
                        FileLogger.verbose(TAG, "");
                        final Device nDevice = buildDevice(address, name, json);

                        // Premise servers have their domains fetched through restoreDevices, keyed
                        // by "address", before being saved. Every other type is saved immediately.
                        if (nDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {

                            final Bundle params = new Bundle();
                            params.putString("address", address);
                            _remoteDataSource.restoreDevices(params, new JsonCallback() {
                                @Override
                                public void onResponse(Response<JsonElement> response) {
                                    if (response.isSuccessful()) {
                                        try {

                                            // If the body cannot be parsed, the failure is only
                                            // logged and the device is still saved, without
                                            // domains.
                                            JSONObject jsonResponse = new JSONObject(response.body().toString());
                                            nDevice.setDomains(jsonResponse.toString());

                                        } catch (Exception e) {
                                            FileLogger.verbose(TAG, e.getMessage());
                                        }
                                        saveDiscoveredDevice(nDevice, address, callback);

                                    } else {
                                        // A non-successful HTTP response fails discovery, and the
                                        // device is not saved.
                                        callback.onError(new Error(response.toString()));
                                    }
                                }


                                @Override
                                public void onFailure(JsonElement t, Throwable error) {
                                    error.printStackTrace();
                                    callback.onError(new Error("Error on Discovery: Premise getDomain()", error));
                                }
                            });
                        } else {
                            saveDiscoveredDevice(nDevice, address, callback);
                        }
                    }

                    @Override
                    public void onDeviceFound(Device device) {
                        FileLogger.verbose(TAG, "");
                    }

                    @Override
                    public void onDiscoveryStarted(DiscoveryAsyncTask task) {
                        // The discovery task is forwarded to the caller unchanged.
                        callback.onDiscoveryStarted(task);
                    }

                });
            }
        });
    }

    /**
     * Set selected device.
     *
     * @param id    printer id
     * @param state selected
     */
    @Override
    public void setDeviceState(final @NonNull String id, final int state) {

        FileLogger.verbose(TAG, "");

        // State 1 on a stored device makes discoverDevice re-discover it through connectDevice.
        // saveDevice stores devices with state 0.
        _localDataSource.setDeviceState(id, state);
    }

    /**
     * Gets tasks from local data source rather than the remote data source.
     */
    @Override
    public void getDevicesByType(final @NonNull String type, final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        // Served from the local source only. The memory caches are neither read nor updated.
        _localDataSource.getDevicesByType(type, callback);
    }

    @Override
    public void getDevicesLegacy(final @NonNull String type, final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        _localDataSource.getDevicesLegacy(type, callback);
    }

    /**
     * Deletes a device and its cached images.
     */
    @Override
    public void deleteDevice(final @NonNull String id) {

        FileLogger.verbose(TAG, "");

        // The memory images are evicted before the row is deleted, so loadDeviceImages cannot
        // serve cached bitmaps for a removed id.
        DevicesCache.getInstance().removeDeviceImage(id);

        _localDataSource.deleteDevice(id);
    }

    @Override
    public LiveData<Device> observeDeviceById(final @NonNull String id) {
        FileLogger.verbose(TAG, "");

        return _localDataSource.observeDeviceById(id);
    }

    /*
     * Find device by name.
     */
    @Override
    public void findDevice(final @NonNull String name, final @NonNull DeviceCallback callback) {
        FileLogger.verbose(TAG, "");

        // Local lookup only, with no remote fallback.
        _localDataSource.findDevice(name, callback);
    }

    @Override
    public void searchDevices(final @NonNull String name,
                              final @NonNull DeviceListCallback callback) {

        FileLogger.verbose(TAG, "");

        _localDataSource.searchDevices(name, callback);
    }

    @Override
    public LiveData<List<Device>> observeDevicesByType(final int type) {
        FileLogger.verbose(TAG, "");

        return _localDataSource.observeDevicesByType(type);
    }

    @Override
    public void refreshImages(final @NonNull String id,
                              final @NonNull BooleanCallback callback) {

        FileLogger.verbose(TAG, "");

        _localDataSource.refreshImages(id, callback);
    }

    @Override
    public void updateDevice(Device device) {
        FileLogger.verbose(TAG, "");

        _localDataSource.updateDevice(device);
    }

    @Override
    public void syncDevices() {

        FileLogger.verbose(TAG, "");

        // Sync is handled by the remote source. The local caches here are not marked stale.
        _remoteDataSource.syncDevices();
    }

    @Override
    public void clear2() {
        FileLogger.verbose(TAG, "");

        // Forwarded to the remote source. The cached cloud device and server list are left as they
        // are.
        _remoteDataSource.clear2();
    }

    @Override
    public void deleteDevicesOfType(int type) {

        FileLogger.verbose(TAG, "");

        // Deletes only from the local source. _cachedServers and _cachedCloud may still hold
        // devices of that type until they are marked stale.
        _localDataSource.deleteDevicesOfType(type);

    }

    /**
     * Re-discovers a stored device by its own name and address, builds a fresh Device from the
     * JSON, fetches domains for premise servers, saves it with state 0, then reports it through
     * onDevice. Each failure stores the error in _error before calling onNotFound, which is how
     * discoverDevice recovers the reason.
     */
    public void connectDevice(Device localDevice, final @NonNull DeviceCallback callback) {
        final String name = localDevice.getName();
        final String address = localDevice.getAddress();

        _remoteDataSource.discoverDevice(address, name, new DiscoveryCallback() {

            @Override
            public void onDeviceFound(Device device) {
                FileLogger.verbose(TAG, "");
            }

            @Override
            public void onDiscoveryStarted(DiscoveryAsyncTask task) {

            }

            @Override
            public void onError(final Error error) {
                FileLogger.verbose(TAG, "");
                // Set before onNotFound so that the caller's handler reads this error and not an
                // older one.
                _error = error;
                callback.onNotFound();
            }

            @Override
            public void onJsonReceived(final JSONObject json) {
                // Built from the stored name and address, so resolveDeviceName keeps the stored
                // name unless it is blank or null.
                final Device nDevice = buildDevice(address, name, json);

                if (nDevice.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {

                    final Bundle params = new Bundle();
                    params.putString("address", address);
                    _remoteDataSource.restoreDevices(params, new JsonCallback() {
                        @Override
                        public void onResponse(Response<JsonElement> response) {
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject jsonResponse = new JSONObject(response.body().toString());
                                    nDevice.setDomains(jsonResponse.toString());

                                } catch (Exception e) {
                                    FileLogger.verbose(TAG, e.getMessage());
                                }

                                // Saved with state 0, so a later discoverDevice for this address
                                // returns the record directly instead of reconnecting.
                                nDevice.setState(0);
                                _localDataSource.saveDevice(nDevice);
                                callback.onDevice(nDevice);

                            } else {
                                _error = new Error(response.toString());
                                callback.onNotFound();
                            }
                        }

                        @Override
                        public void onFailure(JsonElement t, Throwable error) {
                            // The failure keeps the JSON element's text as the message and the
                            // throwable as the cause.
                            _error = new Error(t.toString(), error);
                            callback.onNotFound();
                        }
                    });
                } else {
                    nDevice.setState(0);
                    _localDataSource.saveDevice(nDevice);
                    callback.onDevice(nDevice);
                }
            }

        });
    }

    @Override
    public LiveData<List<Device>> observeDevicesSince(final long time) {
        FileLogger.verbose(TAG, "");

        return _localDataSource.observeDevicesSince(time);
    }

    @Override
    public void removeDevice(Device device) {
        FileLogger.verbose(TAG, "");

        _localDataSource.removeDevice(device);
    }

    /**
     * Looks for the device's images in three places in turn: the memory cache, then local storage,
     * then a remote download from the comma-separated icon URIs. Each success fills the places
     * above it, so repeated calls stop at the memory cache.
     */
    public void loadDeviceImages(final @NonNull String id,
                                 final @NonNull ImagesCallback callback) {

        FileLogger.verbose(TAG, "");

        final List<Bitmap> cached = DevicesCache.getInstance().getDeviceImages(id);
        // Only a non-empty cached list short-circuits. An empty list falls through to the local
        // and remote lookups.
        if (0 < cached.size()) {
            FileLogger.verbose(TAG, "device image uris loaded from cache");
            callback.onImagesLoaded(cached);
            return;
        }

        // The id is passed to getDevicesByName, so the lookup key here is the device id.
        _localDataSource.getDevicesByName(id, new DeviceListCallback() {
            @Override
            public void onDevices(List<Device> devices) {
                // Only NullPointerException is caught, including one raised by a null printer
                // details or icon value. Other exceptions, such as a failed cast of a source,
                // propagate to the local source's callback.
                try {
                    devices.get(DEVICE_INDEX).setPrinterDetails(null);
                    String printerDetails = devices.get(DEVICE_INDEX).getPrinterDetails().getPrinterIcons();

                    // A null or empty icon list fails at once, without trying local or remote
                    // images.
                    if (TextUtils.isEmpty(printerDetails)) {
                        FileLogger.verbose(TAG, "device has no image uris");
                        callback.onImagesFailed();
                        return;
                    }

                    // The URIs are split here but used only if loading from local storage fails.
                    // For example, "a.png,b.png" gives two URIs to download.
                    final String[] imageArray = printerDetails.split(",");
                    FileLogger.verbose(TAG, "device image uris : " + printerDetails);

                    ((DevicesLocalSource) _localDataSource).loadDeviceImages(id, new ImagesCallback() {
                        @Override
                        public void onImagesLoaded(List<Bitmap> bitmaps) {
                            FileLogger.verbose(TAG, "device image uris loaded from local");
                            // Filling the memory cache lets the next call return at the first
                            // step.
                            DevicesCache.getInstance().cacheDeviceImages(id, bitmaps);
                            callback.onImagesLoaded(bitmaps);
                        }

                        @Override
                        public void onImagesFailed() {
                            ((DevicesRemoteSource) _remoteDataSource).downloadDeviceImages(imageArray, new ImagesCallback() {
                                @Override
                                public void onImagesLoaded(List<Bitmap> bitmaps) {
                                    FileLogger.verbose(TAG, "device image uris loaded from remote");
                                    ((DevicesLocalSource) _localDataSource).saveDeviceImages(devices.get(DEVICE_INDEX), bitmaps);
                                    DevicesCache.getInstance().cacheDeviceImages(id, bitmaps);
                                    callback.onImagesLoaded(bitmaps);
                                }

                                @Override
                                public void onImagesFailed() {
                                    FileLogger.warning(TAG, "failed to get device image from network");
                                    // Any memory entry for this id is evicted, so the next call
                                    // retries the full chain.
                                    DevicesCache.getInstance().removeDeviceImage(id);

                                    callback.onImagesFailed();
                                }
                            });
                        }
                    });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    callback.onImagesFailed();
                }
            }

            @Override
            public void onEmpty() {
                // When the id matches no device, only a warning is logged and the callback
                // receives neither onImagesLoaded nor onImagesFailed.
                FileLogger.warning(TAG, "cannot get device image without device");
            }
        });
    }

    @Override
    public void fetchDeviceImage(final @NonNull Device device,
                                 final @NonNull BooleanCallback callback) {

        FileLogger.verbose(TAG, "");

        _localDataSource.fetchDeviceImage(device, callback);
    }

    public void loadDeviceSettings(final String id,
                                   final String tag,
                                   final @NonNull DiscoveryCallback cb) {

        FileLogger.verbose(TAG, "");

        // Looks up the device by id, fetches its settings for the given tag, and updates the
        // in-memory Device object's details and, conditionally, its PJL. Image loading is started
        // without waiting for it, and the JSON is forwarded as received.
        _localDataSource.getDevicesByName(id, new DeviceListCallback() {
            @Override
            public void onDevices(final List<Device> devices) {
                ((DevicesRemoteSource) _remoteDataSource)
                        .fetchDeviceSettings(devices.get(DEVICE_INDEX), tag, new DiscoveryCallback() {
                            @Override
                            public void onError(Error error) {
                                FileLogger.verbose(TAG, "");
                                cb.onError(error);
                            }

                            @Override
                            public void onJsonReceived(JSONObject json) {
                                FileLogger.verbose(TAG, "");
                                // Details get the JSON with cloud defaults applied when the device
                                // is an LSP cloud device.
                                final String trim = addCloudDefaults(devices.get(DEVICE_INDEX), json.toString());
                                devices.get(DEVICE_INDEX).setDetails(trim);

                                boolean pjlError = false;
                                try {
                                    // A missing or non-boolean flag is ignored and leaves pjlError
                                    // false.
                                    pjlError = json.getBoolean("HAS_PJL_ATTRIBUTES");
                                } catch (Exception e) {
                                    // intentional
                                }

                                // PJL is replaced only when the device reports PJL attributes.
                                // Otherwise the previous PJL value is kept.
                                if (pjlError) {
                                    devices.get(DEVICE_INDEX).setPjl(json.toString());
                                }

                                // The image load runs without waiting, and its result is
                                // discarded, so cb is called before it finishes.
                                loadDeviceImage(devices.get(DEVICE_INDEX), new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean result) {

                                    }
                                });

                                // The caller receives the raw JSON, not the version with cloud
                                // defaults.
                                cb.onJsonReceived(json);
                            }

                            @Override
                            public void onDeviceFound(Device device) {
                                FileLogger.verbose(TAG, "");
                            }

                            @Override
                            public void onDiscoveryStarted(DiscoveryAsyncTask task) {
                                cb.onDiscoveryStarted(task);
                            }
                        });
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "");
                // An unknown id is reported as an error here, unlike loadDeviceImages, which stays
                // silent.
                cb.onError(new Error("no device to get settings"));
            }
        });
    }

    @Override
    public LiveData<List<Device>> observeAllDevices() {
        FileLogger.verbose(TAG, "");

        return _localDataSource.observeAllDevices();
    }

    @Override
    public void findDevicesByName(String name, DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        _localDataSource.findDevicesByName(name, callback);
    }

    @Override
    public LiveData<Device> observeDeviceByName(final @NonNull String name) {
        // route
        if (name.trim().isEmpty()) {
            FileLogger.verbose(TAG, "selected device route");

            return _localDataSource.observeDeviceByName(name);
        }

        FileLogger.verbose(TAG, "device route");

        return _localDataSource.observeDeviceById(name);
    }

    public void fetchPrinterState(final Device device,
                                  final @NonNull DiscoveryCallback cb) {

        FileLogger.verbose(TAG, "");

        // Non-printer devices return without calling cb at all, so callers get no callback for
        // them.
        if (!device.getType().equals("DEVICE_TYPE_PRINTER")) {
            FileLogger.verbose(TAG, "Device is not a known printer, cannot get printer state, returning");
            return;
        }

        ((DevicesRemoteSource) _remoteDataSource)
                .fetchDeviceSettings(device, "OFF", new DiscoveryCallback() {

                    @Override
                    public void onError(final Error error) {
                        FileLogger.verbose(TAG, "");

                        // Each result is re-posted to the main thread, so cb runs there whatever
                        // thread the remote source calls back on.
                        new AppExecutors().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(error);
                            }
                        });
                    }

                    @Override
                    public void onJsonReceived(final JSONObject json) {
                        FileLogger.verbose(TAG, "");

                        new AppExecutors().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                cb.onJsonReceived(json);
                            }
                        });
                    }

                    @Override
                    public void onDeviceFound(final Device device) {
                        FileLogger.verbose(TAG, "");

                        new AppExecutors().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                cb.onDeviceFound(device);
                            }
                        });
                    }

                    @Override
                    public void onDiscoveryStarted(final DiscoveryAsyncTask task) {
                        FileLogger.verbose(TAG, "");

                        new AppExecutors().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                cb.onDiscoveryStarted(task);
                            }
                        });
                    }
                });
    }

    public void resolveSelectedDevice(String name,
                                      final @NonNull DeviceListCallback callback) {

        FileLogger.verbose(TAG, "");

        // Tries getDevicesLegacy with the name first. If that finds nothing, it falls back to the
        // saved devices and returns their whole list. onEmpty is called only when both are empty.
        _localDataSource.getDevicesLegacy(name, new DeviceListCallback() {
            @Override
            public void onDevices(List<Device> list) {
                FileLogger.verbose(TAG, "returning with selected device");
                callback.onDevices(list);
            }

            @Override
            public void onEmpty() {
                _localDataSource.loadSavedDevices(new DeviceListCallback() {
                    @Override
                    public void onDevices(List<Device> l) {
                        FileLogger.verbose(TAG, "returning with default device");
                        // Only the first saved device has its images loaded, and the list is
                        // returned without waiting for that load.
                        String id = l.get(DEVICE_INDEX).getId();
                        _localDataSource.loadImages(id, new BooleanCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // The load result is only logged and does not affect what is
                                // returned.
                                if (result) {
                                    FileLogger.debug(TAG, "SelectedDevice saving successful.");
                                } else {
                                    FileLogger.debug(TAG, "SelectedDevice saving failed.");
                                }
                            }
                        });

                        callback.onDevices(l);
                    }

                    @Override
                    public void onEmpty() {
                        callback.onEmpty();
                    }
                });
            }
        });
    }

    @Override
    public void stopDiscovery() {

        FileLogger.verbose(TAG, "");

        _localDataSource.stopDiscovery();
    }

    /**
     * Gets devices from the local data source, refreshing devices of unknown type from the
     * remote data source.
     */
    @Override
    public void getDevicesByName(String name, final @NonNull DeviceListCallback callback) {

        FileLogger.verbose(TAG, "");

        // Known device types are returned exactly as the local source lists them. If the first
        // device is of an unknown type, it is re-discovered remotely, and the result is a
        // single-device list. Any other matches are dropped in that case.
        _localDataSource.getDevicesByName(name, new DeviceListCallback() {
            @Override
            public void onDevices(final List<Device> devices) {

                final Device device = devices.get(DEVICE_INDEX);
                final String dType = device.getType();
                final String dName = device.getName();

                // Both unknown variants trigger the remote refresh. The refresh does not change
                // the type, so the same device is refreshed again on every lookup.
                if (dType.equals("DEVICE_TYPE_UNKNOWN")
                || dType.equals("DEVICE_TYPE_UNKNOWN_PREMISE")) {
                    FileLogger.verbose(TAG, "");

                    final String address = device.getAddress();

                    _remoteDataSource.discoverDevice(address, dName, new DiscoveryCallback() {

                        @Override
                        public void onDeviceFound(Device device) {
                            FileLogger.verbose(TAG, "");
                        }

                        @Override
                        public void onDiscoveryStarted(DiscoveryAsyncTask task) {

                        }

                        @Override
                        public void onError(final Error error) {

                            FileLogger.verbose(TAG, "");

                            // On a discovery error the caller still gets the stored device,
                            // wrapped in a one-element list, instead of an error.
                            final List<Device> err = new ArrayList<>();
                            err.add(device);

                            callback.onDevices(err);
                        }

                        @Override
                        public void onJsonReceived(final JSONObject json) {
                            FileLogger.verbose(TAG, "");

                            // Only details and PJL are replaced in place. The refreshed object is
                            // not saved in this method.
                            final Device cloudDevice = updateFromJson(device, json);

                            // The image fetch result is ignored, and the lookup below does not
                            // wait for it.
                            _localDataSource.fetchDeviceImage(cloudDevice, new BooleanCallback() {
                                @Override
                                public void onResult(boolean result) {

                                }
                            });

                            // The device is read back by its id, so the caller gets what the local
                            // source now holds. If that read is empty, the in-memory refreshed
                            // device is returned instead.
                            _localDataSource.getDevicesByName(device.getId(), new DeviceListCallback() {
                                @Override
                                public void onDevices(final List<Device> devices) {
                                    FileLogger.verbose(TAG, "");

                                    callback.onDevices(devices);
                                }

                                @Override
                                public void onEmpty() {
                                    final List<Device> newItem = new ArrayList<>();
                                    newItem.add(device);

                                    callback.onDevices(newItem);
                                }
                            });
                        }

                    });
                } else {
                    FileLogger.verbose(TAG, "");

                    // The full list is passed through, not just the first element.
                    callback.onDevices(devices);

                }
            }

            @Override
            public void onEmpty() {
                FileLogger.verbose(TAG, "");
                callback.onEmpty();
            }
        });
    }

    @Override
    public void setDeviceFavorite(final @NonNull Device device, final boolean state) {

        FileLogger.verbose(TAG, "");

        // Favorites are sent to the remote source, and local copies and caches here are not
        // updated.
        _remoteDataSource.setDeviceFavorite(device, state);
    }


    @Override
    public void loadAllDevices(final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        // Served from the local source with no memory caching, unlike loadDevices.
        _localDataSource.loadAllDevices(callback);
    }

    @Override
    public void loadDevicesByType(final int type, final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        _localDataSource.loadDevicesByType(type, callback);
    }

    @Override
    public void loadDevices(final @NonNull DeviceListCallback callback) {

        // A cache hit returns _cachedServers synchronously on the caller's thread.
        if (null != _cachedServers && !_forceUpdateCachedServers) {
            callback.onDevices(_cachedServers);

        } else {
            _localDataSource.loadDevices(new DeviceListCallback() {
                @Override
                public void onDevices(List<Device> devices) {
                    // Refills the shared cached list and clears the stale flag before the callback
                    // runs.
                    setCachedServers(devices);

                    callback.onDevices(_cachedServers);
                }

                @Override
                public void onEmpty() {
                    // An empty result leaves the previous cache and the stale flag in place.
                    callback.onEmpty();
                }
            });

        }
    }

    /**
     * Gets the cloud device from cache or the local data source.
     *
     * @param callback handles the result
     */
    @Override
    public void removeDeviceListener(final @NonNull DeviceCallback callback) {

        // Uses the same cache and stale flag as addDeviceListener, but on a miss asks the local
        // source's removeDeviceListener and caches that result.
        if (null != _cachedCloud && !_forceUpdateCachedCloud) {

            callback.onDevice(_cachedCloud);

        } else {
            _localDataSource.removeDeviceListener(new DeviceCallback() {
                @Override
                public void onDevice(Device device) {

                    setCachedCloud(device);

                    callback.onDevice(_cachedCloud);
                }

                @Override
                public void onNotFound() {
                    callback.onNotFound();
                }

            });
        }
    }

    @Override
    public void loadSavedDevices(final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        // A default device in DevicesCache replaces the local query with a one-element list
        // holding just that device.
        final Device cachedDefaultDevice = DevicesCache.getInstance().getDefaultDevice();

        if (null == cachedDefaultDevice) {
            _localDataSource.loadSavedDevices(callback);
        } else {
            // Posting to the main thread makes the callback asynchronous here too, matching the
            // local source path.
            new AppExecutors().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    final List<Device> d = new ArrayList<>();
                    d.add(cachedDefaultDevice);
                    callback.onDevices(d);
                }
            });
        }
    }

    @Override
    public void loadNearbyDevices(final @NonNull DeviceListCallback callback) {
        FileLogger.verbose(TAG, "");

        _localDataSource.loadNearbyDevices(callback);
    }

    @Override
    public MutableLiveData<List<Device>> observeDevices() {

        FileLogger.verbose(TAG, "");

        // This list comes from the remote source, while the other observe methods read the local
        // source.
        return _remoteDataSource.observeDevices();
    }

    @Override
    public void loadImages(final @NonNull String id,
                           final @NonNull BooleanCallback callback) {

        FileLogger.verbose(TAG, "");

        _localDataSource.loadImages(id, callback);
    }

    @Override
    public void saveDevice(Device device) {

        FileLogger.verbose(TAG, "");

        // Every save through this method resets the caller's Device to state 0 before storing it.
        // The object passed in is changed as well.
        device.setState(0);

        _localDataSource.saveDevice(device);
    }

    @Override
    public void deleteAllDevices() {

        // Bulk deletion is handled by the remote source. The memory caches here are not cleared.
        _remoteDataSource.deleteAllDevices();
    }

    // To force a refresh of the cached cloud device the next time it is requested.
    public void markCloudStale() {
        // Only the flag is set. The old device stays in memory but is not served until the local
        // source supplies a new one.
        _forceUpdateCachedCloud = true;
    }

    // To force a refresh of loadDevices next time it is requested.
    public void markServersStale() {
        // The cached list is kept until the next successful loadDevices refills it.
        _forceUpdateCachedServers = true;
    }

    @Override
    public void loadDeviceImage(Device device, BooleanCallback callback) {

       // The local source handles this call; the memory cache used by loadDeviceImages is not
       // involved.
       _localDataSource.loadDeviceImage(device, callback);
    }

    @Override
    public void restoreDevices(final Bundle params,
                               final @NonNull JsonCallback callback) {

        // Discovery uses this same remote call to fetch domains for premise servers.
        _remoteDataSource.restoreDevices(params, callback);
    }

    @Override
    public UUID newDeviceId() {

        // Device ids are generated by the remote source.
        return _remoteDataSource.newDeviceId();
    }

}
