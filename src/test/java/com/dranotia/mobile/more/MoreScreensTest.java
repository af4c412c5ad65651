package com.dranotia.mobile.more;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dranotia.mobile.onboarding.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.about.LogTimeStampUtil;
import app.config.ConfigRepository;
import app.resources5.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private Application app;
    private ConfigRepository settings;

    @Before
    public void setUp() {
        app = AppTestSupport.setUp();
        settings = ServiceProvider.getSessionService(app);
    }

    @Test
    public void anExpiredLoggingWindowTurnsLoggingOff() {
        settings.saveConfigSettings("EVENT_LOGGING", "On");
        settings.saveConfigSettings("LOGGING_TIMESTAMP", Long.toString(System.currentTimeMillis() - 9 * 3600000L));

        LogTimeStampUtil.restoreLoggingTimer(settings);

        assertEquals("Off", settings.getConfigSetting("EVENT_LOGGING"));
    }
}
