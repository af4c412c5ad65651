/*
 * Keeps held-job settings (selected option, PIN, username) and the cloud and premise usernames in
 * one SecurePreferences store that is opened with an empty name and cached in a static field.
 * String reads go through getPrefString, which turns a null result into an empty string so callers
 * can test isEmpty. The held-job username is filled lazily. The first read that finds it empty
 * falls back to the stored cloud username, then to the premise part of the last premise entry, and
 * saves what it found. Each premise username is stored twice: as a cloud_premise pair in a
 * comma-separated list, and under a per-cloud key that removal reads to rebuild the pair it
 * deletes.
 */
package app.prefs;

import android.content.Context;
import lannoza.SecurePreferences;
import lannoza.SecurePreferences.SecureEditor;

public class BriroTiaPrefs {

    private static final String EXTRA_HELD_PREV_OPTION = "EXTRA_HELD_PREV_OPTION";
    private static final String EXTRA_HELD_SELECTED_OPTION = "EXTRA_HELD_SELECTED_OPTION";
    private static final String EXTRA_HELD_JOB_USERNAME = "EXTRA_HELD_JOB_USERNAME";
    private static final String EXTRA_CLOUD_USERNAME = "EXTRA_CLOUD_USERNAME";
    private static final String EXTRA_PREMISE_USERNAME = "EXTRA_PREMISE_USERNAME";
    private static final String EXTRA_HELD_JOB_PIN = "EXTRA_HELD_JOB_PIN";
    private static final String HELD_JOB_OFF = "OFF";
    private static final String HOLD_OPTIONS = "HOLD_OPTIONS";
    private static final String TAG = "BriroTiaPrefUtil";

    /**
     * Built once, on first use. Later calls reuse it whatever prefName they pass, so the name
     * given on the first call decides the store for the whole class.
     */
    private static SecurePreferences _lannoZa;

    public BriroTiaPrefs() {
    }

    // Premise usernames are stored as "cloudUsername_premiseUsername" entries separated by commas;
    // returns the premise username part of the last entry.
    private String getPremiseSuffix(Context context) {
        String premiseUsernames = getPrefString(context, "", EXTRA_PREMISE_USERNAME,
                "");
        String [] listPremiseUsername = premiseUsernames.split(",");
        String premiseUsername = listPremiseUsername[listPremiseUsername.length -1];
        // Example: with "c1_p1,c2_p2" the last entry is "c2_p2" and the result is "p2". An empty
        // list yields "", because splitting "" gives one empty element. A premise name that holds
        // an underscore, as in "c1_a_b", yields only "b".
        return premiseUsername.split("_")[premiseUsername.split("_").length -1];
    }

    private static SecurePreferences getLannoZa(Context context, String prefName) {
        if (_lannoZa == null) {
            _lannoZa = new SecurePreferences(context, prefName);
        }
        return _lannoZa;
    }

    private static SecureEditor getEditor(Context context, String prefName) {
        return getLannoZa(context, prefName).edit();
    }

    private String getPrefString(Context context, String prefKey, String key, String def) {
        String value = getLannoZa(context, prefKey).getString(key, def);
        // Turns a null from the store into "", so callers such as getBriroTiaUsername can call
        // isEmpty without a null check.
        if (value == null) {
            value = "";
        }
        return value;
    }

    public String getBriroTiaPin(Context context) {

        // Reads the store directly, without the null-to-empty step of getPrefString.
        return getLannoZa(context, "").getString(EXTRA_HELD_JOB_PIN, "");
    }

    public String getBriroTiaUsername(Context context) {
        String userName = getPrefString(context, "", EXTRA_HELD_JOB_USERNAME, "");
        if (userName.isEmpty()) {
            String cloudUsername = getCloudUsername(context);
            // The cloud username wins when present; the premise suffix is used only when no cloud
            // username is stored.
            userName = cloudUsername.isEmpty() ? getPremiseSuffix(context) : cloudUsername;
            // An empty fallback is not stored, because saveBriroTiaUsername skips it. The next
            // call therefore tries the fallbacks again.
            saveBriroTiaUsername(context, userName);
        }
        return userName;
    }

    public String getHeldSelectedOption(Context context) {
        // Returns "OFF" until an option has been saved, and again after clearBriroTia removes it.
        return getPrefString(context, "", EXTRA_HELD_SELECTED_OPTION, HELD_JOB_OFF);
    }

