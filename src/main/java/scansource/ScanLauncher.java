/*
 * Starts the scan action through ActivityLauncherIntent with scan_source set to SCANNER. When no
 * activity handles it, a short feature-error toast is shown instead.
 */
package scansource;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources4.StringResourceIds;
import intent.launcher.ActivityLauncherIntent;

/**
 * Opens the scan screen.
 */
public class ScanLauncher {

    public void launch(FragmentActivity activity) {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(activity);
            intent.putExtra("scan_source", "SCANNER");
            intent.startActivity(".SCAN_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }
}
