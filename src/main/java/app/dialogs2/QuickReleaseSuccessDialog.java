/*
 * Shows a themed alert dialog saying a quick release succeeded, with a single OK button whose
 * handler only dismisses it. It is built through newInstance with no arguments and returns no
 * result to its caller.
 */
package app.dialogs2;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;
import app.normeno.StringResources;

public class QuickReleaseSuccessDialog extends DialogFragment {

    private androidx.appcompat.app.AlertDialog dialogRef;

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        builder.setTitle(StringResources.dialog_success);
        builder.setMessage(StringResources.quick_release_success);

        builder.setPositiveButton(StringResources.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // Stores the built dialog in dialogRef before handing it back to the fragment framework.
        return dialogRef = builder.create();
    }


    public static QuickReleaseSuccessDialog newInstance() {
        QuickReleaseSuccessDialog frag = new QuickReleaseSuccessDialog();
        return frag;
    }
}
