/*
 * Runs one cloud sign-in or sign-out page and finishes with a result intent for its caller.
 * onCreate reads the URL and options from the launching intent. It then either opens the URL in a
 * custom tab, which finishes at once with success, or loads it in an in-app WebView. That
 * WebView's shared static client reports back through the Listener methods. Load errors go through
 * _navigator, which is this activity, into onSuccess, onFailure or onProgress, and each of these
 * sets a result and finishes; a redirect that carries a code is first handed to the view model.
 */
package com.dranotia.mobile.cloudauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import callbacks.Callback;
import androidx.browser.customtabs.CustomTabsIntent;
import app.intent.IntentSources;
import app.log.FileLogger;
import app.auth.IdRes;
import app.auth.LayoutRes;

import com.dranotia.mobile.common.config.ConfigActivity;

public class CloudAuthActivity extends ConfigActivity implements Callback, CloudAuthWebViewClient.Listener {
    private CloudAuthViewModel _viewModel;
    private Activity _self;
    private Callback _navigator;
    /**
     * Static, so one client serves every instance of this activity; loadAuthPage points its
     * listener at whichever instance loaded a page last.
     */
    private static CloudAuthWebViewClient webViewClient;
    private WebView webView;
    private ProgressBar progressBar;

    private static final String BLANK_PAGE = "about:blank";
    private static final String TAG = "CloudAuthActivity";