    public void clearBriroTia(Context context) {
        // Leaves the cloud and premise usernames in place, so a later getBriroTiaUsername can
        // rebuild the username from them.
        getEditor(context, "").remove(EXTRA_HELD_SELECTED_OPTION)
                .remove(EXTRA_HELD_PREV_OPTION).remove(EXTRA_HELD_JOB_USERNAME)
                .remove(EXTRA_HELD_JOB_PIN).apply();
    }

    public void saveHeldSelectedOption(Context context, String value) {
        getEditor(context, "").putString(EXTRA_HELD_SELECTED_OPTION, value).apply();
    }

    public void saveBriroTiaPin(Context context, String pinValue) {
        getEditor(context, "").putString(EXTRA_HELD_JOB_PIN, pinValue).apply();
    }

    public void saveBriroTiaUsername(Context context, String usernameValue) {
        // Empty values are ignored rather than stored. A null value throws on isEmpty.
        if (!usernameValue.isEmpty()) {
            getEditor(context, "").putString(EXTRA_HELD_JOB_USERNAME, usernameValue).apply();
        }
    }


    private String getCloudUsername(Context context) {
        return getPrefString(context, "", EXTRA_CLOUD_USERNAME, "");
    }

    public static void resetCloudUsername(Context context) {
        getEditor(context, "").remove(EXTRA_CLOUD_USERNAME).apply();
    }

    public static void clearCloudUsername(Context context) {
        resetCloudUsername(context);
    }


    public static void saveCloudUsername(Context context, String value) {
        if (!value.isEmpty()) {
            getEditor(context, "").putString(EXTRA_CLOUD_USERNAME, value).apply();
        }
    }

    public static void addPremiseUsername(Context context, String cloudUsername, String premiseUsername) {
        if (!premiseUsername.isEmpty()) {
            String premiseUsernames = "";
            SecureEditor editor = getEditor(context, "");
            String storedUsernames = getLannoZa(context, "").getString(EXTRA_PREMISE_USERNAME, "");
            if (storedUsernames != null) {
                premiseUsernames = storedUsernames;
            }
            // Example: with nothing stored, adding ("c1","p1") stores "c1_p1", and adding
            // ("c2","p2") then gives "c1_p1,c2_p2".
            if (premiseUsernames.isEmpty()) {
                editor.putString(EXTRA_PREMISE_USERNAME, cloudUsername + "_" + premiseUsername).apply();
            } else {
                editor.putString(EXTRA_PREMISE_USERNAME, premiseUsernames + "," + cloudUsername + "_" + premiseUsername).apply();
            }
            // The per-cloud key is what removePremiseUsername reads. Adding the same cloud twice
            // appends a second pair but overwrites this key.
            editor.putString(EXTRA_PREMISE_USERNAME + "_" + cloudUsername, premiseUsername).apply();
        }
    }

    public static void removePremiseUsername(Context context, String cloudUsername) {
        SecureEditor editor = getEditor(context, "");
        SecurePreferences lannoZa = getLannoZa(context, "");
        String premiseUsernames = lannoZa.getString(EXTRA_PREMISE_USERNAME, "");
        if (premiseUsernames == null) {
            premiseUsernames = "";
        }
        if (!premiseUsernames.isEmpty()) {
            // Rebuilds the "cloud_premise" pair that addPremiseUsername appended, using the
            // per-cloud key.
            String usernameData = cloudUsername + "_" + lannoZa.getString(EXTRA_PREMISE_USERNAME + "_" + cloudUsername, "");
            if (premiseUsernames.contains(",")) {
                // Removes the pair together with its trailing comma first, then any bare
                // occurrence. Removing c2 from "c1_p1,c2_p2" leaves "c1_p1,", whose trailing empty
                // entry String.split drops in getPremiseSuffix.
                editor.putString(EXTRA_PREMISE_USERNAME, premiseUsernames.replace(usernameData + ",", "").replace(usernameData, "")).apply();
            } else if (premiseUsernames.equals(usernameData)) {
                editor.remove(EXTRA_PREMISE_USERNAME).apply();
            }

            // Runs whenever the list is non-empty, even if no pair was found in it.
            editor.remove(EXTRA_PREMISE_USERNAME + "_" + cloudUsername).apply();
        }
    }

    public void unbindPremiseUsername(Context context, String cloudUsername) {
        removePremiseUsername(context, cloudUsername);
    }
}
