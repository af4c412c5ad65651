/*
 * Launches the system content picker for openable images and returns nothing itself. The chosen
 * items come back to the fragment's onActivityResult under the given request code. The MIME list
 * and the multiple-choice flag set through the FilePicker setters are read when the picker
 * launches, so they must be set before launchPicker.
 */
package photosource;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.filepicker.FilePicker;
import app.resources4.StringResourceIds;

/**
 * Opens the gallery to pick one or more photos.
 */
public class PhotoPicker implements FilePicker {

    private String[] allowedMimeTypes = {"image/*"};
    private boolean allowMultiple = true;

    @Override
    public void launchPicker(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short feature-error toast is shown instead.
            Toast.makeText(fragment.getContext(), StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAllowedMimeTypes(String[] mimeTypes) {
        this.allowedMimeTypes = mimeTypes;
    }

    @Override
    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }
}
