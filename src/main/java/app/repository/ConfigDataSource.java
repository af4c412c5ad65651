package app.repository;

/**
 * Configuration data source interface. This serves as the base class for the current
 * implementations used for the configuration persistence.
 */
public interface ConfigDataSource {

    /**
     * Flags use boxed Boolean, so null can be passed and returned, unlike a primitive.
     */
    void setOnboardingDone(Boolean isOnboardingDone);

    String getAccountName();

    String getHeldJobOption();

    String getHeldJobPin();

    void clearCache();

    void resetState();

    void setAccountName(String accountName);

    void setFeatureBenefitDone(Boolean isFinished);

    void setTermsAccepted(Boolean isAccepted);

    Boolean isFeatureBenefitDone();

    Boolean isAddDeviceDone();

    Boolean isTermsAccepted();

    void setPrivacyAccepted(Boolean isAccepted);

    void removePremiseUsername(String cloudUsername);

    void setNotificationsEnabled(Boolean isEnabled);

    Boolean isNotificationsEnabled();

    void setHeldJobOption(String option);

    void setAddDeviceDone(Boolean isFinished);

    /**
     * getHeldJobPin reads the PIN back.
     */
    void setHeldJobPin(String pin);

    Boolean isPrivacyAccepted();

    Boolean isOnboardingDone();

    void setDataImported(Boolean isImported);

    Boolean isDataImported();
}
