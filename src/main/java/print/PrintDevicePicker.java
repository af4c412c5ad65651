/*
 * Launches a device search or device selection screen for a result, choosing the action from the
 * filter type, the remembered selection and the device count set beforehand.
 */
package print;

import android.content.ActivityNotFoundException;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources3.StringResources;
import intent.launcher.ActivityLauncherIntent;

public class PrintDevicePicker implements DevicePicker {
    private String currentSelected = "";
    private String filterType = "FILTER_TYPE_PRINT";
    private int deviceCount = 0;
    private static final String TAG = "PrintDevicePicker";

    @Override
    public void show2(FragmentActivity activity, int requestCode) {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(activity);
        intent.putExtra("EXTRA_FROM_PRINT_SCREEN", true);
        try {
            // In release mode, more than one device opens selection with the current id, and one
            // or none opens search; for example, deviceCount 1 gives FIND_DEVICE_ACTION with
            // EXTRA_FROM_SERVER true.
            if ("FILTER_TYPE_PRINT_RELEASE".equals(this.filterType)) {
                if (this.deviceCount > 1) {
                    intent.putExtra("EXTRA_CURRENT_SELECTED_ID", this.currentSelected);
                    intent.setAction(".SELECT_DEVICE_ACTION");
                } else {
                    intent.setAction(".FIND_DEVICE_ACTION");
                }
                intent.putExtra("EXTRA_FROM_SERVER", true);
            } else {
                // Outside release mode, search opens only when nothing is selected and the count
                // is at most 0, so currentSelected "abc" with count 0 still opens selection.
                // currentSelected must not be null here, since isEmpty is called on it.
                if (this.currentSelected.isEmpty() && this.deviceCount <= 0) {
                    intent.setAction(".FIND_DEVICE_ACTION");
                } else {
                    intent.putExtra("EXTRA_CURRENT_SELECTED_ID", this.currentSelected);
                    intent.setAction(".SELECT_DEVICE_ACTION");
                }
                intent.putExtra("EXTRA_FROM_SERVER", false);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    public void setCurrentSelected(String currentSelected) {
        this.currentSelected = currentSelected;
    }

    @Override
    public void setDeviceCount(int count) {
        this.deviceCount = count;
    }
}
