/*
 * Each trigger method fires only its own event, so an observer of one scan source is not woken by
 * the others.
 */
package config.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import event.SingleLiveEvent;

/**
 * The "scan from" choices (scanner, camera, photos), raised as one-shot events.
 */
public class ScanViewModel extends AndroidViewModel {

    /**
     * Void events carry no payload; only the firing matters to the observer.
     */
    public final SingleLiveEvent<Void> scannerEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> cameraEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> photosEvent = new SingleLiveEvent<>();

    private final ConfigRepository _configRepository;

    public ScanViewModel(Application application, ConfigRepository configRepository) {
        super(application);
        _configRepository = configRepository;
    }

    public void triggerScanner() {
        scannerEvent.call();
    }

    public void triggerCamera() {
        cameraEvent.call();
    }

    public void triggerPhotos() {
        photosEvent.call();
    }
}
