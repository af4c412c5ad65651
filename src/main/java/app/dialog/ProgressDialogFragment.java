/*
 * Shows a cancelable dialog that holds a spinner layout and one text line. onCreateDialog inflates
 * the layout into _parent and then uses the base-class helpers in order: title, message,
 * cancelable and bindDialog. The message step finds _textView inside _parent and sets the inflated
 * view on the builder. After the dialog exists, applyTransparentBackground can clear the window
 * background. Later, setMessage(String) swaps the text on the owner activity's UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resources5.Ids;
import app.resources5.Layouts;

public class ProgressDialogFragment extends BaseDialogFragment {
    private static DialogInterface.OnShowListener onShowListener;

    private View _parent;
    private TextView _textView;

    // makes the dialog window background transparent when requested in the arguments
    private void applyTransparentBackground() {
        // The value stays false when there are no arguments, when the key is absent, or when
        // reading it throws, because the exception is swallowed.
        boolean transparent = false;
        Bundle args = getArguments();
        if (args != null) {
            try {
                transparent = args.getBoolean("DIALOG_TRANSPARENT", false);
            } catch (Exception e) {
            }
            // The window can be null, so the background is only touched when a window exists and
            // the flag is set.
            if (getDialog().getWindow() != null)
                if(transparent)
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public static ProgressDialogFragment newInstance(Bundle args) {
        ProgressDialogFragment frag = new ProgressDialogFragment();
        frag.applyArguments(args);
        return frag;
    }

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(Bundle savedInstanceState) {

        ThemedDialogBuilder dlgBuilder = new ThemedDialogBuilder(requireActivity());
        // This must run before setMessage below, because setMessage only binds _textView and sets
        // the builder's view when _parent is non-null.
        _parent = getActivity().getLayoutInflater().inflate(Layouts.dialog_spinner, null);
        setTitle(dlgBuilder, null);
        setMessage(dlgBuilder, null);
        applyCancelable(dlgBuilder, true);
        bindDialog(dlgBuilder);
        // This comes after bindDialog because it reads getDialog() and its window.
        applyTransparentBackground();
        return getDialog();
    }

    public void setMessage(String message) {
        // _textView is only assigned in setMessage(builder, ...), so this relies on onCreateDialog
        // having run. With no owner activity, the update is dropped without error.
        Activity activity = getDialog().getOwnerActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    _textView.setText(message);
                }
            });
        }
    }

    @Override
    public void setMessage(ThemedDialogBuilder dlgBuilder, String message) {
        String msg = "";
        Bundle args = getArguments();
        if (args != null && args.getString("MESSAGE") != null) {
            msg = args.getString("MESSAGE");
        }
        // A null message falls back to the MESSAGE argument, or to an empty string when that
        // argument is absent.
        if(message == null) message = msg;
        if(_parent != null) {
            _textView = (TextView) _parent.findViewById(Ids.dialog_progress_text);
            _textView.setText(message);
            dlgBuilder.setView(_parent);
        }
    }
}
