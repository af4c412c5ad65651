/*
 * Activity started with the config extras. It loads a config from a Uri or a restrictions bundle
 * into ConfigFileHelper, then hands processing to ConfigFileService and follows its started and
 * done broadcasts. The started broadcast opens a progress dialog. The done broadcast, after a
 * short delay, either shows an error dialog or calls applyLoadedConfig, which picks a path from
 * the import mode and the provider list. Auto-discover events, the configLoaded observable and the
 * error dialog's OK button each end in exitConfig, which finishes the activity and restarts the
 * app. onCreate turns off the parent's disk and restrictions handling first, so this activity
 * doesn't start them again.
 */
package com.dranotia.mobile.common.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.config.ConfigException;
import app.config.ConfigFileHelper;
import app.config2.Provider;
import app.dialog.BaseDialogFragment.ButtonListener;
import app.dialog.OkDialogFragment;
import event.ObservableEvent.EventObserver;
import app.log.FileLogger;
import permissions.PermissionHelper;
import app.resources5.StringResources;
import app.util.DeviceHelper;
import app.util.DialogHelper;

import java.util.List;

public class ConfigFileActivity extends ConfigActivity {
    private final static String TAG = "ConfigFileActivity";
    /**
     * Wait in milliseconds between the done broadcast and acting on it.
     */
    private final static int LOADING_DISMISS_DELAY = 100; // value in milliseconds
    /**
     * Holds this activity for the anonymous observers that show dialogs.
     */
    private FragmentActivity _activity;
    private boolean _fromConfig;
    private boolean _fromDisk;
    private Uri _configUri;
    private Bundle _configBundle;
    private PermissionHelper _permissions;
    /**
     * Stays true until applyLoadedConfig sees a non-empty provider list. Only while it is true
     * does configLoaded trigger an exit.
     */
    private boolean _noProviders = true;
    private ConfigResponseReceiver _configReceiver;
    private Handler _loadingHandler;
    private Runnable _loadingRunnable;
    private ProgressDialog _loadingDialog;

    private void cancelLoadingRunnable() {
        // Both are null until the first done broadcast, so this call is a no-op before that.
        if ((_loadingHandler != null) && (_loadingRunnable != null)) {
            _loadingHandler.removeCallbacks(_loadingRunnable);
        }
    }

    private void dismissLoadingDialog() {
        if (_loadingDialog != null) {
            _loadingDialog.dismiss();
        }
    }

    /**
     * Finishes this activity, drops the progress dialog, then relaunches the app through
     * restartApp.
     */
    private void exitConfig() {
        finish();
        dismissLoadingDialog();
        restartApp();
    }

