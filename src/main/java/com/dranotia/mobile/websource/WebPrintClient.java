/*
 * Passes WebView navigation events to a WebClientListener and logs each one. The page start, page
 * finish, form resubmission, HTTP authentication and SSL error callbacks are handed to the
 * listener, which must be set through setListener before any page loads. For form resubmission,
 * authentication and SSL errors the parent method is not called, so the listener alone answers the
 * messages and handlers it receives. URL loading stays inside the WebView given to the
 * constructor.
 */
package com.dranotia.mobile.websource;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPrintClient extends WebViewClient
{
  /**
   * Given at construction; when non-null, every link is loaded inside this WebView.
   */
  private WebView _webview;
  private WebClientListener _listener;

  public WebPrintClient(WebView w)
  {
    this._webview = w;
  }

  @Override
  public void onFormResubmission(WebView view, Message dontResend, Message resend)
  {
    Log.d("WebPrintClient", "Page form resubmission"); //$NON-NLS-1$//$NON-NLS-2$
    // Super is not called: it would send dontResend at once, before the listener's dialog is
    // answered.
    _listener.onFormResubmission2(view, dontResend, resend);
  }

  @Override
  public void onPageFinished(WebView view, String url)
  {
    Log.d("WebPrintClient", "Page finished"); //$NON-NLS-1$ //$NON-NLS-2$
    // The listener is told before the parent's handling runs, here and in onPageStarted.
    _listener.onPageFinished2(url);
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    Log.d("WebPrintClient", "Page started"); //$NON-NLS-1$//$NON-NLS-2$
    _listener.onPageStarted2(url);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
  {
    Log.d("WebPrintClient", "Page received HTTP Auth request"); //$NON-NLS-1$ //$NON-NLS-2$
    // Super is not called: it would cancel the handler, so the listener alone must proceed or
    // cancel it.
    _listener.onHttpAuthRequest(view, handler, host, realm);
  }

  /*
   * (non-Javadoc)
   *
   * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView,
   * android.webkit.SslErrorHandler, android.net.http.SslError)
   */
  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    Log.d("WebPrintClient", "Page received SSL error"); //$NON-NLS-1$ //$NON-NLS-2$
    // The parent is not called, so the listener alone must proceed with or cancel the handler, or
    // the load does not continue.
    _listener.onSslError(view, handler, error);
  }
  /*
   * (non-Javadoc)
   *
   * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView,
   * java.lang.String)
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    Log.d("WebPrintClient", "Page shouldOverrideUrlLoading"); //$NON-NLS-1$//$NON-NLS-2$
    if (this._webview != null)
    {
      // clearCache(false) clears only the in-memory cache and leaves disk files in place.
      // Returning false then lets the WebView load the URL itself.
      this._webview.clearCache(false);
      return false;
    }
    // Reached only when the constructor was given a null WebView.
    return super.shouldOverrideUrlLoading(view, url);
  }

  public void setListener(WebClientListener listener)
  {
    this._listener = listener;
  }

  interface WebClientListener
  {
    void onFormResubmission2(WebView view, Message dontResend, Message resend);

    void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onPageFinished2(String url);

    void onPageStarted2(String url);

    void onSslError(WebView view, SslErrorHandler handler, SslError error);
  }
}
