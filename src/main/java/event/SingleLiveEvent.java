package event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData that delivers each value once: an observer that starts observing later, or
 * a configuration change, does not get the last value again.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean _pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (_pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        _pending.set(true);
        super.setValue(value);
    }

    /** Fires the event without a value, on the main thread. */
    @MainThread
    public void call() {
        setValue(null);
    }

    @MainThread
    public void trigger() {
        call();
    }

    @MainThread
    public void fire() {
        call();
    }

    @MainThread
    public void dispatch() {
        call();
    }

    /** Fires the event without a value, from any thread. */
    public void post() {
        postValue(null);
    }

    /** Fires the event with a value, from any thread. */
    public void post(T value) {
        postValue(value);
    }
}
