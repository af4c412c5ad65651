/*
 * Asks the user for a network address and hands the trimmed text to a Listener. newInstance can
 * store a starting address in the arguments, and onCreateDialog puts it into the field before
 * building the dialog. Connect stays enabled only while the trimmed field is non-empty, checked
 * when the dialog is shown and on each edit. A clear button empties the field, and Enter or Done
 * submits directly without pressing Connect.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.dialog.ThemedDialogBuilder;

public class NetworkAddressDialog extends DialogFragment {

	private Listener _listener;
	private AlertDialog _dialogRef;
	private static final String PARAM_KEY_NETWORK_ADDRESS = "NETWORK_ADDRESS";

	/**
	 * Only acts while the dialog is showing; before that, the show listener sets the initial
	 * state.
	 */
	private void updateConfirmEnabled(boolean enabled)
	{
		if ( _dialogRef != null && _dialogRef.isShowing() )
		{
			_dialogRef.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
		}
	}
	/**
	 * With a null address no arguments are set, so the field starts empty.
	 */
	public static NetworkAddressDialog newInstance(String address){
		NetworkAddressDialog dialog = new NetworkAddressDialog();

		if (address != null){
			Bundle bundle = new Bundle();
			bundle.putString (PARAM_KEY_NETWORK_ADDRESS,address);
			dialog.setArguments(bundle);
		}

		return dialog;
	}

	private void handleEditorAction(final AppCompatEditText editText, int actionId, KeyEvent event) {
		if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
			// Capture the return value of trim().
			String addressText = editText.getText().toString().trim();

			// Whitespace-only input is ignored and the dialog stays open; otherwise the dialog is
			// dismissed before the listener receives the text.
			if ( !addressText.isEmpty() ) {
				dismiss();
				if ( _listener != null ) {
					_listener.onAddressEntered(addressText);
				}
			}
		}
	}

	private void setupClearButton(View convertView) {
		final AppCompatEditText editText = convertView.findViewById(ViewIds.et_network_address);
		RelativeLayout clearButton = convertView.findViewById(ViewIds.btn_clear_text);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field fires the text watcher, which then disables Connect.
				editText.setText("");
			}
		});
	}

	private void setupTextWatcher(View convertView) {
		AppCompatEditText editText = convertView.findViewById(ViewIds.et_network_address);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimmed so that, for example, "   " counts as empty and keeps Connect disabled.
				String ipAddrsString = s.toString().trim();

				if(ipAddrsString.length() == 0){
					updateConfirmEnabled(false);
				} else{
					updateConfirmEnabled(true);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Do nothing
			}


			@Override
			public void afterTextChanged(Editable s) {
				// Do nothing
			}
		});

		// Enter/Done handling is installed as part of text-watcher setup.
		setupEditorActionListener(editText);
	}

	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState)
	{
		// Inflate the layout for the dialog
		View convertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_network_address, null);
		AppCompatEditText editText   = convertView.findViewById(ViewIds.et_network_address);
		Bundle bundle = getArguments();
		if ( bundle != null ) {
			editText.setText(bundle.getString(PARAM_KEY_NETWORK_ADDRESS));
		}

		AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
		builder.setView(convertView).setTitle(StringResources.dialog_title_enter_network_address)
		.setPositiveButton(StringResources.dialog_btn_connect,new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if (_listener != null)
				{
					// Surrounding spaces are trimmed, as on the Enter/Done path.
					String trimmed = editText.getText().toString().trim();
					_listener.onAddressEntered(trimmed);
				}
			}
		})
		.setNegativeButton(StringResources.dialog_btn_cancel,null);

		setupClearButton(convertView);
		setupTextWatcher(convertView);

		_dialogRef = builder.create();
		_dialogRef.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				String ipAddressFromPrefs = editText.getText().toString().trim();
				int len = ipAddressFromPrefs.length();
				// The cursor is placed at the trimmed length, which is the end of the text unless
				// the text has surrounding spaces.
				editText.setSelection(len);

				if(len == 0){
					updateConfirmEnabled(false);
				} else{
					updateConfirmEnabled(true);
				}
			}
		});

		// Outside taps do not close the dialog, but Back still can because the fragment remains
		// cancelable.
		_dialogRef.setCanceledOnTouchOutside(false);

		return _dialogRef;
	}

	private void setupEditorActionListener(final AppCompatEditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				handleEditorAction(editText, actionId, event);
				// Returning false keeps the editor's default action handling.
				return false;
			}
		});
	}

	public interface Listener {
		void onAddressEntered(String address);
	}

	public void setListener(Listener listener)
	{
		_listener = listener;
	}

}
