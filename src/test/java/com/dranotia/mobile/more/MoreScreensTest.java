/*
 * Drives the About, data-collection, open-source and What's New screens under Robolectric. It
 * checks the intents they start, the config settings they write and what they show. Each test
 * takes its app from AppTestHost.setUp and the shared ConfigRepository, with EVENT_LOGGING first
 * reset to Off. Screens are started with start, tapped by string resource, and the activity each
 * tap opens is read back with next().
 */
package com.dranotia.mobile.more;

import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.more.about.AboutActivity;
import com.dranotia.mobile.more.about.datacollection.DataCollectionActivity;
import com.dranotia.mobile.more.about.opensource.OpenSourceActivity;
import com.dranotia.mobile.more.whatsnew.WhatsNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.about.LogTimeStampUtil;
import app.config.ConfigRepository;
import app.resources5.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private Application app;
    private ConfigRepository settings;

    @Before
    public void setUp() {
        app = AppTestHost.setUp();
        settings = ServiceProvider.getConfigRepository(app);
        // Every test starts with logging Off so the logging switch has a known state; the logging
        // tests expect a single tap to turn it On.
        settings.saveConfigSettings("EVENT_LOGGING", "Off");
    }

    @Test
    public void aboutOpensOpenSourceDataCollectionAndTheAgreementLink() {
        AboutActivity about = start(AboutActivity.class, new Intent());
        tap(about, R.string.open_source);
        // next() returns the intent the tap started; only its component class is compared, not any
        // extras.
        assertEquals(OpenSourceActivity.class.getName(), next().getComponent().getClassName());
        tap(about, R.string.data_collection_agreement);
        assertEquals(DataCollectionActivity.class.getName(), next().getComponent().getClassName());
        // The user agreement is not an activity of the app: it opens as an ACTION_VIEW intent
        // whose data is the user_agreement_url string.
        tap(about, R.string.user_agreement);
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.getString(R.string.user_agreement_url), browser.getDataString());
    }

    @Test
    public void theCrashTestCrashes() {
        AboutActivity about = start(AboutActivity.class, new Intent());
        // The click handler runs on the test thread inside tap, so its exception comes out of tap
        // itself and assertThrows catches it there.
        RuntimeException crash = assertThrows(RuntimeException.class, () -> tap(about, R.string.test_crash));
        assertEquals("Test Crash", crash.getMessage());
    }

    /** WorkManager's own clock (System.currentTimeMillis) follows the test's clock when androidx.work is instrumented. */
    @Test
    @Config(instrumentedPackages = "androidx.work")
    public void theLoggingSwitchOpensAnEightHourWindowThatTheWorkerCloses() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent());
        // A single tap on the logging switch sets EVENT_LOGGING to On, which opens the window the
        // worker later closes.
        tap(about, R.string.logging_disabled);
        assertEquals("On", settings.getConfigSetting("EVENT_LOGGING"));

        // Advances 8 × 3600 + 1 = 28,801 seconds, one second past the eight-hour window, so the
        // work scheduled for its end becomes due.
        idle(8 * 3600 + 1);
        // the worker writes "Off", then the timestamp
        for (int i = 0; i < 100 && !"0".equals(settings.getConfigSetting("LOGGING_TIMESTAMP")); i++) {
            // Polls at most 100 rounds of a 20 ms sleep plus a looper drain, about two seconds,
            // because the worker runs off the main thread. The loop waits on the timestamp, the
            // worker's last write, so EVENT_LOGGING is already Off when it ends.
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("Off", settings.getConfigSetting("EVENT_LOGGING"));
        assertEquals("0", settings.getConfigSetting("LOGGING_TIMESTAMP"));
    }

    @Test
    public void anExpiredLoggingWindowIsClosedWhenTheAppStarts() {
        settings.saveConfigSettings("EVENT_LOGGING", "On");
        // A start time 9 × 3,600,000 ms ago lies one hour past the eight-hour window, so the
        // window counts as expired.
        settings.saveConfigSettings("LOGGING_TIMESTAMP", Long.toString(System.currentTimeMillis() - 9 * 3600000L));

        // restoreLoggingTimer is the app-start step under test; it reads both settings and
        // switches logging Off here.
        LogTimeStampUtil.restoreLoggingTimer(settings);

        assertEquals("Off", settings.getConfigSetting("EVENT_LOGGING"));
    }

    @Test
    public void sharingLogsSendsAZipThroughTheFileProvider() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent());
        // Logging is turned on first, so a logging window exists when the share option is tapped.
        tap(about, R.string.logging_disabled);
        tap(about, R.string.logging_share_text);

        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the checks are made on that
        // inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", zip.getScheme());
        // The receiving app can read the content URI only through this grant flag.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void dataCollectionSwitchSavesTheAgreementAndSwitchesAnalytics() {
        DataCollectionActivity screen = start(DataCollectionActivity.class, new Intent());
        // The same row is tapped twice: the first tap turns the agreement On and enables
        // analytics, and the second reverses both.
        tap(screen, R.string.data_collection_accept_enable);
        assertEquals("On", settings.getConfigSetting("DATA_AGREEMENT"));
        // Analytics state is read from the measurement library's own preferences. The default
        // passed is the opposite of the expected value, so a missing key fails the check.
        assertTrue(app.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE).getBoolean("measurement_enabled", false));

        tap(screen, R.string.data_collection_accept_enable);
        assertEquals("Off", settings.getConfigSetting("DATA_AGREEMENT"));
        assertFalse(app.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE).getBoolean("measurement_enabled", true));
    }

    @Test
    public void openSourceLoadsTheNoticesPage() {
        OpenSourceActivity screen = start(OpenSourceActivity.class, new Intent());
        WebView web = screen.findViewById(R.id.openSourceWebView);
        // The notices page is a bundled asset; Robolectric's WebView shadow records the loaded URL
        // instead of rendering it.
        assertEquals("file:///android_asset/notice_files.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void whatsNewShowsVersionAndTextAndMailsTheContact() {
        WhatsNewActivity screen = start(WhatsNewActivity.class, new Intent());
        assertTrue(AppTestHost.shows(screen, "3.2.0"));
        assertTrue(AppTestHost.shows(screen, app.getString(R.string.whats_new_3_2_x)));

        // The contact is a link span inside the text, so the test calls the first ClickableSpan's
        // onClick directly instead of tapping the view.
        TextView contact = screen.findViewById(R.id.whatsNewContact);
        ((Spanned) contact.getText()).getSpans(0, contact.length(), ClickableSpan.class)[0].onClick(contact);
        Intent mail = next();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL holds an array of recipients; exactly one is expected, the contact address
        // resource.
        assertArrayEquals(new String[]{app.getString(R.string.whats_new_contact_emailadd)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
