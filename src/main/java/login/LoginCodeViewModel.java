/*
 * Runs the login code screen. loadLoginInfo builds a bundle from the selected device and starts a
 * chain of callbacks; each one calls the next server request on success, and the last one calls
 * requestLoginCode. A valid code goes to the view as a start-timer event, after which
 * startCountdown updates the timer text every second and raises the timeout event at zero. Every
 * failure path goes through showServerError, which stops the countdown and resets the shown
 * fields. Observable fields feed data binding, and SingleLiveEvents carry one-shot signals to the
 * fragment.
 */
package login;

import android.os.CountDownTimer;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import api.callback.JsonCallback;
import api.callback.ServerRepository;

import app.config.ConfigRepository;

import app.device.Device;

import event.SingleLiveEvent;

import app.log.FileLogger;

import app.normeno.StringResources;

import app.print.FederatedAccessCode;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

import java.util.concurrent.TimeUnit;

/**
 * Drives the login code screen. loadLoginInfo runs getUserInfo, then getAcimProfile, then getOrganizationDetails,
 * then getAccessCode. A failure at any step ends in showServerError.
 */
public class LoginCodeViewModel extends AndroidViewModel
{
    /**
     * Holds the application context set in the constructor; the callback classes read it and
     * _serverRepository directly as package-visible fields.
     */
    @SuppressLint("StaticFieldLeak")
    Context _context;
    private static final String TAG = "LoginCodeViewModel";
    final ServerRepository _serverRepository;
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> timer = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    public final ObservableBoolean codeShown = new ObservableBoolean(false);
    public final ObservableField<Device> device = new ObservableField<>();
    public final ObservableBoolean isLoading = new ObservableBoolean();
    private final SingleLiveEvent<Void> refreshCodeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> startTimerEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> timeoutEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> serverError = new SingleLiveEvent<>();
    private CountDownTimer _countdownTimer;
    private final ConfigRepository _configRepository;

