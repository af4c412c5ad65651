/*
 * Shows a cancelable spinner dialog whose window background is made transparent, with a text line
 * taken from the MESSAGE argument. onCreateDialog inflates the layout, sets the message and binds
 * the dialog. Only then does it clear the background and, if a BackPressListener was set, install
 * a key listener. setKeyListener therefore only has an effect when it is called before
 * onCreateDialog runs.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.resources5.Ids;
import app.resources5.Layouts;

public class TopSpinnerDialogFragment extends BaseDialogFragment {
    private View _parent;
    private TextView _textView;
    private BackPressListener keyListener;

    public static TopSpinnerDialogFragment newInstance(Bundle args) {
        TopSpinnerDialogFragment frag = new TopSpinnerDialogFragment();
        frag.applyArguments(args);
        return frag;
    }

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder dlgBuilder = new ThemedDialogBuilder(requireActivity());
        // The layout is inflated before setMessage, because setMessage only binds the text view
        // and sets the builder's view when _parent is non-null.
        _parent = getActivity().getLayoutInflater().inflate(Layouts.dialog_top_spinner, null);
        setMessage(dlgBuilder, null);
        applyCancelable(dlgBuilder, true);
        bindDialog(dlgBuilder);
        // This runs after bindDialog because it needs the dialog's window, which may be null.
        if(getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        if (keyListener != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Capture back press
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        keyListener.onBackPressed();
                        // Returning true consumes the key, so the dialog's own back handling is
                        // skipped and the listener decides what happens.
                        return true;
                    }

                    return false;
                }
            });
        }
        return getDialog();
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

    public void setKeyListener(BackPressListener listener){
        keyListener = listener;
    }

    public interface BackPressListener {
        void onBackPressed();
    }
}
