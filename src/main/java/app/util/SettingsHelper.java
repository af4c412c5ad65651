/*
 * Turns string settings from ConfigRepository into booleans, moves the old terms-of-use value into
 * the data-agreement key, and joins bundle entries into one string.
 */
package app.util;

import android.os.Bundle;

import app.config.ConfigRepository;

import java.util.List;

public class SettingsHelper {

    public static String joinBundleValues(Bundle bundle, List<String> tokens) {

        StringBuffer buffer = new StringBuffer();
        for (String s: tokens) {
            // A non-String value under a token throws ClassCastException. For example, tokens [a,
            // b] and bundle {a:"1"} give "a1": missing keys are skipped and no separator is added.
            String v = (String) bundle.get(s);
            if (v != null) {
                buffer.append(s);
                buffer.append(v);
            }
        }
        return buffer.toString();
    }

    public static boolean isDataAgreementAccepted(ConfigRepository config) {

        String json = config.getConfigSetting("DATA_AGREEMENT");
        if (json != null && !json.isEmpty()) {
            // Case-sensitive, so only exactly "On" counts; "on" is false.
            return json.equals("On");
        }
        return false;
    }

    public static boolean isEulaAccepted(ConfigRepository config) {

        String json = config.getConfigSetting("eula");
        if (json != null && !json.isEmpty()) {
            return json.equals("accept");
        }
        return false;
    }

    public static boolean migrateTermsOfUse(ConfigRepository config) {
        String key = "terms-of-use";
        String json = config.getConfigSetting(key);
        // "accept" becomes "On" and any other concrete value becomes "Off". The method returns
        // false after migrating, and true when the value is missing, empty or "user_choice". The
        // old key is left in place.
        if (json != null && !json.isEmpty() && !json.equals("user_choice")) {
            config.saveConfigSettings("DATA_AGREEMENT", json.equals("accept") ? "On" : "Off");
            return false;
        }
        return true;
    }

    public static boolean getBooleanSetting(ConfigRepository configRepository, String key) {
        String configSetting = configRepository.getConfigSetting(key);
        if (configSetting == null || configSetting.isEmpty()) {
            // A missing or empty setting defaults to true. Otherwise only "true" in any case gives
            // true.
            return true;
        }
        return Boolean.parseBoolean(configSetting);
    }
}
