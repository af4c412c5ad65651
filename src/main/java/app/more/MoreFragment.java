/*
 * Runs the More menu screen: it binds MenuViewModel and turns its events into launches of other
 * screens, and it drives a data import from another installed print app. The import runs in stages
 * that share the fragment's fields. startImportData shows a progress dialog, registers a broadcast
 * receiver and opens the other app's export activity. onActivityResult schedules
 * ConfigImportService with the returned intent, and the receiver's done callback parses the
 * providers and hands them to ConfigViewModel. When a stage fails it dismisses the progress
 * dialog, shows an error dialog and unregisters the receiver.
 */
package app.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import about.MoreFragmentBinding;
import app.config2.Provider;
import app.dialog.OkDialogFragment;
import app.dialog.ThemedDialogBuilder;
import app.dialog.TopSpinnerDialogFragment;
import intent.launcher.ActivityLauncherIntent;
import app.resources5.AppPackageUtil;
import app.viewmodels.MenuViewModel;
import app.viewmodels.ViewModelFactory;

import com.google.gson.Gson;

import com.dranotia.mobile.common.config.ConfigActivity;
import com.dranotia.mobile.common.config.ConfigImportService;
import com.dranotia.mobile.common.config.ConfigResponseReceiver;
import com.dranotia.mobile.common.config.ConfigViewModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class MoreFragment extends Fragment {
    private static final String TAG = "MoreFragment";
    private MoreFragmentBinding _binding;
    private MenuViewModel _viewModel;

    private ConfigViewModel _configViewModel;
    /**
     * Null whenever no progress dialog is up; showImportProgress sets it and dismissImportProgress
     * clears it.
     */
    private TopSpinnerDialogFragment _importProgress;
    /**
     * Set only in onActivityResult, so the delayed service start can be removed by onDestroy or by
     * the done callback.
     */
    private Handler _serviceHandler;
    private Runnable _serviceRunnable;
    /**
     * At most one receiver is registered at a time, because registerConfigReceiver drops any
     * earlier one first.
     */
    private ConfigResponseReceiver _configReceiver;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _binding = MoreFragmentBinding.inflate(inflater, container, false);
        // This must run before resetViewState and updateFeatureAvailability, because it is what
        // assigns the _viewModel those two write to.
        observeViewModel();
        initConfigViewModel();
        resetViewState();
        updateFeatureAvailability();
        return _binding.getRoot();
    }

    private void initConfigViewModel() {
        _configViewModel = ConfigActivity.getConfigViewModel(requireActivity());
    }

    private void resetViewState() {
        _viewModel.offlineVisible.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending service start and the receiver, so neither can call back into a
        // destroyed fragment.
        cancelServiceRunnable();
        unregisterConfigReceiver();
    }

    private void dismissImportProgress() {
        if (_importProgress != null) {
            _importProgress.dismiss();
            // Cleared after dismissing, so the next showImportProgress creates a new dialog rather
            // than updating a dismissed one.
            _importProgress = null;
        }
    }

    private void cancelServiceRunnable() {
        // Both stay null until onActivityResult schedules the import, so earlier calls do nothing.
        if (_serviceHandler != null && _serviceRunnable != null) {
            _serviceHandler.removeCallbacks(_serviceRunnable);
        }
    }

    /**
     * Attempts to launch the about-activity. If no activity was found,
     * an error toast is shown instead.
     */
    private void startAboutFeature() {
        try {
            new ActivityLauncherIntent(this).startActivity(".ABOUT_ACTION");
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void startManageDevicesFeature() {
        try {
            new ActivityLauncherIntent(this).startActivity(".MANAGE_DEVICES_ACTION");
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(),
                    StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void startImportData() {
        // The import goes ahead only when the version name from AppPackageUtil contains "2.12".
        // Otherwise the failure dialog shows at once, with no progress dialog or receiver.
        if (AppPackageUtil.getInstalledVersionName(getContext()).contains("2.12")) {
            showImportProgress(StringIds.import_data_progress);
            // Registered before the export starts and kept until processing finishes or a later
            // step fails.
            registerConfigReceiver();
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.dranotia.print",
                        "com.dranotia.mobile.print.mobileprintcore.activity.export.ExportActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ExportDataRequest", true);
                // The same request code 14344 is checked in onActivityResult to pick out this
                // result.
                startActivityForResult(intent, 14344);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Unable to locate 2.x export activity", e);
                // If the export activity is missing, the receiver and progress dialog set up just
                // above are undone before the error dialog.
                unregisterConfigReceiver();
                dismissImportProgress();
                showConfigErrorDialog(StringIds.import_failed_title, StringIds.import_failed_message);
            }
        } else {
            Log.d(TAG, "LMP 2.x version is not updated for importing data.");
            showConfigErrorDialog(StringIds.import_failed_title, StringIds.import_failed_message);
        }
    }

    private void startEditSourcesFeature() {
        try {
            new ActivityLauncherIntent(this).startActivity(".EDIT_SOURCES_ACTION");
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(),
                    StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void startWhatsNewFeature() {
        try {
            new ActivityLauncherIntent(this).startActivity(".WHATS_NEW_ACTION");
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleImportResult(@NonNull Intent intent) {
        String providersJson = intent.getStringExtra("providers");
        try {
            // Malformed JSON throws here. For a missing extra Gson returns null, which then fails
            // in the loop below. Both cases land in the catch and show the setup-failed dialog.
            List<Provider> tmpProviders = new Gson().fromJson(providersJson,
                new TypeToken<List<Provider>>() {}.getType());

            for (Provider currentProvider : tmpProviders) {
                // Auto discovery is turned off on every imported provider before the list reaches
                // the config view model.
                currentProvider.setAutoDiscovery(false);
            }

            _configViewModel.scanDevices();
            _configViewModel.setHasServer(false);
            // With a non-empty list the imported providers are processed; with an empty list the
            // config is loaded instead. In both cases scanDevices and setHasServer(false) have
            // already run.
            if (tmpProviders.size() > 0) {
                _configViewModel.processExistingDevices(tmpProviders);
            } else {
                _configViewModel.loadConfig();
            }

            _configViewModel.refreshSecureWindowSupport();
            dismissImportProgress();
            // Message id 0 leaves out the message, so the success dialog shows a title only.
            showConfigErrorDialog(StringIds.import_succeed_title, 0);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse providers result from Repository", e);
            dismissImportProgress();
            showConfigErrorDialog(StringIds.import_failed_title,
                    StringIds.import_setting_up_failed_message);
        }
    }

    private void registerConfigReceiver() {
        IntentFilter importServiceFilter = new IntentFilter();
        importServiceFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED");
        importServiceFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        // Dropping the previous receiver first keeps a repeated import from leaving an older one
        // registered.
        unregisterConfigReceiver();
        _configReceiver = new ConfigResponseReceiver();
        _configReceiver.setListener(new ConfigResponseReceiver.ResponseListener() {
            @Override
            public void onProcessingDone(Intent intent) {
                // Removes a service start that is still pending, since processing has already
                // finished.
                cancelServiceRunnable();
                // A missing EXTRA_HAS_ERROR counts as no error and leads to handleImportResult.
                if (intent.getBooleanExtra("EXTRA_HAS_ERROR", false)) {
                    dismissImportProgress();
                    showConfigErrorDialog(StringIds.import_failed_title,
                            StringIds.import_setting_up_failed_message);
                } else {
                    handleImportResult(intent);
                }
                // Runs after both branches, so each import handles one done broadcast.
                unregisterConfigReceiver();
            }

            @Override
            public void onProcessingStarted(Intent intent) {
                // If a progress dialog is already open, only its text changes to the setting-up
                // message.
                showImportProgress(StringIds.import_data_setting_up);
            }
        });
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        requireActivity().registerReceiver(_configReceiver, importServiceFilter,
                Context.RECEIVER_NOT_EXPORTED);
    }

    private void updateFeatureAvailability() {
        if (AppPackageUtil.isAppInstalled(getContext())) {
            // loadingVisible follows AppPackageUtil.isAppInstalled: true when it reports the app
            // installed, false otherwise.
            _viewModel.loadingVisible.set(true);
        } else {
            _viewModel.loadingVisible.set(false);
        }
    }

    /**
     * Synchronizes the {@link MenuViewModel} events with the corresponding callback-methods.
     */
    private void observeViewModel() {
        _viewModel = (MenuViewModel) ViewModelFactory.obtainViewModel(requireActivity(), MenuViewModel.class);
        // Event names do not match the features they start; go by the calls below. Observers use
        // the fragment's view lifecycle as the lifecycle owner.
        _viewModel.printEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                startImportData();
            }
        });
        _viewModel.settingsEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                startEditSourcesFeature();
            }
        });
        _viewModel.scanEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                startAboutFeature();
            }
        });
        _viewModel.cancelEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                startWhatsNewFeature();
            }
        });
        _viewModel.helpEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                startManageDevicesFeature();
            }
        });

        _binding.setViewModel(_viewModel);
    }

    private void showConfigErrorDialog(int title, int message) {
        String titleStr = getString(title);
        Bundle args = new Bundle();
        args.putString("TITLE", titleStr);

        // 0 marks that there is no message, so no MESSAGE entry is added.
        if (message != 0) {
            String messageStr = getString(message);
            args.putString("MESSAGE", messageStr);
        }
        args.putBoolean("ISCANCELABLE", false);
        OkDialogFragment dialog = OkDialogFragment.newInstance(args);
        dialog.show(getActivity().getSupportFragmentManager(), "config_error_dialog");
    }

    private void showImportProgress(int message) {
        // A call while no dialog is up creates and shows one. Later calls only change the message
        // on that instance, until dismissImportProgress clears it.
        if (_importProgress == null) {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("MESSAGE", getString(message));
            args.putBoolean("ISCANCELABLE", false);
            _importProgress = TopSpinnerDialogFragment.newInstance(args);
            _importProgress.show(fragmentManager, "import_data");
        } else {
            ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext());
            _importProgress.setMessage(builder, getString(message));
        }
    }

    private void unregisterConfigReceiver() {
        try {
            if (_configReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch logs it so teardown carries on.
                getActivity().unregisterReceiver(_configReceiver);
                _configReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14344 with RESULT_OK and non-null data schedules the import. Any other
        // request code, a non-OK result, or missing data takes a failure path that dismisses the
        // progress dialog, shows the failure dialog and unregisters the receiver.
        if (requestCode == 14344
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Delay starting the import service
                _serviceHandler = new Handler();
                _serviceRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // getContext() is read when the runnable runs, 500 ms after posting, not
                        // at the moment it is posted.
                        ConfigImportService.enqueue(getContext(), data);
                    }
                };
                // The runnable is kept in a field so cancelServiceRunnable can remove it before it
                // runs.
                _serviceHandler.postDelayed(_serviceRunnable, 500);
            } else {
                dismissImportProgress();
                showConfigErrorDialog(StringIds.import_failed_title,
                        StringIds.import_failed_message);
                Log.e(TAG, "No Intent result from 2.x export");
                unregisterConfigReceiver();
            }
        } else {
            dismissImportProgress();
            showConfigErrorDialog(StringIds.import_failed_title,
                    StringIds.import_failed_message);
            Log.e(TAG, "Failed 2.x export result = " + resultCode
                    + " requestCode = " + requestCode);
            unregisterConfigReceiver();
        }
    }
}
