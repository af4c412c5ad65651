/*
 * Checks that the two help actions hand off to other apps. The Wi-Fi button starts the system
 * Wi-Fi settings, and the supported-devices link starts a VIEW intent for a web page. After each
 * tap, awaitNext yields the intent the screen started, so the asserts look only at outgoing
 * intents.
 */
package com.dranotia.mobile.device.help;

import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find help (.DEVICE_HELP_ACTION): opens the Wi-Fi settings and the supported-devices page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpActivityTest {

    @Test
    public void opensWifiSettingsAndTheSupportedDevicesPage() throws Exception {
        Application app = AppTestHost.setUp();
        DeviceHelpActivity screen = start(DeviceHelpActivity.class, intent(".DEVICE_HELP_ACTION"));
        View root = screen.getWindow().getDecorView();

        tap(root, app.getString(R.string.btn_wifi_settings));
        // Only the action is compared, not a target package or component.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, awaitNext().getAction());

        tap(root, app.getString(R.string.help_link_supported_devices));
        Intent page = awaitNext();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the secure scheme is fixed, so the page address itself can change without breaking
        // the test.
        assertTrue(page.getData().toString().startsWith("https://"));
    }
}
