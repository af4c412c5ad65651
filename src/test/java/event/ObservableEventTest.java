/*
 * Checks that ObservableEvent sends a set value either to onEvent or to onNoNetwork, depending on
 * the connectivity seen through the Context passed to observe. fire registers an observer under an
 * already resumed owner, sets 7, and records each callback in calls. The offline case first clears
 * the active network on the shadow ConnectivityManager.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObservableEventTest {

    /**
     * JUnit makes a new instance for each test, so this log starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private void fire(Context context) {
        ObservableEvent<Integer> event = new ObservableEvent<>();
        // A resumed owner makes the observer active, so setValue delivers right away with no
        // lifecycle steps.
        event.observe(SingleLiveEventTest.resumedOwner(), context, new ObservableEvent.EventObserver<Integer>() {
            @Override
            public void onEvent(Integer value) {
                calls.add("onEvent " + value);
            }

            @Override
            public void onNoNetwork(Integer value) {
                calls.add("onNoNetwork " + value);
            }
        });
        event.setValue(7);
    }

    @Test
    public void deliversTheValueWhenTheNetworkIsUp() {
        fire(RuntimeEnvironment.getApplication());

        assertEquals("[onEvent 7]", calls.toString());
    }

    @Test
    public void callsTheErrorCallbackWhenOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connection counts as down.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        fire(context);

        assertEquals("[onNoNetwork 7]", calls.toString());
    }
}
