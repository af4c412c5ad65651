/*
 * Holds the selected device's display state as observable fields and events that
 * SelectedDeviceFragment binds to and observes. loadSelectedDevice resolves the device from
 * DevicesRepository, clears its cached details and runs onDeviceSelected. That method sets the
 * type flags and title, loads the image, starts settings polling for printers or raises the server
 * event, and finally raises the network-changed event. Printer status arrives through
 * onInfoReceived from PrinterInfoClient, while server status comes from refreshConnection, which
 * redraws the login text and can fetch the user profile. registerSelectedDevice swaps a discovered
 * cloud device in for the selected record and reports the outcome on cloudDiscoverEvent.
 */
package app.resources;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.Timer;

import api.callback.JsonCallback;
import api.callback.ServerRepository;
import com.google.gson.JsonElement;
import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.device.NetworkPorts;
import app.devicedetails.GetDeviceDetailsTask;
import app.devicedetails.GetDeviceSettingsTask;
import app.log.FileLogger;
import app.print5.PrinterCapabilities;
import app.util.DataCenterHelper;
import app.util.DeviceHelper;
import app.util.EasySaasHelper;
import event.ObservableEvent;
import event.SingleLiveEvent;
import printer.PrinterInfo;
import printer.PrinterInfoClient;
import retrofit2.Response;

public class SelectedDeviceViewModel extends AndroidViewModel implements PrinterInfoClient.Listener {
	private static final String TAG = "SelectedDeviceViewModel";

	private final DevicesRepository _devicesRepository;
	private final ServerRepository _serverRepository;
	private final ConfigRepository _configRepository;
	/**
	 * Set only by createPrinterInfoServiceManager, which the fragment calls in onStart;
	 * requestDeviceInfo and the start and stop methods need that call to have happened first.
	 */
	private PrinterInfoClient _printerInfoServiceManager;

	public final ObservableField<Device> selectedDevice = new ObservableField<>();
	public final ObservableField<String> deviceTitle = new ObservableField<>();
	public final ObservableField<String> statusText = new ObservableField<>();

	public final ObservableField<Bitmap> deviceImage = new ObservableField<>();

	/**
	 * Values set in this class: 0 for unavailable or logged out, 1 for ready, processing or logged
	 * in, 2 for ready with a state reason, and 3 for stopped. StatusColors turns each value into
	 * the icon tint.
	 */
	public final ObservableInt connectionState = new ObservableInt();

	public final ObservableBoolean hasSelectedDevice = new ObservableBoolean();
	public final ObservableBoolean isPrinter = new ObservableBoolean();
	public final ObservableBoolean isDeviceEnabled = new ObservableBoolean();
	public final ObservableBoolean isCloudServer = new ObservableBoolean();
	public final ObservableBoolean isLocalServer = new ObservableBoolean();
	public final ObservableBoolean isLoggedIn = new ObservableBoolean();
	/**
	 * Starts true. loadSelectedDevice clears it, and it is set again for server types, by a
	 * polling error, or by the first printer info for a printer.
	 */
	public final ObservableBoolean isReady = new ObservableBoolean(true);

	public final ObservableInt jobCount = new ObservableInt();
	public final ObservableInt queueCount = new ObservableInt();
	public final ObservableInt warningCount = new ObservableInt();
	public final ObservableInt errorCount = new ObservableInt();

	public final ObservableBoolean isDeviceMatched = new ObservableBoolean();

	private final SingleLiveEvent<Void> observerNetworkChangedEvent = new SingleLiveEvent<>();

	private final SingleLiveEvent<Void> deviceIsServerEvent = new SingleLiveEvent<>();

	private final SingleLiveEvent<Void> tokenValidityEvent = new SingleLiveEvent<>();

	private final SingleLiveEvent<String> cloudDiscoverEvent = new SingleLiveEvent<>();

	/**
	 * An ObservableEvent rather than a SingleLiveEvent, so its observer in the fragment also has
	 * an error path.
	 */
	private final ObservableEvent<Device> selectedDeviceDiscoverEvent = new ObservableEvent<>();

	private GetDeviceSettingsTask _getDeviceSettingsTask;

	private String _username;
	private Timer _timer;

	/**
	 * True for every type other than DEVICE_TYPE_PRINTER, unknown types included; the fragment
	 * reads it to decide whether connectivity changes apply.
	 */
	private boolean isServerDevice; // or false if a printer

