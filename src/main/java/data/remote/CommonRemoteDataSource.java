/*
 * Gives ConfigDataSource an implementation with no fields and no state. Every getter returns null,
 * and every setter, clear or reset method returns at once.
 */
package data.remote;

import android.content.Context;

import app.repository.ConfigDataSource;

/**
 * The remote side of CommonRepository. These settings are kept on the device only
 * (CommonLocalDataSource), so this source stores nothing: reads give null and writes do nothing.
 */
public class CommonRemoteDataSource implements ConfigDataSource {
    /**
     * Created lazily without synchronization; since the object holds no state, any instance
     * behaves the same.
     */
    private static CommonRemoteDataSource INSTANCE;

    private CommonRemoteDataSource() {
    }

    /**
     * The context parameter is not used.
     */
    public static CommonRemoteDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CommonRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override public void setOnboardingDone(Boolean isOnboardingDone) { }
    /**
     * String getters give null rather than an empty value.
     */
    @Override public String getAccountName() { return null; }
    @Override public String getHeldJobOption() { return null; }
    @Override public String getHeldJobPin() { return null; }
    @Override public void clearCache() { }
    @Override public void resetState() { }
    @Override public void setAccountName(String accountName) { }
    @Override public void setFeatureBenefitDone(Boolean isFinished) { }
    @Override public void setTermsAccepted(Boolean isAccepted) { }
    /**
     * Boolean getters give null, not false. A caller that unboxes the result to boolean without a
     * null check gets a NullPointerException.
     */
    @Override public Boolean isFeatureBenefitDone() { return null; }
    @Override public Boolean isAddDeviceDone() { return null; }
    @Override public Boolean isTermsAccepted() { return null; }
    @Override public void setPrivacyAccepted(Boolean isAccepted) { }
    @Override public void removePremiseUsername(String cloudUsername) { }
    @Override public void setNotificationsEnabled(Boolean isEnabled) { }
    @Override public Boolean isNotificationsEnabled() { return null; }
    @Override public void setHeldJobOption(String option) { }
    @Override public void setAddDeviceDone(Boolean isFinished) { }
    @Override public void setHeldJobPin(String pin) { }
    @Override public Boolean isPrivacyAccepted() { return null; }
    @Override public Boolean isOnboardingDone() { return null; }
    @Override public void setDataImported(Boolean isImported) { }
    @Override public Boolean isDataImported() { return null; }
}
