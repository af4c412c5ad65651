/*
 * Collects a username, a password and, when several domains are offered, a domain chosen from a
 * spinner, and reports them through LoginListener. The fragment is its own ButtonListener: the
 * Login button calls onLogin and the Cancel button calls onCancel. Text watchers on both fields
 * and the show listener keep Login enabled only while the trimmed username and password are both
 * non-empty. The username, selected domain and logged-in setters take effect only before
 * onCreateDialog, which reads them while building the view. Error text is shown by
 * updateErrorMessage, which onCreateDialog calls once and callers may call again.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import app.resources5.Colors;
import app.resources5.Ids;
import app.resources5.Layouts;
import app.resources5.StringResources;

/**
 * Dialog Fragment to show a login dialog with username, password and an optional domain selection
 */
public class LoginDialogFragment extends BaseDialogFragment
        implements BaseDialogFragment.ButtonListener {

    /**
     * Separate from the base class's field of the same name; it is assigned from getDialog after
     * bindDialog and used to reach the Login button.
     */
    private AlertDialog _dialogRef;
    private LoginListener _loginDialogListener;
    private View _customView;
    /**
     * Chooses the title, login when true and login_to_print when false; onCreateDialog reads it
     * once.
     */
    private boolean loggedIn = true;
    private String username = null;
    private String errorMsg = null;
    private String selectedDomain = null;
    /**
     * Static and assigned in newInstance, so the most recent newInstance call decides the domain
     * list and mode for every instance.
     */
    private static List<String> domains;
    private static boolean isMultiDomain;
    private ArrayAdapter<String> _domainAdapter;
    private AppCompatEditText etUsername;
    private AppCompatEditText etPassword;
    private AppCompatSpinner spinnerDomain;
    private LinearLayout llDomain;


    public interface LoginListener {
        void onLogin(String username, String password, String domain);

        void onCancel();
    }

    /**
     * domain does not affect the result. For example, username " ab " and an empty password trim
     * to lengths 2 and 0, so Login is disabled.
     */
    private void updateLoginButton(String username, String password, String domain) {
        String strUsername = username.trim();
        String strPassword = password.trim();
        int usernameLen = strUsername.length();
        int passwordLen = strPassword.length();

        if (usernameLen != 0 && passwordLen != 0) {
            setLoginEnabled(true);
        } else {
            setLoginEnabled(false);
        }
    }

    /**
     * Does nothing until the dialog is showing, because the AlertDialog buttons exist only then;
     * the show listener applies the first state.
     */
    private void setLoginEnabled(boolean state) {
        if (_dialogRef != null && _dialogRef.isShowing()) {
            _dialogRef.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(state);
        }
    }

    /**
     * Linear search by equals; a domain that is not in the list falls back to index 0, the first
     * entry.
     */
    private int indexOfDomain(final String domain) {
        for (int i = 0; i < domains.size(); i++) {
            if (domain.equals(domains.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads domains and isMultiDomain straight from args, so args must be non-null.
     */
    public static LoginDialogFragment newInstance(Bundle args) {
        LoginDialogFragment f = new LoginDialogFragment();
        f.applyArguments(args);
        domains = args.getStringArrayList("domains");
        isMultiDomain = args.getBoolean("isMultiDomain");
        return f;
    }

    private View inflateLoginView(ThemedDialogBuilder builder) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(Layouts.prem_login, null);
        builder.setView(dialogView);

        return dialogView;
    }

    private void setupListeners(final View dialogView) {
        // Prefills the name from setUsername before the watchers are attached, so this setText
        // does not trigger them.
        if (username != null) {
            etUsername.setText(username);
        }

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String username = s.toString();
                final String password = etPassword.getText().toString();
                // The spinner is queried only in multi-domain mode, where it has an adapter;
                // otherwise the domain is an empty string.
                final String domain = isMultiDomain ? spinnerDomain.getSelectedItem().toString() : "";
                updateLoginButton(username, password, domain);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String password = s.toString();
                final String username = etUsername.getText().toString();
                final String domain = isMultiDomain ? spinnerDomain.getSelectedItem().toString() : "";
                updateLoginButton(username, password, domain);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The focused field takes the accent background tint, and an unfocused field
                    // reverts to the default line color.
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Colors.colorAccent)));
                } else {
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Colors.login_line_default)));
                }

            }
        });

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Colors.colorAccent)));
                } else {
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Colors.login_line_default)));
                }
            }
        });

        // Only the username field gets this listener; it returns false, so editor actions keep
        // their default handling.
        setupEditorActionListener(etUsername);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());

        // Neither title resource is -1, so this value always overrides any RES_TITLE argument
        // inside setTitleRes.
        final int titleRes = isLoggedIn() ? StringResources.login : StringResources.login_to_print;
        setTitleRes(builder, titleRes);

        _customView = inflateLoginView(builder);
        etUsername = _customView.findViewById(Ids.et_username);
        etPassword = _customView.findViewById(Ids.et_password);
        spinnerDomain = _customView.findViewById(Ids.spinner_domain);
        llDomain = _customView.findViewById(Ids.ll_domain);

        // In single-domain mode only the spinner is hidden, and llDomain is left as inflated.
        if (isMultiDomain) {
            _domainAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, domains);
            _domainAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDomain.setAdapter(_domainAdapter);
            llDomain.setVisibility(View.VISIBLE);
            // Restores the domain given to setSelectedDomain; without one, the spinner keeps its
            // default first item.
            if (selectedDomain != null) {
                spinnerDomain.setSelection(indexOfDomain(selectedDomain));
            }
        } else {
            spinnerDomain.setVisibility(View.GONE);
        }

        setupCancelButton(builder);
        setupPositiveButton(builder);

        setupListeners(_customView);
        // Needs _customView, so it must follow inflateLoginView.
        updateErrorMessage();
        bindDialog(builder);

        _dialogRef = getDialog();
        // Blocks only outside touches; the fragment's cancelable flag is not changed here.
        _dialogRef.setCanceledOnTouchOutside(false);
        // Sets the first Login state once the buttons exist. For example, a prefilled username
        // with an empty password starts with Login disabled.
        _dialogRef.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final String username = etUsername.getText().toString();
                final String password = etPassword.getText().toString();
                final String domain = isMultiDomain ? spinnerDomain.getSelectedItem().toString() : "";
                updateLoginButton(username, password, domain);
            }

        });

        // Registered after the buttons are added; this works because the click handlers read the
        // listener field only when clicked.
        setButtonListener(this);

        return _dialogRef;
    }

    @Override
    public void onPositiveClicked() {
        final Editable username = etUsername.getText();
        final Editable password = etPassword.getText();
        final String domain = isMultiDomain ? spinnerDomain.getSelectedItem().toString() : "";
        // If either field's text is null, both credentials are sent as empty strings, and the
        // domain is still passed.
        if (username != null && password != null) {
            _loginDialogListener.onLogin(username.toString(), password.toString(), domain);
        } else {
            _loginDialogListener.onLogin("", "", domain);
        }
    }

    /**
     * A null or empty message hides the text view with INVISIBLE, so its space in the layout is
     * kept.
     */
    public void updateErrorMessage() {
        final AppCompatTextView errorView = _customView.findViewById(Ids.tv_error_message);
        if (errorMsg != null && !errorMsg.isEmpty()) {
            errorView.setText(errorMsg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    private void setupCancelButton(ThemedDialogBuilder builder) {
        addButton(builder, "NEGATIVE_BTN", StringResources.dialog_btn_cancel);
    }

    private void setupEditorActionListener(final AppCompatEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    private void setupPositiveButton(ThemedDialogBuilder builder) {
        addButton(builder, "POSITIVE_BTN", StringResources.btn_login);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setErrorMsg(String msg) {
        errorMsg = msg;
    }

    /**
     * Affects only the title, and only when set before onCreateDialog.
     */
    public void setLoggedIn(boolean state) {
        loggedIn = state;
    }

    /**
     * Required before either button is clicked, since onPositiveClicked and onNegativeClicked call
     * it without a null check.
     */
    public void setLoginDialogListener(LoginListener listener) {
        _loginDialogListener = listener;
    }

    public void setSelectedDomain(final String domain) {
        selectedDomain = domain;
    }

    public void setUsername(String name) {
        username = name;
    }

    @Override
    public void onNegativeClicked() {
        _loginDialogListener.onCancel();
    }
}
