/*
 * Shows and dismisses the app's dialogs through the activity's support fragment manager. Each show
 * method puts MESSAGE and, as needed, TITLE or ISCANCELABLE into a Bundle, creates the fragment
 * through its factory, and shows it under a tag. The login spinner is kept in a static field so
 * that dismissLoginSpinner can close it later. showIncorrectLoginDialog reuses the spinner's
 * "premise_login" tag. dismissDialogDelayed looks a dialog up by tag 300 ms later on the main
 * thread.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.BaseDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.TopSpinnerDialogFragment;

import app.resources5.StringResources;

import java.util.Objects;

public class DialogHelper {

    /**
     * Holds only the latest login spinner; each call to showLoginSpinner replaces it. The field is
     * never cleared, so it keeps referring to the last spinner even after dismissal.
     */
    private static TopSpinnerDialogFragment _loginSpinner;

    public static void dismissLoginSpinner() {
        // This does nothing until showLoginSpinner has run once.
        if (_loginSpinner != null) _loginSpinner.dismiss();
    }

    public static void showDiscoveringDialog(FragmentActivity activity, String tag) {

        // A null activity throws NullPointerException at once, while the error-dialog methods skip
        // silently instead.
        Objects.requireNonNull(activity);
        FragmentManager fm = activity.getSupportFragmentManager();
        String message = activity.getString(StringResources.discover_device);

        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        // The discovery spinner can be cancelled by the user, unlike the login spinner below.
        bundle.putBoolean("ISCANCELABLE", true);

        TopSpinnerDialogFragment progressDialog = TopSpinnerDialogFragment.newInstance(bundle);
        // The caller's tag is what dismissDialogDelayed later uses to find this dialog.
        progressDialog.show(fm, tag);
    }

    public static void showDeviceUnreachableDialog(FragmentActivity activity, BaseDialogFragment.ButtonListener listener) {

        // With a null activity nothing is shown and the listener is never called.
        if (activity != null) {
            String title = activity.getString(StringResources.dialog_title_device_unreachable);
            String message = activity.getString(StringResources.dialog_msg_device_unreachable_input);
            FragmentManager fm = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", message);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(bundle);
            dialog.setButtonListener(listener);
            dialog.show(fm, "device_unreachable_dialog");
        }
    }

    public static void showLoginSpinner(FragmentActivity activity) {

        Objects.requireNonNull(activity);
        FragmentManager fm = activity.getSupportFragmentManager();
        String message = activity.getString(StringResources.logging_in);

        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        // Not cancelable, so the spinner stays up until dismissLoginSpinner runs.
        bundle.putBoolean("ISCANCELABLE", false);

        _loginSpinner = TopSpinnerDialogFragment.newInstance(bundle);
        // Shares the "premise_login" tag with the incorrect-login dialog, so a lookup by that tag
        // finds whichever was added last.
        _loginSpinner.show(fm, "premise_login");
    }

    public static void showNetworkErrorDialog(FragmentActivity activity, BaseDialogFragment.ButtonListener listener) {

        if (activity != null) {
            String title = activity.getString(StringResources.network_error);
            String message = activity.getString(StringResources.network_error_msg);
            FragmentManager fm = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", message);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(bundle);
            dialog.setButtonListener(listener);
            dialog.show(fm, "network_error_dialog");
        }
    }

    public static void showIncorrectLoginDialog(FragmentActivity activity, LoginDialogFragment dialog) {
        // A null dialog shows nothing. The activity is not null-checked here.
        if (dialog != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            String message = activity.getString(StringResources.error_incorrect_login);
            dialog.setErrorMsg(message);
            dialog.show(fm, "premise_login");
        }
    }

    public static void dismissDialogDelayed(FragmentActivity fragmentActivity, String tag) {

        final Handler handler = new Handler(Looper.getMainLooper());
        // The lookup runs after the delay, so a dialog shown during those 300 ms is still found. A
        // null activity only fails when the delayed code runs on the main thread.
        handler.postDelayed(() -> {
            Objects.requireNonNull(fragmentActivity);
            Fragment spinner = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
            // A missing tag does nothing. A non-dialog fragment under that tag would fail the cast
            // with ClassCastException.
            if (spinner != null) ((DialogFragment) spinner).dismiss();
        }, 300L);
    }
}
