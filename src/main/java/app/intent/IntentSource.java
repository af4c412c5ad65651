/*
 * Factory for Intent objects; DefaultIntentSource returns a new empty one.
 */
package app.intent;

import android.content.Intent;

public interface IntentSource {
    Intent createIntent();
}
