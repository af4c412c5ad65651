/*
 * Checks that SingleLiveEvent delivers a set value to the observer registered at that time, and
 * that a later observer gets neither that value nor the following trigger. The trigger is seen as
 * a null value. resumedOwner is shared with ObservableEventTest.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    /**
     * The owner's registry is moved straight to RESUMED, so its observers are active and LiveData
     * delivers on setValue without driving lifecycle events.
     */
    static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void deliversEachValueOnceAndNotToLaterObservers() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> later = new ArrayList<>();
        LifecycleOwner owner = resumedOwner();

        event.observe(owner, first::add);
        event.setValue("a");
        // Per the assertions, the observer added after "a" receives nothing, not even the null
        // that trigger sends next.
        event.observe(owner, later::add);
        event.trigger();

        assertEquals(Arrays.asList("a", null), first);
        assertTrue(later.isEmpty());
    }
}
