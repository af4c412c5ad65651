/*
 * Prompts for a PIN in a non-cancelable dialog and reports it through PinListener. onCreateDialog
 * reads the title, message, preset value and length bounds from the arguments. It then inflates
 * the PIN layout with a show/hide toggle, caps input at maxLength, and stores the built dialog in
 * _dialogRef, which onStart and the text watcher later use to toggle Save. The value can be
 * submitted three ways, each with its own check. Save passes the untrimmed text and relies on its
 * enabled state. A hardware Enter needs at least minLength untrimmed characters. The keyboard's
 * Done action needs any non-empty trimmed text and passes it trimmed.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.dranotia.mobile.common.ui.IconTextView;

import app.resources5.Ids;
import app.resources5.Layouts;
import app.resources5.StringResources;

/**
 * Dialog Fragment to accept the passcode
 */
public class PinDialogFragment extends DialogFragment {
    /**
     * These defaults match the fallback strings parsed in onCreateDialog; a minimum of 0 leaves
     * Save enabled even for empty input.
     */
    private static final int DEFAULT_MIN_LENGTH = 0;
    private static final int DEFAULT_MAX_LENGTH = 4;
    private AlertDialog _dialogRef;
    private PinListener _listener;
    /**
     * Preset from CURRENT_PIN, later replaced by the value submitted through Save or Enter.
     */
    private String _currentValue = "";
    /**
     * Toggle state for the eye control; false means the characters are masked.
     */
    private boolean isPinReadable = false;
    private int minLength = DEFAULT_MIN_LENGTH;
    private int maxLength = DEFAULT_MAX_LENGTH;


    public interface PinListener {
        void onPinEntered(String pin);

        void onCancel();
    }

