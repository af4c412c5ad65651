/*
 * Static entry point that builds intents through a private IntentSource, which is set to a
 * DefaultIntentSource.
 */
package app.intent;

import android.content.Intent;

public class IntentSources {

    private static IntentSource _android = new DefaultIntentSource();

    public static Intent newIntent() {
        return _android.createIntent();
    }

}
