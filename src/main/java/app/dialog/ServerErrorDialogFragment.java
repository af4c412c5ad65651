/*
 * Shows an OK-only dialog titled with the server error string. Its message is the
 * PARAM_SERVER_ERROR_MSG argument when that is non-empty. Otherwise the text is chosen from
 * PARAM_SERVER_ERROR_CODE: 400, 401, 403 and 500 each map to their own string, and every other
 * code uses the no-response text.
 */
package app.dialog;

import android.os.Bundle;

import app.resources5.StringResources;

public class ServerErrorDialogFragment extends OkDialogFragment{


    public static ServerErrorDialogFragment newInstance4(Bundle args) {
        ServerErrorDialogFragment frag = new ServerErrorDialogFragment();
        frag.applyArguments(args);
        return frag;
    }

    @Override
    public androidx.appcompat.app.AlertDialog onCreateDialog(final Bundle savedInstanceState) {
        String msg = "";
        ThemedDialogBuilder dlgBuilder = new ThemedDialogBuilder(requireActivity());

        String title = getResources().getString(StringResources.server_error);
        Bundle args = getArguments();
        // With no arguments or no code key, the code stays 0 and falls to the default branch.
        int errorCode = 0;
        if (args != null) {
            errorCode = args.getInt("PARAM_SERVER_ERROR_CODE", 0);
            // A missing message yields an empty string, never null, so the isEmpty check below is
            // reached with a value.
            msg = args.getString("PARAM_SERVER_ERROR_MSG", "");
        }
        String codeMsg;
        switch (errorCode){
            case 400:
                codeMsg = getResources().getString(StringResources.server_error_msg_bad_request);
            break;
            case 401:
                codeMsg = getResources().getString(StringResources.server_error_msg_unauthorized);
            break;
            case 403:
                codeMsg = getResources().getString(StringResources.server_error_msg_forbidden);
            break;
            case 500:
                codeMsg = getResources().getString(StringResources.server_error_msg_internal_error);
            break;
            // Any code without its own case lands here. For example, 404 or 503 both show the
            // no-response text.
            default:
                codeMsg = getResources().getString(StringResources.server_error_msg_no_response);
            break;
        }
        // a message passed in the arguments wins over the one for the error code
        if(msg.isEmpty()){
            msg = codeMsg;
        }

        dlgBuilder.setTitle(title);
        dlgBuilder.setMessage(msg);
        // The positive button is added before bindDialog so that it is part of the built dialog.
        setupPositiveButton(dlgBuilder);
        bindDialog(dlgBuilder);

        return getDialog();
    }
}
