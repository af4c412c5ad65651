package app.devices2;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranotia.mobile.lxkprint.R;

/**
 * Binding adapters of the device-information screens.
 */
public class DeviceInfoBinding {

    /** Marks the status icon as active (its drawable's activated state) or not. */
    public static void setStatusIcon(ImageView view, boolean active) {
        view.setActivated(active);
    }

    /** "Ready" while the device is reachable, "Offline" otherwise. */
    public static void setStatusText(TextView view, boolean connected) {
        view.setText(connected ? R.string.printer_state_ready : R.string.printer_state_offline);
    }

    /** Says that the device is the default one, or offers to make it so. */
    public static void setDefaultText(TextView view, boolean isDefault) {
        view.setText(isDefault ? R.string.device_is_default : R.string.set_device_as_default);
    }

    /** Shows the progress of the work in the icon's drawable level (a level-list or clip drawable). */
    public static void setProgressIcon(ImageView view, int progress) {
        view.setImageLevel(progress);
    }

    /** A selectable row gets the theme's touch feedback and takes clicks; otherwise neither. */
    public static void setSelectableBackground(View view, boolean selectable) {
        if (selectable) {
            TypedValue value = new TypedValue();
            view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            view.setBackgroundResource(value.resourceId);
        } else {
            view.setBackground(null);
        }
        view.setClickable(selectable);
    }
}
