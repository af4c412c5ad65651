/*
 * Turns device lookups into network work. Address probes run as AsyncTasks on the thread-pool
 * executor. Image and server-info downloads run on the network executor and report back on the
 * main thread, and the network search is handed to WorkManager. The single instance holds the last
 * started probe task, so stopDiscovery can detach and cancel it. It also holds the found-device
 * list, which is changed under its own lock and republished as a copy to the LiveData that
 * observeDevices and observeAllDevices both return. The remaining DeviceRepository methods answer
 * at once with empty, not-found or false results or an empty LiveData, or do nothing.
 */
package com.dranotia.mobile.repository.device.source.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import com.dranotia.mobile.discovery.PrinterTypeAsyncTask;
import com.dranotia.mobile.discovery.TypeDiscoveryAsyncTask;
import com.dranotia.mobile.repository.device.worker.NetworkSearchWorker;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import api.callback.JsonCallback;
import app.data.DeviceRepository;
import app.device.Device;
import app.device.NetworkPorts;
import app.di.DeviceNetworkInfo;
import app.log.FileLogger;
import discovery.DiscoveryError;
import executors.AppExecutors;
import id.AddressUtils;
import retrofit2.Response;

/**
 * The network side of the devices: discovery of a device by its address (printer and server
 * probes), the printer settings read from a stored printer, device images, and the network search
 * (mDNS, run by NetworkSearchWorker) whose found devices are kept in a live list. Nothing is stored
 * here; the local source stores devices.
 */
public class DevicesRemoteSource implements DeviceRepository {

    private static final String TAG = "DevicesRemoteSource";

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance, so the
     * lock is taken only while no instance exists yet.
     */
    private static volatile DevicesRemoteSource INSTANCE;

    private final Context _context;
    private final AppExecutors _appExecutors;
    private final DeviceNetworkInfo _networkInfo;

    /**
     * Receives copies of _networkDevices, so observers never hold the list that is changed under
     * the lock.
     */
    private final MutableLiveData<List<Device>> _liveNetworkDevices = new MutableLiveData<>();
    /**
     * Guarded by synchronizing on itself; it is read and changed only inside that lock, in clear2
     * and setDeviceFavorite.
     */
    private final List<Device> _networkDevices = new ArrayList<>();
    /**
     * Id of the latest request enqueued by syncDevices: null until the first call and replaced by
     * each later call.
     */
    private UUID _searchId;
    /**
     * The last task handed to startTask; stopDiscovery acts on this one only and then sets it to
     * null.
     */
    private DiscoveryAsyncTask _discoveryTask;

    private DevicesRemoteSource(Context context, AppExecutors appExecutors, DeviceNetworkInfo networkInfo) {
        // The application context is kept, so the long-lived single instance never holds on to the
        // Context it was given.
        _context = context.getApplicationContext();
        _appExecutors = appExecutors;
        _networkInfo = networkInfo;
    }

