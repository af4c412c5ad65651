/*
 * Holds the AlriLia screen's two one-shot UI events and its persisted choice to skip the QR info
 * dialog. triggerQrClick and triggerRefresh fire the events that AlriLiaFragment observes. The
 * skip flag is stored through ConfigRepository as "true" or "false" under a single key.
 */
package app.alrilia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import event.SingleLiveEvent;

public class AlriLiaViewModel extends AndroidViewModel {
    private final SingleLiveEvent<Void> refreshCodeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> qrClickedEvent = new SingleLiveEvent<>();
    private ConfigRepository _configRepository;

    private static final String SHOULD_HIDE_QR_INFO = "should-hide-qr-info";

    public AlriLiaViewModel(@NonNull Application application, ConfigRepository configRepository) {
        super(application);
        _configRepository = configRepository;
    }

    public SingleLiveEvent<Void> getQrClickedEvent() {return qrClickedEvent; }

    public SingleLiveEvent<Void> getRefreshCodeEvent() {
        return refreshCodeEvent;
    }

    /**
     * Only the text "true" (in any case) reads as hidden. Any other stored value, or none, reads
     * as false, so the dialog is shown.
     */
    public boolean isQrInfoHidden() {return Boolean.valueOf(_configRepository.getConfigSetting(SHOULD_HIDE_QR_INFO)); }

    public void triggerQrClick() {
        qrClickedEvent.call();
    }

    public void triggerRefresh() {
        refreshCodeEvent.call();
    }

    public void setQrInfoHidden(boolean hide) {_configRepository.saveConfigSettings(SHOULD_HIDE_QR_INFO, Boolean.toString(hide)); }
}
