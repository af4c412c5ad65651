/*
 * Exercises WebHistoryRepository over a fresh in-memory Room database. Three pages are added one
 * at a time, a date range is removed, and clearAll's callback hands over a LiveData that is
 * observed until it lists the remaining rows, newest first. The history singletons are reset
 * before and after the test, so the repository built here over this database does not carry into
 * other tests.
 */
package webhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.dranotia.mobile.repository.ApplicationDatabase;
import com.dranotia.mobile.websource.WebTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import executors.AppExecutors;
import history.WebHistoryRepositoryImpl;
import webhistory.source.WebHistoryDataSource;

@RunWith(RobolectricTestRunner.class)
public class WebHistoryRepositoryTest {

    /**
     * The helper runs up to 500 rounds of main-looper tasks with a 10 ms sleep each. It returns
     * the value, or null after about 5 s; the callers' assertions then catch a null.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The repository is a singleton: this test builds it over its own database, and no other test keeps that one. */
    @Before
    @After
    public void dropTheSharedRepository() throws ReflectiveOperationException {
        WebTestSupport.resetHistorySingletons();
    }

    @Test
    public void savesPagesRemovesADateRangeAndListsTheRestNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationDatabase database = Room.inMemoryDatabaseBuilder(app, ApplicationDatabase.class).build();
        WebHistoryRepository repository = WebHistoryRepository.getInstance(WebHistoryDataSource.getInstance(app),
                new WebHistoryRepositoryImpl(new AppExecutors(), database.getAccountDao()));

        for (WebHistory page : new WebHistory[] { new WebHistory("Old", "https://old.example", 1000L),
                new WebHistory("Middle", "https://middle.example", 2000L), new WebHistory("New", "https://new.example", 3000L) }) {
            AtomicReference<Long> id = new AtomicReference<>();
            repository.addEntry(page, id::set);
            // Waiting for each insert's id before adding the next keeps the three inserts in
            // order.
            await(id);
        }
        AtomicReference<Integer> removed = new AtomicReference<>();
        // The range 1500 to 2000 covers only Middle at 2000, so the expected count of removed rows
        // is 1.
        repository.loadBetween(1500L, 2000L, removed::set);
        AtomicReference<LiveData<List<WebHistory>>> loaded = new AtomicReference<>();
        repository.clearAll(new WebHistoryCallbacks.HistoryClearCallback() {
            @Override
            public void onLoaded(LiveData<List<WebHistory>> webHistories) {
                loaded.set(webHistories);
            }
        });
        AtomicReference<List<String>> titles = new AtomicReference<>();
        // observeForever needs no lifecycle owner; each row is rendered as its title, a space and
        // its url.
        await(loaded).observeForever(histories -> {
            List<String> list = new ArrayList<>();
            for (WebHistory history : histories) {
                list.add(history.getTitle() + " " + history.getUrl());
            }
            titles.set(list);
        });

        assertEquals(Integer.valueOf(1), await(removed));
        // New (3000) comes before Old (1000), because the list is newest first.
        assertEquals("[New https://new.example, Old https://old.example]", await(titles).toString());
    }
}
