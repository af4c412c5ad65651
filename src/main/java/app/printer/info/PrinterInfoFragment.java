/*
 * Hosts the printer details screen and turns the view model's one-shot events into dialogs,
 * activity launches and text updates. The activity-scoped PrinterInfoViewModel is fetched in
 * onCreate, handed to the data binding in onCreateView and given the image binding in
 * onActivityCreated, so those steps rely on that lifecycle order. Saves and nickname edits go
 * through the inherited edit dialog. Its callbacks, onDeviceSaved and onEditCancelled, show the
 * save spinner and toggle the view model's isSaving flag, and the finish-saving event hides the
 * spinner again. During onboarding, a save also marks onboarding complete and leaves the screen.
 */
package app.printer.info;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.ConfirmDialogFragment;
import app.dialog.TopSpinnerDialogFragment;
import app.devicedetails.ImageBindings;
import app.databinding.PrinterInfoFragmentBinding;
import app.devices2.DeviceInfoFragment;
import printer.PrinterInfoClient;
import event.ObservableEvent;
import intent.launcher.ActivityLauncherIntent;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.resources2.ViewModelFactory;
import app.log.FileLogger;
import printer.supplies.PrinterSupplies;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Shows one printer's name, status, supplies and save or default actions. Status comes from two
 * sources: the view model's polling timer, and a PrinterInfoClient bound from onStart to onStop.
 */
public class PrinterInfoFragment extends DeviceInfoFragment {

    private static final String TAG = "PrinterInfoFragment";
    /**
     * The same tag is used to show the spinner and to find it again in hideSaveDeviceSpinner, so
     * both must stay equal.
     */
    private static final String TAG_SAVE_DEVICE_SPINNER = "save_device_spinner";

    private PrinterInfoFragmentBinding _fragBinding;
    private PrinterInfoViewModel _viewModel;
    private ShimmerLayout _shimmerLayout;
    /**
     * Read from the arguments in setupViewModel and consulted only in onDeviceSaved, together with
     * _fromShare.
     */
    private Boolean _fromOnboarding;
    private Boolean _fromShare;
    /**
     * Replaced by a fresh client on every onStart; onStop unbinds it and clears its listener.
     */
    private PrinterInfoClient printerInfoServiceManager;
    private TopSpinnerDialogFragment _saveDeviceSpinner;
    /**
     * False until the first onStop; onStart uses it to restart polling only after a real stop.
     */
    private boolean _stopped;

    /**
     * Delay in milliseconds before the spinner is looked up and dismissed.
     */
    private static final long SPINNER_DISMISS_DELAY = 300L;

    public static PrinterInfoFragment newInstance() {
        return new PrinterInfoFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so _fragBinding exists here; premiseImage
        // then follows the view model's deviceImage, which loadDeviceImages fills.
        bindViewModelState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");
        super.onCreate(savedInstanceState);
        // The view model must exist before onCreateView, which hands it to the binding and pushes
        // the print-screen flag into it.
        setupViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");
        // Not attached here (false); the binding's root is returned and the framework attaches it.
        View root = inflater.inflate(LayoutIds.printer_info_frag, container, false);
        _fragBinding = PrinterInfoFragmentBinding.bind(root);
        _shimmerLayout = (ShimmerLayout) root.findViewById(ViewIds.shimmer_device_status_view1).findViewById(ViewIds.shimmer_device_status_view1);
        _shimmerLayout.startShimmerAnimation();

        _fragBinding.setViewModel(_viewModel);

        // Copies the print-screen argument read in setupViewModel into the view model, where it
        // keeps showMakerLevel false on later loads.
        applyPrintScreenFlag();

        return _fragBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view model is activity scoped and outlives a hidden screen, so its timer is stopped
        // here and restarted in onStart.
        _viewModel.stopPolling();
        _stopped = true;
        _viewModel.stopPrinterInfoService();
        // The listener is cleared because onStart swaps in a new client; replies from this unbound
        // one no longer reach the view model.
        printerInfoServiceManager.setListener(null);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: the view model keeps the client this call creates, and
        // startPrinterInfoService then binds that same client.
        printerInfoServiceManager = _viewModel.createPrinterInfoServiceManager();
        printerInfoServiceManager.setListener(_viewModel);
        _viewModel.startPrinterInfoService();
        // Polling stopped in onStop starts again here; the first start leaves it to the device load.
        if (_stopped && _viewModel.device.get() != null) {
            _viewModel.pollDeviceStatus();
        }
    }

