/*
 * Runs the onboarding data import from another installed package whose version name contains 2.12.
 * A featureTourEvent from OnBoardingViewModel starts it: that package's export activity is opened
 * for a result, the returned intent is handed after a short delay to ConfigImportService, and a
 * broadcast receiver on the application context reports progress and the final providers list,
 * which ConfigViewModel applies before the dashboard opens. A finishEvent instead skips import and
 * moves on to adding a device. The progress dialog, the receiver and the delayed runnable are held
 * in fields shared by these steps and released in onDestroy.
 */
package com.dranotia.mobile.onboarding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.OkDialogFragment;
import app.dialog.ThemedDialogBuilder;
import app.dialog.TopSpinnerDialogFragment;

import com.dranotia.mobile.common.config.ConfigActivity;
import com.dranotia.mobile.common.config.ConfigImportService;
import com.dranotia.mobile.common.config.ConfigResponseReceiver;
import com.dranotia.mobile.common.config.ConfigViewModel;

import app.config2.Provider;
import app.binding.ImportFragBinding;
import app.resources5.AppPackageUtil;
import app.strings.LayoutIds;
import app.strings.OnBoardingViewModel;
import app.strings.OnBoardingViewModelFactory;
import app.strings.StringResources;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;

import java.util.List;

public class ImportDataActivity extends ConfigActivity {

    private final String TAG = "ImportDataActivity";

    private ImportFragBinding _binding;
    private OnBoardingViewModel _onboardingViewModel;
    /**
     * Null whenever no dialog is held; showImportProgress and dismissImportProgress use this to
     * decide between creating and updating.
     */
    private TopSpinnerDialogFragment _importProgress;
    /**
     * Set only in onActivityResult, so cancelServiceRunnable does nothing before an export has
     * returned successfully.
     */
    private Handler _serviceHandler;
    private Runnable _serviceRunnable;
    /**
     * Registered on the application context rather than the activity, so it stays registered until
     * unregisterConfigReceiver runs, which onDestroy guarantees.
     */
    private ConfigResponseReceiver _configReceiver;
    private ConfigViewModel _configViewModel;

    private void dismissImportProgress() {
        if (_importProgress != null) {
            _importProgress.dismiss();
            // Clearing the field makes the next showImportProgress create a new dialog instead of
            // updating a dismissed one.
            _importProgress = null;
        }
    }

    private void cancelServiceRunnable() {
        if (_serviceHandler != null && _serviceRunnable != null) {
            // Removes a pending ConfigImportService.enqueue that has not yet run; a run already
            // executed is unaffected.
            _serviceHandler.removeCallbacks(_serviceRunnable);
        }
    }