    /**
     * Save is enabled once the trimmed text has at least minLength characters. For example,
     * with MIN_PIN_LENGTH "4", "123" keeps it disabled and "1234" enables it.
     */
    private void attachTextWatcher(final View v) {
        AppCompatEditText edittext = v.findViewById(Ids.pinEt);
        edittext.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The trimmed length is compared here, while the Enter key path compares
                        // the untrimmed length. For example, with minLength 4, "123 " disables
                        // Save, yet Enter still submits it.
                        String strValue = s.toString().trim();
                        if (strValue.length() < minLength) {
                            setPositiveEnabled(false);
                        } else {
                            setPositiveEnabled(true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
        attachEditorAction(v);
    }

    private void attachEditorAction(final View v) {

        AppCompatEditText edittext = v.findViewById(Ids.pinEt);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Returns false even after a submit, so the editor still runs its default handling
                // for the action.
                onEditorSubmit(v, actionId, event);
                return false;
            }
        });
    }

    /**
     * Ignored until the dialog is showing, because the AlertDialog buttons exist only then.
     */
    private void setPositiveEnabled(boolean state) {
        if (_dialogRef != null) {
            if (_dialogRef.isShowing()) {
                _dialogRef.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(state);
            }
        }
    }

    /**
     * Extends DialogFragment directly rather than BaseDialogFragment, so arguments are handled
     * here; null arguments are skipped.
     */
    public static PinDialogFragment newInstance(Bundle args) {
        PinDialogFragment f = new PinDialogFragment();
        if (args != null) {
            f.setArguments(args);
        }
        return f;
    }

    private void onEditorSubmit(View dialogView, int actionId, KeyEvent event) {
        // Submits on an Enter key event or the IME Done action; other actions, such as Next, are
        // ignored.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                (actionId == EditorInfo.IME_ACTION_DONE)) {
            EditText edittext = dialogView.findViewById(Ids.pinEt);
            if (edittext.getText() != null) {
                String tmpStr = edittext.getText().toString().trim();
                // Requires only non-empty trimmed text, not minLength, then dismisses the dialog
                // before notifying the listener with the trimmed value.
                if (!tmpStr.isEmpty()) {
                    dismiss();
                    if (_listener != null) {
                        _listener.onPinEntered(tmpStr);
                    }
                }
            }
        }
    }

    /**
     * The dialog has been shown by the time onStart runs, so the positive button exists here. It
     * starts disabled unless the preset value already has at least minLength characters.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (_currentValue.length() < minLength) {
            // _dialogRef was created in onCreateDialog, which the framework runs before onStart.
            _dialogRef.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        Bundle args = this.getArguments();
        if (args != null) {
            String dialog_title = args.getString("TITLE");
            String message = args.getString("MESSAGE");
            String currentValue = args.getString("CURRENT_PIN");
            // Both bounds arrive as strings and are parsed; missing keys give 0 and 4, and a
            // non-numeric value throws NumberFormatException.
            minLength = Integer.parseInt(args.getString("MIN_PIN_LENGTH", "0"));
            maxLength = Integer.parseInt(args.getString("MAX_PIN_LENGTH", "4"));

            if (dialog_title != null) {
                builder.setTitle(dialog_title);
            }

            if (message != null) {
                builder.setMessage(message);
            }
            if (currentValue != null) {
                _currentValue = currentValue;
            }
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(Layouts.confidential_pin_dialog, null);

        IconTextView iconTextView = dialogView.findViewById(Ids.eyeIv);
        EditText pinEditText = dialogView.findViewById(Ids.pinEt);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(Ids.showHidePinLl);
        TextView showHideText = (TextView) dialogView.findViewById(Ids.showHidePinTv);
        // Each click flips the mode. Switching to masked shows the eye icon and the show label,
        // and switching to readable shows the struck-through eye and the hide label.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPinReadable) {
                    iconTextView.setText(StringResources.font_eye);
                    pinEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showHideText.setText(getString(StringResources.held_job_confidential_show_pin));
                } else {
                    iconTextView.setText(StringResources.font_eye_strike_thru);
                    // A null transformation method shows the characters as typed.
                    pinEditText.setTransformationMethod(null);
                    showHideText.setText(getString(StringResources.held_job_confidential_hide_pin));
                }
                isPinReadable = !isPinReadable;
            }
        });
        // The filter is installed before the preset text is set, so a longer preset is cut to
        // maxLength as well.
        pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Hardware Enter on key-down submits only at minLength or more untrimmed characters.
        // A submitted key event is consumed; otherwise returning false lets the key event continue.
        pinEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        String strValue = pinEditText.getText().toString();
                        if (strValue.length() >= minLength) {
                            // Stores the untrimmed text, unlike the Done path, which passes the
                            // trimmed value.
                            _currentValue = pinEditText.getText().toString();
                            // Closed explicitly because this path does not go through a dialog
                            // button, which closes the dialog on its own.
                            dismiss();
                            if (_listener != null) {
                                _listener.onPinEntered(_currentValue);
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        if (_currentValue != null) {
            pinEditText.setText(_currentValue);
            // Places the cursor after the trimmed length. For example, "1234" puts it after the
            // fourth character, and "12 " puts it before the trailing space.
            pinEditText.setSelection(_currentValue.trim().length());
        }

        builder.setView(dialogView);

        builder.setPositiveButton(StringResources.dialog_btn_save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Without a listener, the entered value is not copied into _currentValue.
                if (_listener != null) {
                    _currentValue = pinEditText.getText().toString();
                    _listener.onPinEntered(_currentValue);
                }
            }
        });
        builder.setNegativeButton(StringResources.dialog_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (_listener != null) {
                    _listener.onCancel();
                }
            }
        });
        attachTextWatcher(dialogView);
        // Back press and outside touches do not close the dialog, which leaves the buttons, Enter
        // and Done as the ways out.
        this.setCancelable(false);
        // Stored for setPositiveEnabled and onStart, which need the created dialog to reach its
        // buttons.
        _dialogRef = builder.create();
        return _dialogRef;
    }

    public void setListener(PinListener listener) {
        _listener = listener;
    }
}
