/*
 * Wraps an Android SharedPreferences store so that each value is saved as AES-encrypted text under
 * a SHA-256-hashed key name, using the key held by KeyVault. Typed getters look up the hashed
 * name, decrypt the string and parse it back to the requested type. SecureEditor does the reverse:
 * it turns every typed value into its string form before encrypting, so all entries written this
 * way are strings or string sets. The Raw methods read and write plain names and values, bypassing
 * both hashing and encryption. Reader and editor share the underlying store and the key loaded at
 * construction.
 */
package lannoza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.log.FileLogger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;

/**
 * Implements the SharedPreferences interface so it can stand in for a plain store; listener
 * registration, commit and apply pass straight through to the wrapped store.
 */
@SuppressWarnings("javadoc")
public class SecurePreferences
        implements SharedPreferences
{
    private static final String TAG = "LannoZa";
    private SharedPreferences _sharedPref;
    private SecretKey _secretKey;

    /**
     * If the vault cannot be set up, the error is logged and _secretKey stays null. The store is
     * opened anyway, and an empty alias selects the default preferences.
     */
    public SecurePreferences(Context context, String alias)
    {
        try
        {
            KeyVault vault = new KeyVault(context);
            _secretKey = vault.getSecretKey();
        }
        catch (Exception e)
        {
            FileLogger.debugException(TAG, "error in setting up vault", e);
        }
        if (_sharedPref == null)
        {
            _sharedPref = openPrefs(context, alias);
        }
    }

    /**
     * Reverses encryptValue: the stored string goes back to bytes as ISO-8859-1, and AesCrypto
     * splits and decrypts them. A malformed value throws IllegalArgumentException and a wrong key
     * throws RuntimeException; neither is caught here.
     */
    private String decryptValue(String value) throws UnsupportedEncodingException
    {
        byte[] valueArray = value.getBytes("ISO-8859-1");
        String unEncryptedText = AesCrypto
                .decryptText(valueArray, _secretKey);
        return unEncryptedText;
    }

    /**
     * Each call uses a new random salt and IV, so writing the same value twice stores different
     * text. The value must not be null, since encryptText calls getBytes on it.
     */
    private String encryptValue(String rawText) throws UnsupportedEncodingException
    {
        byte[] saltArray = AesCrypto.randomSalt();
        byte[] encryptedText = AesCrypto
                .encryptText(rawText, _secretKey, saltArray);
        String encryptedValue = new String(encryptedText, "ISO-8859-1");
        return encryptedValue;
    }

    /**
     * Derives the stored name by hashing the caller's key joined with the secret key's text. The
     * same key always maps to the same name, while the plain key never appears in the store.
     */
    private String hashKeyName(String key)
    {
        String newKey = "";
        try
        {
            if(_secretKey != null)
            {
                String strkey = key + _secretKey.toString();
                byte[] digest = MessageDigest.getInstance("SHA-256")
                                             .digest(strkey.getBytes(Charset.defaultCharset()));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest)
                {
                    // Adding 0x100 forces three hex digits and substring(1) keeps the low two. For
                    // example, byte 0x0a becomes 0x10a, then "10a", then "0a". The 32 digest bytes
                    // give 64 hex chars.
                    sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
                }
                newKey = sb.toString();
            }
            else
            {
                FileLogger.logUnfiltered(TAG, "secret key is null");
            }

        }
        catch(NoSuchAlgorithmException e)
        {
            FileLogger.debugException(TAG, "no such algorithm ", e);
        }
        return "enc"+ newKey + "v1";
    }

    private SharedPreferences openPrefs(Context context, String prefsName)
    {
        SharedPreferences sharedPref;
        // A null or empty name selects the app's default preferences; any other name opens a
        // private named file.
        if (TextUtils.isEmpty(prefsName))
        {
            FileLogger.logUnfiltered(TAG, "secure pref on default");
            sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        }
        else
        {
            FileLogger.logUnfiltered(TAG, "secure pref on alias");
            sharedPref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return sharedPref;
    }

    /**
     * Returns all stored values decrypted; values that fail to decrypt are returned as stored.
     */
    @Override
    public Map<String, ?> getAll()
    {
        // Keys come back as stored, that is as hashed names, while values are decrypted.
        Map<String, ?> encryptedMap = _sharedPref.getAll();
        Map<String, Object> decryptedMap = new HashMap<String, Object>(encryptedMap.size());
        for (java.util.Map.Entry<String, ?> entry : encryptedMap.entrySet())
        {
            try
            {
                Object cipherText = entry.getValue();
                // Null values, and values equal to the secret key's text, are left out of the
                // result.
                if (cipherText != null && !cipherText.equals(_secretKey.toString()))
                {
                    String encVal = cipherText.toString();
                    decryptedMap.put(entry.getKey(), decryptValue(encVal));
                }
            }
            catch (Exception e)
            {

                FileLogger.debugException(TAG, " ", e);
                // For example, a raw int 5 written by putRawInt becomes the text "5", fails the
                // three-field check in decryptText, and is put into the result as "5".
                decryptedMap.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return decryptedMap;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {

        String encryptedValue = _sharedPref
                .getString(hashKeyName(key), null);
        try
        {
            // Boolean.parseBoolean gives false for any text other than "true" in any case, so this
            // parse never throws. Only NumberFormatException and UnsupportedEncodingException
            // become ClassCastException, which is the exception SharedPreferences getters use for
            // a value of the wrong type.
            return encryptedValue == null ? defaultValue : Boolean
                    .parseBoolean(decryptValue(encryptedValue));
        }
        catch (NumberFormatException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
    }

    /**
     * @param key
     * @param defaultValue
     * @return float
     */
    @Override
    public float getFloat(String key, float defaultValue)
    {
        String encryptedValue = _sharedPref
                .getString(hashKeyName(key), null);
        try
        {
            // A stored value that is not a float, such as text written by putString, fails
            // parseFloat and is reported as ClassCastException.
            return encryptedValue == null ? defaultValue : Float
                    .parseFloat(decryptValue(encryptedValue));
        }
        catch (NumberFormatException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
    }

    /**
     * @param key
     * @param defaultValue
     * @return int
     */
    @Override
    public int getInt(String key, int defaultValue)
    {
        String encryptedValue = _sharedPref
                .getString(hashKeyName(key), null);
        try
        {
            // Example: a value saved by putInt(key, 42) decrypts to "42" and parses back to 42. A
            // missing entry returns defaultValue without decrypting anything.
            return encryptedValue == null ? defaultValue : Integer
                    .parseInt(decryptValue(encryptedValue));
        }
        catch (NumberFormatException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
    }

    /**
     * Reads a plain int under the unhashed name, as written by putRawInt; it never decrypts.
     */
    public int getRawInt(String key, int defaultValue)
    {
        int iRet = _sharedPref.getInt(key, defaultValue);
        return iRet;
    }


    /**
     * @param key
     * @param defaultValue
     * @return long
     */
    @Override
    public long getLong(String key, long defaultValue)
    {

        String encryptedValue = _sharedPref
                .getString(hashKeyName(key), null);
        try
        {
            // Same flow as getInt, with Long.parseLong covering the full long range that putLong
            // wrote through Long.toString.
            return encryptedValue == null ? defaultValue : Long
                    .parseLong(decryptValue(encryptedValue));
        }
        catch (NumberFormatException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
        catch (UnsupportedEncodingException e)
        {
            FileLogger.debugException(TAG, " ", e);
            throw new ClassCastException(e.getMessage());
        }
    }

    /**
     * @param key
     * @param defaultValue
     * @return String
     */
    @Override
    public String getString(String key, String defaultValue)
    {
        String encryptedValue = _sharedPref
                .getString(hashKeyName(key), null);
        String decryptedValue = null;
        try
        {
            // decryptValue never returns null, so the default is used only when the entry is
            // missing or decoding threw UnsupportedEncodingException.
            decryptedValue = encryptedValue == null ? null : decryptValue(encryptedValue);
        }
        catch (UnsupportedEncodingException e)
        {
            FileLogger.debugException(TAG, " ", e);
        }
        return decryptedValue != null ? decryptedValue : defaultValue;
    }

    /**
     * Returns the stored text under the plain name without decrypting, pairing with putRawString.
     */
    public String getRawString(String key, String defaultValue)
    {
        return _sharedPref
                .getString(key, defaultValue);
    }

    /**
     * @param key
     * @param defaultValues
     * @return Set<String>
     */
    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues)
    {
        Set<String> encryptedSet = _sharedPref
                .getStringSet(hashKeyName(key), null);
        // A missing set returns defaultValues itself, not a copy.
        if (encryptedSet == null)
        {
            return defaultValues;
        }
        Set<String> decryptedSet = new HashSet<String>(encryptedSet.size());
        // Each element was encrypted separately, so each is decrypted on its own. An element that
        // throws UnsupportedEncodingException is left out of the result.
        for (String encryptedText : encryptedSet)
        {
            try
            {
                decryptedSet.add(decryptValue(encryptedText));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
        }
        return decryptedSet;
    }

    /**
     * @param listener
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener)
    {
        FileLogger.verbose(TAG, " ");
        // Changes are reported by the underlying store, so listeners receive hashed names as keys
        // for entries written through SecureEditor.
        _sharedPref.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * @param listener
     */
    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener)
    {
        FileLogger.verbose(TAG, " ");
        _sharedPref.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * @param key
     * @return boolean
     */
    @Override
    public boolean contains(String key)
    {
        // Checks the hashed name, so it finds entries written through SecureEditor but not those
        // written by the Raw methods; containsRawKey covers those.
        return _sharedPref.contains(hashKeyName(key));
    }

    public boolean containsRawKey(String key)
    {
        return _sharedPref.contains(key);
    }

    /**
     * Each call wraps a fresh editor of the underlying store. Changes are staged until commit or
     * apply.
     */
    @Override
    public SecureEditor edit()
    {
        return new SecureEditor();
    }

    // Returns the stored entries without decrypting them.
    public Map<String, ?> getRawAll()
    {
        return _sharedPref.getAll();
    }


    /**
     * Maps each typed put onto putString with a hashed name and encrypted text, so the typed
     * getters can read the values back through getString and a parse.
     */
    public final class SecureEditor
            implements SharedPreferences.Editor
    {
        private SharedPreferences.Editor editor;

        @SuppressLint("CommitPrefEdits")
        private SecureEditor()
        {
            editor = _sharedPref.edit();
        }

        /**
         * @param key
         * @param value
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value)
        {
            try
            {
                // The boolean is saved as the text "true" or "false", which getBoolean parses
                // back.
                editor.putString(hashKeyName(key), encryptValue(Boolean.toString(value)));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
            return this;
        }

        /**
         * @param key
         * @param value
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor putFloat(String key, float value)
        {
            try
            {
                // Float.toString output such as "1.5" goes back through Float.parseFloat in
                // getFloat.
                editor.putString(hashKeyName(key), encryptValue(Float.toString(value)));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
            return this;
        }

        /**
         * @param key
         * @param value
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor putInt(String key, int value)
        {
            try
            {
                editor.putString(hashKeyName(key), encryptValue(Integer.toString(value)));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
            return this;
        }

        /**
         * Stores a plain int under the unhashed name. Only getRawInt reads it back, since getInt
         * looks for a hashed name holding an encrypted string.
         */
        public SharedPreferences.Editor putRawInt(String key, int value)
        {
            editor.putInt(key, value);
            return this;
        }

        /**
         * @param key
         * @param value
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor putLong(String key, long value)
        {
            try
            {
                editor.putString(hashKeyName(key), encryptValue(Long.toString(value)));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
            return this;
        }

        /**
         * @param key
         * @param value
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor putString(String key, String value)
        {
            try
            {
                editor.putString(hashKeyName(key), encryptValue(value));
            }
            catch (UnsupportedEncodingException e)
            {
                FileLogger.debugException(TAG, " ", e);
            }
            return this;
        }

        /**
         * Stores the text as given under the plain name, where getRawString reads it back.
         */
        public SharedPreferences.Editor putRawString(String key, String value)
        {
            editor.putString(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, Set<String> values)
        {
            // A null set leaves any existing entry as it is rather than removing it.
            if (values != null)
            {
                Set<String> encryptedSet = new HashSet<String>(values.size());
                for (String rawText : values)
                {
                    try
                    {
                        // Each element gets its own salt and IV. An element that fails is skipped,
                        // and the rest are still stored.
                        encryptedSet.add(encryptValue(rawText));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        FileLogger.debugException(TAG, " ", e);
                    }
                }
                editor.putStringSet(hashKeyName(key), encryptedSet);
            }
            return this;
        }

        /**
         * @param key
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor remove(String key)
        {
            // Removes only the hashed entry; a value stored under the plain name by a Raw method
            // stays.
            editor.remove(hashKeyName(key));
            return this;
        }

        /**
         * @return Editor
         */
        @Override
        public SharedPreferences.Editor clear()
        {
            // Clears every entry in the underlying store, raw and encrypted alike.
            editor.clear();
            return this;
        }

        /**
         * @return commit
         */
        @Override
        public boolean commit()
        {

            // Writes the staged changes synchronously and returns the store's success flag,
            // whereas apply writes asynchronously.
            return editor.commit();
        }

        @Override
        public void apply()
        {
            editor.apply();
        }
    }
}
