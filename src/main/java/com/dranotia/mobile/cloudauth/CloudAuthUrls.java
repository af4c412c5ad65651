/*
 * Builds sign-in and sign-out URLs from a base URL and starts the auth screen through an action
 * string, with extras under the keys CloudAuthActivity reads. Whether a custom tab package is
 * found decides both the redirect address and whether a result is requested. The WebView flow uses
 * the localhost address, and the custom tab flow uses the callback scheme. The strip helpers turn
 * a redirect URL back into its code for CloudAuthViewModel.
 */
package com.dranotia.mobile.cloudauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import intent.launcher.ActivityLauncherIntent;

import com.dranotia.mobile.cloudauth.customtabs.CustomTabsUtil;

public final class CloudAuthUrls {
    /**
     * These relative paths are appended directly to baseURl with nothing in between, so the base
     * must already end with the path separator; redirect_uri is the address the code comes back
     * to.
     */
    private static final String DEFAULT_AUTH_URL = "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=http://localhost:3333";
    private static final String CUSTOM_AUTH_URL = "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=lxkmobile://callback";
    private static final String DEFAULT_LOGOUT_URL = "auth/users/sign_out?bypass_saml_redirect=true&client_id=mobile-print&redirect_uri=http://localhost:3333";
    private static final String CUSTOM_LOGOUT_URL = "auth/users/sign_out?bypass_saml_redirect=true&client_id=mobile-print&redirect_uri=lxkmobile://callback";

    public static void launchCloudAuth(Activity activity, String lannoZaAlias,
                                       String baseURl, CustomTabsUtil connection) {
        // A null package name means no installed browser supports custom tabs.
        final String customTabPackageName = AppStrings.getCustomTabPackage(activity, connection);
        if (customTabPackageName == null) {
            // Custom tabs not supported, launch webview instead
            final String authUrl = baseURl + DEFAULT_AUTH_URL;
            ActivityLauncherIntent launcher = new ActivityLauncherIntent(activity);
            launcher.putExtra("EXTRA_AUTH_URL", authUrl);
            launcher.putExtra("EXTRA_SECURE_PREF_ALIAS", lannoZaAlias);
            launcher.putExtra("EXTRA_LAUNCH_FLAG", Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            // A result is requested with request code 1, since the WebView screen finishes with a
            // result intent.
            launcher.startActivityForResult(".CLOUD_AUTH_ACTION", 1);
        } else {
            final String authUrl = baseURl + CUSTOM_AUTH_URL;
            // custom tabs available, launch through the custom tab
            ActivityLauncherIntent launcher = new ActivityLauncherIntent(activity);
            launcher.putExtra("EXTRA_AUTH_URL", authUrl);
            launcher.putExtra("EXTRA_SECURE_PREF_ALIAS", lannoZaAlias);
            launcher.putExtra("EXTRA_LAUNCH_FLAG", Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            launcher.putExtra("EXTRA_CUSTOM_TAB_PACKAGE_NAME", customTabPackageName);
            // A plain start with no result request, because this flow comes back through the
            // callback redirect that CustomTabsRedirectActivity receives.
            launcher.startActivity(".CLOUD_AUTH_ACTION");
        }
    }


    /**
     * Makes the same choice as launchCloudAuth but with the sign-out paths and no alias extra, so
     * CloudAuthActivity reads a null alias.
     */
    public static void launchLogout(Activity activity, String baseURl, CustomTabsUtil connection) {
        final String customTabPackageName = AppStrings.getCustomTabPackage(activity, connection);
        if (customTabPackageName == null) {
            // Custom tabs not supported, launch webview instead
            final String logoutUrl = baseURl + DEFAULT_LOGOUT_URL;
            ActivityLauncherIntent launcher = new ActivityLauncherIntent(activity);
            launcher.putExtra("EXTRA_AUTH_URL", logoutUrl);
            launcher.putExtra("EXTRA_LAUNCH_FLAG", Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            launcher.startActivityForResult(".CLOUD_AUTH_ACTION", 1);
        } else {
            final String logoutUrl = baseURl + CUSTOM_LOGOUT_URL;
            // custom tabs available, launch through the custom tab
            ActivityLauncherIntent launcher = new ActivityLauncherIntent(activity);
            launcher.putExtra("EXTRA_AUTH_URL", logoutUrl);
            launcher.putExtra("EXTRA_LAUNCH_FLAG", Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            launcher.putExtra("EXTRA_CUSTOM_TAB_PACKAGE_NAME", customTabPackageName);
            launcher.startActivity(".CLOUD_AUTH_ACTION");
        }
    }

    public static boolean isCustomTabAvailable(Context context, CustomTabsUtil connection) {
        // Uses the same null test as the launch methods.
        return com.dranotia.mobile.cloudauth.AppStrings.getCustomTabPackage(context, connection) != null;
    }

    static String stripLocalhostCode(String url) {
        return url.replace("http://localhost:3333/?code=", "");
    }

    static String stripCallbackCode(String url) {
        return url.replace("lxkmobile://callback?code=", "");
    }
}