    /**
     * Uses the process-wide factory singleton; ViewModelProviders keeps one model per activity, so
     * repeated calls for the same activity give the same instance.
     */
    public static CloudAuthViewModel getViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = CloudAuthViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(CloudAuthViewModel.class);
    }

    /**
     * A non-null client replaces the shared one; with null the existing client is kept, and a new
     * one is made only when none exists yet.
     */
    public static void ensureWebViewClient(CloudAuthWebViewClient client) {
        if (client != null) {
            webViewClient = client;
        }

        if (webViewClient == null) {
            webViewClient = new CloudAuthWebViewClient();
        }
    }

    /**
     * flags come from EXTRA_LAUNCH_FLAG and replace any flags already on the intent; setPackage
     * restricts the intent to the chosen custom tab package.
     */
    public void launchCustomTab(String packageName, int flags, String authUrl) {
        try {
            Uri authUri = Uri.parse(authUrl);
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setFlags(flags);
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.setData(authUri);
            startActivity(customTabsIntent.intent);
            // The custom tab runs as its own activity and no URL is loaded in the webview,
            // so the result is sent back to the caller right away, whether or not the user
            // has done the authentication
            finishWithSuccess("success");
        } catch (ActivityNotFoundException e) {
            // No activity can show the tab, so the same URL goes to the in-app WebView; the layout
            // must be set first because loadAuthPage looks up its views.
            setContentView(LayoutRes.activity_web_login);
            loadAuthPage(authUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadAuthPage(String authUrl) {
        progressBar = findViewById(IdRes.progress_circular);
        webView = findViewById(IdRes.web_view);
        // Passing null reuses the existing shared client, and setListener must come next so
        // callbacks reach this instance rather than an earlier one.
        ensureWebViewClient(null);
        webViewClient.setListener(this);
        webView.setWebViewClient(webViewClient);

        // be sure to clear any previous data
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearSslPreferences();
        webView.clearDisappearingChildren();
        webView.clearFocus();
        webView.clearFormData();
        webView.clearMatches();

        // JavaScript is switched on for the loaded page, and the SetJavaScriptEnabled lint warning
        // is suppressed on this method because of this call.
        webView.getSettings().setJavaScriptEnabled(true);
        // load the url without using the cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // load webview
        FileLogger.verbose(TAG, "Load auth url...");
        FileLogger.verbose(TAG, "authUrl = " + authUrl);
        webView.loadUrl(authUrl);
    }

    /**
     * Used by the custom tab path; the result goes under EXTRA_MSG, while onSuccess uses
     * EXTRA_RESULT_MSG, so the key the caller sees depends on the path taken.
     */
    public void finishWithSuccess(String result) {
        final Intent data = IntentSources.newIntent();
        data.putExtra("EXTRA_MSG", result);
        _self.setResult(Activity.RESULT_OK, data);
        _self.finish();
    }

    @Override
    public void onFailure(String error) {
        FileLogger.verbose(TAG, "error : " + error);

        final Intent data = IntentSources.newIntent();
        data.putExtra("EXTRA_ERROR_MSG", error);
        _self.setResult(Activity.RESULT_FIRST_USER, data);
        _self.finish();
    }

    @Override
    public void onReceivedError2(int errorCode, String description, String failingUrl) {
        // The blank page replaces the WebView's error page before the activity reports and
        // finishes.
        webView.loadUrl(BLANK_PAGE);
        // In the WebView flow the redirect target is the localhost address, so the code arrives in
        // the URL of the failed load; e.g. a failing URL ending in "?code=abc" gives "abc", and
        // false tells the view model to strip the localhost prefix.
        if (failingUrl.contains("http://localhost:3333/?code=")) {
            if (_viewModel.handleRedirect(failingUrl, false)) {
                _navigator.onSuccess("success");
            } else {
                _navigator.onFailure("error");
            }
        } else {
            // Any other load error finishes the activity through onProgress with the numeric code.
            _navigator.onProgress(errorCode);
        }
    }

    @Override
    public void onSuccess(String data) {
        final Intent intent = IntentSources.newIntent();
        intent.putExtra("EXTRA_RESULT_MSG", data);
        _self.setResult(Activity.RESULT_OK, intent);
        _self.finish();
    }

    @Override
    public void onPageLoaded() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        FileLogger.verbose(TAG, "webview completely loaded");
    }

    @Override
    public void onProgress(int errorCode) {
        FileLogger.verbose(TAG, "error code : " + errorCode);
        String message = "";
        // Turns a WebViewClient error constant into its name, e.g. ERROR_TIMEOUT gives
        // "WebViewClient.ERROR_TIMEOUT"; other codes leave the message empty, but the number is
        // still returned under EXTRA_ERR_CODE.
        switch (errorCode) {
            case WebViewClient.ERROR_UNKNOWN:
                message = "WebViewClient.ERROR_UNKNOWN";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                message = "WebViewClient.ERROR_HOST_LOOKUP";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                message = "WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME";
                break;
            case WebViewClient.ERROR_AUTHENTICATION:
                message = "WebViewClient.ERROR_AUTHENTICATION";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                message = "WebViewClient.ERROR_PROXY_AUTHENTICATION";
                break;
            case WebViewClient.ERROR_CONNECT:
                message = "WebViewClient.ERROR_CONNECT";
                break;
            case WebViewClient.ERROR_IO:
                message = "WebViewClient.ERROR_IO";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                message = "WebViewClient.ERROR_TIMEOUT";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                message = "WebViewClient.ERROR_REDIRECT_LOOP";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                message = "WebViewClient.ERROR_UNSUPPORTED_SCHEME";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                message = "WebViewClient.ERROR_FAILED_SSL_HANDSHAKE";
                break;
            case WebViewClient.ERROR_BAD_URL:
                message = "WebViewClient.ERROR_BAD_URL";
                break;
            case WebViewClient.ERROR_FILE:
                message = "WebViewClient.ERROR_FILE";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                message = "WebViewClient.ERROR_FILE_NOT_FOUND";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                message = "WebViewClient.ERROR_TOO_MANY_REQUESTS";
                break;
            case WebViewClient.ERROR_UNSAFE_RESOURCE:
                message = "WebViewClient.ERROR_UNSAFE_RESOURCE";
                break;
            default:
                break;
        }
        final Intent data = IntentSources.newIntent();
        data.putExtra("EXTRA_ERROR_MSG", message);
        data.putExtra("EXTRA_ERR_CODE", errorCode);
        _self.setResult(Activity.RESULT_FIRST_USER, data);
        _self.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _self = this;

        // With _navigator set to this activity, the redirects and errors seen in onReceivedError2
        // end in this instance's own result methods.
        _navigator = this;

        _viewModel = getViewModel(this);

        final Intent intent = getIntent();
        final String authUrl = intent.getStringExtra("EXTRA_AUTH_URL");
        final String lannoZaAlias = intent.getStringExtra("EXTRA_SECURE_PREF_ALIAS");
        final String customTabPackageName = intent.getStringExtra("EXTRA_CUSTOM_TAB_PACKAGE_NAME");
        // Defaults to -1 when the extra is absent; only the custom tab path uses it.
        final int launchFlag = intent.getIntExtra("EXTRA_LAUNCH_FLAG", -1);

        // Set before the URL check, so the view model gets the alias even when the activity fails
        // right away.
        _viewModel.setLannoZaAlias(lannoZaAlias);

        // A null or empty URL ends the activity at once with a failure result.
        if (TextUtils.isEmpty(authUrl)) {
            onFailure("Missing Parameters");
            return;
        }

        // CloudAuthUrls passes a package name only when custom tabs are available; without it the
        // WebView path runs.
        if (customTabPackageName != null) {
            launchCustomTab(customTabPackageName, launchFlag, authUrl);
        } else {
            setContentView(LayoutRes.activity_web_login);
            loadAuthPage(authUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The client is shared: a newer sign-in screen may already have set itself as listener.
        if (webViewClient != null && webViewClient.getListener() == this) {
            webViewClient.setListener(null);
        }
        super.onDestroy();
    }
}
