package app.printer.info;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;
import app.resources2.StringResources;

public class TestPageDialog extends DialogFragment {

    /**
     * The name is kept in a static field, so the most recent newInstance call decides the name
     * every instance shows.
     */
    public static TestPageDialog newInstance(String printerName) {
        TestPageDialog dialog = new TestPageDialog();
        TestPageDialog.printerName = printerName;
        return dialog;
    }

    private AlertDialog _dialogRef;
    private static String printerName;

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        // The name is inserted into the formatted message resource.
        String message = String.format(getActivity().getApplication().getString(StringResources.dialog_msg_test_page), printerName);
        builder.setTitle(StringResources.dialog_title_test_page);
        builder.setMessage(message);
        builder.setPositiveButton(StringResources.dialog_btn_ok_test_page, null);
        _dialogRef = builder.create();

        return _dialogRef;
    }

}
