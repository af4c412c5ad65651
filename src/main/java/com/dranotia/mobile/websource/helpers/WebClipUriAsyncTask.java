/*
 * Exports a WebClipPages to a list of Uris off the UI thread with WebPrintFiles.exportPages, then
 * hands the list to a callback on the UI thread.
 */
package com.dranotia.mobile.websource.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

public class WebClipUriAsyncTask extends AsyncTask<Void, Void, ArrayList<Uri>> {

    private final Context _context;
    private WebClipPages _webClips;
    private UriListCallback _listener;

    public interface UriListCallback {
        void onUrisLoaded(ArrayList<Uri> result);
    }

    public WebClipUriAsyncTask(Context context, WebClipPages webClips, UriListCallback listener) {
        _context = context;
        _webClips = webClips;
        _listener = listener;
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> result) {
        // With a null listener the exported list is dropped without being passed on.
        if (_listener != null) {
            _listener.onUrisLoaded(result);
        }
    }

    @Override
    protected ArrayList<Uri> doInBackground(Void... params) {
        ArrayList<Uri> uris = WebPrintFiles.exportPages(_context, _webClips);
        return uris;
    }
}
