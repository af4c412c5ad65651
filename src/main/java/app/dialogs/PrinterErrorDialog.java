/*
 * Shows a printer error with two choices. Continue hands control to the listener given through
 * setPrinterErrorListener and does not dismiss the dialog, so the listener decides what happens
 * next. Go Back only dismisses.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.BaseDialogFragment;
import app.dialog.ThemedDialogBuilder;
import app.resources3.AppIds;
import app.resources3.AppLayouts;

public class PrinterErrorDialog extends BaseDialogFragment
{
    public interface PrinterErrorListener
    {
        void onContinueClicked();
    }

    /**
     * Must be set before Continue is clicked, because the click handler calls it directly.
     */
    private PrinterErrorListener _printerErrorDialogListener = null;

    private View _parent;

    private void setupDialogView(ThemedDialogBuilder builder, Activity activity, int res)
    {
        _parent = activity.getLayoutInflater().inflate(res, null);
        builder.setView(_parent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(requireActivity());
        setupDialogView(builder, getActivity(), AppLayouts.printer_error_dialog);
        bindDialog(builder);
        // Held in a final local so the Go Back handler can dismiss this same dialog.
        final AlertDialog dialog = getDialog();

        _parent.findViewById(AppIds.continue_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View src)
            {
                _printerErrorDialogListener.onContinueClicked();
            }
        });

        _parent.findViewById(AppIds.go_back_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View src)
            {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void setPrinterErrorListener(PrinterErrorListener listener)
    {
        this._printerErrorDialogListener = listener;
    }
 }
