/*
 * Robolectric tests of the dashboard's More tab. openMoreTab() sets up the test host, starts
 * DashboardActivity and taps the tab by its label. The tests then tap rows by their string
 * resource and read the next started Intent, or check whether a row is shown at all.
 */
package app.more;

import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.more.about.AboutActivity;
import com.dranotia.mobile.more.whatsnew.WhatsNewActivity;
import com.dranotia.mobile.sources.manage.ManageSourcesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private DashboardActivity openMoreTab() {
        AppTestHost.setUp();
        DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
        tap(dashboard, R.string.nav_title_more);
        return dashboard;
    }

    @Test
    public void eachRowOpensItsScreen() {
        DashboardActivity dashboard = openMoreTab();
        tap(dashboard, R.string.general_about);
        // After each tap, next() returns the Intent that the tap started, and only its target
        // class name is compared; no activity is actually launched.
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        tap(dashboard, R.string.more_manage_sources);
        assertEquals(ManageSourcesActivity.class.getName(), next().getComponent().getClassName());
        tap(dashboard, R.string.more_manage_devices);
        // This target is compared by its literal class name because the activity class is not
        // imported here.
        assertEquals("com.dranotia.mobile.more.managedevices.ManageDevicesActivity", next().getComponent().getClassName());
        tap(dashboard, R.string.general_whatsnew);
        assertEquals(WhatsNewActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutTheLegacyAppThereIsNoImportRow() {
        // No legacy app is installed in the test host, so the import-data row must not be shown.
        assertFalse(shows(openMoreTab(), R.string.more_import_data));
    }
}
