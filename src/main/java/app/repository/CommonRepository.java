/*
 * Gives the app one ConfigDataSource that answers each interface call by forwarding it to the
 * local data source. This covers the onboarding, terms, privacy, notification, account and
 * held-job values. Most methods log through FileLogger before they forward. Two setters log the
 * new value with Log.d instead, and two getters forward without logging. After the interface
 * methods come BriroTia-named helpers that expose the held-job option, PIN and account name under
 * other names, and setImportScreenShown reuses the data-imported flag.
 */
package app.repository;

import android.util.Log;

import androidx.annotation.NonNull;

import app.log.FileLogger;

public class CommonRepository implements ConfigDataSource {
    private static final String TAG = "CommonRepository";

    private volatile static CommonRepository INSTANCE = null;

    private final ConfigDataSource _remoteDataSource;

    private final ConfigDataSource _localDataSource;

    private CommonRepository(@NonNull ConfigDataSource remoteDataSource,
                             @NonNull ConfigDataSource localDataSource) {
        _remoteDataSource = remoteDataSource;
        _localDataSource = localDataSource;
    }

    /**
     * Only the first call builds the repository. Arguments to later calls are ignored, and the
     * first pair of sources stays in use.
     */
    public static CommonRepository getInstance(ConfigDataSource remoteDataSource,
                                               ConfigDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (CommonRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommonRepository(remoteDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void setOnboardingDone(Boolean isOnboardingDone) {
        // FileLogger gets an empty message here and in the other forwarders; the TAG alone marks
        // the call.
        FileLogger.verbose(TAG, "");
        _localDataSource.setOnboardingDone(isOnboardingDone);
    }

    @Override
    public String getAccountName() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.getAccountName();
    }

    @Override
    public String getHeldJobOption() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.getHeldJobOption();
    }

    @Override
    public String getHeldJobPin() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.getHeldJobPin();
    }

    @Override
    public void clearCache() {
        FileLogger.verbose(TAG, "");
        _localDataSource.clearCache();
    }

    @Override
    public void resetState() {
        FileLogger.verbose(TAG, "");
        _localDataSource.resetState();
    }

    @Override
    public void setAccountName(String accountName) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setAccountName(accountName);
    }

    @Override
    public void setFeatureBenefitDone(Boolean isFinished) {
        // This setter and setAddDeviceDone log the passed value through Log.d rather than
        // FileLogger.
        Log.d(TAG, "setFeatureBenefitDone: " + isFinished);
        _localDataSource.setFeatureBenefitDone(isFinished);
    }

    @Override
    public void setTermsAccepted(Boolean isAccepted) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setTermsAccepted(isAccepted);
    }

    @Override
    public Boolean isFeatureBenefitDone() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.isFeatureBenefitDone();
    }

    @Override
    public Boolean isAddDeviceDone() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.isAddDeviceDone();
    }

    @Override
    public Boolean isTermsAccepted() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.isTermsAccepted();
    }

    @Override
    public void setPrivacyAccepted(Boolean isAccepted) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setPrivacyAccepted(isAccepted);
    }

    @Override
    public void removePremiseUsername(String cloudUsername) {
        FileLogger.verbose(TAG, "");
        _localDataSource.removePremiseUsername(cloudUsername);
    }

    @Override
    public void setNotificationsEnabled(Boolean isEnabled) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setNotificationsEnabled(isEnabled);
    }

    @Override
    public void setHeldJobOption(String option) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setHeldJobOption(option);
    }

    @Override
    public void setAddDeviceDone(Boolean isFinished) {
        Log.d(TAG, "setAddDeviceDone: " + isFinished);
        _localDataSource.setAddDeviceDone(isFinished);
    }

    @Override
    public void setHeldJobPin(String pin) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setHeldJobPin(pin);
    }

    @Override
    public Boolean isPrivacyAccepted() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.isPrivacyAccepted();
    }

    @Override
    public Boolean isNotificationsEnabled() {
        // This getter and isOnboardingDone forward without any logging.
        return _localDataSource.isNotificationsEnabled();
    }

    @Override
    public Boolean isOnboardingDone() {
        return _localDataSource.isOnboardingDone();
    }

    @Override
    public void setDataImported(Boolean isImported) {
        FileLogger.verbose(TAG, "");
        _localDataSource.setDataImported(isImported);
    }

    @Override
    public Boolean isDataImported() {
        FileLogger.verbose(TAG, "");
        return _localDataSource.isDataImported();
    }

    /**
     * Once the import screen was shown, imported or skipped, it is not offered again.
     */
    public void setImportScreenShown(Boolean isShown) {
        FileLogger.verbose(TAG, "");
        // This writes the same flag as setDataImported. For example, after
        // setImportScreenShown(true), isDataImported() returns true even if nothing was imported.
        _localDataSource.setDataImported(isShown);
    }

    // The held-job (BriroTia) settings: the local source keeps them under the interface's names.
    public String getBriroTiaOption() {
        return getHeldJobOption();
    }

    /**
     * This is the same read as getBriroTiaOption; both go through getHeldJobOption, so the call is
     * logged.
     */
    public String getBriroTia() {
        return getHeldJobOption();
    }

    public String getBriroTiaPin() {
        return getHeldJobPin();
    }

    /**
     * This is the same read as getBriroTiaPin; both return getHeldJobPin.
     */
    public String getPin() {
        return getHeldJobPin();
    }

    public String getBriroTiaUsername() {
        return getAccountName();
    }

    /**
     * The BriroTia username and this username are both the account name that setAccountName and
     * saveBriroTiaUsername write.
     */
    public String getUsername() {
        return getAccountName();
    }

    public void saveBriroTiaOption(String option) {
        // Goes through setHeldJobOption, so getBriroTiaOption and getHeldJobOption read the value
        // back.
        setHeldJobOption(option);
    }

    public void saveBriroTiaUsername(String username) {
        setAccountName(username);
    }

    public void saveBriroTiaPin(String pin) {
        // Unlike the other save helpers, this one skips setHeldJobPin and casts the local source
        // to data.local.CommonLocalDataSource. Any other local source type throws
        // ClassCastException here.
        FileLogger.verbose(TAG, "");
        ((data.local.CommonLocalDataSource) _localDataSource).saveBriroTiaPin(pin);
    }

    public void clearBriroTiaSettings() {
        // Delegates to clearCache, so it clears exactly what the local source's clearCache clears.
        clearCache();
    }

}
