package com.dranotia.mobile.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import standin.PrinterStandIn;
import standin.ServerStandIn;

/**
 * Starts the app as a user would on a first run: the manifest's launcher activity, then each
 * screen it opens, tapping the first-run choices (get started, accept, skip) until the dashboard,
 * whose Status and More tabs are opened too. For every screen it prints the visible texts and
 * saves a PNG under target/screens. The printer and server stand-ins run meanwhile on
 * 127.0.0.1 (their addresses are printed first). Run: mvn -B test -Dtest=StartApp
 * (not named *Test, so the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int[] FIRST_RUN_CHOICES = {R.string.get_started, R.string.option_accept, R.string.skip};
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private int shown = 0;

    @Test
    public void start() throws Exception {
        PrinterStandIn printer = new PrinterStandIn();
        ServerStandIn server = new ServerStandIn();
        Application app = AppTestHost.setUp(printer, server);
        System.out.println("printer stand-in: 127.0.0.1:" + printer.getIppPort() + ", server stand-in: " + server.getBaseUrl());
        try {
            run(app);
        } finally {
            AppTestHost.tearDown(printer, server);
        }
    }

    private void run(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(intent);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = show(next);
            } else if (!tapFirstRunChoice(screen)) {
                break;
            }
        }
        for (int tab : new int[]{R.string.nav_title_status, R.string.nav_title_more}) {
            if (!AppTestHost.shows(screen, tab)) {
                break;
            }
            AppTestHost.tap(screen, tab);
            dump(screen);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = AppTestHost.start(type, intent);
        dump(activity);
        return activity;
    }

    private void dump(Activity activity) throws Exception {
        File png = ScreenDump.savePng(activity, new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName())));
        System.out.println("== " + activity.getClass().getName() + "  (" + png.getPath() + ")");
        for (String text : ScreenDump.visibleTexts(activity)) {
            System.out.println("   " + text);
        }
    }

    private boolean tapFirstRunChoice(Activity activity) {
        for (int choice : FIRST_RUN_CHOICES) {
            if (AppTestHost.shows(activity, choice)) {
                if (choice == R.string.option_accept) {
                    // Accept is enabled once the agreement box is ticked
                    System.out.println("-> tick the agreement box");
                    AppTestHost.find(activity.getWindow().getDecorView(), CheckBox.class).performClick();
                }
                System.out.println("-> tap \"" + activity.getString(choice) + "\"");
                AppTestHost.tap(activity, choice);
                return true;
            }
        }
        return false;
    }
}
