/*
 * Loads a bundled HTML page of notices into the web view found in a given layout.
 */
package opensource.ui;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.AndroidViewModel;

import app.more.Id;

public class OpenSourceViewModel extends AndroidViewModel
{
    private static final String TAG = "OpenSourceModel";

    public void loadNotices(View view)
    {
        WebView webView = view.findViewById(Id.openSourceWebView);
        // Without a WebViewClient, clicked links would open in an external browser instead of this
        // view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/notice_files.html");
    }

    public OpenSourceViewModel(Application application) {
        super(application);
    }
}
