/*
 * Checks that createPermissionResult classifies a request by its code and counts it as granted
 * only when there are results and every one is granted.
 */
package permissions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.junit.Test;

public class PermissionHelperTest {

    @Test
    public void anInterruptedOrPartlyDeniedRequestIsNotGranted() {
        PermissionHelper helper = new PermissionHelper();
        String[] storage = { "r", "w" };

        // Empty grant results, as after an interrupted request, still identify the storage-config
        // request but are not granted.
        PermissionHelper.PermissionResult interrupted = helper.createPermissionResult(PermissionHelper.REQUEST_STORAGE_CONFIG, storage, new int[0]);
        // One denial out of two results is enough to make the request not granted.
        PermissionHelper.PermissionResult partly = helper.createPermissionResult(PermissionHelper.REQUEST_STORAGE_CONFIG, storage,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
        PermissionHelper.PermissionResult camera = helper.createPermissionResult(PermissionHelper.REQUEST_CAMERA, new String[] { "c" },
                new int[] { PackageManager.PERMISSION_GRANTED });

        assertTrue(interrupted.isStorageConfigRequest());
        assertFalse(interrupted.isGranted());
        assertFalse(partly.isGranted());
        assertTrue(camera.isCameraRequest() && camera.isGranted());
        // A camera result answers false to the other request-kind queries.
        assertFalse(camera.isFragmentStorageRequest() || camera.isStorageReadRequest());
    }
}
