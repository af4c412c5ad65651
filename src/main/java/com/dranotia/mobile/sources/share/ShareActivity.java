/*
 * Receives content shared into the app and decides where it goes. After a one-second delay on the
 * main thread, it creates the permission helper, subscribes to ShareViewModel events and hands the
 * launching intent to the view model, which answers through those events. Web links, files to
 * print and config files each take their own path: straight to printing or config handling when
 * setup is complete and storage can be read, otherwise to a screen chosen by routeToNextScreen. A
 * storage permission result resumes the same path; a refusal ends in a dialog that closes the
 * activity.
 */
package com.dranotia.mobile.sources.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.BaseDialogFragment;
import app.dialog.OkDialogFragment;

import com.dranotia.mobile.common.config.ConfigActivity;

import java.util.ArrayList;

import app.resources4.StringResourceIds;
import app.resources4.ScanSourceInfo;
import app.resources4.AppViewModelFactory;

import common.ui.ShareViewModel;
import app.resources5.AppPackageUtil;
import intent.launcher.ActivityLauncherIntent;
import permissions.PermissionHelper;
import app.log.FileLogger;
import app.jobstore.JobStore;
import event.ObservableEvent;

public class ShareActivity extends ConfigActivity {

    private static final String TAG = "ShareActivity";

    /**
     * Milliseconds passed to postDelayed in onCreate.
     */
    private static final int DISPLAY_SPLASH_SCREEN = 1000;    // Waiting time to display splash screen

    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private static final int PERMISSION_READ_EXT_STORAGE = 3;

    //Cached instance of ShareViewModel used within this activity
    private ShareViewModel _viewModel;

    /**
     * Stays null until the delayed runnable in onCreate; isReadStoragePermissionGranted
     * dereferences it, so it must not be called before then.
     */
    private PermissionHelper _permissions = null;

    /**
     * Config file waiting for permission; it is launched from onRequestPermissionsResult once
     * access is granted.
     */
    private Uri _uri = null;

    /**
     * Set when a config file arrives. It picks the denied-dialog text, the restart on dismissal
     * and the path that a permission grant resumes, and it is cleared when that grant is handled.
     */
    private boolean isConfigFile = false;

    /**
     * When true, routeToNextScreen forwards urlString and finishes instead of waiting for a
     * result.
     */
    private boolean isWebPrint = false;

    private String urlString = null;

    private void showPermissionDeniedDialog() {
        StringBuffer msg = new StringBuffer();
        String title;
        // Config files get a general error title with two messages joined together; other shares
        // get the storage-denied text.
        if (isConfigFile) {
            title= getString(StringResourceIds.CORE_error_general);
            msg.append(getString(StringResourceIds.config_file_error));
            msg.append(getString(StringResourceIds.no_external_permission_access));
        } else {
             title= getString(StringResourceIds.dialog_title_denied_request_read_external_storage);
            msg.append(getString(StringResourceIds.dialog_msg_denied_request_read_external_storage));
        }
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", msg.toString());
        // Not cancelable, so the only way out is the button whose listener closes the activity.
        bundle.putBoolean("ISCANCELABLE", false);

        final OkDialogFragment fragment = OkDialogFragment.newInstance(bundle);
        // Add button listener
        fragment.setButtonListener(_permissionDenyListener);
        // Show dialog
        fragment.show(fragmentManager, title);
    }

    private final BaseDialogFragment.ButtonListener _permissionDenyListener = new BaseDialogFragment.ButtonListener() {
        @Override public void onPositiveClicked() {
            // exit print flow

            finish();
            // After a refused config file the app is restarted as well as this activity being
            // finished.
            if (isConfigFile) {
                restartApp();
            }

        }

        @Override public void onNegativeClicked() { /* unused */ }
    };