	public SelectedDeviceViewModel(Application application, DevicesRepository devicesRepository,
								   ServerRepository serverRepository, ConfigRepository configRepository) {
		super(application);

		_devicesRepository = devicesRepository;
		_serverRepository = serverRepository;
		_configRepository = configRepository;

		connectionState.set(0);
	}

	/**
	 * The task and the timer are each created only while null, so repeated calls keep the first
	 * device and delay until cancelPolling clears them; polling a different device needs
	 * cancelPolling first.
	 */
	private void startPolling(final Device selectedDevice, final String status, final int delay) {
		FileLogger.debug(TAG, "");

		if (_getDeviceSettingsTask == null) {

			_getDeviceSettingsTask = new GetDeviceSettingsTask(new GetDeviceDetailsTask.DetailsListener() {
				@Override
				public void onError(Error e) {
					FileLogger.debug(TAG, e.getMessage());

					statusText.set(getString(R.string.selected_device_unavailable));
					connectionState.set(0);
					isReady.set(true);
				}

				@Override
				public void onSuccess(Device device) {
					// Results for any other device id are ignored, so an older poll cannot
					// overwrite the current device.
					if (selectedDevice.getId().equals(device.getId())) {

						// Clear printer capabilities
						device.setPrinterDetails(null);

						// Request device info
						requestDeviceInfo(device.getAddress());

						// The printer's answer to the request above arrives later in
						// onInfoReceived; this call only refreshes the counters from whatever
						// details the device object holds.
						updateDeviceDetails(device);
					}
				}
			}, _devicesRepository, selectedDevice, status);
		}

		if (_timer == null) {
			_timer = new Timer(true);
			// Fixed-rate schedule with no initial wait: with the printer delay of 5000, the task
			// runs at 0, 5000, 10000 ms and so on. The true flag makes the timer thread a daemon.
			_timer.scheduleAtFixedRate(_getDeviceSettingsTask, 0, delay);
		}
	}

	/**
	 * The logout response is ignored. The flag is cleared locally, and the token event lets
	 * the fragment redraw the logged-out status.
	 */
	private void markLoggedOut(final Context context) {
		final Device device = selectedDevice.get();
		if (device != null) {

			Bundle params = new Bundle();
			params.putString("deviceType", device.getType());
			params.putString("deviceId", device.getId());

			_serverRepository.logout(context, params, new JsonCallback() {
				@Override
				public void onResponse(Response<JsonElement> response) {
				}

				@Override
				public void onFailure(JsonElement responseBody, Throwable t) {
				}
			});

			isLoggedIn.set(false);

			// The fragment handles this event with refreshConnection(false), which redraws the
			// status without another profile fetch.
			tokenValidityEvent.call();
		}
	}

	private void requestDeviceInfo(String address) {
		// Uses the direct printing port, not the secure port that the fragment checks reachability
		// on.
		int port = NetworkPorts.getInstance(getApplication().getApplicationContext()).getDirectPrintingPort();
		_printerInfoServiceManager.requestPrinterInfo(address, port);
	}

	private void checkDeviceMatch(final String deviceId) {
		FileLogger.debug(TAG, "");

		DeviceRepository.DeviceListCallback callback = new DeviceRepository.DeviceListCallback() {
			@Override
			public void onDevices(List<Device> devices) {
				FileLogger.debug(TAG, "");
				// Only the first saved device is compared: a matching id sets isDeviceMatched, and
				// anything else clears it.
				Device device = devices.get(0);

				if (device != null && device.getId().equals(deviceId)) {
					isDeviceMatched.set(true);
				} else {
					isDeviceMatched.set(false);
				}
			}

			@Override
			public void onEmpty() {
				FileLogger.debug(TAG, "");
				isDeviceMatched.set(false);
			}
		};

		_devicesRepository.loadSavedDevices(callback);
	}

	private void loadUsername(final Context context) {
		final Device device = selectedDevice.get();
		String username;
		if (device != null) {
			String deviceId = device.getId();
			// Takes the user id the server repository keeps for this device; with no device, the
			// name becomes empty.
			username = _serverRepository.getUserId(context, deviceId);
		} else {
			username = "";
		}
		_username = username;
	}

