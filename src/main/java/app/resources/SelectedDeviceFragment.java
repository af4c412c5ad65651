/*
 * Shows the currently selected device as a banner and keeps its status text, status icon tint and
 * image in step with an activity-scoped SelectedDeviceViewModel. On each resume,
 * refreshSelectedDevice reloads the device through the view model and rebinds the view, and
 * property callbacks on statusText and connectionState push later changes into the binding. For
 * server devices, a NetworkLiveData observer runs ReachabilityUtil checks whose onResult either
 * refreshes the login status or marks the device unavailable, and _hasConnection gates the server
 * and token events. The printer info client is created in onStart, gets the view model as listener
 * and is bound in onResume, then is detached and unbound in onPause.
 */
package app.resources;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthViewModel;
import app.device.Device;
import app.device.NetworkPorts;
import app.devicedetails.ImageBindings;
import app.devicedetails.ReachabilityUtil;
import app.log.FileLogger;
import app.resources5.StatusColors;
import app.server.ServerViewModel;
import app.util.DialogHelper;
import devicebinding.SelectedDeviceBinding;
import event.ObservableEvent;
import intent.launcher.ActivityLauncherIntent;
import net.ixrino.NetworkLiveData;
import net.ixrino.NetworkState;
import printer.PrinterInfoClient;

/**
 * Implements the reachability callback itself; onAttach stores this as _reachabilityCallback,
 * which observeConnection passes to every check.
 */
public class SelectedDeviceFragment extends Fragment implements ReachabilityUtil.ReachabilityCallback {
	private static final String TAG = "SelectedDeviceFragment";
	private static final String TAG_SELECTED_DEVICE_SPINNER = "selected_device_spinner";

	private SelectedDeviceViewModel viewModel;

	private ServerViewModel _serverFragViewModel;
	private AuthViewModel _authViewModel;

	private PrinterInfoClient printerInfoServiceManager;
	private NetworkLiveData _connectionLiveData;

	/**
	 * Created in onCreateView; the property callbacks and the click listener all write through it.
	 */
	SelectedDeviceBinding binding;

	FragmentActivity activity;
	/**
	 * Main-thread handler used by _statusTextCallback, so the text view is updated on the UI
	 * thread whichever thread changed statusText.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Set true on attach and by a reachable result, and false by showUnavailable; the server and
	 * token events only refresh the login state while it is true.
	 */
	private boolean _hasConnection;

	private ReachabilityUtil.ReachabilityCallback _reachabilityCallback;

