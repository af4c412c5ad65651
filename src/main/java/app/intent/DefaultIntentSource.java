/*
 * IntentSource that returns a new, empty Intent on every call.
 */
package app.intent;

import android.content.Intent;

public class DefaultIntentSource implements IntentSource {
    @Override
    public Intent createIntent() {
        return new Intent();
    }
}
