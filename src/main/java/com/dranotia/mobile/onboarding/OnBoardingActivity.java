/*
 * Entry screen that waits one second and then opens the next onboarding step, chosen from
 * OnBoardingViewModel flags. Navigation is triggered from onResume, after a granted storage
 * permission, or after a permission denial; each trigger replaces any pending one on the shared
 * handler, which onPause clears. getViewModel builds the view model through the application-wide
 * OnBoardingViewModelFactory, scoped to the given activity.
 */
package com.dranotia.mobile.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.resources5.AppPackageUtil;
import app.strings.StringResources;
import app.strings.OnBoardingViewModel;
import app.strings.OnBoardingViewModelFactory;
import app.log.FileLogger;
import analytics.AnalyticsManager;
import permissions.PermissionHelper;
import intent.launcher.ActivityLauncherIntent;

public class OnBoardingActivity extends ConfigActivity {

    private static final String TAG = OnBoardingActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before the next screen is started.
     */
    private static final int DISPLAY_SPLASH_SCREEN = 1000;

    private OnBoardingViewModel _viewModel ;
    private PermissionHelper _permissions = null;
    private final Handler _handler = new Handler();

    public static OnBoardingViewModel getViewModel(final FragmentActivity activity) {
        return ViewModelProviders.of(activity, OnBoardingViewModelFactory.getInstance(activity.getApplication())).get(OnBoardingViewModel.class);
    }

    private void navigateToNextScreen() {
        Log.d(TAG, "setNextView: ");

        final OnBoardingActivity activity = this;
        // Drops an earlier pending navigation, so triggers in quick succession start only one
        // activity.
        _handler.removeCallbacksAndMessages(null);
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    final Intent intent = new ActivityLauncherIntent(activity);
                    // Analytics collection is set from isFeatureEnabled each time navigation runs,
                    // before the route is chosen.
                    AnalyticsManager.getInstance().setAnalyticsCollectionEnabled(_viewModel.isFeatureEnabled());
                    final boolean isOnboardingRequired = _viewModel.isOnboardingRequired();
                    // Neither onboarding required nor consent given leads to FEATURE_BENEFIT;
                    // otherwise, if onboarding or user consent is required, import, add-device or
                    // dashboard is chosen below, and if neither is, USER_CONSENT. Example:
                    // onboarding not required, consent given, user consent not required gives
                    // USER_CONSENT_ACTION.
                    if (isOnboardingRequired || _viewModel.isConsentGiven()) {
                        if (isOnboardingRequired || _viewModel.isUserConsentRequired()) {
                            // Import needs adding providers enabled, the app reported installed by
                            // AppPackageUtil, no data imported yet and no device import required;
                            // failing that, a logged-out user with providers enabled and no device
                            // import required gets the add-device screen, else the dashboard.
                            if (_viewModel.isAddProvidersEnabled() &&
                                 AppPackageUtil.isAppInstalled(getApplicationContext()) &&
                                !_viewModel.isDataImported() &&
                                !_viewModel.isImportDeviceRequired()) {
                                intent.setAction(".IMPORT_DATA_ACTION");
                            } else if (_viewModel.isAddProvidersEnabled() &&
                                    !_viewModel.isLoggedIn() &&
                                    !_viewModel.isImportDeviceRequired()) {
                                    intent.setAction(".ADD_IMPORT_DEVICE_ACTION");
                            } else {
                                intent.setAction(".DASHBOARD_ACTION");
                            }
                        } else {
                            intent.setAction(".USER_CONSENT_ACTION");
                        }
                    } else {
                        intent.setAction(".FEATURE_BENEFIT_ACTION");
                    }
                    // This activity does not finish itself after starting the next screen.
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplication(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
                }
            }
        }, DISPLAY_SPLASH_SCREEN);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);

        _viewModel = getViewModel(this);
        _permissions = new PermissionHelper();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final PermissionHelper.PermissionResult result = _permissions.createPermissionResult(requestCode, permissions, grantResults);

        // Only a granted storage-config request triggers navigation here; other results are
        // ignored.
        if (result.isStorageConfigRequest() && result.isGranted()) {
            FileLogger.verbose(TAG, "onRequestPermissionResult: Permission " + permissions[0] + "was " + grantResults[0]);
            navigateToNextScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending navigation so nothing starts while this screen is paused; onResume
        // posts it again.
        _handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a config file is being handled no route is started; navigation then waits for a
        // later onResume or permission callback.
        if(isHandlingConfigFile()) {
            return;
        }

        navigateToNextScreen();
    }

    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();

        // A denial still moves on to the next screen.
        navigateToNextScreen();
    }
}
