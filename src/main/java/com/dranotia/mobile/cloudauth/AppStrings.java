package com.dranotia.mobile.cloudauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.browser.customtabs.CustomTabsService;

import com.dranotia.mobile.cloudauth.customtabs.CustomTabsUtil;

/**
 * Finds the browser package that serves custom tabs, if one is installed.
 */
final class AppStrings {
    private static final String PROBE_URL = "http://www.example.com";

    private AppStrings() {
    }

    /**
     * The first browser that opens http links and offers the custom tabs service, or null when
     * there is none (the sign-in page then opens in the app's WebView).
     */
    static String getCustomTabPackage(Context context, CustomTabsUtil util) {
        PackageManager packageManager = context.getPackageManager();
        Intent viewIntent = util.createIntent().setAction(Intent.ACTION_VIEW).setData(util.parseUri(PROBE_URL));
        for (ResolveInfo info : packageManager.queryIntentActivities(viewIntent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (util.isEmpty(packageName)) {
                continue;
            }
            Intent serviceIntent = util.createIntent().setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                return packageName;
            }
        }
        return null;
    }
}
