package app.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog Fragment to show a dialog with a title, a message and an OK button
 */
public class ConfirmDialogFragment extends OkDialogFragment {

    public static ConfirmDialogFragment newInstance2(Bundle args) {
        ConfirmDialogFragment f = new ConfirmDialogFragment();
        f.applyArguments(args);

        return f;
    }

    /**
     * Title and message come only from the TITLE and MESSAGE arguments. Unlike the parent, this
     * ignores RES_TITLE and ISCANCELABLE.
     */
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());
        setTitle(builder, null);
        setMessage(builder, null);

        setupPositiveButton(builder);
        bindDialog(builder);

        return getDialog();
    }
}