	private final Observable.OnPropertyChangedCallback _statusTextCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Reads the field when the post runs rather than at notification, so several
					// quick changes all end on the latest text.
					binding.deviceDetailText.setText(viewModel.statusText.get());
				}
			});
		}
	};

	private final Observable.OnPropertyChangedCallback _connectionStateCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			// Runs on the calling thread, unlike the status text callback; the tint colour comes
			// from StatusColors for the current state value.
			ImageBindings.setTint(binding.selectedDeviceStatusIcon,
					StatusColors.getStatusColor(viewModel.connectionState.get()));
		}
	};

	/**
	 * Registered on the server view model's update event; each time that event fires, the device
	 * is reloaded and rebound.
	 */
	private final Observer<Void> _updateSelectedDeviceObserver = new Observer<Void>() {
		@Override
		public void onChanged(Void aVoid) {
			refreshSelectedDevice();
		}
	};

	private void updateDeviceImage() {
		FileLogger.debug(TAG, "");
		ImageBindings.bindBitmap(binding.ivDeviceImage, viewModel.deviceImage);
	}

	private void refreshSelectedDevice() {
		FileLogger.debug(TAG, "");
		// loadSelectedDevice fills the view model's fields through a repository callback; the
		// image and text are then bound from whatever those fields hold at this point.
		viewModel.loadSelectedDevice();
		updateDeviceImage();
		bindSelectedDevice();
	}

	private void observeConnection() {
		// Registers at most one observer: the view model raises its network-changed event on every
		// device selection, and the hasObservers check stops those repeats from stacking
		// observers.
		if (_connectionLiveData != null && !_connectionLiveData.hasObservers()) {
			_connectionLiveData.observe(this, new Observer<NetworkState>() {
				@Override
				public void onChanged(NetworkState networkState) {
					// Check whether device is a server
					if (!viewModel.isServerDevice()) {
						// Printers get their status from polling and printer info, so connectivity
						// changes only act on server devices.
						return;
					}
					String type = viewModel.selectedDevice.get().getType();
					String address = viewModel.selectedDevice.get().getAddress();
					int port = NetworkPorts.getInstance(getActivity()).getSecureSoltaVioPort();
					if (networkState != null && networkState.isConnected()) {
						final int connectionType = networkState.getType();
						// Only these connection types trigger a reachability check
						switch (connectionType) {
							case 1:
							case 2:
							case 3:
								ReachabilityUtil.checkReachable(address, port, _reachabilityCallback);
								break;
						}
					} else {
						// When no connected state is reported, an on-premise server is still
						// checked if some network is up; every other case goes straight to
						// unavailable.
						if (_connectionLiveData.isAnyNetworkConnected() && type.equals("DEVICE_TYPE_LSP_PREMISE")) {
							ReachabilityUtil.checkReachable(address, port, _reachabilityCallback);
						} else {
							showUnavailable();
						}
					}
				}
			});
		}
	}

	/**
	 * All three helpers scope their view model to the activity, so fragments of the same activity
	 * share one instance built by the same factory.
	 */
	public static SelectedDeviceViewModel obtainViewModel(FragmentActivity activity) {
		ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

		return ViewModelProviders.of(activity, factory).get(SelectedDeviceViewModel.class);
	}

	public static AuthViewModel obtainAuthViewModel(FragmentActivity activity) {
		ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

		return ViewModelProviders.of(activity, factory).get(AuthViewModel.class);
	}

	public static ServerViewModel obtainServerViewModel(FragmentActivity activity) {
		ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

		return ViewModelProviders.of(activity, factory).get(ServerViewModel.class);
	}

	/**
	 * Forces the unavailable state. notifyChange is called explicitly because setting a field to
	 * the value it already holds raises no callback, and the view must still refresh.
	 */
	private void showUnavailable() {
		_hasConnection = false;

		// Once the fragment is detached, the string is skipped but the state is still reset.
		if (getActivity() != null)
			viewModel.statusText.set(getActivity().getResources().getString(R.string.selected_device_unavailable));

		viewModel.connectionState.set(0);

		viewModel.statusText.notifyChange();
		viewModel.connectionState.notifyChange();
	}

	private void bindSelectedDevice() {

		if (viewModel.statusText.get() != null) {
			final String type = viewModel.selectedDevice.get().getType();
			// For server types, the stored text is not written here: checkAuthorization only
			// updates the login flag, and the text arrives later through the status callback.
			if (type.equals("DEVICE_TYPE_LSP_CLOUD") || type.equals("DEVICE_TYPE_LSP_PREMISE")) {
				checkAuthorization();
			} else {
				binding.deviceDetailText.setText(viewModel.statusText.get());
			}
		} else {
			binding.deviceDetailText.setText(R.string.selected_device_unavailable);
		}

		// Removing before adding keeps exactly one registration, since this method runs on every
		// resume and every update event.
		viewModel.statusText.removeOnPropertyChangedCallback(_statusTextCallback);
		viewModel.statusText.addOnPropertyChangedCallback(_statusTextCallback);

		// A negative state leaves the icon tint as it is.
		if (viewModel.connectionState.get() > -1) {
			ImageBindings.setTint(binding.selectedDeviceStatusIcon,
					StatusColors.getStatusColor(viewModel.connectionState.get()));
		}
		viewModel.connectionState.removeOnPropertyChangedCallback(_connectionStateCallback);
		viewModel.connectionState.addOnPropertyChangedCallback(_connectionStateCallback);
	}

	/**
	 * Called from onCreateView after onAttach has set activity; the update observer follows the
	 * view lifecycle, so it stops with the view.
	 */
	private void setupViewModels() {
		// Obtain the view model that will be shared between views
		_authViewModel = obtainAuthViewModel(activity);
		_serverFragViewModel = obtainServerViewModel(activity);

		// Observe event to refresh selected device
		_serverFragViewModel.getUpdateSelectedDeviceStatusEvent().observe(getViewLifecycleOwner(), _updateSelectedDeviceObserver);
	}

	private void openDeviceSelection() {
		FileLogger.debug(TAG, "");
		try {
			// Starts the selection screen with the current device id; if no activity handles the
			// action, a short error toast is shown instead.
			ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
			intent.putExtra("EXTRA_CURRENT_SELECTED_ID", viewModel.selectedDevice.get().getId());
			intent.putExtra("EXTRA_FROM_SERVER", false);
			intent.startActivity(".SELECT_DEVICE_ACTION");
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getActivity(), R.string.feature_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void checkAuthorization() {
		// The login flag stored here is what updateLoginStatus reads when it chooses between the
		// logged-in and logged-out text.
		final Device device = viewModel.selectedDevice.get();
		if (device != null) {
			boolean isLoggedIn = _authViewModel.isUserLoggedIn(getActivity(), device.getId());
			viewModel.setLoggedIn(isLoggedIn);
		}
	}

	@Override
	public void onResult(boolean isReachable) {
		// A reachable server gets its login status redrawn without a profile fetch; an unreachable
		// one is shown as unavailable.
		if (isReachable) {
			_hasConnection = true;

			viewModel.refreshConnection(activity.getApplicationContext(), false);
		} else {
			showUnavailable();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		FileLogger.debug(TAG, "");
		super.onActivityCreated(savedInstanceState);

		binding.deviceRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FileLogger.debug(TAG, "CLICKED: Selected Device Banner");

				final Device device = viewModel.selectedDevice.get();

				// Discovery only runs for a cloud server with EasySaaS config whose details are
				// still missing; every other click opens device selection.
				if (device != null && viewModel.isCloudServer.get() && viewModel.hasServerConfig()
						&& device.getDetails() == null) {

					// Trigger discovery of the selected device
					viewModel.getSelectedDeviceDiscoverEvent().postValue(device);
				} else {
					openDeviceSelection();
				}
			}
		});

		viewModel.getSelectedDeviceDiscoverEvent().observe(getViewLifecycleOwner(), activity, new ObservableEvent.EventObserver<Device>() {

			@Override
			public void onEvent(Device device) {
				// The spinner opened here is dismissed by the cloud discover observer below once
				// registerSelectedDevice posts SUCCESS or UNREACHABLE.
				DialogHelper.showDiscoveringDialog(activity, TAG_SELECTED_DEVICE_SPINNER);
				viewModel.registerSelectedDevice();
			}

			@Override
			public void onError(Device data) {
				DialogHelper.showNetworkErrorDialog(activity, null);
			}
		});

		viewModel.getDeviceIsServerEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
			@Override
			public void onChanged(Void aVoid) {
				if (_hasConnection) {
					checkAuthorization();
					// Passing true lets refreshConnection fetch the user profile when the user is
					// logged in; that fetch ends by raising the token event.
					viewModel.refreshConnection(activity.getApplicationContext(), true);
				}
			}
		});

		viewModel.getTokenValidityEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
			@Override
			public void onChanged(Void aVoid) {
				if (_hasConnection) {
					checkAuthorization();
					// Passing false redraws the login status without a new profile fetch; with
					// true, each fetch would raise this event again and repeat.
					viewModel.refreshConnection(activity.getApplicationContext(), false);
				}
			}
		});

		viewModel.getObserverNetworkChangedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
			@Override
			public void onChanged(Void aVoid) {
				// Fires after each device selection, once the view model has set isServerDevice.
				observeConnection();
			}
		});

		// Observe event notificaiton on reply from cloud discovery
		viewModel.getCloudDiscoverEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
			@Override
			public void onChanged(String event) {

				DialogHelper.dismissDialogDelayed(activity, TAG_SELECTED_DEVICE_SPINNER);

				// Any other event value only dismisses the spinner.
				if (event.equals("UNREACHABLE")) {
					DialogHelper.showDeviceUnreachableDialog(activity, null);
				} else if (event.equals("SUCCESS")) {
					openDeviceSelection();
				}
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		FileLogger.debug(TAG, "");
		super.onAttach(context);
		// Starts true, so the first server event can refresh the login status before any
		// reachability result arrives.
		_hasConnection = true;
		activity = getActivity();
		// Listen for network connectivity
		_connectionLiveData = new NetworkLiveData(context);
		_reachabilityCallback = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FileLogger.debug(TAG, "");
		// Keeps an existing instance across view recreation; otherwise it fetches the
		// activity-scoped one.
		viewModel = viewModel == null ? obtainViewModel(activity) : viewModel;

		// Needs activity from onAttach and must run before the binding reads _serverFragViewModel.
		setupViewModels();

		binding = SelectedDeviceBinding.inflate(inflater, container, false);
		binding.setState(viewModel);
		binding.setDevice(_serverFragViewModel);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The callbacks write into binding, so they are detached with the view; bindSelectedDevice
		// adds them again on the next resume.
		viewModel.statusText.removeOnPropertyChangedCallback(_statusTextCallback);
		viewModel.connectionState.removeOnPropertyChangedCallback(_connectionStateCallback);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stop device settings polling
		viewModel.cancelPolling();
		// Remove listener
		printerInfoServiceManager.setListener(null);
		// Stop printer info service
		viewModel.stopPrinterInfoService();
	}

	@Override
	public void onResume() {
		FileLogger.debug(TAG, "");
		super.onResume();

		refreshSelectedDevice();

		// onStart has already created the client, so it exists here; the view model receives its
		// onConnected and onInfoReceived calls.
		printerInfoServiceManager.setListener(viewModel);
		viewModel.startPrinterInfoService();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The view model also keeps this client, and uses it for requestDeviceInfo and to bind and
		// unbind the service.
		printerInfoServiceManager = viewModel.createPrinterInfoServiceManager();
	}

	/**
	 * Creates a new instance of this Fragment.
	 */
	public static SelectedDeviceFragment newInstance() {
		return new SelectedDeviceFragment();
	}

}
