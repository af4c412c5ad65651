/*
 * Sets up the application process. onCreate starts the file log with a version header map.
 * initServices then stops device discovery, clears devices of type 0 and loads the config
 * repository. It also stores the what's-new text, restores the logging timer when event logging is
 * on, and installs the crash handler. Analytics starts last. The other lifecycle callbacks only
 * write timestamped lines to the file log, and the static startedFlag links onCreate to
 * onTrimMemory so the first UI-hidden trim after start is skipped.
 */
package com.dranotia.mobile.lxkprint;

import android.content.res.Configuration;

import com.dranotia.mobile.imaginglib.ImagingApp;

import app.about.LogTimeStampUtil;
import app.config.ConfigRepository;
import app.config5.AppConfig;
import app.data.DevicesRepository;
import app.di.RepositoryModule;
import app.log.FileLogger;
import app.resources5.AppPackageUtil;
import app.resources5.CrashHandler;
import analytics.AnalyticsManager;

import java.util.LinkedHashMap;

public class AppContext extends ImagingApp {

    private static final String TAG = "AppContext";

    /**
     * Static so onTrimMemory can read it. It is set true as the last step of onCreate and cleared
     * by the first TRIM_MEMORY_UI_HIDDEN event.
     */
    private static boolean startedFlag = false;
    ConfigRepository settings;

    /**
     * Needs settings to be assigned first: initServices sets it just before calling this, and an
     * earlier call would throw on the null field. The resource text overwrites WHATS_NEW on every
     * start.
     */
    private void generateWhatsNew() {
        FileLogger.verbose(TAG, "xxx generateWhatsNew");
        String whatsNew = getApplicationContext().getResources().getString(R.string.whats_new_3_2_x);
        settings.saveConfigSettings("WHATS_NEW", whatsNew);
    }

    private void initServices() {
        AppConfig.getInstance().setAppId("com.dranotia.mobile.lxkprint");

        DevicesRepository devicesRepository = RepositoryModule.provideDeviceRepository(getApplicationContext());
        devicesRepository.stopDiscovery();
        devicesRepository.deleteDevicesOfType(0);

        settings = RepositoryModule.provideConfigRepository(getApplicationContext());
        generateWhatsNew();

        String loggingStatus = settings.getConfigSetting("EVENT_LOGGING");
        // The null check covers a missing setting; only the exact, case-sensitive value On
        // restores the logging timer.
        if (loggingStatus != null && loggingStatus.equals("On")) {
            FileLogger.verbose(TAG, "Event logging is enabled. " + loggingStatus);
            LogTimeStampUtil.restoreLoggingTimer(settings);
        }

        // Setup crash handler
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    /**
     * LinkedHashMap keeps insertion order, so the section labels and padded dependency entries
     * reach the log header in the order they are put here.
     */
    private LinkedHashMap<String,String> buildVersionInfo() {
        LinkedHashMap<String, String> dict = new LinkedHashMap<String, String>();
        dict.put("App Info section", "APP DETAILS");
        dict.put("App Version: ", AppPackageUtil.getPackageVersionName(this));
        dict.put("Dependency section", "APP VERSION DEPENDENCY DETAILS");
        dict.put("  APP_COMP:  ", "1.5.0.0");
        dict.put("     UTILS:  ", "1.4.0.0");
        dict.put("REPOSITORY:  ", "1.5.0.0");
        dict.put(" DISCOVERY:  ", "1.5.0.0");
        dict.put("  RAWPRINT:  ", "1.7.0.0");
        dict.put("       IPP:  ", "1.11.0.0");
        dict.put("       PJL:  ", "1.4.0.0");
        dict.put("    SERVER:  ", "1.5.0.0");
        dict.put("     PRINT:  ", "1.3.0.0");
        dict.put("   IMAGING:  ", "1.4.0.0");
        dict.put("   SCANAPI:  ", "1.2.0.0");
        return dict;
    }

   @Override
   public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        FileLogger.writeBlock(getApplicationContext(), FileLogger.timestamp() +  "Application received a new device config");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileLogger.initializeWithHeaders(getApplicationContext(), buildVersionInfo());
        FileLogger.writeBlock(getApplicationContext(), FileLogger.timestamp() + "Application has started");

        initServices();

        // Initialize analytics.
        AnalyticsManager.getInstance().init(this);
        // Set only after every startup step above has run, which arms the one-time skip in
        // onTrimMemory.
        startedFlag = true;
    }

   @Override
   public void onLowMemory() {
        super.onLowMemory();
        FileLogger.writeBlock(getApplicationContext(), FileLogger.timestamp() +  "Application on low memory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (TRIM_MEMORY_UI_HIDDEN == level) {
            // The first UI-hidden event after startup is not logged
            if (startedFlag) {
                startedFlag = false;
            } else {
               FileLogger.writeBlock(getApplicationContext(), FileLogger.timestamp() +  "Application put on background");
            }
        }
    }
}
