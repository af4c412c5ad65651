/*
 * Tests how shared content is routed when it enters the app: a URL, files, a configuration file
 * and a share made before setup. Each test sets the three setup flags, builds the share screen
 * from an intent and moves the main looper past its delayed start. It then reads the intent of the
 * next screen that was started. The files are real files written into the app's files directory
 * and passed as file URIs.
 */
package com.dranotia.mobile.sources.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.printui.PrintActivity;
import com.dranotia.mobile.websource.WebTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.di.RepositoryModule;
import app.repository.CommonRepository;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CommonRepository common;

    @Before
    public void setUp() {
        // Storage permissions are granted up front, so the share does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        common = RepositoryModule.provideCommonRepository(app);
    }

    /**
     * The onboarding, feature-benefit and terms flags are always set together. false sends a share
     * to onboarding first.
     */
    private void setupDone(boolean done) {
        common.setOnboardingDone(done);
        common.setFeatureBenefitDone(done);
        common.setTermsAccepted(done);
    }

    /** Shares the intent into the app and returns the screen it opens. */
    private ShareActivity share(Intent intent) {
        // Makes the intent explicit, so it is handled by the share screen rather than resolved by
        // its action.
        intent.setClass(app, ShareActivity.class);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Moves the main looper clock on by 1100 ms, so tasks posted with a delay of up to that
        // long run before the test reads the started screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /**
     * Writes the text as UTF-8 into a file of that name in the files directory, replacing any
     * earlier file with the same name, and returns its file URI.
     */
    private Uri file(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aSharedUrlOpensWebPrint() {
        setupDone(true);
        ShareActivity activity = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:8080/page1.html"));

        // getNextStartedActivity removes the intent it returns, so each test reads each started
        // screen only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.websource.WebPrintActivity", next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/page1.html", next.getStringExtra(Intent.EXTRA_TEXT));
        // The share screen finishes once it has handed the link on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedFilesOpenThePrintScreen() throws Exception {
        setupDone(true);
        Uri pdf = file("doc.pdf", "%PDF-1.4\n");
        ShareActivity activity = share(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, pdf));
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.printui.PrintActivity", print.getComponent().getClassName());
        assertEquals("share", print.getStringExtra("EXTRA_PRINT_SOURCE"));
        // The shared file arrives as the first entry of the "uris" list.
        ArrayList<Uri> uris = print.getParcelableArrayListExtra("uris");
        assertEquals(pdf, uris.get(0));
    }

    @Test
    public void twoFilesSharedWithNoPrinterShowTheMessageWithItsLink() throws Exception {
        setupDone(true);
        // With no printer known, the print screen shows a suggestion message instead of a preview.
        AppTestHost.forgetPrinters(app);
        ArrayList<Uri> files = new ArrayList<>(List.of(file("notes.txt", "notes"), file("list.txt", "list")));
        ShareActivity activity = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, files));

        // Builds the print screen from the exact intent that the share screen started.
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The suggestion is set after background work, so this polls up to 100 times, moving the
        // looper 50 ms and sleeping 50 ms each round.
        for (int i = 0; i < 100 && PrintActivity.getPreviewViewModel(print).suggestion.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        SpannableString suggestion = PrintActivity.getPreviewViewModel(print).suggestion.get();
        ClickableSpan[] links = suggestion.getSpans(0, suggestion.length(), ClickableSpan.class);
        // The message must hold exactly one link, and the linked text must equal the
        // see-supported-types string.
        assertEquals(1, links.length);
        assertEquals(app.getString(R.string.see_supported_types), suggestion.subSequence(
                suggestion.getSpanStart(links[0]), suggestion.getSpanEnd(links[0])).toString());
    }

    @Test
    public void aGrantArrivingBeforeTheDelayedStartStillOpensThePrintScreen() throws Exception {
        setupDone(true);
        Uri pdf = file("doc.pdf", "%PDF-1.4\n");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf)
                .setClass(app, ShareActivity.class);
        // Built without idling, so the delayed start has not run when the grant arrives.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Delivers a granted storage result with request code 3 before the delayed start. The
        // later idle must still end on the print screen.
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.printui.PrintActivity", print.getComponent().getClassName());
    }

    @Test
    public void aSharedConfigurationFileOpensTheConfigScreen() throws Exception {
        setupDone(true);
        Uri config = file("settings.lmpcf", "<config/>");
        // A VIEW intent with a generic type. The configuration screen must receive the same URI.
        ShareActivity activity = share(new Intent(Intent.ACTION_VIEW).setDataAndType(config, "application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, config));
        Intent configScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.common.config.ConfigFileActivity", configScreen.getComponent().getClassName());
        assertEquals(config, configScreen.getParcelableExtra("EXTRA_CONFIG_URI"));
    }

    @Test
    public void beforeSetupTheOnboardingComesFirstAndTheShareAfter() throws Exception {
        setupDone(false);
        Uri pdf = file("doc.pdf", "%PDF-1.4\n");
        ShareActivity activity = share(new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, pdf));

        // Onboarding is started for a result and is marked as coming from a share.
        ShadowActivity.IntentForResult onboarding = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.dranotia.mobile.onboarding.FeatureBenefitActivity",
                onboarding.intent.getComponent().getClassName());
        assertTrue(onboarding.intent.getBooleanExtra("FROM_SHARE", false));
        // Drops the plain record of that same onboarding start, so the next read returns only a
        // screen started after the result.
        shadowOf(activity).getNextStartedActivity();

        // Setup is marked done before the result comes back, as it would be once onboarding ends.
        setupDone(true);
        shadowOf(activity).receiveResult(onboarding.intent, Activity.RESULT_OK, null);
        // Runs the work queued by the result, which must then open the print screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.printui.PrintActivity", print.getComponent().getClassName());
    }
}
