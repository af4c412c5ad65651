/*
 * Builds a dialog that confirms a successful quick release to a printer address, with one button
 * that calls Listener.onConfirm. The address comes from the fragment arguments set by newInstance,
 * or from the static field when there are no arguments. It is formatted into the success message
 * string.
 */
package app.dialog2;

import app.dialog.ThemedDialogBuilder;
import app.queue.StringIds2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class QuickReleaseSuccessDialog extends DialogFragment {
    /**
     * Static, so it holds the address from the most recent newInstance call. The address is also
     * stored in the fragment arguments, which are used when present.
     */
    private static String printerAddress;

    private static final String ARG_PRINTER_ADDRESS = "printerAddress";

    private AlertDialog _dialogRef;

    private Listener _listener;

    public static QuickReleaseSuccessDialog newInstance(String address) {
        printerAddress = address;
        QuickReleaseSuccessDialog dialog = new QuickReleaseSuccessDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PRINTER_ADDRESS, address);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new ThemedDialogBuilder(requireActivity());
        Bundle args = getArguments();
        // newInstance always sets arguments, so the static fallback is reached only when arguments
        // are missing.
        String address = args != null ? args.getString(ARG_PRINTER_ADDRESS) : printerAddress;
        // The message template is read from the application's resources and the address is
        // substituted with String.format.
        String msg = String.format(getActivity().getApplication().getString(StringIds2.premise_quick_release_dialog_msg_success), address);

        b.setTitle(StringIds2.premise_quick_release_dialog_title_success);
        b.setMessage(msg);

        b.setPositiveButton(StringIds2.premise_quick_release_dialog_btn_success, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Without a listener the button only closes the dialog, as AlertDialog buttons
                    // do.
                    if(_listener != null) {
                        _listener.onConfirm();
                    }
                }
            });

        return _dialogRef = b.create();
    }

    public void setListener(final Listener listener) {
        _listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
