/*
 * Backs the app's ConfigDataSource with two preference helpers. One holds the account name,
 * held-job option, PIN and usernames; the other holds the onboarding, consent, notification and
 * import flags. A single shared instance keeps a weak reference to a Context. Each method reads
 * that reference at call time and passes the result to the matching helper method. Nothing is
 * cached here, because every getter delegates straight to a helper.
 */
package data.local;

import android.content.Context;

import app.prefs.BriroTiaPrefs;
import app.prefs.OnBoardingPrefs;
import app.repository.ConfigDataSource;

import java.lang.ref.WeakReference;

public class CommonLocalDataSource implements ConfigDataSource {
    /**
     * The reference is weak so the singleton does not keep the Context alive; once the Context is
     * collected, get() returns null and that null reaches the helpers.
     */
    private WeakReference<Context> _weakContext;
    private BriroTiaPrefs _briroTiaPrefUtil;
    private OnBoardingPrefs _onBoardingSharedPrefUtil;
    private static CommonLocalDataSource INSTANCE;
    private final static String TAG = "CommonLocalDataSource";

    private CommonLocalDataSource(Context context,
                                  BriroTiaPrefs briroTiaPrefUtil,
                                  OnBoardingPrefs userUtil
    ) {
        this._weakContext = new WeakReference<>(context);
        this._briroTiaPrefUtil = briroTiaPrefUtil;
        this._onBoardingSharedPrefUtil = userUtil;
    }

    /**
     * The first call fixes the context and both helpers for the life of the process, and the
     * arguments to any later call are ignored.
     */
    public static CommonLocalDataSource getInstance(Context context,
                                                    BriroTiaPrefs briroTiaPrefUtil,
                                                    OnBoardingPrefs prefUtil
    ) {
        if (INSTANCE == null) {
            INSTANCE = new CommonLocalDataSource(context, briroTiaPrefUtil, prefUtil);
        }
        return INSTANCE;
    }

    /**
     * The account name is the BriroTia username held by the first helper.
     */
    @Override
    public String getAccountName() {
        Context context = _weakContext.get();
        return _briroTiaPrefUtil.getBriroTiaUsername(context);
    }

    @Override
    public void setAccountName(String accountName) {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.saveBriroTiaUsername(context, accountName);
    }

    @Override
    public String getHeldJobOption() {
        Context context = _weakContext.get();
        return _briroTiaPrefUtil.getHeldSelectedOption(context);
    }

    /**
     * Hands the cloud username to the helper's unbind method, which decides what gets removed.
     */
    @Override
    public void removePremiseUsername(String cloudUsername) {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.unbindPremiseUsername(context, cloudUsername);
    }

    @Override
    public String getHeldJobPin() {
        Context context = _weakContext.get();
        return _briroTiaPrefUtil.getBriroTiaPin(context);
    }

    @Override
    public void setHeldJobOption(String option) {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.saveHeldSelectedOption(context, option);
    }

    /**
     * Notification enablement is stored through the onboarding-share flag, so
     * isNotificationsEnabled reads that same flag back.
     */
    @Override
    public void setNotificationsEnabled(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneOnBoardingShare(context,enabled);
    }

    @Override
    public Boolean isNotificationsEnabled() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneOnBoardingShare(context);
    }

    @Override
    public void setOnboardingDone(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneImportData(context, enabled);
    }

    /**
     * Onboarding completion is read from the import-data flag, the one setOnboardingDone writes.
     */
    @Override
    public Boolean isOnboardingDone() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneImportData(context);
    }

    @Override
    public void setFeatureBenefitDone(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneOnFeatureBenefit(context, enabled);
    }

    @Override
    public Boolean isFeatureBenefitDone() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneOnFeatureBenefit(context);
    }

    @Override
    public void setAddDeviceDone(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneOnAddDevice(context, enabled);
    }

    @Override
    public Boolean isAddDeviceDone() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneOnAddDevice(context);
    }

    /**
     * Privacy acceptance maps to the helper's plain done-on-boarding flag.
     */
    @Override
    public void setPrivacyAccepted(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneOnBoarding(context, enabled);
    }

    @Override
    public Boolean isPrivacyAccepted() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneOnBoarding(context);
    }

    /**
     * Terms acceptance maps to the helper's user-consent flag.
     */
    @Override
    public void setTermsAccepted(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDoneUserConsent(context, enabled);
    }

    @Override
    public Boolean isTermsAccepted() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDoneUserConsent(context);
    }

    @Override
    public void setDataImported(Boolean enabled) {
        Context context = _weakContext.get();
        _onBoardingSharedPrefUtil.setDataImported(context, enabled);
    }

    @Override
    public Boolean isDataImported() {
        Context context = _weakContext.get();
        return _onBoardingSharedPrefUtil.isDataImported(context);
    }

    /**
     * Writes the same PIN preference as setHeldJobPin, so getHeldJobPin returns the value from
     * whichever of the two ran last.
     */
    public void saveBriroTiaPin(String pin) {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.saveBriroTiaPin(context, pin);
    }

    /**
     * Clears through the BriroTiaPrefs helper only; the onboarding helper is not called.
     */
    @Override
    public void clearCache() {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.clearBriroTia(context);
    }

    @Override
    public void resetState() {
        Context context = _weakContext.get();
        // This goes through the static BriroTiaPrefs method, not the injected helper, so a
        // substituted helper instance is bypassed here.
        BriroTiaPrefs.resetCloudUsername(context);
    }

    @Override
    public void setHeldJobPin(String pin) {
        Context context = _weakContext.get();
        _briroTiaPrefUtil.saveBriroTiaPin(context, pin);
    }


}
