/*
 * Starts an outside camera activity that writes its photo straight to the given uri. The result
 * comes back to the fragment under the given request code. When no app handles image capture, a
 * short toast shows and nothing else happens.
 */
package camerasource;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.resources4.StringResourceIds;

/**
 * Opens the camera app, which writes the photo to the prepared uri.
 */
public class CameraLauncher {

    public void launch(Fragment fragment, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The camera app gets read and write access to outputUri, which it needs when that is a
        // content uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }
}
