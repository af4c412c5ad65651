/*
 * Shows a single-OK dialog whose title, title resource, message and cancelable flag come from the
 * arguments, with cancelable defaulting to true. OK clicks go to the base class's ButtonListener,
 * and subclasses reuse setupPositiveButton.
 */
package app.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.resources5.StringResources;

/**
 * Dialog Fragment to show a dialog with OK button
 */
public class OkDialogFragment extends BaseDialogFragment {

    public static OkDialogFragment newInstance(Bundle args) {
        OkDialogFragment f = new OkDialogFragment();
        f.applyArguments(args);

        return f;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());
        setTitle(builder, null);
        // Passing -1 defers entirely to a RES_TITLE argument; when both TITLE and RES_TITLE are
        // given, the resource title wins because it is applied last.
        setTitleRes(builder, -1);
        setMessage(builder, null);

        applyCancelable(builder, true);
        setupPositiveButton(builder);
        bindDialog(builder);

        return getDialog();
    }

    public void setupPositiveButton(ThemedDialogBuilder builder) {
        addButton(builder, "POSITIVE_BTN", StringResources.dialog_btn_ok);
    }
}
