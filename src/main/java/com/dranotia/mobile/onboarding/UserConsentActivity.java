/*
 * Full-screen host activity for the user-consent step: it disables JobStore, copies the share
 * extras from its launching intent into static fields, and shows a UserConsentFragment whose
 * arguments are built from those fields. Back closes the activity.
 */
package com.dranotia.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.dranotia.mobile.common.config.ConfigActivity;

import app.jobstore.JobStore;
import app.strings.AppIds;
import app.strings.LayoutIds;
import app.strings.UserConsentFragment;
import navigation.FragmentNavigator;

public class UserConsentActivity extends ConfigActivity {

    private static final String TAG = UserConsentActivity.class.getSimpleName();

    /**
     * Static, so createFragment sees the values stored by the latest onCreate of any instance, or
     * false, false and null before any has run.
     */
    private static boolean _fromShare;
    private static boolean _fromShareWeb;
    private static String _urlStr;

    public static UserConsentFragment createFragment() {
        final UserConsentFragment fragment = UserConsentFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_SHARE", _fromShare);
        bundle.putBoolean("FROM_SHARE_WEB", _fromShareWeb);
        bundle.putString(Intent.EXTRA_TEXT, _urlStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on every creation of this screen, before the extras are read.
        JobStore.setEnabled(false);

        // These assignments must precede createFragment below, which reads the fields rather than
        // the intent.
        _fromShare = getIntent().getBooleanExtra("FROM_SHARE", false);
        _fromShareWeb = getIntent().getBooleanExtra("FROM_SHARE_WEB", false);
        _urlStr = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.on_boarding_activity);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), createFragment(), AppIds.fragment_container);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity without calling the superclass handler.
        finish();
    }
}
