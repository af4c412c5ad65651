/*
 * Starts the print action through ActivityLauncherIntent. It sends the source name, an empty share
 * MIME type and the picked URIs under "uris". The activity passed to print is used when given;
 * otherwise the one held from the constructor is used.
 */
package printsource;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources4.ScanSourceInfo;
import app.resources4.StringResourceIds;
import config.ui.ScanViewModel;
import intent.launcher.ActivityLauncherIntent;

/**
 * Opens the print screen with the documents a source picked, as ShareActivity does for shared
 * documents.
 */
public class PrintLauncher {

    private final ScanViewModel _scanViewModel;
    private final FragmentActivity _activity;

    public PrintLauncher(ScanViewModel scanViewModel, FragmentActivity activity) {
        _scanViewModel = scanViewModel;
        _activity = activity;
    }

    public void print(FragmentActivity activity, ScanSourceInfo source) {
        try {
            // A null activity falls back to the constructor's activity, and the toast below makes
            // the same choice.
            ActivityLauncherIntent intent = new ActivityLauncherIntent(activity != null ? activity : _activity);
            intent.putExtra("EXTRA_PRINT_SOURCE", source.getSource());
            intent.putExtra("EXTRA_SHARE_MIME_TYPE", "");
            intent.putParcelableArrayListExtra("uris", source.getInputData());
            intent.startActivity(".PRINT_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity != null ? activity : _activity, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }
}
