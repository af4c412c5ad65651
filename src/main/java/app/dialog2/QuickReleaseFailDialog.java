/*
 * Builds a message dialog that reports a failed quick release on a server. It has a retry button
 * that passes the printer address back and a cancel button. newInstance stores both values in the
 * fragment arguments and in static fields. onCreateDialog reads the arguments and falls back to
 * the statics only when there are none. Without a listener set through setListener, both buttons
 * only close the dialog.
 */
package app.dialog2;

import app.dialog.ThemedDialogBuilder;
import app.queue.StringIds2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class QuickReleaseFailDialog extends DialogFragment
{
    /**
     * Static copies of the values from the most recent newInstance call. Each instance reads its
     * own values from the fragment arguments.
     */
    private static String printerAddress;
    private static String serverName;

    private AlertDialog _dialogRef;

    private Listener _listener;

    public static QuickReleaseFailDialog newInstance(String address, String serverIP)
    {
        // Every call overwrites the statics, which are shared by all instances.
        printerAddress = address;
        serverName = serverIP;
        QuickReleaseFailDialog d = new QuickReleaseFailDialog();
        Bundle args = new Bundle();
        args.putString("printerAddress", address);
        args.putString("serverName", serverIP);
        d.setArguments(args);
        return d;
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder b = new ThemedDialogBuilder(requireActivity());
        final Bundle args = getArguments();
        final String address = args != null ? args.getString("printerAddress") : printerAddress;
        final String server = args != null ? args.getString("serverName") : serverName;
        // Only the server name goes into the format string; the printer address is used only by
        // the retry button.
        String msg = String.format(getActivity().getApplication().getString(StringIds2.premise_quick_release_dialog_msg_fail), server);

        b.setMessage(msg);

        b.setPositiveButton(StringIds2.premise_quick_release_dialog_retry_fail, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if(_listener != null) {
                        // retry receives the address captured when this dialog was built, not the
                        // current value of the static field.
                        String ip = address;
                        _listener.retry(ip);
                    }
                }
            });

        b.setNegativeButton(StringIds2.premise_quick_release_dialog_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if(_listener != null) {
                        _listener.cancel();
                    }
                }
            });

        return _dialogRef = b.create();
    }

    public void setListener(final Listener listener)
    {
        _listener = listener;
    }

    public interface Listener
    {
        void retry(String ip);
        void cancel();
    }
}
