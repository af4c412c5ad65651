/*
 * Holds the on/off state of data collection and the screen's click signals. The click methods
 * trigger single events that the fragment observes; loadAgreement fills isEnabled from the stored
 * DATA_AGREEMENT setting.
 */
package app.datacollection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import event.SingleLiveEvent;

public class DataCollectionViewModel extends AndroidViewModel
{
    private final static String TAG = "DataCollectionModel";

    public ObservableBoolean isEnabled  = new ObservableBoolean();

    /**
     * The Void payload means these events only signal that a click happened.
     */
    public final SingleLiveEvent<Void> toggleEvent   = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> enhanceServiceEvent = new SingleLiveEvent<>();

    private final ConfigRepository _configRepository;

    public DataCollectionViewModel(@NonNull Application application, ConfigRepository configRepository)
    {
        super(application);
        _configRepository = configRepository;
    }

    public void loadAgreement()
    {
        // Only the exact text On enables collection; any other stored text reads as disabled.
        String agreedString = _configRepository.getConfigSetting("DATA_AGREEMENT");
        isEnabled.set(agreedString.equals("On"));
    }

    public ConfigRepository getConfigRepository()
    {
        return _configRepository;
    }

    public void onEnhanceServiceClick()
    {
        enhanceServiceEvent.trigger();
    }

    public void onToggleClick()
    {
        toggleEvent.trigger();
    }
}
