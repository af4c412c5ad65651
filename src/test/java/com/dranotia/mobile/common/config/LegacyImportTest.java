/*
 * Drives the legacy-app import from two entry screens, the dashboard's More tab and
 * ImportDataActivity, under Robolectric. installLegacyApp registers a package with a chosen
 * version, and the test taps the import entry. export then answers the launched request with a
 * providers, settings and config payload, and runs ConfigImportService on that same payload by
 * hand. The assertions read back the result dialog's title, the stored release-type setting and
 * the saved devices through stored(). setUp records the release-type setting, and restore() writes
 * it back and deletes both imported addresses, so every test starts from the same shared
 * repositories.
 */
package com.dranotia.mobile.common.config;

import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.onboarding.ImportDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigRepository;
import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.resources5.ServiceProvider;

/** Importing the legacy app's data, from the More tab and from the onboarding import screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacyImportTest {

    /** The providers' addresses as the app stores them, to be discovered later. */
    private static final String[] IMPORTED = {"http://10.1.2.3", "http://127.0.0.1:8080"};

    private Application app;
    private ConfigRepository settings;
    /**
     * The release-type setting as it was before the test, possibly null; restore() writes it back,
     * with an empty string in place of null.
     */
    private String releaseType;

    @Before
    public void setUp() {
        app = AppTestHost.setUp();
        settings = ServiceProvider.getConfigRepository(app);
        releaseType = settings.getConfigSetting("quick-print-release-type");
    }

    @After
    public void restore() {
        settings.saveConfigSettings("quick-print-release-type", releaseType == null ? "" : releaseType);
        // Deletes by looking each address up, because the imported device ids are not kept
        // anywhere; a test that imported nothing gets null and skips the delete.
        for (String address : IMPORTED) {
            Device device = stored(address);
            if (device != null) {
                ServiceProvider.getDevicesRepository(app).deleteDevice(device.getId());
            }
        }
        idle(1);
    }

    /**
     * Registers a package named com.dranotia.print with the given versionName in Robolectric's
     * package manager, with applicationInfo naming the same package. The tests accept 2.12.0 and
     * 2.12.4 and refuse 2.11.0, so this version decides whether the import request is sent at all.
     */
    private void installLegacyApp(String version) {
        PackageInfo legacy = new PackageInfo();
        legacy.packageName = "com.dranotia.print";
        legacy.versionName = version;
        legacy.applicationInfo = new ApplicationInfo();
        legacy.applicationInfo.packageName = legacy.packageName;
        shadowOf(app.getPackageManager()).installPackage(legacy);
    }

    /** The legacy app's export screen answers with its providers (a printer and a release server) and settings. */
    private void export(Activity screen) {
        // next() gives the intent that the tapped import started, and that intent must name the
        // legacy package.
        Intent request = next();
        assertEquals("com.dranotia.print", request.getComponent().getPackageName());
        Intent data = new Intent()
                .putExtra("providers", "[{\"name\":\"Front desk\",\"address\":\"10.1.2.3\",\"providerType\":\"TYPE_IPP_DIRECT\"},"
                        + "{\"name\":\"Release\",\"address\":\"http://127.0.0.1:8080\",\"providerType\":\"TYPE_LSP_PREMISE\"}]")
                .putExtra("settings", "{\"quick-print-release-type\":\"QR\"}")
                .putExtra("network", "{}").putExtra("premise-server-config", "{}").putExtra("saas-server-config", "{}")
                .putExtra("cloud-config", "{}").putExtra("behavior", "{}");
        // Delivers RESULT_OK and the payload against the original request, so the screen's result
        // handling runs as if the legacy app had answered.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, data);
        idle(1);
        // the service work the screen queued
        Robolectric.setupService(ConfigImportService.class).onHandleWork(data);
        idle(1);
    }

    /** The stored device at the address, or null. */
    private Device stored(String address) {
        // findDevice answers through a callback that may come later, so the result is captured in
        // final arrays and polled. The loop runs up to 100 rounds of idle(0) plus a 20 ms sleep,
        // about 2 s in all.
        final List<Device> found = new ArrayList<>();
        final boolean[] answered = {false};
        ServiceProvider.getDevicesRepository(app).findDevice(address, new DeviceRepository.DeviceCallback() {
            @Override public void onDevice(Device device) { found.add(device); answered[0] = true; }
            @Override public void onNotFound() { answered[0] = true; }
        });
        for (int i = 0; i < 100 && !answered[0]; i++) {
            idle(0);
            // An interrupt becomes an AssertionError, so the test fails instead of going on with a
            // partial answer.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Null both for onNotFound and for no answer within the polling window; only the first
        // device found is used.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Reads the TITLE argument of the fragment tagged config_error_dialog. The tests find both the
     * success title and the failure title under this one tag. Returns null when no such fragment
     * was added.
     */
    private static String dialogTitle(FragmentActivity screen) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("config_error_dialog");
        return dialog == null ? null : dialog.getArguments().getString("TITLE");
    }

    @Test
    public void theMoreTabImportsTheLegacyAppsPrintersServersAndSettings() {
        installLegacyApp("2.12.4");
        DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
        tap(dashboard, R.string.nav_title_more);
        tap(dashboard, R.string.more_import_data);
        export(dashboard);

        assertEquals(app.getString(R.string.import_succeed_title), dialogTitle(dashboard));
        // QR comes from the payload's settings JSON; restore() puts the earlier value back
        // afterwards.
        assertEquals("QR", settings.getConfigSetting("quick-print-release-type"));
        assertEquals("Front desk", stored(IMPORTED[0]).getName());
        assertEquals("Release", stored(IMPORTED[1]).getName());
    }

    @Test
    public void anOlderLegacyAppIsRefused() {
        // 2.11.0 is below the accepted 2.12.0, so no request may reach the legacy app and the
        // failure dialog must show instead.
        installLegacyApp("2.11.0");
        DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
        tap(dashboard, R.string.nav_title_more);
        tap(dashboard, R.string.more_import_data);

        assertNull(next());
        assertEquals(app.getString(R.string.import_failed_title), dialogTitle(dashboard));
    }

    @Test
    public void aLegacyAppWithoutItsExportScreenShowsTheFailure() {
        installLegacyApp("2.12.0");
        ImportDataActivity screen = start(ImportDataActivity.class, new Intent());
        // checkActivities(true) makes Robolectric throw when startActivity targets a component
        // that nothing installed resolves, which is how a legacy package without its export screen
        // appears. The finally turns it off again so that later tests are not affected.
        shadowOf(app).checkActivities(true);
        try {
            tap(screen, R.string.import_data_btn);
        } finally {
            shadowOf(app).checkActivities(false);
        }

        // After the failed launch the screen must not hold the import_data fragment, and it must
        // show the failure title.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("import_data"));
        assertEquals(app.getString(R.string.import_failed_title), dialogTitle(screen));
    }

    @Test
    public void theOnboardingImportScreenImportsAndOpensTheDashboard() {
        installLegacyApp("2.12.0");
        ImportDataActivity screen = start(ImportDataActivity.class, new Intent());
        tap(screen, R.string.import_data_btn);
        export(screen);

        // Once the import succeeds, onboarding must go on to the dashboard and record in the
        // common repository that data was imported.
        assertEquals(DashboardActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(ServiceProvider.getCommonRepository(app).isDataImported());
        assertNotNull(stored(IMPORTED[1]));
    }
}
