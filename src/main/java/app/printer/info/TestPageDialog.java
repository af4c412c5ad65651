/*
 * Shows a single OK alert telling the user a test page was sent to the named printer.
 */
package app.printer.info;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;
import app.resources2.StringResources;

public class TestPageDialog extends DialogFragment {

    /**
     * The name is kept in the fragment arguments, so each instance keeps its own name and it
     * survives recreation.
     */
    public static TestPageDialog newInstance(String printerName) {
        TestPageDialog dialog = new TestPageDialog();
        TestPageDialog.printerName = printerName;
        Bundle args = new Bundle();
        args.putString("printerName", printerName);
        dialog.setArguments(args);
        return dialog;
    }

    private AlertDialog _dialogRef;
    private static String printerName;

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        Bundle args = getArguments();
        // The name comes from the arguments; the static field is read only when arguments are
        // missing.
        String name = args != null ? args.getString("printerName") : printerName;
        String message = String.format(getActivity().getApplication().getString(StringResources.dialog_msg_test_page), name);
        builder.setTitle(StringResources.dialog_title_test_page);
        builder.setMessage(message);
        // A null listener still closes the dialog when OK is pressed.
        builder.setPositiveButton(StringResources.dialog_btn_ok_test_page, null);
        _dialogRef = builder.create();

        return _dialogRef;
    }

}
