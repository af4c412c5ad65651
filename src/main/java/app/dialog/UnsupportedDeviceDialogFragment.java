/*
 * Shows a fixed unsupported-device error with a title and message from string resources and an OK
 * button, reusing the OkDialogFragment helpers but never calling applyCancelable.
 */
package app.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.resources5.StringResources;

/**
 * Dialog Fragment to show unsupported device error
 */
public class UnsupportedDeviceDialogFragment extends OkDialogFragment {

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());

        String title = this.getResources().getString(StringResources.dialog_title_unsupported_device);
        String msg = this.getResources().getString(StringResources.dialog_msg_device_not_supported);

        // Non-null values override any TITLE or MESSAGE argument, though newInstance supplies no
        // arguments.
        setTitle(builder, title);
        setMessage(builder, msg);

        setupPositiveButton(builder);
        bindDialog(builder);

        return getDialog();
    }

    public static UnsupportedDeviceDialogFragment newInstance() {
        UnsupportedDeviceDialogFragment f = new UnsupportedDeviceDialogFragment();
        return f;
    }
}
