/*
 * Records which onboarding steps are done, as boolean flags in a SecurePreferences store opened
 * under the name ON_BOARDING. Each step has a setter that writes its flag through edit() and
 * applies it at once. Each also has a getter that reads the flag back with false as the default,
 * so a step that was never set reads as not done. The store is created on first use and cached in
 * a static field shared by all instances.
 */
package app.prefs;

import android.content.Context;
import lannoza.SecurePreferences;

public class OnBoardingPrefs {
    private static final String IS_DONE_ON_BOARDING_SHARE = "IS_DONE_ON_BOARDING_SHARE";
    private static final String IS_DONE_ON_BOARDING = "IS_DONE_ON_BOARDING";
    private static final String IS_DONE_IMPORT_DATA = "IS_DONE_IMPORT_DATA";
    private static final String IS_DONE_ON_ADD_DEVICE = "IS_DONE_ON_ADD_DEVICE";
    private static final String IS_DONE_ON_FEATURE_BENEFIT = "IS_DONE_ON_FEATURE_BENEFIT";
    private static final String ON_BOARDING = "ON_BOARDING";

    private static final String TAG = "OnBoardingUtil";

    /**
     * The prefName argument is only used while this is still null; every caller in this class
     * passes ON_BOARDING.
     */
    private static SecurePreferences _lannoZa;

    public OnBoardingPrefs() {
    }

    private static SecurePreferences getLannoZa(Context context, String prefName) {
        if (_lannoZa == null) {
            _lannoZa = new SecurePreferences(context, prefName);
        }
        return _lannoZa;
    }

    private static SecurePreferences.SecureEditor getEditor(Context context, String prefName){
        return getLannoZa(context, prefName).edit();
    }



    public void setDoneOnAddDevice(Context context, Boolean isDone) {
        // Stored under IS_DONE_ON_ADD_DEVICE and read back by isDoneOnAddDevice; the setters and
        // getters pair up by key constant in the same way.
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_ON_ADD_DEVICE, isDone).apply();
    }

    public void setDoneOnFeatureBenefit(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_ON_FEATURE_BENEFIT, isDone).apply();
    }

    public void setDoneImportData(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_IMPORT_DATA, isDone).apply();
    }

    public void setDoneOnBoarding(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_ON_BOARDING, isDone).apply();
    }

    public void setDoneOnBoardingShare(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_ON_BOARDING_SHARE, isDone).apply();
    }

    /**
     * Declared mid-class, but it lives in the same ON_BOARDING store as the other flags.
     */
    private static final String IS_DONE_USER_CONSENT = "IS_DONE_USER_CONSENT";

    public void setDoneUserConsent(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DONE_USER_CONSENT, isDone).apply();
    }

    private static final String IS_DATA_IMPORTED = "IS_DATA_IMPORTED";

    /**
     * IS_DATA_IMPORTED is a separate key from IS_DONE_IMPORT_DATA. This method and
     * setDoneImportData do not update each other's flag.
     */
    public void setDataImported(Context context, Boolean isDone) {
        getEditor(context, ON_BOARDING).putBoolean(IS_DATA_IMPORTED, isDone).apply();
    }

    public Boolean isDataImported(Context context) {
        // Returns false when the key was never written, so a fresh install reads as not imported.
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DATA_IMPORTED, false);
    }

    public Boolean isDoneOnBoarding(Context context) {
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_ON_BOARDING, false);
    }

    public Boolean isDoneOnAddDevice(Context context) {
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_ON_ADD_DEVICE, false);
    }

    public Boolean isDoneOnFeatureBenefit(Context context) {
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_ON_FEATURE_BENEFIT, false);
    }

    public Boolean isDoneImportData(Context context) {
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_IMPORT_DATA, false);
    }

    public Boolean isDoneOnBoardingShare(Context context) {
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_ON_BOARDING_SHARE, false);
    }

    public Boolean isDoneUserConsent(Context context) {
        // Defaults to false like the other getters, so consent counts as not given until
        // setDoneUserConsent stores true.
        return getLannoZa(context, ON_BOARDING)
                .getBoolean(IS_DONE_USER_CONSENT, false);
    }
}
