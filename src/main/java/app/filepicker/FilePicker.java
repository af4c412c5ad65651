package app.filepicker;

import androidx.fragment.app.Fragment;

/**
 * Strategy interface for file picking operations.
 */
public interface FilePicker {
    /**
     * requestCode comes back with the result, letting the caller match this pick.
     */
    void launchPicker(Fragment fragment, int requestCode);
    void setAllowedMimeTypes(String[] mimeTypes);
    void setAllowMultiple(boolean allowMultiple);
}
