package com.dranotia.mobile.cloudauth.customtabs;

import android.content.Intent;
import android.net.Uri;

/**
 * Intent and Uri helpers used to find a browser that can open the sign-in page in a custom tab.
 */
public interface CustomTabsUtil {
    boolean isEmpty(String host);

    Intent createIntent();

    Uri parseUri(String url);
}
