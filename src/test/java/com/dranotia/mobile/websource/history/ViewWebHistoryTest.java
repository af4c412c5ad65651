/*
 * Robolectric tests of the web history screen over the app's own database. Rows are inserted
 * through the DAO off the main thread, ViewWebHistoryActivity is built, and the tests drive its
 * RecyclerView, toolbar SearchView, swipe delete and clear dialog. They then check both the
 * adapter's item counts and the stored urls. The first test also opens the screen from
 * WebPrintActivity's menu and hands the result back, to check that the WebView loads the chosen
 * address. Each test first resets the history singletons and empties the table, so neither depends
 * on the other's rows.
 */
package com.dranotia.mobile.websource.history;

import static com.dranotia.mobile.websource.WebTestSupport.find;
import static com.dranotia.mobile.websource.WebTestSupport.historyUrls;
import static com.dranotia.mobile.websource.WebTestSupport.onDisk;
import static com.dranotia.mobile.websource.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.repository.ApplicationDatabase;
import com.dranotia.mobile.websource.WebPrintActivity;
import com.dranotia.mobile.websource.WebTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import app.web.binding.WebHistoryFragBinding;
import webhistory.WebHistory;

@RunWith(RobolectricTestRunner.class)
public class ViewWebHistoryTest {

    /**
     * 24 * 3,600,000 = 86,400,000 milliseconds; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The insert runs on a background thread and the caller blocks until it ends, so the row
     * exists before the screen loads.
     */
    private static void store(String title, String url, long date) throws Exception {
        onDisk(() -> ApplicationDatabase.getDatabase(RuntimeEnvironment.getApplication()).getAccountDao()
                .insertWebLink(new WebHistory(title, url, date)));
    }

    /**
     * Returns the first TextView's text in depth-first order, which per the assertions is the
     * header label for header rows and the title for page rows.
     */
    private static String rowText(RecyclerView list, int position) {
        return find(list.findViewHolderForAdapterPosition(position).itemView, TextView.class).get(0).getText().toString();
    }

    /** Swipes the row aside and taps the delete button it uncovers. */
    private static void swipeDelete(RecyclerView list, int position) throws Exception {
        // The list's first item decoration is taken to be the ItemTouchHelper; any other
        // decoration there would fail the cast.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // ItemTouchHelper offers no getter for its callback, so the private mCallback field is
        // read through reflection.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing with dX equal to minus the row width and actively true lays the row out as fully
        // swiped left onto a throwaway bitmap the size of the list. onSwiped then reports a left
        // swipe, so the button the swipe uncovers can be tapped.
        callback.onChildDraw(canvas, list, row, -row.itemView.getWidth(), 0, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        ((ItemTouchHelper.SimpleCallback) callback).onSwiped(row, ItemTouchHelper.LEFT);

        // The list's offset in the window is used to convert between window and list coordinates.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        Rect shown = new Rect();
        row.itemView.getGlobalVisibleRect(shown);
        // The tap lands 5 px inside the row's right edge, at the vertical centre of the row's
        // visible part, in list-local coordinates.
        float x = row.itemView.getRight() - 5, y = shown.centerY() - at[1];
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event is built in window coordinates and shifted back by the list's offset,
            // because dispatchTouchEvent on the list takes list-local positions; a down and an up
            // at the same time and spot make a tap.
            MotionEvent event = MotionEvent.obtain(time, time, action, x + at[0], y + at[1], 0);
            event.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(event);
        }
        // Moving the clock 500 ms lets the tap's handling and any posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The stored visits are 30 s, 1 minute, 1 day and 3 days old. That makes three day headers
     * plus four page rows, 7 items: 0 Today, 1 Recent page, 2 Morning news, 3 Yesterday, 4
     * Yesterday page, 5 the older day's header, 6 Older page.
     */
    @Test
    public void groupsByDaySearchesDeletesClearsAndReturnsTheUrl() throws Exception {
        // the device clock shows the same day as the stored visits
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        WebTestSupport.resetHistorySingletons();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Emptying the table first keeps rows from earlier tests out of the counts.
        onDisk(() -> ApplicationDatabase.getDatabase(app).getAccountDao().removeAllWebLinks());
        long now = System.currentTimeMillis();
        store("Older page", "http://127.0.0.1/older", now - 3 * DAY);
        store("Yesterday page", "http://127.0.0.1/yesterday", now - DAY);
        store("Morning news", "http://127.0.0.1/news", now - 60_000);
        store("Recent page", "http://127.0.0.1/recent", now - 30_000);

        // opened from the web print menu
        WebPrintActivity web = Robolectric.buildActivity(WebPrintActivity.class,
                new Intent(app, WebPrintActivity.class)).setup().get();
        // The menu click starts the history screen for a result, and the intent it used is
        // captured so the same request can be answered later.
        shadowOf(web).clickMenuItem(R.id.view_history);
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        ViewWebHistoryActivity history = Robolectric.buildActivity(ViewWebHistoryActivity.class, started.intent)
                .setup().get();
        RecyclerView list = find(history.findViewById(android.R.id.content), RecyclerView.class).get(0);
        // The list fills asynchronously, so the test polls until all 7 items are present.
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        // a header for today, yesterday and the older day, newest first
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.WebPagePrint_Today), rowText(list, 0));
        assertEquals("Recent page", rowText(list, 1));
        assertEquals(app.getString(R.string.WebPagePrint_Yesterday), rowText(list, 3));