    /**
     * The arguments are used only on the first call; later calls return the existing instance and
     * ignore them.
     */
    public static DevicesRemoteSource getInstance(@NonNull Context context, @NonNull AppExecutors appExecutors,
                                                  @NonNull DeviceNetworkInfo networkInfo) {
        if (INSTANCE == null) {
            synchronized (DevicesRemoteSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DevicesRemoteSource(context, appExecutors, networkInfo);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Probes the address for a printer (IPP, then PJL on the raw port, scanner, CGI history) and a
     * server; the first that answers gives the JSON.
     */
    @Override
    public void discoverDevice(String address, String type, final DiscoveryCallback callback) {
        FileLogger.verbose(TAG, "");
        NetworkPorts ports = NetworkPorts.getInstance(_context);
        TypeDiscoveryAsyncTask task = new TypeDiscoveryAsyncTask(_context, ports.getPrinterCapabilitiesDataPort(),
                ports.getDirectPrintingPort(), ports.getSecureSoltaVioPort());
        task.setListener(new TypeDiscoveryAsyncTask.TypeDiscoveryListener() {
            @Override
            public void onDiscoveryResult(Integer result, Integer resultCode, Bundle extras) {
                deliverResult(result, resultCode, extras, callback);
            }
        });
        // The PJL mode is fixed to FORCE here, while fetchDeviceSettings takes it from the caller.
        startTask(task, address, "FORCE", callback);
    }

    /**
     * Reads the printer's attributes again, with PJL discovery in the given mode (OFF, IDLE, FORCE).
     */
    public void fetchDeviceSettings(Device device, String pjlMode, final DiscoveryCallback callback) {
        FileLogger.verbose(TAG, "");
        NetworkPorts ports = NetworkPorts.getInstance(_context);
        // The empty braces make an anonymous subclass that adds no behaviour of its own.
        PrinterTypeAsyncTask task = new PrinterTypeAsyncTask() {
        };
        task.setListener(new PrinterTypeAsyncTask.PrinterTypeListener() {
            @Override
            public void onPrinterResult(Integer result, Integer resultCode, Bundle extras) {
                deliverResult(result, resultCode, extras, callback);
            }
        });
        // The ports go into this bundle first; startTask then adds the host name and PJL mode to
        // the same bundle, so the task gets all of them together.
        Bundle params = new Bundle();
        params.putInt("IPP_PORT", ports.getDirectPrintingPort());
        params.putInt("RAW_PRINT_PORT", ports.getPrinterCapabilitiesDataPort());
        startTask(task, device.getAddress(), pjlMode, callback, params);
    }

    private void startTask(DiscoveryAsyncTask task, String address, String pjlMode, DiscoveryCallback callback) {
        // Address-only probes have no extra parameters, so a new empty bundle is filled with just
        // host and mode.
        startTask(task, address, pjlMode, callback, new Bundle());
    }

    private void startTask(DiscoveryAsyncTask task, String address, String pjlMode, DiscoveryCallback callback,
                           Bundle params) {
        // Writes into the caller's bundle rather than a copy, which is how the port entries from
        // fetchDeviceSettings reach the task.
        params.putString("HOSTNAME", address);
        params.putString("PJL_SETTINGS_DISCOVERY_KEY", pjlMode);
        // Stored before the task runs, so stopDiscovery can reach a probe that is still in
        // progress; a newer call replaces the reference.
        _discoveryTask = task;
        // The callback gets the task before it starts; the outcome arrives later through the
        // listener and deliverResult.
        callback.onDiscoveryStarted(task);
        // THREAD_POOL_EXECUTOR lets probes run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * A result of -1 (found) with extras gives their JSON; anything else an error whose message is
     * the reason: the address is empty (2), not a valid address (3), or nothing answered.
     */
    private void deliverResult(Integer result, Integer resultCode, Bundle extras, DiscoveryCallback callback) {
        // Both null checks come before the comparisons, since unboxing a null Integer would throw.
        // A result of -1 with null extras does not count as found and falls through to the
        // resultCode checks.
        if (result != null && result == -1 && extras != null) {
            JSONObject json = new JSONObject();
            try {
                for (String key : extras.keySet()) {
                    // Each extra is copied under its own key. JSONObject.put throws for values it
                    // cannot hold, such as a NaN double, and that ends in REASON_INVALID_RESPONSE
                    // without calling onJsonReceived.
                    json.put(key, extras.get(key));
                }
            } catch (Exception e) {
                callback.onError(new DiscoveryError("REASON_INVALID_RESPONSE"));
                return;
            }
            callback.onJsonReceived(json);
        } else if (resultCode != null && resultCode == 2) {
            callback.onError(new DiscoveryError("REASON_EMPTY_ADDRESS"));
        } else if (resultCode != null && resultCode == 3) {
            callback.onError(new DiscoveryError("REASON_INVALID_ADDRESS"));
        } else {
            // Any other outcome lands here, including a null resultCode or a found result without
            // extras. Example: result 0 with resultCode 3 stops at the branch above, while result
            // 0 with resultCode 5 reaches this line.
            callback.onError(new DiscoveryError("REASON_DEVICE_UNREACHABLE"));
        }
    }

    @Override
    public void stopDiscovery() {
        // With no task held, the method does nothing, so a second call after a stop has no effect.
        if (_discoveryTask != null) {
            _discoveryTask.clearListener();
            _discoveryTask.stopThreads();
            // The listener is cleared and the threads stopped before the cancel; cancel(true) also
            // interrupts the running background work.
            _discoveryTask.cancel(true);
            _discoveryTask = null;
        }
    }

    /**
     * Downloads the images at the given addresses; all of them must load.
     */
    public void downloadDeviceImages(final String[] imageUris, final ImagesCallback callback) {
        // The whole download runs off the caller's thread; success and failure are both posted to
        // the main thread.
        _appExecutors.networkIO().execute(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            try {
                // Images load one after another in array order, so the bitmap list matches
                // imageUris. An empty array gives onImagesLoaded with an empty list, and a null
                // array throws inside the try and ends in onImagesFailed.
                for (String uri : imageUris) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(AddressUtils.normalizeAddress(uri)).openConnection();
                    // getInputStream throws for an HTTP error status, and like a connection
                    // failure this ends the whole batch.
                    try (InputStream in = connection.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // decodeStream returns null for data it cannot decode; turning that into
                        // an exception makes one bad image fail the batch and drops the bitmaps
                        // already loaded.
                        if (bitmap == null) {
                            throw new java.io.IOException("not an image: " + uri);
                        }
                        bitmaps.add(bitmap);
                    } finally {
                        connection.disconnect();
                    }
                }
            } catch (Exception e) {
                FileLogger.warning(TAG, "downloadDeviceImages: " + e.getMessage());
                _appExecutors.mainThread().execute(callback::onImagesFailed);
                return;
            }
            _appExecutors.mainThread().execute(() -> callback.onImagesLoaded(bitmaps));
        });
    }

    /**
     * Reads the server information of a premise server ("address") as the body of the answer.
     */
    @Override
    public void restoreDevices(Bundle extras, final JsonCallback callback) {
        // The address is read on the calling thread, before the work is queued.
        final String address = extras.getString("address");
        _appExecutors.networkIO().execute(() -> {
            try {
                // The info path is appended to the base URL built from the normalized address.
                URL url = new URL(AddressUtils.toBaseUrl(AddressUtils.normalizeAddress(address)) + "mobile/rest/info");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    // The whole body is read as UTF-8 and parsed in one go; malformed JSON throws
                    // and is reported through onFailure.
                    JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    // Response.success wraps the parsed body as a successful retrofit Response, so
                    // the callback sees it in the same form as an API call result.
                    _appExecutors.mainThread().execute(() -> callback.onResponse(Response.success(body)));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // onFailure receives no Call object, only the exception; every failure in the
                // block, from URL building to parsing, ends here.
                _appExecutors.mainThread().execute(() -> callback.onFailure(null, e));
            }
        });
    }

    // --------------------------------------------------
    // network search
    // --------------------------------------------------

    /**
     * Starts a network search; its id is given by newDeviceId.
     */
    @Override
    public void syncDevices() {
        // Each call builds and enqueues a new request; nothing here cancels an earlier search.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkSearchWorker.class).build();
        // The id is saved before enqueueing; newDeviceId returns it.
        _searchId = request.getId();
        WorkManager.getInstance(_context).enqueue(request);
    }

    /**
     * Forgets the devices found by the network search.
     */
    @Override
    public void clear2() {
        synchronized (_networkDevices) {
            _networkDevices.clear();
            // postValue may be called from any thread; LiveData delivers only the latest posted
            // value on the main thread.
            _liveNetworkDevices.postValue(new ArrayList<>(_networkDevices));
        }
    }

    @Override
    public void deleteAllDevices() {
        clear2();
    }

    /**
     * The id of the running network search.
     */
    @Override
    public UUID newDeviceId() {
        return _searchId;
    }

    /**
     * Adds a device found by the network search to the found devices (or removes it).
     */
    @Override
    public void setDeviceFavorite(Device device, boolean setFavorite) {
        synchronized (_networkDevices) {
            _networkDevices.remove(findNetworkDevice(device.getAddress()));
            if (setFavorite) {
                _networkDevices.add(device);
            }
            _liveNetworkDevices.postValue(new ArrayList<>(_networkDevices));
        }
    }

    /**
     * Called only while the _networkDevices lock is held. A stored device without an address never
     * matches, and a null argument matches none.
     */
    private Device findNetworkDevice(String address) {
        for (Device d : _networkDevices) {
            if (d.getAddress() != null && d.getAddress().equals(address)) {
                return d;
            }
        }
        return null;
    }

    @Override
    public MutableLiveData<List<Device>> observeDevices() {
        // This is the same object that observeAllDevices returns, so both report the found-device
        // list.
        return _liveNetworkDevices;
    }

    // --------------------------------------------------
    // stored devices are the local source's
    // --------------------------------------------------

    @Override
    public void loadDevices(DeviceListCallback callback) {
        // This and the stored-device methods below answer at once on the caller's thread, with no
        // network or storage access.
        callback.onEmpty();
    }

    @Override
    public void addDeviceListener(DeviceCallback callback) {
        callback.onNotFound();
    }

    @Override
    public void removeDeviceListener(DeviceCallback callback) {
        callback.onNotFound();
    }

    @Override
    public void loadImages(String address, BooleanCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void loadSavedDevices(DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void loadNearbyDevices(DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void fetchDeviceImage(Device device, BooleanCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void getDevicesByName(String name, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void loadDevicesByType(int typeHint, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void loadAllDevices(DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void findDevice(String address, DeviceCallback callback) {
        callback.onNotFound();
    }

    @Override
    public void saveDevice(Device device) {
    }

    @Override
    public void deleteDevice(String id) {
    }

    @Override
    public void removeDevice(Device device) {
    }

    @Override
    public void deleteDevicesOfType(int type) {
    }

    @Override
    public void updateDevice(Device device) {
    }

    @Override
    public void getDevicesLegacy(String id, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void searchDevices(String query, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void getDevicesByType(String key, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void findDevicesByName(String key, DeviceListCallback callback) {
        callback.onEmpty();
    }

    @Override
    public void refreshImages(String address, BooleanCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void cacheImages(String address, BooleanCallback callback) {
        callback.onResult(false);
    }

    @Override
    public LiveData<List<Device>> observeAllDevices() {
        return _liveNetworkDevices;
    }

    @Override
    public LiveData<List<Device>> observeDevicesByType(int type) {
        // A new LiveData that holds no value, and nothing here keeps it or posts to it.
        return new MutableLiveData<>();
    }

    @Override
    public void loadDeviceImage(Device device, BooleanCallback callback) {
        callback.onResult(false);
    }

    @Override
    public LiveData<Device> observeDeviceById(String id) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Device> observeDeviceByName(String id) {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<List<Device>> observeDevicesSince(long timestamp) {
        return new MutableLiveData<>();
    }

    @Override
    public void setDeviceState(String id, int state) {
    }
}
