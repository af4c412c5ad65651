/*
 * Tests the configuration screen and its service applying an XML configuration file or managed app
 * restrictions. apply opens ConfigFileActivity, runs ConfigFileService.onHandleWork directly on
 * the test thread, then advances the main looper by 500 ms, so that work is done before assertions
 * read ConfigRepository or the devices table. The devices table is read with a raw SQL query on a
 * worker thread, and the merge test polls it with waitFor until the expected addresses appear.
 * Controllers are kept in a list so a test can destroy earlier screens in order.
 */
package com.dranotia.mobile.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dranotia.mobile.repository.ApplicationDatabase;
import com.dranotia.mobile.websource.WebPrintActivity;
import com.dranotia.mobile.websource.WebTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;

import app.config.ConfigRepository;
import app.di.RepositoryModule;
import app.resources5.StringResources;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the text as UTF-8 into the app's files directory, replacing any file of that name,
     * and returns a file Uri to it.
     */
    private Uri file(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return Uri.fromFile(file);
    }

    /** Opens the configuration screen and runs the service work it queues. */
    private final java.util.List<ActivityController<ConfigFileActivity>> controllers = new java.util.ArrayList<>();

    private ConfigFileActivity apply(Intent intent) {
        ActivityController<ConfigFileActivity> controller = Robolectric.buildActivity(ConfigFileActivity.class,
                intent.setClass(app, ConfigFileActivity.class)).setup();
        controllers.add(controller);
        ConfigFileActivity activity = controller.get();
        // Calling onHandleWork directly instead of enqueuing the work makes the service run
        // synchronously here.
        Robolectric.setupService(ConfigFileService.class).onHandleWork(new Intent(app, ConfigFileService.class)
                .putExtra("EXTRA_FROM_CONFIG", true).putExtra("EXTRA_CONFIG_FROM_DISK", false));
        // Advances the paused main looper's clock, running tasks posted with delays up to 500 ms,
        // such as the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void aSharedFileIsReadAndItsSettingsApplied() throws Exception {
        Uri uri = file("office.lmpcf", "<config><settings><supports-web>FALSE</supports-web>"
                + "<quick-print-release>true</quick-print-release></settings>"
                + "<behavior><import-configList>merge</import-configList></behavior>"
                + "<network><direct-printing-port>8631</direct-printing-port></network></config>");

        ConfigFileActivity activity = apply(new Intent().putExtra("EXTRA_FROM_CONFIG", true)
                .putExtra("EXTRA_CONFIG_FROM_DISK", false).putExtra("EXTRA_CONFIG_URI", uri));

        ConfigRepository config = RepositoryModule.provideConfigRepository(app);
        // The file says FALSE, and the test expects it read back as lowercase false.
        assertEquals("false", config.getConfigSetting("supports-web"));
        assertEquals("true", config.getConfigSetting("quick-print-release"));
        assertEquals("8631", config.getConfigNetwork("direct-printing-port"));
        // the app restarts with the new configuration
        assertTrue(activity.isFinishing());
        // A restart is detected by comparing the next started activity with the package's launch
        // intent.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    private static String devices() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            StringBuilder found = new StringBuilder();
            try (Cursor cursor = ApplicationDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                    .getReadableDatabase().query("SELECT address FROM devices ORDER BY address")) {
                while (cursor.moveToNext())
                    found.append(cursor.getString(0)).append(' ');
            }
            return found.toString().trim();
        }).get();
    }

    /**
     * Wraps checked exceptions so the query fits a condition lambda for waitFor.
     */
    private static String devicesNow() {
        try {
            return devices();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a file with one printer provider whose name and address are both the given string,
     * using the given import mode.
     */
    private Intent configFile(String name, String behavior, String printer) throws Exception {
        return new Intent().putExtra("EXTRA_FROM_CONFIG", true).putExtra("EXTRA_CONFIG_URI", file(name,
                "<config><settings><supports-web>true</supports-web></settings>"
                        + "<behavior><import-configList>" + behavior + "</import-configList></behavior><providers><provider>"
                        + "<name>" + printer + "</name><address>" + printer + "</address><providerType>printer</providerType>"
                        + "</provider></providers></config>"));
    }

    @Test
    public void theFileDevicesAreMergedOrReplaceTheSavedOnes() throws Exception {
        for (String[] step : new String[][]{{"reset_all", "127.0.0.5", "http://127.0.0.5"},
                {"merge", "127.0.0.6", "http://127.0.0.5 http://127.0.0.6"}, {"reset_all", "127.0.0.7", "http://127.0.0.7"}}) {
            ConfigFileActivity screen = apply(configFile(step[1] + ".lmpcf", step[0], step[1]));
            WebTestSupport.waitFor(() -> step[2].equals(devicesNow()));
            // Reads again after the wait so a mismatch reports the actual address list.
            assertEquals(step[2], devices());
            // the app restarts after each file, which ends this screen
            assertTrue(screen.isFinishing());
            // Each step adds exactly one controller, so index 0 is always this step's screen.
            controllers.remove(0).destroy();
        }
    }

    @Test
    public void aBrokenFileShowsTheError() throws Exception {
        // The supports-web element is never closed, making the XML malformed.
        Uri uri = file("broken.lmpcf", "<config><settings><supports-web>true</settings>");
        ConfigFileActivity activity = Robolectric.buildActivity(ConfigFileActivity.class,
                new Intent(app, ConfigFileActivity.class).putExtra("EXTRA_FROM_CONFIG", true)
                        .putExtra("EXTRA_CONFIG_URI", uri)).setup().get();
        // Lets the error dialog's fragment transaction run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("config_error_dialog");
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        // The expected text is the two strings joined directly, with no separator.
        assertEquals(app.getString(StringResources.config_file_error)
                + app.getString(StringResources.malformed_xml), message.getText().toString());
    }

    @Test
    public void aChangedManagedConfigurationIsPickedUpOnResume() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserManager users = app.getSystemService(UserManager.class);
        Bundle managed = new Bundle();
        managed.putString("supports-camera", "false");
        // Managed restrictions are set through the UserManager shadow, as a device policy would
        // supply them.
        shadowOf(users).setApplicationRestrictions(app.getPackageName(), managed);

        ActivityController<WebPrintActivity> screen = Robolectric.buildActivity(WebPrintActivity.class,
                new Intent(app, WebPrintActivity.class)).setup();
        // On start, WebPrintActivity hands the new restrictions to the config screen in
        // EXTRA_FROM_CONFIG_PARCELABLE.
        Intent configScreen = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ConfigFileActivity.class.getName(), configScreen.getComponent().getClassName());
        Bundle handed = configScreen.getBundleExtra("EXTRA_FROM_CONFIG_PARCELABLE");
        assertEquals("false", handed.getString("supports-camera"));

        // the same configuration is not applied twice
        screen.pause().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // Applying the handed intent stores the restriction values in ConfigRepository.
        apply(configScreen);
        assertEquals("false", RepositoryModule.provideConfigRepository(app).getConfigSetting("supports-camera"));

        // A changed value counts as a new configuration, so the next resume launches the config
        // screen again.
        managed.putString("supports-camera", "true");
        shadowOf(users).setApplicationRestrictions(app.getPackageName(), managed);
        screen.pause().resume();
        assertEquals(ConfigFileActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