	private void updateDeviceDetails(Device device) {
		Log.d(TAG, device.getAddress());

		final PrinterCapabilities capabilities = device.getPrinterDetails();

		if (capabilities != null) {
			final String jobInfoString = capabilities.getMarkerLevels();

			// Null or empty text resets all four counters to zero.
			if (TextUtils.isEmpty(jobInfoString)) {
				jobCount.set(0);
				queueCount.set(0);
				warningCount.set(0);
				errorCount.set(0);
			} else {
				int jobs = 0;
				int queued = 0;
				int warnings = 0;
				int errors = 0;

				// A value with four fields is read as queued, warnings, errors, jobs, so "2,1,0,5"
				// gives queue 2, warnings 1, errors 0 and jobs 5. Any other field count keeps only
				// the first field as jobs, so "7" gives jobs 7 and zeros elsewhere.
				String[] jobInfo = jobInfoString.split(",");
				jobs = Integer.valueOf(jobInfo[0]);

				if (jobInfo.length == 4) {
					queued = Integer.valueOf(jobInfo[0]);
					warnings = Integer.valueOf(jobInfo[1]);
					errors = Integer.valueOf(jobInfo[2]);
					jobs = Integer.valueOf(jobInfo[3]);
				}

				jobCount.set(jobs);
				queueCount.set(queued);
				warningCount.set(warnings);
				errorCount.set(errors);
			}

			isDeviceEnabled.set(capabilities.getColorSupported());
		} else {
			FileLogger.warning(TAG,"Device details null.");
		}
	}

	private void handleDeviceType(final Device device) {
		// Check device subtype
		final String type = device.getType();
		// Printers are polled every 5000 ms; both server types raise the server event instead, and
		// other types do neither.
		if (type.equals("DEVICE_TYPE_PRINTER")) {
			startPolling(device, "OFF", 5000);
		} else if (type.equals("DEVICE_TYPE_LSP_CLOUD")
				|| type.equals("DEVICE_TYPE_LSP_PREMISE")) {
			deviceIsServerEvent.call();
		}
	}

	private void onDeviceSelected(final Device device) {
		// Check if current device is a server
		isServerDevice = !device.getType().equals("DEVICE_TYPE_PRINTER");

		// isPrinter is set here, before updateLoginStatus reads it during a later refresh.
		updateDeviceTypeFlags(device);

		loadDeviceImage(device);

		handleDeviceType(device);

		updateDeviceDetails(device);

		checkDeviceMatch(device.getId());

		// Raised last, so the fragment's connectivity observer sees the updated isServerDevice.
		observerNetworkChangedEvent.call();
	}

	private void updateDeviceTypeFlags(final Device device) {
		// Check device type
		final String type = device.getType();
		if (type.equals("DEVICE_TYPE_PRINTER")) {
			isPrinter.set(true);
			isCloudServer.set(false);
			isLocalServer.set(false);

			final PrinterCapabilities details = device.getPrinterDetails();
			// Printers show make and model when details are present, otherwise the address.
			deviceTitle.set(details != null ? details.getPrinterMakeAndModel() : device.getAddress());
		} else if (type.equals("DEVICE_TYPE_LSP_CLOUD")) {
			isPrinter.set(false);
			isCloudServer.set(true);
			isLocalServer.set(false);
			deviceTitle.set(device.getAddress());
			// Server types have no polling or printer info to wait for, so they are marked ready
			// at once.
			isReady.set(true);
		} else if (type.equals("DEVICE_TYPE_LSP_PREMISE")) {
			isPrinter.set(false);
			isCloudServer.set(false);
			isLocalServer.set(true);
			deviceTitle.set(device.getAddress());
			isReady.set(true);
		} else {
			isPrinter.set(false);
			isCloudServer.set(false);
			isLocalServer.set(false);
			deviceTitle.set(device.getAddress());
		}
	}

	/**
	 * Loads the profile for the selected device. A 401 logs the user out locally, and every other
	 * outcome raises the token event so the fragment redraws the status.
	 */
	private void fetchUserProfile2(final Context context) {

		FileLogger.debug(TAG, "");

		final Device device = selectedDevice.get();

		if (device != null) {

			Bundle params = new Bundle();
			params.putString("address", device.getAddress());
			params.putString("deviceType", device.getType());
			params.putString("deviceId", device.getId());

			_serverRepository.loadUserProfile(context, params, new JsonCallback() {
				@Override
				public void onResponse(Response<JsonElement> response) {
					if (response.isSuccessful()) {
						JsonElement body = response.body();
						if (body != null)
							FileLogger.debug(TAG, "response is successful.");

						// The user id and auth code are read here only for logging.
						String userId = _serverRepository.getUserId(context, device.getId());
						String homeServerUrl = _serverRepository.getAuthCode(context, device.getId());
						Log.d(TAG, "fetchUserProfile(): userId: " + userId);
						FileLogger.debug(TAG, "fetchUserProfile(): homeServerUrl: " + homeServerUrl);

						tokenValidityEvent.call();

					} else {
						if (response.code() == 401) {
							markLoggedOut(context);
						} else {
							FileLogger.debug(TAG, "response is NOT successful.");
							tokenValidityEvent.call();
						}
					}
				}

				@Override
				public void onFailure(JsonElement responseBody, Throwable t) {
					FileLogger.debug(TAG, "rest call failed.");
					tokenValidityEvent.call();
				}
			});
		}
	}