    private void launchConfigFile(Uri uri) {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
        intent.putExtra("EXTRA_FROM_CONFIG", true);
        intent.putExtra("EXTRA_CONFIG_FROM_DISK", false);
        intent.putExtra("EXTRA_CONFIG_URI", uri);
        // The uri travels as an extra, with flags marking it as a config launch and not from disk.
        intent.startActivity(".CONFIG_FILE_ACTION");

    }

    //Return an ShareViewModel from the activity
    public static ShareViewModel obtainViewModel(FragmentActivity activity) {
        FileLogger.debug(TAG, "");
        return ViewModelProviders.of(activity, AppViewModelFactory.getInstance(activity.getApplication())).get(ShareViewModel.class);
    }

    public void initConfigViewModel() {
        _viewModel = obtainViewModel(this);
        // Web links go straight to printing when setup is complete; otherwise the url is saved and
        // routeToNextScreen forwards it. A null url is ignored.
        _viewModel.getLaunchWebPageEvent().observe(this, this, new ObservableEvent.EventObserver<String>() {
            @Override public void onSuccess(String url) {
                if (url != null) {
                    if (_viewModel.isSetupComplete()) {
                        printFromWeb(url);
                    } else {
                        isWebPrint = true;
                        urlString = url;
                        routeToNextScreen();
                    }
                }
            }

            @Override public void onError(String error) {
                showNetworkError();
            }
        });
        _viewModel.getFeatureUnsupportedEvent().observe(this, new Observer<Void>() {
            @Override public void onChanged(Void unused) {
                showFeatureError();
            }
        });
        _viewModel.getPrintFileEvent().observe(this, new Observer<ArrayList<Uri>>() {
            @Override public void onChanged(ArrayList<Uri> uris) {
                // Uris are stored in the view model before the permission check, so a later grant
                // can read them back with getPrintFileUris.
                if (uris != null) {
                    _viewModel.setPrintFileUris(uris);
                }
                // A false result has already requested the permission, and the flow continues in
                // onRequestPermissionsResult.
                if (isReadStoragePermissionGranted()) {
                    if (!_viewModel.isSetupComplete()) {
                        routeToNextScreen();
                    } else if (uris != null) {
                        printUris(uris);
                    }
                }
            }
        });
        _viewModel.getConfigFileEvent().observe(this, new Observer<Uri>() {
            @Override public void onChanged(Uri uri) {
                if (uri != null) {
                    // Flag and uri are remembered before the check so that a later grant can
                    // launch this file.
                    isConfigFile = true;
                    _uri = uri;
                    if (isReadStoragePermissionGranted()) {
                        launchConfigFile(uri);
                    }
                }
            }
        });
    }

