/*
 * Checks that changes made on the manage-sources screen reach the dashboard: one source is
 * switched off and another is moved to the top. Before the changes are made, the stored
 * arrangement is read and copied, and the After method writes it back so later tests see the
 * arrangement they expect. Rows are found by their visible text, so only rows attached to the list
 * can be matched.
 */
package com.dranotia.mobile.sources.manage;

import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.onboarding.ScreenDump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigDataSource;
import app.config.ConfigRepository;
import app.model.OptionItem;
import app.resources5.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class ManageSourcesTest {

    private Application app;
    private ConfigRepository settings;
    /**
     * Filled only by keepArrangement. It stays empty when nothing could be loaded, and restore
     * then writes nothing.
     */
    private final List<OptionItem> saved = new ArrayList<>();

    @Before
    public void setUp() throws InterruptedException {
        app = AppTestHost.setUp();
        // Makes every source visible before the test, so the web source can be switched off.
        AppTestHost.showAllSources(app);
        settings = ServiceProvider.getConfigRepository(app);
    }

    /** The dashboard's arrangement as stored now, to be put back after the test. */
    private void keepArrangement() throws InterruptedException {
        settings.getDashboardSources(new ConfigDataSource.Callback() {
            @Override public void onLoaded(List<OptionItem> sources) {
                for (OptionItem item : sources) {
                    // Each entry is rebuilt from its id, index and enabled flag, so the saved list
                    // holds its own objects.
                    saved.add(new OptionItem(item.getId(), item.getDisplayIndex(), item.getEnabled()));
                }
            }
            // An empty result leaves the list empty, and the loop below then runs to its limit.
            @Override public void onEmpty() { }
        });
        // The load reports back through a callback, so this polls up to 100 times, sleeping 20 ms
        // and idling each time, which is about 2 s at most. It stops as soon as an entry arrives.
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @After
    public void restore() {
        if (!saved.isEmpty()) {
            settings.saveDashboardSources(saved);
        }
        // Lets the write and any queued work finish before the next test.
        idle(1);
    }

    private static View row(RecyclerView list, String title) {
        // Searches only the attached child views, not every item in the adapter. A missing title
        // fails the test with the title in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ScreenDump.visibleTexts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aHiddenSourceAndANewOrderShowOnTheDashboard() throws InterruptedException {
        ManageSourcesActivity manage = start(ManageSourcesActivity.class, new Intent());
        // Reads the arrangement after the screen has started and before it is changed.
        keepArrangement();
        RecyclerView list = manage.findViewById(R.id.manage_source_list);
        // switch the web source off
        AppTestHost.tap(manage, R.string.grid_web);
        // drag the scanner to the top
        ManageSourcesFragment fragment = (ManageSourcesFragment) manage.getSupportFragmentManager().findFragmentById(R.id.ManageSourcesFragment);
        // Converts the scanner row to its adapter position and moves it to position 0.
        fragment.listAdapter.moveItem(list.getChildAdapterPosition(row(list, app.getString(R.string.grid_scanner))), 0);
        shadowOf(manage).clickMenuItem(R.id.menu_done);
        // Lets the work started by the done item settle before the dashboard opens.
        idle(1);

        DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
        List<String> shown = ScreenDump.visibleTexts(dashboard);
        assertFalse(shown.contains(app.getString(R.string.grid_web)));
        // The scanner must come directly before the camera. For example, if the camera text sits
        // at index 4, the scanner text must sit at index 3.
        assertEquals(shown.indexOf(app.getString(R.string.grid_camera)) - 1, shown.indexOf(app.getString(R.string.grid_scanner)));
    }
}
