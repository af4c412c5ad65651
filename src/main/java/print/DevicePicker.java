/*
 * Contract for opening a device chooser screen, configured by filter type, current selection and
 * device count.
 */
package print;

import androidx.fragment.app.FragmentActivity;

public interface DevicePicker {
    void show2(FragmentActivity activity, int requestCode);

    void setFilterType(String filterType);

    void setCurrentSelected(String currentSelected);

    void setDeviceCount(int count);
}
