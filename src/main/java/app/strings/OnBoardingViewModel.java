/*
 * Holds onboarding state for the fragments. It has one-shot events that UI actions fire and
 * fragments observe, a consent checkbox flag, and read-only checks backed by CommonRepository
 * flags and ConfigRepository settings. The fragments fetch it per activity through
 * OnBoardingViewModelFactory, so an event fired from one screen's bindings reaches observers
 * registered in the same activity.
 */
package app.strings;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import app.config.ConfigRepository;
import app.repository.CommonRepository;
import app.util.SettingsHelper;
import event.SingleLiveEvent;

public class OnBoardingViewModel extends AndroidViewModel
{
    private static final String TAG = "OnBoardingModel";

    /**
     * Bound consent checkbox state; UserConsentFragment seeds it from the terms-of-use migration
     * setting.
     */
    public final ObservableBoolean consentChecked = new ObservableBoolean();

    public final SingleLiveEvent<Void> getStartedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> dataAgreementEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> privacyPolicyEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> userAgreementEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> enhanceServiceEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> consentChangedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> skipEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> addDeviceEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> supportedPrintersEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> featureTourEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    private final CommonRepository _commonRepository;
    private final ConfigRepository _configRepository;

    public OnBoardingViewModel(Application application,
                               CommonRepository commonRepository,
                               ConfigRepository configRepository)
    {
        super(application);
        this._commonRepository = commonRepository;
        this._configRepository = configRepository;
    }

    public void onGetStarted()
    {
        Log.d(TAG, "onClickGetStarted: ");
        // Stored before the event fires, so observers already see onboarding as done.
        _commonRepository.setOnboardingDone(true);
        getStartedEvent.fire();
    }

    public boolean isConsentGiven()
    {
        // Returns the onboarding-done flag that onGetStarted sets.
        return _commonRepository.isOnboardingDone();
    }
    public boolean isDataImported()
    {
        return _commonRepository.isDataImported();
    }
    public boolean isImportDeviceRequired()
    {
        // Returns the add-device-done flag; FeatureBenefitFragment routes to data import only when
        // this is false.
        return _commonRepository.isAddDeviceDone();
    }
    public boolean isUserConsentRequired()
    {
        // Returns the terms-accepted flag, which UserConsentFragment sets after the data-agreement
        // choice.
        return _commonRepository.isTermsAccepted();
    }


    public void fireConsentChanged()
    {
        consentChangedEvent.fire();
    }
    public void fireAddDevice()
    {
        addDeviceEvent.fire();
    }
    public void fireDataAgreement()
    {
        dataAgreementEvent.fire();
    }
    public void firePrivacyPolicy() {privacyPolicyEvent.fire();}
    public void fireFeatureTour() {featureTourEvent.fire();}
    public void fireUserAgreement(){userAgreementEvent.fire();}
    public void fireSkip() {
        skipEvent.fire();
    }
    public void fireFinish() {
        finishEvent.fire();
    }
    public void fireSupportedPrinters() { supportedPrintersEvent.fire(); }
    public void fireEnhanceService() { enhanceServiceEvent.fire(); }
    public CommonRepository getCommonRepository()
    {
        return _commonRepository;
    }
    public ConfigRepository getConfigRepository()
    {
        return _configRepository;
    }

    public boolean isLoggedIn()
    {
        // Returns the privacy-accepted flag, which AddDeviceFragment sets when the add-device step
        // is skipped.
        return _commonRepository.isPrivacyAccepted();
    }

    public boolean isAddProvidersEnabled()
    {
        // Reads the add-providers boolean setting; when it is false, both fragments' routing goes
        // straight to the dashboard.
        return SettingsHelper.getBooleanSetting(_configRepository, "add-providers");
    }

    public boolean isFeatureEnabled()
    {
        return SettingsHelper.isDataAgreementAccepted(_configRepository);
    }

    public boolean isOnboardingRequired()
    {
        // Returns whether the config records the EULA as accepted.
        return SettingsHelper.isEulaAccepted(_configRepository);
    }

}