	private void updateLoginStatus(Context context) {

		// Printers are skipped because their status text comes from onInfoReceived; with no
		// selected device, nothing changes.
		if (!isPrinter.get() && selectedDevice.get() != null) {

			loadUsername(context);

			if (isLoggedIn.get()) {
				statusText.set(getString(R.string.selected_device_logged_in_message));
				connectionState.set(1);
			} else {
				statusText.set(getString(R.string.selected_device_logged_out_message));
				connectionState.set(0);
			}

			// notifyChange forces the callbacks even when set stored the same value, which raises
			// no event on its own.
			statusText.notifyChange();
			connectionState.notifyChange();
		}
	}

	/**
	 * A cancelled TimerTask or Timer cannot be scheduled again, so both are dropped to null and
	 * startPolling builds new ones on the next printer selection.
	 */
	void cancelPolling() {
		FileLogger.debug(TAG, "");

		if (_getDeviceSettingsTask != null) {
			_getDeviceSettingsTask.cancel();
			_getDeviceSettingsTask = null;
		}

		if (_timer != null) {
			_timer.cancel();
			_timer.purge();
			_timer = null;
		}
	}

	/**
	 * Called from the fragment's discovery event. On success, the returned device takes the old
	 * record's address, is saved with state 10 while the old id is deleted, gets the configured
	 * data center, and becomes the selection before SUCCESS is posted.
	 */
	public void registerSelectedDevice() {
		final Device selected = selectedDevice.get();

		DeviceRepository.DeviceCallback callback = new DeviceRepository.DeviceCallback() {
			@Override
			public void onDevice(Device device) {
				device.setState(10);
				device.setAddress(selected.getAddress());
				_devicesRepository.updateDevice(device);
				_devicesRepository.deleteDevice(selected.getId());

				_serverRepository.setDataCenter(getApplication().getApplicationContext(),
						device.getId(), DataCenterHelper.getDataCenter(_configRepository, getApplication()));

				DeviceHelper.logoutServer(_serverRepository, device.getId());

				DeviceHelper.unregisterDevice(_devicesRepository, device.getId());

				selectedDevice.set(device);

				// postValue lets this callback run off the main thread; the fragment's observer
				// dismisses the spinner and opens device selection.
				cloudDiscoverEvent.postValue("SUCCESS");
			}

			@Override
			public void onNotFound() {
				cloudDiscoverEvent.postValue("UNREACHABLE");
			}
		};
		_devicesRepository.connectDevice(selected, callback);
	}

	public PrinterInfoClient createPrinterInfoServiceManager() {
		_printerInfoServiceManager = new PrinterInfoClient(getApplication().getApplicationContext());
		return _printerInfoServiceManager;
	}

	void loadSelectedDevice() {
		FileLogger.debug(TAG, "");
		// Stays false until the device's status is known; see isReady for what sets it back.
		isReady.set(false);
		DeviceRepository.DeviceListCallback callback = new DeviceRepository.DeviceListCallback() {
			@Override
			public void onDevices(List<Device> devices) {
				FileLogger.debug(TAG, "");
				// Only the first entry of the list is used.
				Device device = devices.get(0);

				if (device != null) {
				Log.d(TAG, device.getAddress());

					// Clear capabilities and server details
					device.setPrinterDetails(null);
					device.setServerDetails(null);

					selectedDevice.set(device); // calls onPropertyChanged
					hasSelectedDevice.set(true);

					// Runs after selectedDevice is set, because the events it raises make the
					// fragment read selectedDevice.
					onDeviceSelected(device);
				} else {
					FileLogger.debug(TAG, "selectedDevice null");
					hasSelectedDevice.set(false);
				}
			}

			@Override
			public void onEmpty() {
				FileLogger.debug(TAG, "");
				hasSelectedDevice.set(false);
			}
		};
		_devicesRepository.resolveSelectedDevice("", callback);
	}

