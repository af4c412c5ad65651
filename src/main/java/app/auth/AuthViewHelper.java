/*
 * Launches Cloud Auth login and logout pages and shows a server-error dialog for 401 responses,
 * but only while the stored context is still an activity. The constructor builds three anonymous
 * implementations. A CloudAuthInterface forwards to CloudAuthUrls. A CustomTabsUtil is built on
 * TextUtils, Intent and Uri. An AuthDialog keeps a single ServerErrorDialogFragment on screen.
 * Each public method reads the context when it is called, so a collected or non-activity context
 * only produces log lines. The CustomTabsUtil created here is the one passed to login and logout,
 * and getCustomTabsUtil returns that same instance.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.ServerErrorDialogFragment;
import app.log.FileLogger;

import com.dranotia.mobile.cloudauth.CloudAuthUrls;
import com.dranotia.mobile.cloudauth.customtabs.CustomTabsUtil;

import java.lang.ref.WeakReference;

/**
 * Shows Authentication UI and helps launch Cloud Auth
 */

public class AuthViewHelper {

  private static final String TAG = "AuthViewHelper";

  /**
   * Held weakly so the helper does not keep an activity alive; get() can return null once it is
   * collected, and the instanceof checks below then take the failure branch.
   */
  private WeakReference<Context> _weakContext;
  private CloudAuthInterface cloudAuthInterface;
  private AuthDialog authDialog;

  // Helper class to handle Uri of browsers.
  private CustomTabsUtil customTabsUtil;

  public AuthViewHelper(Context context){
    _weakContext = new WeakReference<>(context);
    // Thin forwarding layer over the static CloudAuthUrls calls, passing the helper's own
    // CustomTabsUtil through.
    cloudAuthInterface = new CloudAuthInterface() {
      @Override
      public void startLogin(Activity context, String acimAddress, String authCode, CustomTabsUtil customTabsUtil) {
        CloudAuthUrls.launchCloudAuth(context,acimAddress,authCode,customTabsUtil);
      }

      @Override
      public void startLogout(Activity context, String acimAddress, CustomTabsUtil customTabsUtil) {
        CloudAuthUrls.launchLogout(context, acimAddress, customTabsUtil);
      }
    };

    // Framework-backed CustomTabsUtil; isEmpty treats both null and "" as empty.
    customTabsUtil = new CustomTabsUtil() {
      @Override
      public boolean isEmpty(String host) {
        return (TextUtils.isEmpty(host));
      }

      @Override
      public Intent createIntent() {
        return new Intent();
      }

      @Override
      public Uri parseUri(String url) {
        return Uri.parse(url);
      }
    };

    authDialog = new AuthDialog() {
      // The most recently shown dialog, shared by both methods, so a second error replaces the
      // first instead of stacking a new dialog over it.
      private ServerErrorDialogFragment alertDialog;

      @Override
      public void showSessionExpired(Context context) {
        // The cast assumes an AppCompatActivity; show401Error checks this before calling either
        // method.
        AppCompatActivity activity = (AppCompatActivity) context;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        String msg = activity.getString(R.string.server_error_msg_session_expired);

        // display auth failure dialog
        Bundle args = new Bundle();
        // Both variants send code 401, but only the session-expired variant adds a message string.
        args.putInt("PARAM_SERVER_ERROR_CODE", 401);
        args.putString("PARAM_SERVER_ERROR_MSG", msg);

        // getDialog() is null before the fragment has created its dialog, so the extra check
        // avoids dismissing a fragment with nothing on screen.
        if (alertDialog != null && alertDialog.getDialog() != null && alertDialog.getDialog().isShowing()) {
          alertDialog.dismiss();
        }

        alertDialog = ServerErrorDialogFragment.newInstance4(args);

        alertDialog.show(fragmentManager, "server_error_dialog");
      }

      @Override
      public void showServerError(Context context) {
        AppCompatActivity activity = (AppCompatActivity) context;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // display auth failure dialog
        Bundle args = new Bundle();
        args.putInt("PARAM_SERVER_ERROR_CODE", 401);

        if (alertDialog != null && alertDialog.getDialog() != null && alertDialog.getDialog().isShowing()) {
          alertDialog.dismiss();
        }

        alertDialog = ServerErrorDialogFragment.newInstance4(args);

        alertDialog.show(fragmentManager, "server_error_dialog");
      }
    };
  }

  /**
   * Choosing by device type: a cloud device gets the session-expired dialog and a premise device
   * gets the server-error dialog. Any other value, including null, shows nothing.
   */
  public void show401Error(String deviceType) {
    FileLogger.logUnfiltered(TAG,"");

    Context context = _weakContext.get();
    if (context instanceof AppCompatActivity) {
      FileLogger.logUnfiltered(TAG, "showing authentication failed message...");

      // Calling equals on the constant keeps a null deviceType from throwing.
      if ("DEVICE_TYPE_LSP_CLOUD".equals(deviceType)) {
        authDialog.showSessionExpired(context);
      } else if ("DEVICE_TYPE_LSP_PREMISE".equals(deviceType)) {
        authDialog.showServerError(context);
      }

    }
    else{
      FileLogger.logUnfiltered(TAG,"show401Error failed");
      FileLogger.logUnfiltered(TAG,"context is NOT an activity instance");
    }

  }

  /**
   * Requires the context to still be an Activity, since Cloud Auth is launched from one. Otherwise
   * it only logs.
   */
  public void showLoginPage(String address, String authCode) {
    FileLogger.logUnfiltered(TAG,"showLoginPage was called");

    Context context = _weakContext.get();
    if(context instanceof Activity){
      FileLogger.logUnfiltered(TAG,"executing CloudAuthUtil login...");
      cloudAuthInterface.startLogin((Activity) context, address, authCode, customTabsUtil);
    }
    else{
      FileLogger.logUnfiltered(TAG,"showLoginPage failed");
      FileLogger.logUnfiltered(TAG,"context is NOT an activity instance");
    }
  }

  /**
   * Same precondition as showLoginPage; no auth code is needed to log out.
   */
  public void showLogoutPage(String address) {
    FileLogger.logUnfiltered(TAG,"showLogoutPage was called");

    Context context = _weakContext.get();
    if(context instanceof Activity){
      FileLogger.logUnfiltered(TAG,"executing CloudAuthUtil logout...");
      cloudAuthInterface.startLogout((Activity) context, address, customTabsUtil);
    }
    else{
      FileLogger.logUnfiltered(TAG,"showLogoutPage failed");
      FileLogger.logUnfiltered(TAG,"context is NOT an activity instance");
    }
  }

  /**
   * Both methods expect a context that is an AppCompatActivity, so they can reach the support
   * fragment manager.
   */
  interface AuthDialog{
    void showSessionExpired(Context context);
    void showServerError(Context context);
  }

  /**
   * Package-private seam; the only implementation shown is the forwarding one built in the
   * constructor.
   */
  interface CloudAuthInterface {
    void startLogin(Activity context, String acimAddress, String authCode, CustomTabsUtil customTabsUtil);
    void startLogout(Activity context, String acimAddress, CustomTabsUtil customTabsUtil);
  }

  /**
   * Returns the instance created in the constructor, not a new one.
   */
  public CustomTabsUtil getCustomTabsUtil() {
    return customTabsUtil;
  }
}
