/*
 * Shows a themed alert dialog telling the user that QR authentication succeeded, with one OK
 * button that only dismisses it. Callers create it through newInstance and show it like any
 * DialogFragment; it takes no arguments and reports nothing back.
 */
package app.dialogs2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;
import app.normeno.StringResources;

public class QrAuthSuccessDialog extends DialogFragment {

    private androidx.appcompat.app.AlertDialog dialogRef;

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        builder.setTitle(StringResources.dialog_success);
        builder.setMessage(StringResources.qr_auth_success);

        builder.setPositiveButton(StringResources.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // Keeps the created dialog in dialogRef as well as returning it to the fragment framework.
        return dialogRef = builder.create();
    }


    public static QrAuthSuccessDialog newInstance() {
        QrAuthSuccessDialog frag = new QrAuthSuccessDialog();
        return frag;
    }
}