    private void observeConfigState() {
        configViewModel.getAutoDiscoverEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // NO_NETWORK and UNREACHABLE show a dialog whose OK exits. Any other result exits
                // straight away.
                if (result.equals("NO_NETWORK")) {
                    DialogHelper.showNetworkErrorDialog(_activity, _configDialogListener);
                } else if (result.equals("UNREACHABLE")) {
                    DialogHelper.showDeviceUnreachableDialog(_activity, _configDialogListener);
                } else {
                    exitConfig();
                }
            }
        });

        configViewModel.getAutoDiscoverDevice().observe(this, _activity, new EventObserver<Provider>() {

            @Override
            public void onAdded(Provider provider) {

                // Server-type providers are created as server entries. Any other type is connected
                // to. A removed provider is marked as having no network.
                if (DeviceHelper.isServerType(provider.getType())) {
                    configViewModel.createAutoDiscoverServer(provider);
                } else {
                    configViewModel.connectAutoDiscover(provider);
                }

            }

            @Override
            public void onRemoved(Provider provider) {

                configViewModel.markNoNetwork(provider);

            }
        });

        // Observe the boolean value of configLoaded observable
        configViewModel.configLoaded.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // When providers were found, this callback doesn't exit, even after configLoaded
                // becomes true.
                if (configViewModel.configLoaded.get() && _noProviders) {
                    exitConfig();
                }
            }
        });
    }

    private void registerResponseReceiver() {

        IntentFilter configFilter = new IntentFilter();
        // RECEIVER_NOT_EXPORTED, used below, means only broadcasts from this app reach these two
        // actions.
        configFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED");
        configFilter.addAction("com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE");
        _configReceiver = new ConfigResponseReceiver();
        _configReceiver.setListener(new ConfigResponseReceiver.ResponseListener() {

            @Override
            public void onProcessingDone(final Intent intent) {
                // Drops any still-pending result, so two quick done broadcasts act only once, on
                // the later one.
                cancelLoadingRunnable();
                // A missing extra counts as success.
                final boolean hasError = intent.getBooleanExtra("EXTRA_HAS_ERROR", false);
                // new Handler() binds to the calling thread's looper. Receivers registered without
                // a handler run on the main thread, so the runnable runs there too.
                _loadingHandler = new Handler();
                _loadingRunnable = new Runnable() {
                    public void run() {
                        if (hasError) {
                            dismissLoadingDialog();
                            String reason = intent.getStringExtra("EXTRA_ERROR_REASON");
                            String errorMsg = intent.getStringExtra("EXTRA_ERROR_MSG");
                            // An error without a message only closes the progress dialog and shows
                            // nothing else.
                            if (errorMsg != null) {
                                showErrorForReason(reason, errorMsg);
                            }
                        } else {
                            applyLoadedConfig();
                        }
                    }
                };
                _loadingHandler.postDelayed(_loadingRunnable, LOADING_DISMISS_DELAY);

            }

            @Override
            public void onProcessingStarted(Intent intent) {
                // Replaces any open dialog, so a repeated start broadcast doesn't stack dialogs.
                if (_loadingDialog != null) {
                    _loadingDialog.dismiss();
                }
                _loadingDialog = ProgressDialog.show(ConfigFileActivity.this, "", getText(StringResources.loading_config), true);
            }
        });
        getApplicationContext().registerReceiver(_configReceiver, configFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void showErrorForReason(String reason, String msg) {

        StringBuffer errorString = new StringBuffer(getString(StringResources.config_file_error));
        // Known reasons append a fixed message to the general prefix. Any other reason appends the
        // raw message. For example, "empty" gives the config_file_error text followed by the
        // file_empty text.
        switch (reason) {
            case "cannot_open_file":
                errorString.append(getString(StringResources.no_external_permission_access));
                break;
            case "file_not_found":
                errorString.append(getString(StringResources.file_not_found));
                break;
            case "empty":
                errorString.append(getString(StringResources.file_empty));
                break;
            case "invalid":
                errorString.append(getString(StringResources.malformed_xml));
                break;

            default:
                errorString.append(msg);
                break;
        }

        showErrorDialog(errorString.toString());

    }

    private void startConfigLoad() {
        FileLogger.verbose(TAG, "startConfigFile");

        try {
            // The Uri takes precedence over the bundle. With neither, nothing is loaded here, but
            // the receiver is still registered and the service still started.
            if (_configUri != null) {
                ConfigFileHelper.getInstance(getApplication()).loadFromUri(_configUri, getContentResolver());
            } else if (_configBundle != null) {
                ConfigFileHelper.getInstance(getApplication()).restoreFromBundle(_configBundle);
            }

            // Registered before the service is enqueued, so its broadcasts arrive.
            registerResponseReceiver();
            if (_fromDisk) {
                FileLogger.verbose(TAG, "Reading config from storage");
                startServiceFromDisk();
                return;
            }
            FileLogger.verbose(TAG, "Reading config from shared file");
            startServiceFromSharedFile();
        } catch (ConfigException e) {
            showErrorForReason(e.getReason(), e.getMessage());
        }
    }

    /**
     * Nothing runs unless EXTRA_FROM_CONFIG was true. This differs from startServiceFromDisk only
     * in EXTRA_CONFIG_FROM_DISK being false.
     */
    private void startServiceFromSharedFile() {
        if (_fromConfig) {

            if (_configUri != null) {

                // The permission result is only logged and does not change what happens next.
                int mailPermission = checkCallingOrSelfUriPermission(_configUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                FileLogger.verbose(TAG, "mailPermission = " + mailPermission);
            }

            Intent intent = new Intent(this, ConfigFileService.class);

            intent.putExtra("EXTRA_FROM_CONFIG", true);
            intent.putExtra("EXTRA_CONFIG_FROM_DISK", false);

            ConfigFileService.enqueue(this, intent);
        }
    }

    /**
     * Same as startServiceFromSharedFile, except that it sends EXTRA_CONFIG_FROM_DISK as true.
     */
    private void startServiceFromDisk() {
        if (_fromConfig) {

            if (_configUri != null) {

                int mailPermission = checkCallingOrSelfUriPermission(_configUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                FileLogger.verbose(TAG, "mailPermission = " + mailPermission);
            }

            Intent intent = new Intent(this, ConfigFileService.class);

            intent.putExtra("EXTRA_FROM_CONFIG", true);
            intent.putExtra("EXTRA_CONFIG_FROM_DISK", true);

            ConfigFileService.enqueue(this, intent);
        }
    }

    private void applyLoadedConfig() {
        configViewModel.refreshSecureWindowSupport();
        configViewModel.setHasServer(false);
        // Import mode "merge" skips the device scan. "reset_all" takes precedence over the
        // provider list below.
        if (!configViewModel.getImportConfigList().equals("merge")) {
            // scanDevices is skipped when doing a 'Merge'
            configViewModel.scanDevices();
        }
        List<Provider> providers = ConfigFileHelper.getInstance(getApplication()).getProviders();
        // A null or empty list keeps _noProviders true, which sends control to loadConfig unless
        // the mode is "reset_all".
        if ((providers != null) && (providers.size() > 0)) {
            _noProviders = false;
        }
        if (configViewModel.getImportConfigList().equals("reset_all")) {
            configViewModel.loadNearbyDevicesAndRestore();
        } else if (!_noProviders) {
            configViewModel.processExistingDevices(providers);
        } else {
            configViewModel.loadConfig();
        }
    }

    /**
     * OK exits and restarts the app. The negative button does nothing.
     */
    private final ButtonListener _configDialogListener = new ButtonListener() {
        public void onNegativeClicked() {
        }

        ;

        public void onPositiveClicked() {
            exitConfig();
        }
    };

    public void showErrorDialog(String error) {
        String title = getString(StringResources.CORE_error_general);
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("TITLE", title);
        dialogBundle.putString("MESSAGE", error);
        dialogBundle.putBoolean("ISCANCELABLE", false);
        OkDialogFragment dialogFragment = OkDialogFragment.newInstance(dialogBundle);
        dialogFragment.setButtonListener(_configDialogListener);
        dialogFragment.show(getSupportFragmentManager(), "config_error_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the parent's onResume reads them, so this activity neither reads disk config
        // nor handles restrictions itself.
        configViewModel.setAllowConfigReadFromDisk(false);
        configViewModel.setEnableAppConfig(false);
        _activity = this;

        Intent intent = getIntent();
        // Without an intent or extras, no observers are added and nothing loads, so the activity
        // stays open.
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        _fromConfig = extras.getBoolean("EXTRA_FROM_CONFIG", false);
        // A missing key yields null, which startConfigLoad treats as "no source of this kind".
        _configUri = (Uri) extras.get("EXTRA_CONFIG_URI");
        _configBundle = (Bundle) extras.get("EXTRA_FROM_CONFIG_PARCELABLE");
        _fromDisk = extras.getBoolean("EXTRA_CONFIG_FROM_DISK", false);
        _permissions = new PermissionHelper();
        observeConfigState();
        startConfigLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if startConfigLoad got past loading without a ConfigException.
        if (_configReceiver != null) {
            getApplicationContext().unregisterReceiver(_configReceiver);
        }
        // Stops a pending delayed result from running after destroy, and closes the progress
        // dialog so its window isn't left behind.
        cancelLoadingRunnable();
        dismissLoadingDialog();
    }

}
