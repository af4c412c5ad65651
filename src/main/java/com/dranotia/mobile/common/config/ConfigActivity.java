/*
 * Base activity that watches two config sources: a config file reached through ConfigFileStore and
 * the app restrictions bundle from UserManager. It hands whichever has changed to an activity
 * started with the ".CONFIG_FILE_ACTION" action. onCreate builds the view model, applies the
 * secure window flag and registers the restrictions receiver. Each onResume rereads the view model
 * switches, reads the external file once storage permission is held, and compares a hash of the
 * restrictions bundle with the saved config version. _isHandlingConfigFile keeps file reads from
 * overlapping. View model flags, reset in onCreate and onDestroy, limit the permission request and
 * the denial dialog to one each. Subclasses also get orientation and app restart helpers.
 */
package com.dranotia.mobile.common.config;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.config.ConfigFileStore;
import app.dialog.BaseDialogFragment.ButtonListener;
import app.dialog.OkDialogFragment;
import intent.launcher.ActivityLauncherIntent;
import app.log.FileLogger;
import app.model.DefaultConfigSettings;
import resources.BoolResources;
import app.resources5.StringResources;
import app.util.SettingsHelper;
import viewmodels.ConfigViewModelFactory;
import permissions.PermissionHelper;
import permissions.PermissionHelper.PermissionResult;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ConfigActivity extends AppCompatActivity {
    private static final String TAG = "ConfigActivity";
    private static final String AUTOMATION = "automation";
    /**
     * Assigned in initConfigViewModel during onCreate and used directly by subclasses, so it is
     * null before onCreate runs.
     */
    public ConfigViewModel configViewModel;
    /**
     * Starts true, so onCreate always registers the receiver. onResume overwrites it from the view
     * model on every resume.
     */
    private boolean _enableAppConfig = true;
    private boolean _allowConfigReadFromDisk = true;
    private PermissionHelper _permissions = null;
    private BroadcastReceiver _restrictionReceiver;
    /**
     * Reused by getRestrictionsBundle, which replaces it whenever a UserManager is available.
     */
    private Bundle _restrictionsBundle;
    /**
     * Set before the permission check in onResume so later resumes don't start another read. It is
     * cleared when the file is unchanged, when the update fails, when the denial dialog is
     * confirmed, in onDestroy, and whenever disk reading is off.
     */
    private boolean _isHandlingConfigFile = false;
    /**
     * Set only by the restrictions receiver, and nothing in this class resets it. After the first
     * restrictions broadcast, onResume stops reading config from disk.
     */
    private boolean _isHandlingAppConfigForWork = false; // handling managed config or App config from MDM
    /**
     * Kept so onDestroy can remove the same callback instance from the view model observable.
     */
    private Observable.OnPropertyChangedCallback _secureWindowCallback;
    protected void setHandlingConfigFile(boolean isHandlingConfigFile){
        _isHandlingConfigFile = isHandlingConfigFile;
    }
    /**
     * Static, so it is shared by all instances and reassigned in each onCreate. handleRestrictions
     * reads its key list.
     */
    private static DefaultConfigSettings defaultConfigSettings;

    /**
     * OK clears the handling flag and calls the onPermissionDenied hook. The negative button does
     * nothing.
     */
    private final ButtonListener _permissionDenyListener = new ButtonListener() {
        public void onNegativeClicked() {
        }

        ;

        public void onPositiveClicked() {
            setHandlingConfigFile(false);
            onPermissionDenied();
        }
    };

    public static ConfigViewModel getConfigViewModel(FragmentActivity activity) {
        // ViewModelProviders scopes the view model to the given activity, so repeated calls for
        // the same activity return the same instance.
        ConfigViewModelFactory factory = ConfigViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ConfigViewModel.class);
    }

    private void initConfigViewModel() {
        FileLogger.logUnfiltered(TAG, "");
        configViewModel = getConfigViewModel(this);
        // Refreshed before onCreate calls applySecureFlag, which reads this value.
        configViewModel.refreshSecureWindowSupport();
    }

    /**
     * The update runs on a single-thread executor, but get() waits for it, so the caller blocks
     * until updateConfigFile returns. When the file changed, the handling flag stays set while
     * CONFIG_FILE_ACTION processes it. It is cleared when nothing changed or the update failed, so
     * onResume does not start a second read while one is pending.
     */
    private void readExternalConfig() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Boolean> futureTask = executorService.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConfigFileStore.getInstance(getApplicationContext()).updateConfigFile();
            }
        });
        try {
            // get() blocks until the worker finishes and rethrows a failure inside the callable as
            // an exception caught below. A null result would throw on unboxing and land in the
            // same catch.
            Boolean updatedFile = futureTask.get();
            if (updatedFile) {
                ActivityLauncherIntent intent = new ActivityLauncherIntent(ConfigActivity.this);
                intent.putExtra("EXTRA_FROM_CONFIG", true);
                intent.putExtra("EXTRA_CONFIG_FROM_DISK", false);
                // The launched activity reads this Uri and loads the file from it.
                intent.putExtra("EXTRA_CONFIG_URI", ConfigFileStore.getInstance(this).getConfigUri()); // config Uri
                intent.startActivity(".CONFIG_FILE_ACTION");
            } else {
                FileLogger.verbose(TAG, "No changes in external config file.");
                setHandlingConfigFile(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.verbose(TAG, "Exception occurred during readExternalConfig.");
            setHandlingConfigFile(false);
        }
        // Runs on both paths, because every exception is caught above, so the worker thread is
        // released.
        executorService.shutdown();
    }

    private void applySecureFlag() {
        // parseBoolean is true only for "true" in any letter case. Null or any other text clears
        // FLAG_SECURE.
        if (Boolean.parseBoolean(configViewModel.getSecureWindowSupport())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void showPermissionDeniedDialog() {
        String title = getString(StringResources.dialog_title_denied_request_read_external_storage);
        String message;
        StringBuffer sb = new StringBuffer();
        sb.append(getString(StringResources.dialog_msg_denied_request_read_external_storage_config));
        message = sb.toString();

        FragmentManager fm = getSupportFragmentManager();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("TITLE", title);
        dialogBundle.putString("MESSAGE", message);
        // Not cancelable, so the user has to press OK, which is the only path to the listener that
        // clears the handling flag.
        dialogBundle.putBoolean("ISCANCELABLE", false);
        OkDialogFragment dialogFragment = OkDialogFragment.newInstance(dialogBundle);
        dialogFragment.setButtonListener(_permissionDenyListener);

        // The title doubles as the fragment tag.
        dialogFragment.show(fm, title);
    }

    /**
     * Empty hook that the denial dialog calls after OK.
     */
    protected void onPermissionDenied() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results the helper marks as storage config requests are handled. Any other request
        // code is ignored.
        PermissionResult permissionResult = _permissions.createPermissionResult(requestCode, permissions, grantResults);
        if (permissionResult.isStorageConfigRequest()) {
            if (permissionResult.isGranted()) {
                // On a granted result the log reads the first permission and its first grant
                // result.
                FileLogger.verbose(TAG, "onRequestPermissionResult: Permission " + permissions[0] + "was " + grantResults[0]);
                readExternalConfig();
            } else {
                FileLogger.verbose(TAG, "onRequestPermissionResult: Permission not granted");
                // The denial dialog appears only once until onCreate or onDestroy resets the flag.
                if (!configViewModel.isDenyPermissionShown()) {
                    showPermissionDeniedDialog();
                    configViewModel.setDenyPermissionShown(true);
                }
            }
        }
    }

    private boolean isReadStoragePermissionGranted() {
        // When permission is missing, the request is made at most once. A grant arrives in
        // onRequestPermissionsResult, which then calls readExternalConfig, so the caller reads now
        // only if this returns true.
        boolean permissionGranted = _permissions.hasStoragePermissions(this);
        if (permissionGranted) {
            FileLogger.verbose(TAG, "isReadStoragePermissionGranted: permission is granted.");
        } else {
            FileLogger.verbose(TAG, "isReadStoragePermissionGranted: permission is revoked.");
            if (!configViewModel.isRequestPermissionShown()) {
                _permissions.requestStoragePermissions(this);
                configViewModel.setRequestPermissionShown(true);
            }
        }
        return permissionGranted;
    }

    private void registerRestrictionReceiver() {
        // The system sends ACTION_APPLICATION_RESTRICTIONS_CHANGED when the managed configuration
        // changes.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED);
        _restrictionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FileLogger.logUnfiltered(TAG, "Received restrictions bundle");
                // Set before handling, so later resumes skip disk config while managed config is
                // in play.
                _isHandlingAppConfigForWork = true;
                handleRestrictions(getRestrictionsBundle());
            }
        };
        // Registered on the application context with RECEIVER_EXPORTED, so broadcasts from outside
        // the app arrive. The registration outlives the activity's own context until onDestroy
        // unregisters it.
        getApplicationContext().registerReceiver(_restrictionReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _permissions = new PermissionHelper();
        initConfigViewModel();
        // Applies the current value once. The callback added below applies later changes.
        applySecureFlag();
        // This still reads the initial true, because onResume sets the real value only later.
        if (_enableAppConfig) {
            registerRestrictionReceiver();
        }
        // Upon updates to the secure window flag, apply the change
        _secureWindowCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                applySecureFlag();
            }
        };
        configViewModel.secureWindowSupported.addOnPropertyChangedCallback(_secureWindowCallback);
        // Clears both prompt flags so this instance may ask for permission and show the denial
        // dialog once.
        configViewModel.setDenyPermissionShown(false);
        configViewModel.setRequestPermissionShown(false);
        defaultConfigSettings = DefaultConfigSettings.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        configViewModel.setDenyPermissionShown(false);
        configViewModel.setRequestPermissionShown(false);
        setHandlingConfigFile(false);
        configViewModel.secureWindowSupported.removeOnPropertyChangedCallback(_secureWindowCallback);
        // In effect the receiver is unregistered only when one is held. Nulling it prevents a
        // second unregister.
        if (_enableAppConfig || _restrictionReceiver != null) {
            if (_restrictionReceiver != null) {
                getApplicationContext().unregisterReceiver(_restrictionReceiver);
                _restrictionReceiver = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        _enableAppConfig = configViewModel.isAppConfigEnabled();

        _allowConfigReadFromDisk = configViewModel.isConfigReadFromDiskAllowed();
        // Disk reading needs both the view model switch and no managed config in progress.
        if (_allowConfigReadFromDisk && !_isHandlingAppConfigForWork) {
            if (!isHandlingConfigFile()) {
                // The flag is set before the permission check, so a pending permission request
                // also blocks further reads.
                setHandlingConfigFile(true);
                if (isReadStoragePermissionGranted()) {
                    readExternalConfig();
                }
            }
        } else {
            // disable handling of config from disk while app config is in progress or
            // if reading config from disk is not allowed.
            setHandlingConfigFile(false);
        }

        if (_enableAppConfig) {
            // Runs on every resume. The hash check in handleRestrictions stops an unchanged bundle
            // from being processed again.
            handleRestrictions(getRestrictionsBundle());
        }
    }

    public Bundle getRestrictionsBundle() {
        UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
        // Never returns null. Without a UserManager it returns the previous bundle, or an empty
        // one on first use. A null from getApplicationRestrictions also becomes an empty bundle.
        if (_restrictionsBundle == null) {
            _restrictionsBundle = new Bundle();
        }
        if (userManager != null) {
            _restrictionsBundle = userManager.getApplicationRestrictions(this.getPackageName());
            if (_restrictionsBundle == null) {
                _restrictionsBundle = new Bundle();
            }
        }
        return _restrictionsBundle;
    }

    public void applyScreenOrientation() {
        // Acts once per view model, because the flag is set at the end whichever branch ran.
        if (!configViewModel.isAlreadySelectedOrientation()) {
            boolean isPortraitOnly = getResources().getBoolean(BoolResources.portrait_only);
            if (isPortraitOnly) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Log.d(TAG, "screen orientation is set to portrait");
            } else {
                // If portrait_only is set to false (i.e. landscape view is allowed), applying the following logic to select orientation
                //  1) Set orientation to user mode;
                //  2) Identify whether the device default orientation is landscape or portrait
                //  3) Identify the orientation of the window system
                //  4) Force current orientation to be landscape or portrait based on valid view first-time when app opens.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                Display display = getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                int rotation = display.getRotation();

                // This locks the device's natural orientation. At ROTATION_0, 1920x1080 gives
                // landscape. At ROTATION_90 the sides are swapped, so a tablet reporting 1200x1920
                // gives landscape. ROTATION_180 and ROTATION_270 match neither branch and stay in
                // USER mode.
                if (rotation == Surface.ROTATION_0) {
                    if (width > height) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        Log.d(TAG, "screen orientation is set to landscape");
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        Log.d(TAG, "screen orientation is set to portrait");
                    }
                } else if (rotation == Surface.ROTATION_90) {
                    if (width < height) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        Log.d(TAG, "screen orientation is set to landscape");
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        Log.d(TAG, "screen orientation is set to portrait");
                    }
                }
            }
            // Set even when the rotation left USER mode, so orientation is never chosen again for
            // this view model.
            configViewModel.setAlreadySelectedOrientation(true);
        }

    }

    public void restartApp() {
        try{
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task.
            // finishAffinity then closes this activity and those below it in the same affinity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finishAffinity();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        } 
    }

    private void handleRestrictions(Bundle bundle) {
        // A null or empty bundle is ignored, so an absent managed config never replaces the stored
        // one.
        if (bundle != null && !bundle.isEmpty()) {
            FileLogger.logUnfiltered(TAG, "appRestrictions toString: "+bundle.toString());
            FileLogger.logUnfiltered(TAG, "appRestrictions describeContents: "+bundle.describeContents());
            int configHash = configViewModel.getConfigVersion();
            List<String> keys = defaultConfigSettings.getConfigKeys();
            String configString  = SettingsHelper.joinBundleValues(bundle, keys);
            // Only the values of the keys from defaultConfigSettings enter the hash. A change to
            // any other key leaves the hash the same, and the bundle is then treated as already
            // processed.
            int bundleHash = configString.hashCode();
            FileLogger.verbose(TAG, String.format("Received hashcode: %s, Config hashcode: %s", bundleHash, configHash));
            if (bundleHash != configHash) {
                launchConfigFromBundle(bundle);
                // Saving the hash after launching makes the same bundle match on the next resume
                // or broadcast. It is saved even when the launch fails, because
                // launchConfigFromBundle catches ActivityNotFoundException.
                configViewModel.saveConfigEntry(bundleHash, "app_config");
            } else {
                FileLogger.verbose(TAG, "Restriction received but was already processed before.");
            }
        }
    }

    private void launchConfigFromBundle(Bundle bundle) {
        try{
            ActivityLauncherIntent intent = new ActivityLauncherIntent(ConfigActivity.this);
            intent.putExtra("EXTRA_FROM_CONFIG", true);
            intent.putExtra("EXTRA_CONFIG_FROM_DISK", false);
            // ConfigFileActivity reads this extra back as its config bundle.
            intent.putExtra("EXTRA_FROM_CONFIG_PARCELABLE", bundle);
            intent.startActivity(".CONFIG_FILE_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    protected boolean isHandlingConfigFile() {
        return _isHandlingConfigFile;
    }

}
