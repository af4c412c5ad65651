/*
 * Checks under Robolectric that the running Application is an AppContext, and that starting it has
 * done two things: stored the whats_new_3_2_x string under the WHATS_NEW config setting, and
 * installed CrashHandler as the default uncaught-exception handler.
 */
package com.dranotia.mobile.lxkprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources5.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startingTheAppSavesWhatsNewAndInstallsTheCrashHandler() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        assertEquals(app.getString(R.string.whats_new_3_2_x),
                ServiceProvider.getConfigRepository(app).getConfigSetting("WHATS_NEW"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof app.resources5.CrashHandler);
    }
}
