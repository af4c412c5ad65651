/*
 * Builds, once per process, a map of default configuration settings from the app's managed
 * restrictions. The constructor asks RestrictionsManager for the application restrictions bundle,
 * and only when it exists reads the manifest restriction entries. applyRestrictions turns each
 * keyed entry into a ConfigSetting holding allowed choices, a value and a default. getValue and
 * isValueAllowed then look keys up in that map, while buildKeyString separately concatenates the
 * keys and selected strings of a supplied list and records the keys. All collections are static
 * and shared through the single instance.
 */
package app.model;

import android.content.Context;
import android.content.RestrictionEntry;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.FileLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DefaultConfigSettings
{
    private static final String TAG = "DefaultConfigSettings";

    /**
     * Created lazily by getInstance; each run of the constructor resets the static map and key
     * list below.
     */
    private static DefaultConfigSettings INSTANCE;

    private static HashMap<String, ConfigSetting> _defaultConfigSettings;

    private static List<RestrictionEntry> _restrictionEntries;

    private static List<String> _configKeys;

    private DefaultConfigSettings(Context context)
    {
        _defaultConfigSettings = new HashMap<>();
        _configKeys = new ArrayList<String>();

        RestrictionsManager mgr;
        mgr = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        // Without the restrictions service or an application restrictions bundle the map stays
        // empty, so getValue returns an empty string and isValueAllowed returns false for every
        // key.
        if (mgr != null) {
            Bundle bundle = mgr.getApplicationRestrictions();
            // The bundle's contents are not read; a non-null bundle only gates reading the
            // restriction entries declared in the manifest for this package.
            if (bundle != null) {
                _restrictionEntries = mgr.getManifestRestrictions(context.getPackageName());
                applyRestrictions();
            }
            else {
                FileLogger.info(TAG, "Unable to get default settings from app restrictions");
            }
        }
        else {
            FileLogger.info(TAG, "Unable to get default settings from app restrictions");
        }
    }

    public static DefaultConfigSettings getInstance(Context context)
    {
        // Later calls return the first instance and ignore their context.
        if (INSTANCE == null) {
            INSTANCE = new DefaultConfigSettings(context);
        }
        return INSTANCE;
    }

    private void applyRestrictions()
    {
        // A null or empty entry list leaves the map as it is and only logs.
        if (_restrictionEntries == null) {
            FileLogger.info(TAG, "Unable to set default config settings: restriction entries is NULL");
            return;
        }

        if (_restrictionEntries.isEmpty()) {
            FileLogger.info(TAG, "Unable to set default config settings: restriction entries is EMPTY");
            return;
        }

        // Rebuilt from scratch, so keys missing from the current entries do not linger.
        _defaultConfigSettings.clear();

        for (RestrictionEntry entry : _restrictionEntries) {
            String key = entry.getKey();
            int type = entry.getType();
            String[] choices = entry.getChoiceValues();
            String value = entry.getSelectedString();
            String defaultValue;

            // Types follow RestrictionEntry: 1 boolean, 2 choice, 5 integer, 6 string; any other
            // type gets an empty value and default.
            if (type == 2 || type == 6) {
                // Choice and string types keep their selected string
                defaultValue = value;
            }
            else {
                if (type == 1) {
                    // Example: a boolean entry whose selected state is true yields value and
                    // default "true".
                    value = "" + entry.getSelectedState();
                    defaultValue = "" + entry.getSelectedState();
                }
                else if (type == 5) {
                    // Integer type
                    value = "" + entry.getIntValue();
                    defaultValue = value;
                }
                else {
                    value = "";
                    defaultValue = "";
                }

                // Every entry that is neither choice nor string has its choices replaced by a
                // single empty string.
                choices = new String[]{""};
            }

            // Entries without a key are dropped; a repeated key keeps the last entry seen.
            if (!TextUtils.isEmpty(key)) {
                ConfigSetting setting = new ConfigSetting(key, choices, value, defaultValue);

                _defaultConfigSettings.put(key, setting);
            }
        }
    }

    /**
     * Returns the stored default, or an empty string when the key is unknown.
     */
    public String getValue(String key)
    {
        String value = "";


        ConfigSetting setting = _defaultConfigSettings.get(key);

        if (setting != null) {
            value = setting.getDefaultValue();
        }

        return value;
    }

    /**
     * Unknown keys are never allowed; a known key whose allowed list is null accepts any value.
     */
    public boolean isValueAllowed(String key, String value)
    {
        boolean allowed = false;

        ConfigSetting cfgSetting = _defaultConfigSettings.get(key);

        if (cfgSetting != null) {
            String[] allowedValues = cfgSetting.getAllowedValues();
            
            // Allowed when no values are listed or the value is one of them
            allowed = (allowedValues == null) || Arrays.asList(allowedValues).contains(value);
        }

        return allowed;
    }

    public String buildKeyString(List<RestrictionEntry> entries)
    {
        // The shared key list is reset, so getConfigKeys reflects only the latest call.
        _configKeys.clear();

        StringBuffer buffer = new StringBuffer();

        // Example: entries (a, "x") and (b, "y") give "axby" and keys [a, b]; a null selected
        // string appends "null".
        for (RestrictionEntry entry : entries) {
            String cache_key = entry.getKey();

            // Append the key followed by its selected string
            buffer.append(cache_key);
            buffer.append(entry.getSelectedString());

            _configKeys.add(cache_key);
        }

        return buffer.toString();
    }

    /**
     * Returns the shared map itself, so changes made by callers affect every later lookup.
     */
    public HashMap<String, ConfigSetting> getDefaultConfigSettings()
    {
        return _defaultConfigSettings;
    }

    public List<RestrictionEntry> getRestrictionEntries()
    {
        return _restrictionEntries;
    }

    public List<String> getConfigKeys()
    {
        return _configKeys;
    }
}
