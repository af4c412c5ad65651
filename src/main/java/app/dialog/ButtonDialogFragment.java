/*
 * Shows a non-cancelable dialog whose title, message and buttons all come from the arguments.
 * TITLE and MESSAGE give the text, and PARAM_DIALOG_NEG_BTN and PARAM_DIALOG_POS_BTN give button
 * label resource ids. A missing id leaves that button out, and clicks go to the base class's
 * ButtonListener.
 */
package app.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog Fragment to show a dialog with positive/negative buttons given in the arguments
 */
public class ButtonDialogFragment extends BaseDialogFragment {

    public static ButtonDialogFragment newInstance(Bundle args) {
        ButtonDialogFragment f = new ButtonDialogFragment();
        f.applyArguments(args);

        return f;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());
        setTitle(builder, null);
        setMessage(builder, null);

        // Always off, whatever ISCANCELABLE says, because applyCancelable is never called here.
        setCancelable(false);

        setupNegativeButton(builder);
        setupPositiveButton(builder);
        bindDialog(builder);

        return getDialog();
    }

    public void setupNegativeButton(ThemedDialogBuilder builder) {
        Bundle args = getArguments();
        if (args != null) {
            // -1 is the not-set sentinel, so the negative button appears only when the key holds
            // some other id.
            int btnCancel = args.getInt("PARAM_DIALOG_NEG_BTN", -1);
            if (-1 != btnCancel) {
                addButton(builder, "NEGATIVE_BTN", btnCancel);
            }
        }
    }

    public void setupPositiveButton(ThemedDialogBuilder builder) {
        Bundle args = getArguments();
        if (args != null) {
            int btnOk = args.getInt("PARAM_DIALOG_POS_BTN", -1);
            if (-1 != btnOk) {
                addButton(builder, "POSITIVE_BTN", btnOk);
            }
        }
    }
}