    public void printFromWeb(String urlString) {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
        if (urlString != null) {
            intent.putExtra(Intent.EXTRA_TEXT, urlString);
        }
        try {
            // finish runs only when the launch succeeds; on ActivityNotFoundException the activity
            // stays open and shows a toast.
            intent.startActivity(".PRINT_FROM_WEB_ACTION");
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void routeToNextScreen() {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
        boolean hasConfig = _viewModel.hasConfigFeature();
        // Checks run in order and the first match wins. For example, with no config feature, the
        // feature benefit already shown and no consent given, the target is USER_CONSENT_ACTION.
        // With the config feature and setup complete, every earlier branch misses and the
        // dashboard is chosen.
        if (!hasConfig &&
                !_viewModel.isFeatureBenefitShown()) {
            intent.setAction(".FEATURE_BENEFIT_ACTION");
        }     else if (!hasConfig && !_viewModel.isUserConsentGiven()) {
            intent.setAction(".USER_CONSENT_ACTION");
        }

        else if (_viewModel.isAddProvidersEnabled() && AppPackageUtil.isAppInstalled(getApplicationContext()) && !_viewModel.isDataImported() && !_viewModel.isSetupComplete()) {

            intent.setAction(".IMPORT_DATA_ACTION");
        } else if (_viewModel.isAddProvidersEnabled() && !_viewModel.isDeviceAdded() && !_viewModel.isSetupComplete()) {
            intent.setAction(".ADD_IMPORT_DEVICE_ACTION");
        } else {

            intent.setAction(".DASHBOARD_ACTION");
        }
        // Web shares start the target and close at once; other shares wait for a result with
        // request code 1, which onActivityResult handles.
        intent.putExtra("FROM_SHARE", true);
        if (isWebPrint) {
            intent.putExtra("FROM_SHARE_WEB", true);
            intent.putExtra(Intent.EXTRA_TEXT, urlString);
            startActivity(intent);
            finish();
        } else
            startActivityForResult(intent, 1);

    }

    /**
     * This method will launch print applet and sent common print file list
     * @param uris Uris for the print files
     */
    public void printUris(ArrayList<Uri> uris) {
        try {
            FileLogger.debug(TAG, "to print screen");
            // The uris are wrapped as a "share" source, and its input data is what the print
            // screen receives.
            ScanSourceInfo scanSourceInfo = new ScanSourceInfo("share", uris);
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            intent.putExtra("EXTRA_PRINT_SOURCE", "share");
            intent.putExtra("EXTRA_SHARE_MIME_TYPE", "");
            intent.putParcelableArrayListExtra("uris", scanSourceInfo.getInputData());
            intent.setAction(".PRINT_ACTION");
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            showFeatureError();
        }
    }
    public void showFeatureError() {
        FileLogger.debug(TAG, "");
        Toast.makeText(this, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void showNetworkError() {
        FileLogger.debug(TAG, "");
        Toast.makeText(this, StringResourceIds.network_error_msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a screen started by routeToNextScreen returns and setup is now complete, the
        // original intent is replayed through the view model so the share continues; otherwise the
        // activity closes.
        if (requestCode == 1 && _viewModel != null && _viewModel.isSetupComplete()) {
            _viewModel.handleSharedIntent2(getIntent(), this);
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        JobStore.setEnabled(false);
        FileLogger.debug(TAG, "onCreate()");

        // Runs on the main looper after the delay; the helper is created before the observers
        // because they check permissions.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                _permissions = new PermissionHelper();
                initConfigViewModel();
                // The view model reads the intent and answers through the events observed above,
                // so the observers must be registered first.
                _viewModel.handleSharedIntent2(getIntent(),getApplicationContext());

            }

        }, DISPLAY_SPLASH_SCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_READ_EXT_STORAGE) {
            // An empty grant array is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileLogger.verbose(TAG, "onRequestPermissionResult: Permission " + permissions[0] + "was " + grantResults[0]);
                if (isConfigFile) {
                    // Cleared first so the flag cannot redirect a later grant.
                    isConfigFile = false;
                    launchConfigFile(_uri);
                } else if (_viewModel == null) {
                    // Not initialised yet; the pending delayed init handles the shared intent.
                    return;
                } else if (_viewModel.isSetupComplete()) {
                    // Reads back the uris that the print file event stored before permission was
                    // requested.
                    printUris(_viewModel.getPrintFileUris());
                } else {
                    routeToNextScreen();
                }
            } else {
                FileLogger.verbose(TAG, "onRequestPermissionResult: Permission not granted");
                showPermissionDeniedDialog();
            }
        }
    }

    public boolean isReadStoragePermissionGranted() {
        if (_permissions.hasStorageReadPermissions(this)) {
            FileLogger.verbose(TAG, "isReadStoragePermissionGranted: permission is granted.");
            return true;
        } else {
            FileLogger.verbose(TAG, "isReadStoragePermissionGranted: permission is revoked.");
            // The request is a side effect: the caller sees false, and the answer arrives later in
            // onRequestPermissionsResult with PERMISSION_READ_EXT_STORAGE.
            ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE }, PERMISSION_READ_EXT_STORAGE);
            return false;
        }
    }
}
