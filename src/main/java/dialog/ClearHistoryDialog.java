/*
 * Shows a four-option dialog for clearing web history and hands the tapped option's view to one
 * listener, which tells the options apart by view id. Clicking an option does not close the
 * dialog, so the listener has to dismiss it.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dranotia.mobile.lxkprint.R;

/**
 * Asks which part of the web history to clear: the last hour, today, today and yesterday, or all
 * of it. The chosen option's view goes to the option click listener.
 */
public class ClearHistoryDialog extends DialogFragment
{
    /**
     * Ids of the clickable views in clear_history_dialog; each gets the same forwarding click
     * handler.
     */
    private static final int[] OPTION_IDS = {R.id.last_hour, R.id.today, R.id.today_yesterday, R.id.all_time};

    /**
     * May be null or set after the dialog is built, since it is read only at click time; it is not
     * kept in arguments, so a recreated dialog has none until set again.
     */
    private View.OnClickListener _optionClickListener;

    /**
     * The bundle goes into the fragment arguments, so it survives recreation, though
     * onCreateDialog never reads it.
     */
    public static ClearHistoryDialog newInstance(Bundle args)
    {
        ClearHistoryDialog dialog = new ClearHistoryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnOptionClickListener(View.OnClickListener listener)
    {
        _optionClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.clear_history_dialog, null);
        for (int id : OPTION_IDS)
        {
            // The wrapper checks the listener on each click instead of capturing it now, so a
            // listener set after creation still receives clicks.
            view.findViewById(id).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (_optionClickListener != null)
                        _optionClickListener.onClick(v);
                }
            });
        }
        // The inflated layout is the whole content; there are no positive or negative buttons.
        return new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
                .setTitle(R.string.WebPagePrint_Clear)
                .setView(view)
                .create();
    }
}