    @SuppressLint("DefaultLocale")
    private String formatTimer(long millis)
    {
        // Whole minutes, and seconds as total seconds minus whole minutes. For example,
        // 90,500 ms gives 1 minute and 90 - 60 = 30 seconds, shown as "01:30".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        String hms = String.format("%02d:%02d",
                minutes,
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes));

        // The mm:ss text is placed into the login_code_timer string resource.
        return _context.getResources().getString(StringResources.login_code_timer, hms);
    }

    /**
     * Cancelling the countdown here keeps a running timer from later raising the timeout event
     * over the error message.
     */
    final void showServerError()
    {
        hideLoading();
        cancelCountdown();
        serverError.call();
        message.set(_context.getResources().getString(StringResources.login_code_server_error));
        code.set("");
        timer.set("");
        codeShown.set(false);
    }
    public void cancelCountdown()
    {
        try
        {
            if (_countdownTimer != null)
            {
                _countdownTimer.cancel();
                // Clearing the field makes repeated calls do nothing, so showServerError,
                // resetState and onFinish can each call this without checking first.
                _countdownTimer = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void loadLoginInfo()
    {
        FileLogger.logUnfiltered(TAG, "");
        // resetState cancels any earlier countdown, and clearDisplay empties the text and turns on
        // loading, before the chain starts.
        resetState();
        clearDisplay();
        Device selectedDevice = device.get();

        if(selectedDevice != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("address", selectedDevice.getAddress());
            bundle.putString("deviceType", selectedDevice.getType());
            bundle.putString("deviceId", selectedDevice.getId());
            // The first callback gets this view model and the bundle so each later step can reach
            // both; the chain runs getUserInfo, getAcimProfile, getOrganizationDetails, then
            // requestLoginCode.
            _serverRepository.getUserInfo(_context, bundle, new LoginCodeUserCallback(this, bundle));
        }
        else
        {
            FileLogger.logUnfiltered(TAG, "Fetch login support - device null");
            // Without a selected device no request is sent, and the screen goes straight to the
            // error state.
            showServerError();
        }
    }

    public void requestLoginCode(final Bundle bundle)
    {
        // Cancels any countdown from an earlier code before the new request. startCountdown relies
        // on this, since it replaces _countdownTimer without cancelling it.
        resetState();
        _serverRepository.getAccessCode(_context, bundle, new JsonCallback()
        {
            @Override
            public void onFailure(JsonElement jsonElement, Throwable t)
            {
                FileLogger.verbose(TAG, "Get login code - onFailure");
                showServerError();
            }

            @Override
            public void onResponse(Response<JsonElement> response)
            {
                if (response.isSuccessful())
                {
                    JsonElement rb = response.body();

                    if (rb != null)
                    {
                        try
                        {
                            FileLogger.verbose(TAG, "Get login code - response successful");
                            FederatedAccessCode loginCodeResponse = (FederatedAccessCode) new Gson().fromJson(rb, new TypeToken<FederatedAccessCode>()
                            {
                            }.getType());
                            String loginCode = loginCodeResponse.getFormattedAccessCode();
                            int duration = loginCodeResponse.getAccessCodeDuration();

                            // An empty code is treated as a server error.
                            if (!TextUtils.isEmpty(loginCode))
                            {
                                hideLoading();
                                codeShown.set(true);
                                // The event carries a single String, so code and duration travel
                                // as one "code,duration" value; the fragment splits it back and
                                // calls startCountdown with the duration.
                                startTimerEvent.setValue(loginCode + "," + duration);
                            }
                            else
                            {
                                showServerError();
                            }
                        }
                        catch (Exception e)
                        {
                            FileLogger.verbose(TAG, "Get login code - response exception");
                            e.printStackTrace();
                            showServerError();
                        }
                    }
                    else
                    {
                        FileLogger.verbose(TAG, "Get login code - response body null");
                        showServerError();
                    }
                }
                else
                {
                    FileLogger.verbose(TAG, "Get login code - response failed");
                    showServerError();
                }
            }
        });
    }

    /**
     * A refresh skips the getUserInfo chain and only requests a new code.
     */
    public void refreshCode(Bundle bundle)
    {
        clearDisplay();
        requestLoginCode(bundle);
    }

    public void resetState()
    {
        resetEvent.call();
        codeShown.set(false);
        cancelCountdown();
    }

    public void clearDisplay()
    {
        timer.set("");
        message.set("");
        code.set("");
        isLoading.set(true);
    }

    public void startCountdown(int expiryInMin)
    {
        // Converts minutes to milliseconds; for 5 minutes this is 5 * 60 * 1000 = 300,000 ms, and
        // the text set before the first tick reads "05:00".
        long duration = expiryInMin * 60 * 1000L;
        String text = formatTimer(duration);
        timer.set(text);
        // Ticks every 1000 ms, passing the remaining time to formatTimer.
        _countdownTimer = new CountDownTimer(duration, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                String text = formatTimer(millisUntilFinished);
                timer.set(text);
            }

            @Override
            public void onFinish()
            {
                // The fragment answers this by showing 00:00 and the expiry message;
                // cancelCountdown then drops the finished timer.
                timeoutEvent.call();
                cancelCountdown();
            }
        }.start();
    }

    public SingleLiveEvent<Void> getRefreshCodeEvent()
    {
        return refreshCodeEvent;
    }

    public SingleLiveEvent<Void> getResetEvent()
    {
        return resetEvent;
    }

    public SingleLiveEvent<Void> getServerErrorEvent()
    {
        return serverError;
    }

    public SingleLiveEvent<String> getStartTimerEvent()
    {
        return startTimerEvent;
    }

    public SingleLiveEvent<Void> getTimeoutEvent()
    {
        return timeoutEvent;
    }
    public void hideLoading()
    {
        isLoading.set(false);
    }

    /**
     * Reaches the fragment's refresh observer, which calls refreshCode with its bundle; nothing
     * happens if that observer was never registered.
     */
    public void triggerRefresh()
    {
        refreshCodeEvent.call();
    }

    public LoginCodeViewModel(Application application, ServerRepository serverRepository, ConfigRepository configRepository)
    {
        super(application);
        _serverRepository = serverRepository;
        _configRepository = configRepository;
        // Keeps the application context rather than an activity, so the stored context does not
        // depend on any one activity.
        _context = application.getApplicationContext();
    }
}
