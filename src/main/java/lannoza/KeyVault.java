/*
 * Keeps one AES key in a key store file inside the app's private files directory and hands it out
 * after construction. The constructor opens the file with a password built from the app's package
 * name and looks up the entry under a fixed alias. If no entry is there, it derives a new key,
 * stores it, writes the file and reads the entry back. Later instances find the saved key, so the
 * same key is returned across runs as long as the file survives.
 */
package lannoza;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.SecretKey;

class KeyVault
{
    private static final String ALIAS = Integer.toString(-1572992155);
    private static final String KEYS_FILENAME = "bpk.keys";
    private SecretKey _secretKey;

    KeyVault(Context context) throws Exception
    {
        if (_secretKey == null)
        {
            File keyFile = keyFile(context);
            char[] password = AesCrypto.buildSeed(context).toCharArray();
            loadOrCreateKey(keyFile, password);
        }
    }

    /**
     * Returns null when the alias is absent or holds a key that is not a secret key, which tells
     * the caller to create one.
     */
    private SecretKey findSecretKey(KeyStore keyStore, char[] password)
            throws Exception
    {
        Key key = keyStore.getKey(ALIAS, password);
        return key instanceof SecretKey ? (SecretKey) key : null;
    }

    private void loadOrCreateKey(File keyFile, char[] password) throws Exception
    {
        KeyStore keyStore = openKeyStore(keyFile, password);
        _secretKey = findSecretKey(keyStore, password);
        if (_secretKey == null)
        {
            // The key is derived from the alias with a random salt, so each new file gets a
            // different key. It has to be saved because it cannot be derived again.
            SecretKey key = AesCrypto.deriveKey(ALIAS.toCharArray());
            storeKey(key, keyStore, password);
            saveKeyStore(keyStore, keyFile, password);
            _secretKey = findSecretKey(keyStore, password);
        }
    }

    private KeyStore openKeyStore(File keyFile, char[] password)
            throws Exception
    {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (keyFile.exists())
        {
            FileInputStream fis = new FileInputStream(keyFile);
            try
            {
                keyStore.load(fis, password);
            }
            finally
            {
                fis.close();
            }
        }
        else
        {
            // A null stream creates an empty store that can take the new entry.
            keyStore.load(null, password);
        }
        return keyStore;
    }

    private void saveKeyStore(KeyStore keyStore, File keyFile,
                              char[] password) throws Exception
    {
        // Overwrites the whole file with the current store contents.
        FileOutputStream fos = new FileOutputStream(keyFile);
        try
        {
            keyStore.store(fos, password);
        }
        finally
        {
            fos.close();
        }
    }

    private void storeKey(SecretKey key, KeyStore keyStore, char[] password)
            throws Exception
    {
        // The certificate chain is null because a secret key entry has none. The same password
        // protects both the entry and the store.
        keyStore.setKeyEntry(ALIAS, key, password, null);
    }

    private File keyFile(Context context)
    {
        return new File(context.getFilesDir(), KEYS_FILENAME);
    }

    SecretKey getSecretKey()
    {
        return _secretKey;
    }


}
