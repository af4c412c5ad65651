/*
 * Callback that receives a Uri once one is available.
 */
package app.print4;

import android.net.Uri;

public interface UriListener{
    void onUriReceived(Uri uri);
}
