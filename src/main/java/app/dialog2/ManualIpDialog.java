/*
 * Shows a dialog where the user types a network address and reports it through
 * Listener.onAddressEntered once InputValidator accepts it. onCreateDialog inflates the layout,
 * installs the input filters and the text and editor listeners, then builds the AlertDialog and
 * keeps it in _dialogRef so setConfirmEnabled can reach its positive button. An address can be
 * submitted two ways: by the keyboard's done or enter action through onEditorSubmit, or by the
 * positive button wired up in onShow. Both ways dismiss the dialog before calling the listener.
 */
package app.dialog2;

import app.dialog.ThemedDialogBuilder;
import app.input.InputValidator;
import app.queue.IdRes;
import app.queue.LayoutRes;
import app.queue.StringIds2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

public class ManualIpDialog extends DialogFragment {
    private static final String PARAM_PRINTER_ADDRESS = "PRINTER_ADDRESS";
    /**
     * Null until onCreateDialog runs; setConfirmEnabled does nothing while it is null or not
     * showing.
     */
    private AlertDialog _dialogRef;
    /**
     * Created on first use by isValidAddress and then reused for every later check.
     */
    private InputValidator _inputFilter;
    private EditText _ipAddressInput;
    private TextInputLayout _inputAddressTextLayout;

    /**
     * Held only in this instance, not in the arguments; both submit paths skip notifying when it
     * is null.
     */
    private Listener _listener;

    private void onEditorSubmit(final EditText editText, int actionId, final KeyEvent event) {
        // The keyboard path requires the trimmed text to be non-empty and to pass
        // isValidAddress.
        if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            final String strIpAddress = editText.getText().toString().trim();
            if (!strIpAddress.isEmpty() && isValidAddress(strIpAddress)) {
                // The dialog is dismissed before the listener is told, and only with valid
                // text.
                dismiss();
                if (_listener != null) {
                    _listener.onAddressEntered(strIpAddress);
                }
            }
        }
    }

    private void watchText(final EditText editText) {
        InputValidator inputValidator = new InputValidator();
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }

            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Whitespace-only text counts as empty: three spaces trim to length 0 and disable
                // the button.
                if (charSequence.toString().trim().length() == 0) {
                    setConfirmEnabled(false);
                } else {
                    setConfirmEnabled(true);
                }
                // Each edit removes the error left by a failed button press.
                clearError();
            }
        });
        bindEditorAction(editText);
    }

    private void setConfirmEnabled(final boolean enabled) {
        // getButton is reached only while the dialog is showing, so before onShow this call does
        // nothing; that is why onShow sets the button's initial state itself.
        if (_dialogRef != null && _dialogRef.isShowing()) {
            _dialogRef.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enabled);
        }
    }

    /**
     * clearError uses _inputAddressTextLayout, so this must run after onCreateDialog has looked
     * that view up. Filters run in array order: the validator's filter first, then the
     * 64-character cap.
     */
    private InputFilter[] createInputFilters() {
        clearError();
        return new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(final CharSequence charSequence, final int start, final int end, final Spanned spanned, final int dstart, final int dend) {
                        // Under the InputFilter contract, a null return keeps the edit and any
                        // other text replaces it.
                        return new InputValidator().filter(charSequence, start, end, spanned, dstart, dend);
                    }
                },
                new InputFilter.LengthFilter(64)
        };
    }

    private boolean isValidAddress(final String strIpAddress) {
        if (_inputFilter == null) {
            _inputFilter = new InputValidator();
        }
        return _inputFilter.isValid(strIpAddress);
    }

    public static ManualIpDialog newInstance(final String strPrinterAddress) {
        ManualIpDialog frag = new ManualIpDialog();
        // Arguments are set only for a non-null address; with null the fragment has no arguments
        // at all.
        if (strPrinterAddress != null) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAM_PRINTER_ADDRESS, strPrinterAddress);
            frag.setArguments(bundle);
        }

        return frag;
    }

    @Override
    public AlertDialog onCreateDialog(final Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(LayoutRes.manual_ip_edittext, null);
        _ipAddressInput = (EditText) layout.findViewById(IdRes.et_manual_ip);
        _inputAddressTextLayout = (TextInputLayout) layout.findViewById(IdRes.tl_manual_ip);

        _ipAddressInput.setHint(StringIds2.network_address_hint);
        _ipAddressInput.setFilters(createInputFilters());
        watchText(_ipAddressInput);

        AlertDialog.Builder b = new ThemedDialogBuilder(requireActivity());
        b.setTitle(StringIds2.dialog_title_enter_network_address);

        b.setView(layout);

        // No click listener is passed here because onShow replaces the button's handler, so
        // invalid input can keep the dialog open instead of AlertDialog closing it on every press.
        b.setPositiveButton(StringIds2.premise_quick_release_dialog_btn_print, null);
        b.setNegativeButton(StringIds2.premise_quick_release_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // The text is cleared only while an error is showing; the negative button then
                // closes the dialog as usual.
                if (_inputAddressTextLayout.getError() != null) {
                    _ipAddressInput.setText("");
                }
            }
        });
        b.setCancelable(false);
        _dialogRef = b.create();

        _dialogRef.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        if (_listener != null) {
                            // Unlike the keyboard path, this checks the text as typed, without
                            // trimming, and does nothing when no listener is set.
                            String strIpAddress = _ipAddressInput.getText().toString();
                            if (isValidAddress(strIpAddress)) {
                                dismiss();
                                _listener.onAddressEntered(strIpAddress);
                            } else {
                                // Invalid input keeps the dialog open, shows the error and
                                // disables the button until the next non-blank edit enables it
                                // again.
                                _inputAddressTextLayout.setError(getText(StringIds2.premise_quick_release_invalid_address));
                                setConfirmEnabled(false);
                            }
                        }
                    }

                });
                // The button starts disabled; the text watcher enables it once non-blank text is
                // typed.
                setConfirmEnabled(false);
            }
        });

        return _dialogRef;
    }

    private void bindEditorAction(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onEditorSubmit(editText, actionId, event);
                // Returning false leaves the action unhandled, so the editor's default handling
                // still runs after onEditorSubmit.
                return false;
            }
        });
    }

    private void clearError() {
        _inputAddressTextLayout.setError(null);
    }

    public void setListener(final Listener listener) {
        _listener = listener;
    }

    public interface Listener {
        void onAddressEntered(String ip);
    }
}
