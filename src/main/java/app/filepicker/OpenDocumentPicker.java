/*
 * Launches the system document picker from a fragment, using the MIME filter and multi-select flag
 * stored by the two setters, which must be called before launchPicker to affect the intent. The
 * result comes back to the fragment's onActivityResult under the given request code. If no
 * activity can handle the intent, a short error toast is shown instead.
 */
package app.filepicker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources4.StringResourceIds;

public class OpenDocumentPicker implements FilePicker {
    private String[] allowedMimeTypes = {};
    private boolean allowMultiple = false;

    @Override
    public void launchPicker(Fragment fragment, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);

            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, StringResourceIds.feature_error, Toast.LENGTH_SHORT).show();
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
