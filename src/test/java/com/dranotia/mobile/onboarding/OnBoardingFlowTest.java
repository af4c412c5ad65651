/*
 * Walks the first-run screens under Robolectric. launch starts OnBoardingActivity with the
 * manifest's launcher intent, lets one second of its splash delay pass and returns the intent it
 * started; the tests then start each following screen from those intents by hand. setUp clears all
 * five CommonRepository flags so the launcher routes as on a fresh install. Tests that need a
 * returning user or an older app set flags, or install a package, before launching.
 */
package com.dranotia.mobile.onboarding;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.repository.CommonRepository;
import app.resources5.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingFlowTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppTestHost.setUp();
        // The repositories are process-wide singletons, so each test starts from a fresh install.
        CommonRepository common = ServiceProvider.getCommonRepository(app);
        common.setOnboardingDone(false);
        common.setTermsAccepted(false);
        common.setPrivacyAccepted(false);
        common.setAddDeviceDone(false);
        common.setDataImported(false);
    }

    /** Starts the manifest's launcher and returns the screen it routes to after its splash delay. */
    private Intent launch() {
        // The splash is started with the same intent the launcher sends, so it follows its normal
        // start path.
        start(OnBoardingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // One second of clock time passes, which covers the splash delay and lets it start the
        // next screen.
        idle(1);
        return next();
    }

    @Test
    public void firstRunGoesThroughFeatureBenefitConsentAndAddDeviceToTheDashboard() {
        Intent intent = launch();
        tap(start(FeatureBenefitActivity.class, intent), R.string.get_started);
        intent = next();
        assertEquals(UserConsentActivity.class.getName(), intent.getComponent().getClassName());

        // Accept can be tapped only while the agreement box is ticked
        UserConsentActivity consent = start(UserConsentActivity.class, intent);
        View accept = find(consent.getWindow().getDecorView(), app.getString(R.string.option_accept));
        // find with a class returns the consent screen's agreement checkbox.
        CheckBox agreement = find(consent.getWindow().getDecorView(), CheckBox.class);
        assertFalse(accept.isEnabled());
        // Each click toggles the box (ticked, unticked, ticked), and after idle the enabled state
        // of Accept must match. The loop ends ticked, so Accept can be tapped next.
        for (boolean ticked : new boolean[] {true, false, true}) {
            agreement.performClick();
            idle();
            assertEquals(ticked, accept.isEnabled());
        }
        tap(consent, R.string.option_accept);
        intent = next();
        assertEquals(AddImportDeviceActivity.class.getName(), intent.getComponent().getClassName());

        // Skipping the add-device step still leads to the dashboard.
        tap(start(AddImportDeviceActivity.class, intent), R.string.skip);
        intent = next();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // The dashboard is started only to show that it opens from that intent without throwing.
        start(DashboardActivity.class, intent);
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNoScreen() {
        // The splash is paused and stopped before its delay runs out. The idle(1) after it moves
        // the clock past the delay, and next() must then be null because no screen was started.
        Robolectric.buildActivity(OnBoardingActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().pause().stop();
        idle(1);
        assertNull(next());
    }

    @Test
    public void secondStartGoesStraightToTheDashboard() {
        CommonRepository common = ServiceProvider.getCommonRepository(app);
        // Onboarding, terms, privacy and add-device all done marks a returning user; data import
        // stays false from setUp.
        common.setOnboardingDone(true);
        common.setTermsAccepted(true);
        common.setPrivacyAccepted(true);
        common.setAddDeviceDone(true);

        assertEquals(DashboardActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void afterConsentTheLegacyAppLeadsToTheImportScreen() {
        CommonRepository common = ServiceProvider.getCommonRepository(app);
        // Only onboarding and terms are set, so privacy and add-device stay false. The package
        // installed below is what leads the launcher to ImportDataActivity.
        common.setOnboardingDone(true);
        common.setTermsAccepted(true);
        PackageInfo legacy = new PackageInfo();
        legacy.packageName = "com.dranotia.print";
        legacy.versionName = "2.12.0";
        legacy.applicationInfo = new ApplicationInfo();
        legacy.applicationInfo.packageName = legacy.packageName;
        // Robolectric's package manager shadow registers the package, so the app's lookup of it
        // finds it with its versionName.
        shadowOf(app.getPackageManager()).installPackage(legacy);

        assertEquals(ImportDataActivity.class.getName(), launch().getComponent().getClassName());
    }
}