    private void launchLegacyExport() {
        String sVersion = AppPackageUtil.getInstalledVersionName(this);
        // Any version name without 2.12 gets the failure dialog and nothing is launched.
        if (sVersion.contains("2.12")) {
            showImportProgress(StringResources.import_data_progress);

            // Registered before the export starts so the processing broadcasts that follow the
            // enqueue have a listener.
            registerConfigReceiver();

            // Ask the 2.x app to export its data; the result arrives in onActivityResult
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.dranotia.print",
                        "com.dranotia.mobile.print.mobileprintcore.activity.export.ExportActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ExportDataRequest", true);
                // onActivityResult accepts only this request code; any other code, or a result
                // other than RESULT_OK, is handled as a failed export.
                startActivityForResult(intent, 14344);
            } catch (ActivityNotFoundException anfe) {
                FileLogger.warningException(TAG, "Unable to locate 2.x export activity", anfe);
                // No result will arrive, so the receiver and progress dialog set up above are
                // undone.
                unregisterConfigReceiver();
                dismissImportProgress();
                showErrorDialog(getString(StringResources.import_failed_message));
            }


        } else {
            Log.d(TAG, "LMP 2.x version is not updated for importing data.");
            showErrorDialog(getString(StringResources.import_failed_message));
        }
    }

    private void handleProvidersResult(final Intent intent) {
        String providers = intent.getStringExtra("providers");
        try {
            Gson mapper = new Gson();
            // The providers extra is a JSON array. If it is absent, Gson returns null and the loop
            // below throws, which lands in the catch and shows the setup-failed dialog.
            List<Provider> exportedProvider = mapper.fromJson(providers, new TypeToken<List<Provider>>() {
            }.getType());
            for (Provider provider : exportedProvider) {
                // Auto discovery is switched off on every imported provider before the list
                // reaches the view model.
                provider.setAutoDiscovery(false);
            }
            _configViewModel.scanDevices();
            _configViewModel.setHasServer(false);
            // Example: "[]" parses to an empty list, so loadConfig runs instead of
            // processExistingDevices.
            if (exportedProvider.size() > 0) {
                _configViewModel.processExistingDevices(exportedProvider);
            } else {
                _configViewModel.loadConfig();
            }
            _configViewModel.refreshSecureWindowSupport();

            // Both flags are written only after the view model calls succeed; a failure anywhere
            // above leaves them unchanged.
            _onboardingViewModel.getCommonRepository().setDataImported(true);
            _onboardingViewModel.getCommonRepository().setImportScreenShown(true);
            dismissImportProgress();
            openDashboard();
        } catch (Exception e) {
            FileLogger.warningException(TAG, "Failed to parse providers result from Repository", e);
            dismissImportProgress();
            showErrorDialog(getString(StringResources.import_setting_up_failed_message));
        }
    }

    private void openAddImportDevice() {
        try {
            // The share extras this activity received are forwarded unchanged to the add-device
            // screen.
            boolean fromShare = getIntent().getBooleanExtra("FROM_SHARE", false);
            boolean fromShareWeb = getIntent().getBooleanExtra("FROM_SHARE_WEB", false);
            String urlStr = getIntent().getStringExtra(Intent.EXTRA_TEXT);

            ActivityLauncherIntent intent = new ActivityLauncherIntent(ImportDataActivity.this);
            intent.putExtra("FROM_SHARE", fromShare);
            intent.putExtra("FROM_SHARE_WEB", fromShareWeb);
            intent.putExtra(Intent.EXTRA_TEXT, urlStr);
            intent.startActivity(".ADD_IMPORT_DEVICE_ACTION");
            // Finishing only after a successful launch means a failure leaves this screen in place
            // with a toast.
            finish();
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openDashboard() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // NEW_TASK with CLEAR_TASK replaces the whole task with the dashboard, so Back cannot
            // return to the onboarding screens.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION );
            intent.startActivity(".DASHBOARD_ACTION");
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
        // Unlike openAddImportDevice, this finishes even when the launch failed.
        finish();
    }

    private void registerConfigReceiver() {
        // Dropping any earlier receiver first keeps at most one registered if the export is
        // started again.
        unregisterConfigReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED");
        intentFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");

        (_configReceiver = new ConfigResponseReceiver())
        .setListener(new ConfigResponseReceiver.ResponseListener() {
            @Override
            public void onProcessingDone(Intent intent) {
                // The delayed enqueue is no longer needed once processing is reported done;
                // cancelling is harmless if it already ran.
                cancelServiceRunnable();
                if (intent.getBooleanExtra("EXTRA_HAS_ERROR", false)) {
                    dismissImportProgress();
                    showErrorDialog(getString(StringResources.import_setting_up_failed_message));
                } else {
                    handleProvidersResult(intent);
                }
            }
            @Override
            public void onProcessingStarted(Intent intent) {
                // Reuses the dialog shown in launchLegacyExport, changing only its message.
                showImportProgress(StringResources.import_data_setting_up);
            }
        });
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        getApplicationContext().registerReceiver(_configReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initConfigViewModel() {
        // Takes the ConfigViewModel inherited from ConfigActivity; onCreate sets it before any
        // broadcast can reach handleProvidersResult.
        _configViewModel = configViewModel;
    }

    private void observeViewModel() {
        _onboardingViewModel = ViewModelProviders.of(this, OnBoardingViewModelFactory.getInstance(getApplication())).get(OnBoardingViewModel.class);
        _onboardingViewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Records in the common repository that the import screen was shown before leaving
                // without importing.
                _onboardingViewModel.getCommonRepository().setImportScreenShown(true);
                openAddImportDevice();
            }
        });
        _onboardingViewModel.featureTourEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                launchLegacyExport();
            }
        });

        // Gives the import_data_activity layout access to the view model.
        _binding.setViewModel(_onboardingViewModel);
    }

    private void showErrorDialog(final String message) {
        String title = getString(StringResources.import_failed_title);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        bundle.putBoolean("ISCANCELABLE", false);

        OkDialogFragment fragment = OkDialogFragment.newInstance(bundle);
        fragment.show(getSupportFragmentManager(), "config_error_dialog");
    }

    /**
     * The dialog is created when none is held. Later calls only replace its message until
     * dismissImportProgress resets the field to null.
     */
    private void showImportProgress(final int messageId) {
        if (_importProgress == null) {
            FragmentManager manager = getSupportFragmentManager();
            Bundle arg = new Bundle();
            arg.putString("MESSAGE", getString(messageId));
            arg.putBoolean("ISCANCELABLE", false);
            _importProgress = TopSpinnerDialogFragment.newInstance(arg);
            _importProgress.show(manager, "import_data");
        } else {
            ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(this);
            _importProgress.setMessage(dialogBuilder, getString(messageId));
        }
    }

    private void unregisterConfigReceiver() {
        try {
            if(_configReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is only printed, and the field is then left as it was.
                getApplicationContext().unregisterReceiver(_configReceiver);
                _configReceiver = null;
            }
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code from launchLegacyExport with RESULT_OK proceeds; a cancelled
        // export falls to the last branch.
        if (requestCode == 14344 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                _serviceHandler = new Handler();
                _serviceRunnable = new Runnable() {
                    public void run() {
                        ConfigImportService.enqueue(getApplicationContext(), data);
                    }
                };
                // The export intent reaches ConfigImportService 500 ms later; the Handler is bound
                // to the thread running onActivityResult, so the runnable runs there too.
                _serviceHandler.postDelayed(_serviceRunnable, 500);
            } else {
                dismissImportProgress();
                showErrorDialog(getString(StringResources.import_failed_message));
                FileLogger.warning(TAG, "No Intent result from 2.x export");
            }
        } else {
            dismissImportProgress();
            final String message = getString(StringResources.import_failed_message);
            showErrorDialog(message);
            FileLogger.warning(TAG, "Failed 2.x export result = " + resultCode + " requestCode = " + requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must exist before observeViewModel, which sets its view model.
        _binding = DataBindingUtil.setContentView(this, LayoutIds.import_data_activity);
        observeViewModel();
        initConfigViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the application-context receiver and any pending enqueue so neither can call
        // back into this destroyed activity.
        unregisterConfigReceiver();
        cancelServiceRunnable();
    }

}
