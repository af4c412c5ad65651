/*
 * Wraps the runtime-permission checks and requests for storage, read-only storage and camera. The
 * has methods ask ContextCompat about each permission in a group. The request methods hand a group
 * and its code to ActivityCompat or to the fragment. The system later delivers the answer to that
 * component's onRequestPermissionsResult, where createPermissionResult wraps the code and grant
 * results for the caller to test.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and requests the storage and camera permissions. Each request carries its own request
 * code, so createPermissionResult can tell the answers apart in onRequestPermissionsResult.
 */
public class PermissionHelper {

    /**
     * Code for the storage request made from an activity. The same permissions asked from a
     * fragment use 2, so the two answers stay apart.
     */
    static final int REQUEST_STORAGE_CONFIG = 1;

    static final int REQUEST_FRAGMENT_STORAGE = 2;

    static final int REQUEST_CAMERA = 4;

    static final int REQUEST_STORAGE_READ = 5;

    /**
     * Read and write are asked together, and hasStoragePermissions is false unless both are
     * granted.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private static final String[] STORAGE_READ_PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE };

    private static final String[] CAMERA_PERMISSIONS = { Manifest.permission.CAMERA };

    public boolean hasStoragePermissions(Context context) {
        return isGranted(context, STORAGE_PERMISSIONS);
    }

    public boolean hasStorageReadPermissions(Context context) {
        return isGranted(context, STORAGE_READ_PERMISSIONS);
    }

    /**
     * Gives the same answer as hasStorageReadPermissions under a singular name.
     */
    public boolean hasStorageReadPermission(Context context) {
        return hasStorageReadPermissions(context);
    }

    public boolean hasCameraPermission(Context context) {
        return isGranted(context, CAMERA_PERMISSIONS);
    }

    public void requestStoragePermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE_CONFIG);
    }

    public void requestStoragePermissions(Fragment fragment) {
        // Fragment.requestPermissions sends the answer to the fragment's own
        // onRequestPermissionsResult rather than the activity's.
        fragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_FRAGMENT_STORAGE);
    }

    public void requestStorageReadPermissions(Fragment fragment) {
        fragment.requestPermissions(STORAGE_READ_PERMISSIONS, REQUEST_STORAGE_READ);
    }

    public void requestCameraPermission(Fragment fragment) {
        fragment.requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    /**
     * The result carries only the request code and the grant results, so callers tell answers
     * apart by the code.
     */
    public PermissionResult createPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        return new PermissionResult(requestCode, grantResults);
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as granted.
     */
    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The answer to one of the requests above. */
    public static class PermissionResult {

        private final int _requestCode;

        private final int[] _grantResults;

        PermissionResult(int requestCode, int[] grantResults) {
            _requestCode = requestCode;
            _grantResults = grantResults;
        }

        public boolean isStorageConfigRequest() {
            return _requestCode == REQUEST_STORAGE_CONFIG;
        }

        public boolean isFragmentStorageRequest() {
            return _requestCode == REQUEST_FRAGMENT_STORAGE;
        }

        public boolean isCameraRequest() {
            return _requestCode == REQUEST_CAMERA;
        }

        public boolean isStorageReadRequest() {
            return _requestCode == REQUEST_STORAGE_READ;
        }

        /** True only when every permission asked for was granted; an interrupted request is a denial. */
        public boolean isGranted() {
            // For example, {GRANTED, DENIED} from the storage request gives false, because one of
            // the two was refused.
            if (_grantResults == null || _grantResults.length == 0) {
                return false;
            }
            for (int result : _grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
