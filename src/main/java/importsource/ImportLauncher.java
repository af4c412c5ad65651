/*
 * Starts the print-source editing screen through an intent action. If no activity handles that
 * action, it shows a short error toast instead of crashing.
 */
package importsource;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources4.StringResourceIds;
import intent.launcher.ActivityLauncherIntent;

/**
 * Opens the screen that shows, hides and orders the dashboard's print sources.
 */
public class ImportLauncher {

    public void launch(FragmentActivity activity) {
        try {
            // The action is given with a leading dot; ActivityLauncherIntent resolves it to the
            // full intent action.
            new ActivityLauncherIntent(activity).startActivity(".EDIT_SOURCES_ACTION");
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException is the only failure caught here; anything else thrown by
            // the launch still propagates.
            Toast.makeText(activity, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }
}