	/**
	 * With hasServerConfig false, only the status text is redrawn; with true and a logged-in user,
	 * the profile is fetched as well.
	 */
	public void refreshConnection(Context context, final boolean hasServerConfig) {

		updateLoginStatus(context);

		if (hasServerConfig && isLoggedIn.get()) {
			// Get user profile
			fetchUserProfile2(context);
		}
	}

	public void startPrinterInfoService() {
		FileLogger.verbose(TAG, "startPrinterInfoServiceOnce");
		_printerInfoServiceManager.bind();
	}

	public void stopPrinterInfoService() {
		FileLogger.verbose(TAG, "stopPrinterInfoService");
		_printerInfoServiceManager.unbind();
	}

	@Override
	public void onConnected() {
		Log.d(TAG, "onReady");
	}

	@Override
	public void onInfoReceived(PrinterInfo info) {
		FileLogger.verbose(TAG, "onResult");
		// Avoid updating device details if a local server device has been selected
		if (info != null && (selectedDevice.get() == null || selectedDevice.get().getType().equals("DEVICE_TYPE_PRINTER"))) {
			Log.d(TAG, "address: " + info.getPrinterAddress());
			FileLogger.verbose(TAG, "state: " + info.getPrinterState());
			FileLogger.verbose(TAG, "reason: " + info.getPrinterStateReason());

			final int state = info.getPrinterState();

			// State 3 with reason "none" or empty shows ready in state 1, and any other reason
			// shows the warning text in state 2. State 4 shows processing in state 1, state 5
			// shows stopped in state 3, and any other value shows unavailable in state 0.
			if (state == 3) {
				final String reason = info.getPrinterStateReason();
				if (reason.equals("none") || reason.equals("")) {
					statusText.set(getString(R.string.printer_state_ready));
					connectionState.set(1);
				} else {
					statusText.set(getString(R.string.printer_state_warning));
					connectionState.set(2);
				}
			} else if (state == 4) {
				statusText.set(getString(R.string.printer_state_processing));
				connectionState.set(1);
			} else if (state == 5) {
				FileLogger.verbose(TAG, "Printer is NOT READY");
				statusText.set(getString(R.string.printer_state_stopped));
				connectionState.set(3);
			} else {
				FileLogger.verbose(TAG, "Printer is OFFLINE");
				statusText.set(getString(R.string.selected_device_unavailable));
				connectionState.set(0);
			}

			statusText.notifyChange();
			connectionState.notifyChange();
			// Only a printer selection is marked ready here; server types were already marked
			// ready in updateDeviceTypeFlags.
			if (!isReady.get() && isPrinter.get()) {
				isReady.set(true);
			}
		}
	}

	private String getString(int resId) {
		return getApplication().getString(resId);
	}

	private void loadDeviceImage(final Device device) {

		DeviceRepository.ImagesCallback callback = new DeviceRepository.ImagesCallback() {
			@Override
			public void onImagesLoaded(List<Bitmap> imageList) {
				FileLogger.debug(TAG, "");

				// With three images the third is shown, otherwise the first; a failed load leaves
				// the previous image in place.
				if (imageList.size() == 3) {
					deviceImage.set(imageList.get(2));
				} else {
					deviceImage.set(imageList.get(0));
				}
			}

			@Override
			public void onImagesFailed() {
				FileLogger.debug(TAG, "");
			}
		};

		_devicesRepository.loadDeviceImages(device.getId(), callback);
	}

	/**
	 * Checks if EasySaaS is enabled in the configuration.
	 */
	public boolean hasServerConfig() {
		return EasySaasHelper.isEasySaasEnabled(_configRepository);
	}

	SingleLiveEvent<String> getCloudDiscoverEvent() {
		return cloudDiscoverEvent;
	}

	SingleLiveEvent<Void> getDeviceIsServerEvent() {
		return deviceIsServerEvent;
	}

	public boolean isServerDevice() {
		return isServerDevice;
	}

	SingleLiveEvent<Void> getObserverNetworkChangedEvent() {
		return observerNetworkChangedEvent;
	}

	ObservableEvent<Device> getSelectedDeviceDiscoverEvent() {
		return selectedDeviceDiscoverEvent;
	}

	SingleLiveEvent<Void> getTokenValidityEvent() {
		return tokenValidityEvent;
	}

	/**
	 * Called by the fragment's checkAuthorization; updateLoginStatus reads this flag to pick the
	 * status text.
	 */
	public void setLoggedIn(boolean isLoggedIn) {
		this.isLoggedIn.set(isLoggedIn);
	}
}
