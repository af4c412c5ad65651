/*
 * Tracks page loads in a WebView so that a redirect does not count as a finished page, and
 * forwards load errors and completed loads to one Listener. onPageStarted and
 * shouldOverrideUrlLoading set the flags loadingFinished and redirect, and onPageFinished reads
 * them.
 */
package com.dranotia.mobile.cloudauth;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CloudAuthWebViewClient extends WebViewClient {

    private Listener listener;
    private boolean loadingFinished = true;
    private boolean redirect = false;

    interface Listener {
        void onPageLoaded();
        void onReceivedError2(int errorCode, String description, String failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadingFinished = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are dropped while no listener is set, for example after
        // CloudAuthActivity.onDestroy clears it.
        if (listener != null) {
            listener.onReceivedError2(errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // A new URL arriving while a load is still running counts as a redirect; the URL is loaded
        // in this same view, and returning true keeps the WebView from loading it itself.
        if(!loadingFinished){
            redirect = true;
        }
        loadingFinished = false;
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // E.g. page A starts and redirects to B before finishing: A's finish sees the redirect,
        // clears it and stays silent, then B's finish notifies onPageLoaded.
        if (!redirect){
            loadingFinished = true;
        }
        if (loadingFinished && !redirect) {
            if (listener != null) {
                listener.onPageLoaded();
            }
        } else {
            redirect = false;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    Listener getListener() {
        return listener;
    }
}
