/*
 * Relays the started and done broadcasts of the config services to a single registered listener,
 * passing the intent through so the listener can read its extras. Broadcasts that arrive before a
 * listener is set, or that carry other actions, are dropped.
 */
package com.dranotia.mobile.common.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConfigResponseReceiver extends BroadcastReceiver {

    private ResponseListener _listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        switch (action) {

            case "com.dranotia.mobile.print.intent.ACTION_PROCESSING_STARTED":

                if (_listener != null)
                    _listener.onProcessingStarted(intent);

                break;

            case "com.dranotia.mobile.print.intent.ACTION_PROCESSING_DONE":

                // Both success and error outcomes arrive here; the listener reads EXTRA_HAS_ERROR
                // from the intent to tell them apart.
                if (_listener != null)
                    _listener.onProcessingDone(intent);

                break;
        }
    }

    public void setListener(ResponseListener listener) {
        _listener = listener;
    }

    public interface ResponseListener {
        void onProcessingStarted(Intent intent);

        void onProcessingDone(Intent intent);
    }
}