    /**
     * Reads the fragment arguments and wires the view model events.
     */
    protected void setupViewModel() {
        if (getArguments() != null) {
            Bundle args = getArguments();
            setDeviceId(args.getString("DEVICE_ID"));
            setDeviceType(args.getString("DEVICE_TYPE"));
            setFromPrintScreen(args.getBoolean("EXTRA_FROM_PRINT_SCREEN"));
            _fromOnboarding = args.getBoolean("FROM_ON_BOARDING");
            _fromShare = args.getBoolean("FROM_SHARE");
        }

        // Activity scoped, so a device from an earlier visit in the same activity can still be
        // held in device.get().
        _viewModel = obtainViewModel(requireActivity());

        // Inherited delete handling; the local delete observer below only logs.
        observeDeleteEvents(_viewModel);

        _viewModel.getDeleteDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                FileLogger.verbose(TAG, "Will delete device");
            }
        });

        _viewModel.getEditNicknameEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                _viewModel.isSaving = true;
                // The second argument tells the dialog whether any default device exists; the
                // last, false here and true for the save event, separates a nickname edit from a
                // first save.
                showEditDeviceDialog(_viewModel.device.get(), _viewModel.defaultDevice.get() != null, _viewModel.isDefault.get(), false);
            }
        });

        _viewModel.getDeviceLoadedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                showDeviceName();
            }
        });

        _viewModel.getOpenMakerLevelDetailsEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                openPrinterSupplies();
            }
        });

        _viewModel.getSetDefaultDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Saves the default flag, then reloads so defaultDevice reflects the change.
                _viewModel.saveDefault(true);
                _viewModel.loadDefaultDevice();
            }
        });

        _viewModel.getSaveDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                _viewModel.isSaving = true;
                showEditDeviceDialog(_viewModel.device.get(), _viewModel.defaultDevice.get() != null, _viewModel.isDefault.get(), true);
            }
        });

        _viewModel.getFinishSavingDeviceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                showDeviceName();
                // Pairs with showSaveDeviceSpinner in onDeviceSaved; the name is refreshed first,
                // then the spinner goes after a short delay.
                hideSaveDeviceSpinner();
            }
        });

        // This observer has two paths: onEvent prints the test page, and onNetworkError shows the
        // network error dialog instead.
        _viewModel.getPrintTestPageClickEvent().observe(this, getActivity(), new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void v) {
                _viewModel.printTestPage();
            }

            @Override
            public void onNetworkError(Void v) {
                showNetworkErrorDialog();
            }
        });


        // Without an id nothing is loaded, and the screen keeps its shimmer placeholders.
        if(getDeviceId()!= null) {
            _viewModel.loadCachedDevice(getDeviceId());
        } else {
            FileLogger.verbose(TAG, "device id is null");
        }

        // The view model needs the activity's fragment manager to show the test page dialog; the
        // cast expects an AppCompatActivity host.
        _viewModel.setActivity((AppCompatActivity) getActivity());
    }

    private void showNetworkErrorDialog(){
        FileLogger.logUnfiltered(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();

            Bundle args = new Bundle();
            args.putString("TITLE", getString(StringResources.network_error));
            args.putString("MESSAGE", getString(StringResources.network_error_msg));
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance2(args);
            fragment.show(fm, "network_error_dialog");
        }
    }

    private void hideSaveDeviceSpinner() {
        Log.d(TAG, "hideSaveDeviceSpinner");
        // Runs on the main looper after SPINNER_DISMISS_DELAY; the runnable checks getActivity
        // again because the fragment may have been detached in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run(){
                if(getActivity() != null){
                    // Looked up by tag in the activity's fragment manager, the same manager
                    // showSaveDeviceSpinner used, rather than through _saveDeviceSpinner.
                    DialogFragment fragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG_SAVE_DEVICE_SPINNER);
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                }
            }
        }, SPINNER_DISMISS_DELAY);
    }

    public static PrinterInfoViewModel obtainViewModel(FragmentActivity activity) {
        FileLogger.verbose(TAG, "");
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        // Keyed by the activity, so every fragment of that activity shares one instance, and its
        // state survives recreation of this fragment.
        return ViewModelProviders.of(activity, factory).get(PrinterInfoViewModel.class);
    }

    private void openPrinterSupplies() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            PrinterSupplies printerSupplies = _viewModel.buildPrinterSupplies();
            intent.putExtra("PrinterSupplies", printerSupplies);
            // When no activity handles this action, the catch shows the feature_error toast
            // instead.
            intent.startActivity(".PRINTER_SUPPLIES_ACTION");
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViewModelState() {
        FileLogger.verbose(TAG, "");

        ImageBindings.bindBitmap(_fragBinding.premiseImage, _viewModel.deviceImage);
    }

    private void showSaveDeviceSpinner() {
        Log.d(TAG, "showSaveDeviceSpinner");
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("MESSAGE", "");
        // Not cancelable, so the user can't dismiss it; only hideSaveDeviceSpinner removes it.
        args.putBoolean("ISCANCELABLE", false);
        _saveDeviceSpinner = TopSpinnerDialogFragment.newInstance(args);
        _saveDeviceSpinner.show(fm, TAG_SAVE_DEVICE_SPINNER);
    }

    private void showDeviceName() {
        // Needs device to be set; callers run on the device-loaded and finish-saving events, after
        // a device is present.
        String name = _viewModel.device.get().getName();
        _fragBinding.queuesTextView.setText(name);
        setCurrentNickname(name);
    }

    @Override
    public void onEditCancelled() {
        FileLogger.verbose(TAG, "");
        // Clearing isSaving lets poll results update the screen again.
        _viewModel.isSaving = false;
    }

    @Override
    public void onDeviceSaved(String nickname, boolean shouldSetDefault, boolean checkDefault) {
        FileLogger.verbose(TAG, "");

        showSaveDeviceSpinner();

        // For example, checkDefault false keeps the current isDefault, even if shouldSetDefault is
        // false; checkDefault true takes shouldSetDefault as given.
        boolean isDefault = shouldSetDefault;

        if (!checkDefault) {
            isDefault = _viewModel.isDefault.get();
        }

        FileLogger.verbose(TAG, "nickname : " + nickname + " isDefault : " + isDefault);

        // The view model stops polling, saves, then restarts polling.
        _viewModel.saveDevice(nickname, isDefault);

        if (_fromOnboarding) {
            try {
                _viewModel.getCommonRepository().setOnboardingDone(true);
                _viewModel.getCommonRepository().setAddDeviceDone(true);

                // Coming from a share, the activity just finishes. Otherwise the dashboard starts
                // with NEW_TASK and CLEAR_TASK, which replaces the current task so back does not
                // return here.
                if (_fromShare) {
                    getActivity().finish();
                } else {
                    ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.startActivity(".DASHBOARD_ACTION");
                }
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void applyPrintScreenFlag() {
        _viewModel.setFromPrintScreen(isFromPrintScreen());
    }

}
