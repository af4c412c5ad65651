/*
 * Receives the custom tab redirect back in the app, passes any sign-in code to CloudAuthViewModel
 * and finishes at once without showing a screen or setting a result.
 */
package com.dranotia.mobile.cloudauth;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.log.FileLogger;

import com.dranotia.mobile.common.config.ConfigActivity;

public class CustomTabsRedirectActivity extends ConfigActivity {

    private CloudAuthViewModel _viewModel;
    private CustomTabsRedirectActivity _self;

    private static final String TAG = "CustomTabsRedirectActivity";

    /**
     * Uses the same shared factory as CloudAuthActivity but its own activity scope, so the model
     * here is a separate instance with no alias set.
     */
    public static CloudAuthViewModel getViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = CloudAuthViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(CloudAuthViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FileLogger.verbose(TAG, "onCreate");

        _self = this;

        _viewModel = getViewModel(this);

        final Uri data = getIntent().getData();

        if (data != null) {
            final String redirectUrl = data.toString();
            // The bare redirect addresses carry no code and mark a sign-out return; anything else
            // is taken as a sign-in redirect, and true selects the callback prefix to strip.
            if (redirectUrl.equals("http://localhost:3333") || redirectUrl.equals("lxkmobile://callback")) {
                FileLogger.verbose(TAG, "cloud log out redirect called");
            } else {
                FileLogger.verbose(TAG, "cloud log in redirect called, parsing");
                _viewModel.handleRedirect(data.toString(), true);
            }
        }

        // Runs for every intent, including one with no data.
        finish();
    }
}
