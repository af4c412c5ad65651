/*
 * Shows a themed alert dialog with a checkbox and an OK button. Pressing OK reads the checkbox and
 * hands its state to the listener set through setListener, then dismisses.
 */
package app.queue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;

public class QuickReleaseDialogFragment extends DialogFragment {
	private AlertDialog _dialogRef;
	/**
	 * Set by setListener and not saved in any bundle, so it must be set on the shown instance
	 * before OK is pressed or onClick throws NullPointerException.
	 */
	private QuickReleaseListener _listener;

	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {


		LayoutInflater inflater = LayoutInflater.from(getActivity());
		final View view = inflater.inflate(LayoutRes.quick_release_dialog_fragment, null);

		AlertDialog.Builder dialog = new ThemedDialogBuilder(requireActivity());
		dialog.setView(view);
		dialog.setTitle(StringIds2.cloud_select_quick_release);

		dialog.setPositiveButton(StringIds2.dialog_btn_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The checkbox is looked up when OK is pressed, so it reports the state at that
				// moment.
				CheckBox check = (CheckBox) view.findViewById(IdRes.shouldHide);
				_listener.onReleaseConfirmed(check.isChecked());
				dialog.dismiss();
			}
		});
		// The dialog is built only with a positive button, so the only way to close it without
		// confirming is the system's own dismissal.
		_dialogRef = dialog.create();

		return _dialogRef;
	}

	public static QuickReleaseDialogFragment newInstance() {
		QuickReleaseDialogFragment fragment = new QuickReleaseDialogFragment();
		return fragment;
	}

	public void setListener(QuickReleaseListener listener) {
		_listener = listener;
	}

	public interface QuickReleaseListener {
		void onReleaseConfirmed(Boolean doHide);
	}
}
