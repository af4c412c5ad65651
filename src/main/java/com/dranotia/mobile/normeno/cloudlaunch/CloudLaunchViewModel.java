/*
 * Holds the button events and UI flag for the cloud launch screen. CloudLaunchFragment binds this
 * model to its layout, and CloudLaunchActivity obtains the same instance through ViewModelFactory
 * and observes both events. onLoginButtonPressed and onSkipPressed each log the press and fire
 * their event. In response, the activity sets RESULT_OK with a "LOGIN" or "SKIP" extra and
 * finishes.
 */
package com.dranotia.mobile.normeno.cloudlaunch;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import app.data.DevicesRepository;
import event.SingleLiveEvent;
import app.log.FileLogger;

public class CloudLaunchViewModel extends AndroidViewModel
{
    private static final String TAG = "CloudLaunchViewModel";
    //--------------------------------------------------------------------------

    // All listener data
    private final SingleLiveEvent<Void> loginButtonPressedEvent = new SingleLiveEvent<>();
    /**
     * Typed Void because the event carries no data, only the fact that a press happened; call()
     * fires it.
     */
    private final SingleLiveEvent<Void> skipPressedEvent = new SingleLiveEvent<>();

    private final DevicesRepository _devicesRepository;
    private final ConfigRepository _configRepository;

    // All widget data
    public final ObservableBoolean uiState;


    /**
     * The repositories are supplied by ViewModelFactory, which obtainViewModel passes to
     * ViewModelProviders.
     */
    public CloudLaunchViewModel(Application application,
                                DevicesRepository devicesRepository,
                                ConfigRepository configRepository)
    {
        super(application);

        // A new ObservableBoolean starts as false.
        uiState = new ObservableBoolean();

        _devicesRepository = devicesRepository;
        _configRepository = configRepository;
    }

    void setDeviceId(String deviceId)
    {
    }

    //--------------------------------------------------------------------------
    // USER PRESSED BUTTONS AND OTHER


    public void onLoginButtonPressed()
    {
        FileLogger.logUnfiltered(TAG, "Login button pressed on Cloud launch screen");

        // The observer registered in CloudLaunchActivity.initConfigViewModel reacts by returning
        // RESULT_OK with the "LOGIN" extra set to true and finishing.
        loginButtonPressedEvent.call();
    }

    //--------------------------------------------------------------------------

    public void onSkipPressed()
    {
        FileLogger.logUnfiltered(TAG, "Skip pressed on Cloud launch screen");

        // The activity's observer reacts by returning RESULT_OK with the "SKIP" extra and closing
        // the screen.
        skipPressedEvent.call();
    }

    //--------------------------------------------------------------------------

    SingleLiveEvent<Void> getLoginButtonPressedEvent()
    {
        // Package-private, so only classes in this package, such as CloudLaunchActivity, can
        // subscribe.
        return loginButtonPressedEvent;
    }
    SingleLiveEvent<Void> getSkipPressedEvent()
    {
        return skipPressedEvent;
    }

}
