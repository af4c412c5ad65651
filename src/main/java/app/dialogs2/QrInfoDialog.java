/*
 * Shows QR instructions in a themed dialog whose custom layout holds a WebView and a checkbox.
 * onCreateDialog inflates the layout and loads a bundled HTML asset into the WebView. It wires
 * Cancel to plain dismissal and OK to reporting the checkbox state. The owner must call
 * setListener before OK is pressed, because the OK handler calls the listener directly.
 */
package app.dialogs2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import app.dialog.ThemedDialogBuilder;
import app.normeno.IdRes;
import app.normeno.LayoutIds;
import app.normeno.StringResources;

public class QrInfoDialog extends DialogFragment {

    private QrInfoListener listener;
    private androidx.appcompat.app.AlertDialog dialogRef;

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the AlertDialog, not a view group, hosts this layout.
        View view = inflater.inflate(LayoutIds.qr_info_dialog_fragment, null);
        WebView webView = (WebView) view.findViewById(IdRes.webView);
        webView.loadUrl("file:///android_asset/QRInfoGIF.html");

        androidx.appcompat.app.AlertDialog.Builder builder = new ThemedDialogBuilder(requireActivity());
        builder.setView(view);
        builder.setTitle(StringResources.qr_instruction_1);

        builder.setNegativeButton(StringResources.dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(StringResources.dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reads the checkbox at click time, so the value passed on is whatever state the
                // user left it in.
                CheckBox shouldHide = (CheckBox) view.findViewById(IdRes.shouldHide);
                listener.onConfirm(shouldHide.isChecked());
                dialog.dismiss();
            }
        });

        return dialogRef = builder.create();
    }


    public static QrInfoDialog newInstance() {
        QrInfoDialog frag = new QrInfoDialog();
        return frag;
    }

    public void setListener(QrInfoListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm receives true when the user ticked the hide checkbox before pressing OK.
     */
    public interface QrInfoListener {
        public void onConfirm(Boolean shouldHide);
    }
}
