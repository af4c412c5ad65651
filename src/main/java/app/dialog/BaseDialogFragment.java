/*
 * Supplies shared helpers for alert-dialog fragments. A subclass builds a ThemedDialogBuilder in
 * onCreateDialog, calls setTitle, setTitleRes, setMessage and applyCancelable, adds buttons with
 * addButton or addButtonWithText, and finishes with bindDialog. The title, message and cancelable
 * helpers read the fragment arguments first, and a non-sentinel parameter then overrides them.
 * bindDialog stores the created AlertDialog, and getDialog returns that stored reference, so it
 * yields null until bindDialog has run. Every button routes its click to the single ButtonListener
 * field, which the handlers read only when clicked.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Base class for creating dialogs. This class is intended to be subclassed; it offers helpers that read the
 * title, message and cancelable flag from the arguments and add buttons reporting to a {@link ButtonListener}.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set by bindDialog and returned by getDialog; null until bindDialog runs.
     */
    private AlertDialog _dialogRef;
    /**
     * Read by every button handler at click time, so setting it after the buttons exist still
     * takes effect; while it is null, clicks call nothing.
     */
    private ButtonListener _listener;

    /**
     * Callback for the two button kinds that addButton and addButtonWithText support.
     */
    public interface ButtonListener {
        void onPositiveClicked();

        void onNegativeClicked();
    }

    /**
     * button_type must be exactly POSITIVE_BTN or NEGATIVE_BTN; any other string adds no button,
     * and a null type throws NullPointerException. stringResource is the label's string resource
     * id.
     */
    public void addButton(ThemedDialogBuilder builder, String button_type, int stringResource) {
        if (button_type.equals("POSITIVE_BTN")) {
            builder.setPositiveButton(stringResource, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (_listener != null) {
                        _listener.onPositiveClicked();
                    }
                }
            });
        } else if (button_type.equals("NEGATIVE_BTN")) {
            builder.setNegativeButton(stringResource, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (_listener != null) {
                        _listener.onNegativeClicked();
                    }
                }
            });
        }
    }

    /**
     * Same as addButton, but the label is a literal string instead of a resource id.
     */
    public void addButtonWithText(ThemedDialogBuilder builder, String button_type, String strMsg) {
        if (button_type.equals("POSITIVE_BTN")) {
            builder.setPositiveButton(strMsg, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (_listener != null) {
                        _listener.onPositiveClicked();
                    }
                }
            });
        } else if (button_type.equals("NEGATIVE_BTN")) {
            builder.setNegativeButton(strMsg, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (_listener != null) {
                        _listener.onNegativeClicked();
                    }
                }
            });
        }
    }

    /**
     * An ISCANCELABLE argument wins, and the parameter is only the default when that key or the
     * whole Bundle is absent. The fragment flag is set as well as the builder's, because
     * DialogFragment applies its own cancelable flag to the dialog it shows.
     */
    public void applyCancelable(ThemedDialogBuilder builder, boolean cancelable) {
        Bundle args = getArguments();

        if (args != null) {
            boolean isCancelable = args.getBoolean("ISCANCELABLE", cancelable);
            builder.setCancelable(isCancelable);
            setCancelable(isCancelable);
        } else {
            builder.setCancelable(cancelable);
            setCancelable(cancelable);
        }
    }

    /**
     * A MESSAGE argument is applied first, and a non-null message then replaces it because the
     * later builder call wins. Passing null keeps the argument; with neither, no message is set.
     */
    public void setMessage(ThemedDialogBuilder builder, String message) {
        Bundle args = getArguments();

        if (args != null) {
            String dialog_msg = args.getString("MESSAGE");
            if (dialog_msg != null) {
                builder.setMessage(dialog_msg);
            }
        }

        if (message != null) {
            builder.setMessage(message);
        }
    }

    /**
     * -1 means no title. For example, with no RES_TITLE argument and titleRes -1, the builder's
     * title is left untouched.
     */
    public void setTitleRes(ThemedDialogBuilder builder, int titleRes) {
        Bundle args = getArguments();
        if (args != null) {
            int dialog_title = args.getInt("RES_TITLE", -1);
            if (-1 != dialog_title) {
                builder.setTitle(dialog_title);
            }
        }

        if (-1 != titleRes) {
            builder.setTitle(titleRes);
        }
    }

    /**
     * String form of setTitleRes. When both are called, whichever runs last wins if both supply a
     * title.
     */
    public void setTitle(ThemedDialogBuilder builder, String title) {
        Bundle args = getArguments();
        if (args != null) {
            String dialog_title = args.getString("TITLE");
            if (dialog_title != null) {
                builder.setTitle(dialog_title);
            }
        }

        if (title != null) {
            builder.setTitle(title);
        }
    }

    /**
     * Must come after every builder helper, since the dialog is created from the builder's state
     * at this moment.
     */
    protected void bindDialog(ThemedDialogBuilder builder) {
        _dialogRef = builder.create();
    }

    @Override
    public AlertDialog getDialog() {
        return _dialogRef;
    }

    public void setButtonListener(ButtonListener listener) {
        _listener = listener;
    }

    /**
     * Null is ignored, so getArguments stays null and the helpers fall back to their parameters.
     */
    public void applyArguments(Bundle args) {
        if (args != null) {
            setArguments(args);
        }
    }
}
