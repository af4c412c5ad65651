/*
 * Forwards page-load progress and one marker alert from a WebView to a ChromeListener. The
 * listener has to be set through setListener before the WebView calls either method.
 */
package com.dranotia.mobile.websource;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebPrintChromeClient extends WebChromeClient
{
  private ChromeListener _listener;

  /*
   * (non-Javadoc)
   *
   * @see android.webkit.WebChromeClient#onJsAlert(android.webkit.WebView,
   * java.lang.String, java.lang.String, android.webkit.JsResult)
   */
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    // A page script signals the marker through alert(). Every alert is confirmed, so the page is
    // never left waiting. Only the marker returns true and also notifies the listener.
    if (message.equals("removeFloatingElementsJS"))
    {
      result.confirm();
      _listener.onRemoveFloatingElements();
      return true;
    }
    else
    {
      result.confirm();
    }
    return false;
  }

  /*
   * (non-Javadoc)
   *
   * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
   */
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    _listener.onProgress(newProgress);
    // The listener is told before the parent's handling runs.
    super.onProgressChanged(view, newProgress);
  }

  public void setListener(ChromeListener listener)
  {
    this._listener = listener;
  }

  interface ChromeListener
  {
    void onProgress(int progress);

    void onRemoveFloatingElements();
  }
}
