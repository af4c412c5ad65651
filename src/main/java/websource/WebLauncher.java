/*
 * Starts the activity for the ".PRINT_FROM_WEB_ACTION" action through ActivityLauncherIntent.
 */
package websource;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources4.StringResourceIds;
import intent.launcher.ActivityLauncherIntent;

/**
 * Opens the web print screen.
 */
public class WebLauncher {

    public void launch(FragmentActivity activity) {
        try {
            new ActivityLauncherIntent(activity).startActivity(".PRINT_FROM_WEB_ACTION");
        } catch (ActivityNotFoundException e) {
            // If nothing handles that action, a short feature_error toast shows instead of a
            // crash.
            Toast.makeText(activity, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }
}
