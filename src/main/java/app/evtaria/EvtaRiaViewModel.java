/*
 * Holds the copy count and its label as observables for the print screen, and changes them only
 * through incrementCopies and decrementCopies, which clamp the count and refresh the label. The
 * repeating step runs on a main-thread Handler: startRepeat posts one Runnable that re-posts
 * itself, and stopRepeat or onCleared removes it.
 */
package app.evtaria;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import app.resources3.StringResources;

/**
 * The copies stepper of the print screen: a count from 1 to 999 with its label ("Copy" for one,
 * "Copies" otherwise). Holding a button steps the count repeatedly until stopRepeat.
 */
public class EvtaRiaViewModel extends AndroidViewModel {
    private static final int MIN_COPIES = 1;
    private static final int MAX_COPIES = 999;
    private static final long REPEAT_DELAY_MS = 100;

    public final ObservableInt copies = new ObservableInt(MIN_COPIES);
    public final ObservableField<String> copiesLabel = new ObservableField<>();

    private final Handler _handler = new Handler(Looper.getMainLooper());
    private boolean _repeatUp;
    private final Runnable _repeat = new Runnable() {
        @Override
        public void run() {
            if (_repeatUp) {
                incrementCopies();
            } else {
                decrementCopies();
            }
            // Re-posting gives a step every 100 ms, ten per second, until the callback is removed.
            _handler.postDelayed(this, REPEAT_DELAY_MS);
        }
    };

    public EvtaRiaViewModel(@NonNull Application application) {
        super(application);
        // Sets the label at once, so it is not null before the first step.
        updateLabel();
    }

    public int getCopies() {
        return copies.get();
    }

    public void incrementCopies() {
        // At the limit the count stays put, but the label is still refreshed. For example, holding
        // up from 997 gives 998, then 999, then 999 on every later step.
        if (copies.get() < MAX_COPIES) {
            copies.set(copies.get() + 1);
        }
        updateLabel();
    }

    public void decrementCopies() {
        if (copies.get() > MIN_COPIES) {
            copies.set(copies.get() - 1);
        }
        updateLabel();
    }

    public void startRepeat(boolean up) {
        _repeatUp = up;
        // Removing first keeps a second press from starting a second chain at twice the rate; the
        // first step comes after one delay, not at once.
        _handler.removeCallbacks(_repeat);
        _handler.postDelayed(_repeat, REPEAT_DELAY_MS);
    }

    public void stopRepeat() {
        _handler.removeCallbacks(_repeat);
    }

    private void updateLabel() {
        copiesLabel.set(getApplication().getString(copies.get() == 1 ? StringResources.copy : StringResources.copies));
    }

    @Override
    protected void onCleared() {
        // Without this, the self-posting runnable would keep running on the main looper after the
        // model is cleared.
        stopRepeat();
    }
}