        // the search matches title or address after the typing pause
        Toolbar toolbar = history.findViewById(R.id.toolbar);
        // The search widget is the action view of the toolbar's search menu item.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // The upper-case "NEWS" still matches "Morning news", leaving only the Today header and
        // that row: 2 items.
        search.setQuery("NEWS", false);
        // 600 ms of looper time is taken to be longer than the typing pause before the filter
        // applies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, list.getAdapter().getItemCount());
        // An empty query brings back all 7 items.
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(7, list.getAdapter().getItemCount());

        // swipe the yesterday page away
        swipeDelete(list, 4);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The database itself no longer holds the deleted url, and the rest stay newest first.
        assertEquals(Arrays.asList("http://127.0.0.1/recent", "http://127.0.0.1/news", "http://127.0.0.1/older"), historyUrls());

        // clear the last hour
        find(history.findViewById(android.R.id.content), android.widget.Button.class).get(0).performClick();
        // Idling commits the dialog fragment's transaction, so it can be found among the
        // fragments.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        // The last-hour choice removes the visits 30 s and 1 minute old, leaving the older day's
        // header and its row: 2 items.
        dialog.getDialog().findViewById(R.id.last_hour).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("http://127.0.0.1/older"), historyUrls());

        // a tap hands the address back to the browser
        find(list.findViewHolderForAdapterPosition(1).itemView, android.widget.LinearLayout.class).get(1).performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        assertEquals("http://127.0.0.1/older", result.getStringExtra("EXTRA_WEB_URL"));
        // Robolectric does not pass the result on by itself, so it is handed to the browser, and
        // the looper is idled so the load runs.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/older",
                shadowOf(find(web.findViewById(android.R.id.content), WebView.class).get(0)).getLastLoadedUrl());
    }

    /**
     * A single visit stored now shows as the Today header plus one row, 2 items.
     */
    @Test
    public void closingTheSearchShowsTheEmptyHistoryOnceTheLastPageIsDeleted() throws Exception {
        WebTestSupport.resetHistorySingletons();
        onDisk(() -> ApplicationDatabase.getDatabase(app).getAccountDao().removeAllWebLinks());
        store("Recent page", "http://127.0.0.1/recent", System.currentTimeMillis());
        ViewWebHistoryActivity history = Robolectric.buildActivity(ViewWebHistoryActivity.class,
                new Intent(app, ViewWebHistoryActivity.class)).setup().get();
        RecyclerView list = find(history.findViewById(android.R.id.content), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // a search that finds nothing, then the search view is closed
        MenuItem item = ((Toolbar) history.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The item is expanded first so that collapsing it later takes the search-close path.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("nothing", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // With no match, not even a header remains.
        assertEquals(0, list.getAdapter().getItemCount());
        item.collapseActionView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Closing the search restores the full, unfiltered list of 2.
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting the only page leaves no rows, which should show the empty panel.
        swipeDelete(list, 1);
        // findBinding returns the binding of the layout that contains the list, which gives access
        // to emptyPanel.
        WebHistoryFragBinding screen = DataBindingUtil.findBinding(list);
        waitFor(() -> screen.emptyPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.emptyPanel.getVisibility());
    }
}
