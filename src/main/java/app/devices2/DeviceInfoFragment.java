package app.devices2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dranotia.mobile.device.info.BaseInfoActivity;

import app.device.Device;
import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.dialog3.EditDeviceDialog;
import app.resources2.StringResources;

/**
 * Base of the device and server info screens: the device shown (id and type from the screen's
 * arguments), the nickname/default dialog, the delete confirmation and the clear-held-jobs
 * question.
 */
public abstract class DeviceInfoFragment extends Fragment {

    private String _deviceId;
    private String _deviceType;
    private boolean _fromPrintScreen;
    private String _currentNickname;

    public String getDeviceId() {
        return _deviceId;
    }

    public void setDeviceId(String deviceId) {
        _deviceId = deviceId;
    }

    public String getDeviceType() {
        return _deviceType;
    }

    public void setDeviceType(String deviceType) {
        _deviceType = deviceType;
    }

    public boolean isFromPrintScreen() {
        return _fromPrintScreen;
    }

    public void setFromPrintScreen(boolean fromPrintScreen) {
        _fromPrintScreen = fromPrintScreen;
    }

    public String getCurrentNickname() {
        return _currentNickname;
    }

    public void setCurrentNickname(String currentNickname) {
        _currentNickname = currentNickname;
    }

    /**
     * The user saved the nickname; isDefaultSet tells whether the dialog offered the default choice.
     */
    public abstract void onDeviceSaved(String nickname, boolean isDefault, boolean isDefaultSet);

    public abstract void onEditCancelled();

    /**
     * Asks for the device's nickname. In add mode the dialog also offers "default"; with no
     * default device yet, the device becomes the default and the choice is fixed.
     */
    public void showEditDeviceDialog(Device device, boolean hasDefault, boolean isDefault, final boolean addMode) {
        FragmentActivity activity = getActivity();
        if (activity == null || device == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("TITLE", getString(StringResources.dialog_title_enter_nickname));
        args.putString("CURRENT_NICKNAME", device.getName());
        args.putBoolean("CURRENT_DEFAULT_VALUE", isDefault || !hasDefault);
        args.putBoolean("ADD_MODE", addMode);
        args.putBoolean("PARAM_DEFAULT_MODE", !hasDefault);
        EditDeviceDialog dialog = EditDeviceDialog.newInstance(args);
        dialog.setListener(new EditDeviceDialog.Listener() {
            @Override
            public void onSaved(String nickname, boolean makeDefault) {
                onDeviceSaved(nickname, makeDefault, addMode);
            }

            @Override
            public void onCancelled() {
                onEditCancelled();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "edit_device_dialog");
    }

    /**
     * Asks to confirm a delete when the view model requests it; the screen deletes on "yes".
     */
    public void observeDeleteEvents(DeviceInfoViewModel viewModel) {
        viewModel.getDeleteConfirmationEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                FragmentActivity activity = getActivity();
                if (!(activity instanceof BaseInfoActivity)) {
                    return;
                }
                Bundle args = new Bundle();
                args.putInt("RES_TITLE", StringResources.dialog_delete_device_title);
                args.putString("MESSAGE", getString(StringResources.dialog_delete_device_msg));
                args.putInt("PARAM_DIALOG_POS_BTN", StringResources.dialog_delete_device_positive);
                args.putInt("PARAM_DIALOG_NEG_BTN", StringResources.dialog_btn_cancel);
                ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(args);
                dialog.setButtonListener(((BaseInfoActivity) activity).getDeleteConfirmationListener());
                dialog.show(activity.getSupportFragmentManager(), "delete_device_dialog");
            }
        });
    }

    /**
     * Asks whether the held jobs are cleared too.
     */
    public void showClearBriroTiaDialog(BaseDialogFragment.ButtonListener listener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("RES_TITLE", StringResources.clear_held_job_dialog_title);
        args.putString("MESSAGE", getString(StringResources.clear_held_job_dialog_msg));
        args.putInt("PARAM_DIALOG_POS_BTN", StringResources.dialog_btn_ok);
        args.putInt("PARAM_DIALOG_NEG_BTN", StringResources.dialog_btn_cancel);
        ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(args);
        dialog.setButtonListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "clear_held_jobs_dialog");
    }
}
