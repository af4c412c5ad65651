/*
 * Lets the user enter or edit a device nickname, optionally mark it as the default, and reports
 * the result through a Listener. The host passes title, message, current nickname and mode flags
 * in an arguments Bundle via newInstance. onCreateDialog reads them, inflates the layout, and
 * wires a text watcher and an Enter/Done handler. Both the watcher and the show listener call
 * updateNicknameFeedback, which applies a 1–64 character rule to the counter, the tints and the
 * Save button. Save, Enter/Done and Cancel all report to the listener, so setListener must be
 * called before the user acts for results to be delivered.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.dialog.ThemedDialogBuilder;

public class EditDeviceDialog extends DialogFragment {

  /**
   * Held so the positive button can be enabled or disabled after creation; it stays null until
   * onCreateDialog runs.
   */
  private AlertDialog _dialogRef;
  private Listener _listener;
  /**
   * Nickname shown when the dialog opens and, after Save, the last saved text; replaced by the
   * CURRENT_NICKNAME argument when that key is present.
   */
  private String   _currentNickname     = "";
  private boolean  _currentDefaultValue = false;
  /**
   * When false the make-default checkbox is hidden; read from ADD_MODE, so it becomes false
   * whenever arguments are supplied without that key.
   */
  private boolean  _addMode             = true;
  /**
   * When true the checkbox is still shown but cannot be toggled.
   */
  private boolean  _defaultMode         = false;

  private void setupEnterKeyListener(View convertView) {
    AppCompatEditText editText = (AppCompatEditText) convertView.findViewById(ViewIds.etPrinterNickname);
    editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        handleEditorAction(convertView, actionId, event);
        // Returning false leaves the editor's own handling of the action in place after
        // handleEditorAction runs.
        return false;
      }
    });
  }

  private void updateSaveEnabled(boolean enabled) {
    // Only acts while the dialog is showing, which is why the show listener sets the initial Save
    // state.
    if (_dialogRef != null && _dialogRef.isShowing()) _dialogRef.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
  }

  /**
   * With a null bundle no arguments are set, and onCreateDialog keeps the field defaults: add
   * mode, empty nickname, checkbox unchecked.
   */
  public static EditDeviceDialog newInstance(Bundle in) {
    EditDeviceDialog dialog = new EditDeviceDialog();
    if (in != null) {
      dialog.setArguments(in);
    }
    return dialog;
  }

  private void handleEditorAction(View convertView, int actionId, KeyEvent event) {
    // Accepts either a hardware Enter key event or the IME Done action; any other action does
    // nothing.
    if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
      String curNickname = "";
      AppCompatEditText etNewNickname = convertView.findViewById(ViewIds.etPrinterNickname);
      CheckBox cbxDefault = convertView.findViewById(ViewIds.cbMakeDefault);
      if (etNewNickname.getText() != null) {
        // Capture the return value of trim()
        curNickname = etNewNickname.getText().toString().trim();
        // Applies the 1–64 limit to the trimmed text. For example, "  ab  " is sent as "ab", and a
        // field holding only spaces is ignored even though Save is enabled for it. The dialog is
        // dismissed before the listener runs.
        if (!curNickname.isEmpty() && curNickname.length() <= 64) {
          dismiss();
          if ( _listener != null ) {
            _listener.onSaved(curNickname, cbxDefault.isChecked());
          }
        }
      }
    }
  }

  private void setupTextWatcher(View convertView) {
    final AppCompatEditText etNewNickname = convertView.findViewById(ViewIds.etPrinterNickname);
    final TextInputLayout txtInputLayout = convertView.findViewById(ViewIds.txtInputLayout);
    etNewNickname.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Feedback is recomputed on every edit from the raw, untrimmed text.
        updateNicknameFeedback(txtInputLayout, etNewNickname, s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // Enter/Done handling is attached here, so it is installed only as part of text-watcher setup.
    setupEnterKeyListener(convertView);
  }

  /*
   * Update text under edit text box with number of characters used and
   * enable the save button if the nickname is valid, disable otherwise.
   */
  private void updateNicknameFeedback(TextInputLayout txtInputLayout, EditText editText, String curNickname) {
    int length = curNickname.length();

    // Show text with the number of characters used and the max number
    String suffixText = length + "/64";

    txtInputLayout.setSuffixText(suffixText);

    final FragmentActivity fragmentActivity = getActivity();

    // Without an attached activity the colors cannot be resolved, so the tints and the Save state
    // stay as they were and only the counter text changes.
    if (fragmentActivity != null) {
      // Load the colors
      int color_error = ContextCompat.getColor(fragmentActivity, ColorResources.edit_text_error);
      int color_accent = ContextCompat.getColor(fragmentActivity, ColorResources.accent);
      int color_suffix_text = ContextCompat.getColor(fragmentActivity, ColorResources.text_edit_sources);
      ColorStateList errorColor = ColorStateList.valueOf(color_error);
      ColorStateList accentColor = ColorStateList.valueOf(color_accent);
      ColorStateList suffixTextColor = ColorStateList.valueOf(color_suffix_text);
      // The valid range is 1 to 64 characters. An empty field or 65 or more characters disables
      // Save and tints both the field and the counter with the error color.
      if (length != 0 && length <= 64) {

        updateSaveEnabled(true);
        ViewCompat.setBackgroundTintList(editText, accentColor);
        txtInputLayout.setSuffixTextColor(suffixTextColor);
      } else {
        updateSaveEnabled(false);
        ViewCompat.setBackgroundTintList(editText, errorColor);
        txtInputLayout.setSuffixTextColor(errorColor);
      }

    }

  }

  @Override
  public AlertDialog onCreateDialog(Bundle savedInstanceState) {
    String message;
    String title;
    String nickname;
    AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
    // Missing keys come back as null or false, so each string is applied only when it is present.
    Bundle params = getArguments();
    if (params != null) {
      title = params.getString("TITLE");
      message = params.getString("MESSAGE");
      nickname = params.getString("CURRENT_NICKNAME");
      _currentDefaultValue = params.getBoolean("CURRENT_DEFAULT_VALUE");
      _addMode = params.getBoolean("ADD_MODE");
      _defaultMode = params.getBoolean("PARAM_DEFAULT_MODE");

      if (title != null) builder.setTitle(title);
      if (message != null) builder.setMessage(message);
      if (nickname != null) _currentNickname = nickname;
    }

    // Inflated without a parent because the dialog supplies its own container through setView.
    View convertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.edit_device_dialog, null);

    final CheckBox makeDefaultBox = convertView.findViewById(ViewIds.cbMakeDefault);
    final EditText nicknameField = convertView.findViewById(ViewIds.etPrinterNickname);
    final TextInputLayout txtInputLayout = convertView.findViewById(ViewIds.txtInputLayout);
    makeDefaultBox.setChecked(_currentDefaultValue);
    makeDefaultBox.setVisibility(_addMode ? View.VISIBLE : View.GONE);
    makeDefaultBox.setEnabled(!_defaultMode);

    nicknameField.setVisibility(View.VISIBLE);
    nicknameField.setText(_currentNickname);
    nicknameField.setSelection(nicknameField.getText().length()); // set the cursor to the end of nickname

    builder.setView(convertView)
        .setPositiveButton(StringResources.dialog_btn_save, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if ( _listener != null ) {
              // Saves the raw text without trimming, unlike the Enter/Done path; the button is
              // enabled only while the raw length is 1–64.
              _currentNickname = nicknameField.getText().toString();
              _listener.onSaved(_currentNickname, makeDefaultBox.isChecked());
            }
          }
        })
        .setNegativeButton(StringResources.dialog_btn_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

            if ( _listener != null ) {
              _listener.onCancelled();
            }

          }
        });
    setupTextWatcher(convertView);
    // Back presses and outside taps cannot dismiss it, so the dialog closes only through its
    // buttons or Enter/Done.
    setCancelable(false);

    _dialogRef = builder.create();

    // Refresh the counter and the save button once the dialog is showing
    _dialogRef.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // Uses the stored nickname rather than the field text; the two match at show time because
        // the field was just filled from it.
        updateNicknameFeedback(txtInputLayout, nicknameField, _currentNickname);
      }
    });

    return _dialogRef;
  }

  /**
   * Callbacks to the host: onSaved carries the nickname and the checkbox state, and onCancelled
   * fires only from the Cancel button.
   */
  public interface Listener {
    void onSaved(String nickname, boolean isDefault);

    void onCancelled();
  }

  public void setListener(Listener listener) {
    _listener = listener;
  }
}
