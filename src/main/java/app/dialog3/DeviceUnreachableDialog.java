/*
 * Shows a themed alert saying a device cannot be reached, with a single OK button. The host
 * creates it with newInstance, registers a Listener through setListener and shows it under a tag.
 * OK reports back to the listener only when that tag is the manual-input one; otherwise it just
 * closes the dialog.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.resources2.StringResources;
import app.dialog.ThemedDialogBuilder;

public class DeviceUnreachableDialog extends DialogFragment {

	/**
	 * Tag the host must show the dialog under for OK to reach the listener.
	 */
	private final static String TAG_FROM_INPUT_SOURCE_MANUAL =  "manual_error_dialog";

	private Listener _listener;
	private AlertDialog _dialogRef;

	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState)
	{
		final AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());

		builder.setTitle(StringResources.dialog_title_device_unreachable)
		.setMessage(StringResources.dialog_msg_device_unreachable_input)
		.setPositiveButton(StringResources.dialog_btn_ok, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Both checks guard the callback: with no listener, or when the dialog was shown
				// without a tag, OK only dismisses.
				if (_listener != null && getTag() != null) {
					if (getTag().equals(TAG_FROM_INPUT_SOURCE_MANUAL)){
						_listener.onOkClicked();
					}
				}
			}
		});

		_dialogRef = builder.create();
		return _dialogRef;
	}

	public static DeviceUnreachableDialog newInstance(){
		return new DeviceUnreachableDialog();
	}

	public interface Listener
	{
		void onOkClicked();
	}

	public void setListener(Listener listener)
	{
		_listener = listener;
	}

}
