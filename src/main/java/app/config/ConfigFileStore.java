/*
 * Tracks whether the configuration file on external storage has changed by keeping its SHA-256
 * hash, as hex text, in a private file in the app's internal files directory. getInstance creates
 * one shared instance whose constructor fixes both file locations in static fields.
 * updateConfigFile hashes the config file and compares it with the stored hash. It rewrites the
 * stored hash and returns true when none was stored or the two differ. getConfigFile and
 * getConfigUri expose the config file's location.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class ConfigFileStore {
    private static final String CONFIG_FILENAME = "lxmobileprint.lmpcf";
    private static final String CONFIG_FILE_ENCODED = "config.enc";
    private static final String CONFIG_DIR = "/ExampleVendor/";
    /**
     * Created on the first getInstance call; contexts passed to later calls are ignored.
     */
    private static ConfigFileStore _instance;
    private static File _configFilename;
    private static File _configFileEncoded;
    private static File _configFilePath;

    private static String _customDirPath;

    /**
     * Dereferenced in the constructor and in writeEncodedConfig to reach the app's directories.
     */
    private WeakReference<Context> _context;

    public static ConfigFileStore getInstance(Context context) {
        if (_instance == null) {
            _instance = new ConfigFileStore(context);
        }
        return _instance;
    }

    /**
     * Reads the stream in 1024-byte chunks into the digest and closes it, then writes each byte as
     * two lower-case hex digits. Adding 0x100 forces three digits and substring drops the leading
     * one: byte 0x0a gives 266, "10a", then "0a".
     */
    private static String digestToHex(MessageDigest digest, FileInputStream file) throws IOException {
        byte[] bytes = new byte[1024];
        int byteCount;

        while ((byteCount = file.read(bytes)) != -1) {
            digest.update(bytes, 0, byteCount);
        }
        file.close();
        byte[] digesttext = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (int i=0; i < digesttext.length; i++) {
            sb.append(Integer.toString((digesttext[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    private ConfigFileStore(Context context) {

        _context = new WeakReference<>(context);

        // From API 30 the config file is kept in the app-specific external files dir,
        // before that in a per-package folder on external storage.
        if ( Build.VERSION.SDK_INT  >= Build.VERSION_CODES.R) {
            _configFilePath = _context.get().getExternalFilesDir(null);
        }
        else {
            _configFilePath = Environment.getExternalStorageDirectory();
            // Older layout: external storage root, then CONFIG_DIR, then the package name; mkdirs
            // creates any missing folders.
            _customDirPath = _configFilePath.toString() + CONFIG_DIR
                + context.getPackageName();
            _configFilePath = new File(_customDirPath);
            _configFilePath.mkdirs();
        }

        _configFilename = new File(_configFilePath, CONFIG_FILENAME);
        // Same file that writeEncodedConfig opens by name through openFileOutput, since both sit
        // in getFilesDir().
        _configFileEncoded = new File(_context.get().getFilesDir(), CONFIG_FILE_ENCODED);
    }

    /**
     * Returns null on any failure to open or hash the file, which updateConfigFile reports as no
     * update.
     */
    private String computeFileHash(String path) {
        String result = null;
        FileInputStream file = null;
        try {
            file = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            result = digestToHex(digest, file);
        } catch (Exception e) {
            // do nothing, return null indicating we couldn't open or process the file.
        } finally {
            try {
                file.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Returns "" when the hash file is missing or unreadable, which updateConfigFile treats as
     * having no stored hash.
     */
    private String readEncodedConfig() {
        String result = "";
        FileInputStream input = null;
        try {
            input = new FileInputStream(_configFileEncoded.toString());
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            result = new String(buffer);
        } catch (Exception e) {
            // do nothing if there is a problem reading the encoded config
            // result will be blank.
        } finally {
            try {
                if (input != null)
                    input.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Replaces the stored hash with the hex string's bytes; any failure is rethrown as an
     * IllegalArgumentException with no message, which propagates out of updateConfigFile.
     */
    private void writeEncodedConfig(String hash) {
        FileOutputStream outputStream = null;
        FileOutputStream output = null;
        try {
            // openFileOutput() creates the file in getFilesDir() if it doesn't exist
            outputStream = _context.get().openFileOutput(CONFIG_FILE_ENCODED, Context.MODE_PRIVATE);
            output = new FileOutputStream(_configFileEncoded);
            output.write(hash.getBytes());
        } catch (Exception e) {
            throw new IllegalArgumentException();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false when the file is missing, unreadable or cannot be hashed. On first run the
     * hash is stored and true is returned. A later run on an unchanged file matches the stored
     * hash, ignoring case, and returns false.
     */
    public boolean updateConfigFile() {
        boolean configFileUpdated = false;

        // if the config file exists
        // & if it can be read
        if (_configFilename.exists() && _configFilename.canRead()) {
            // compute that file's hash
            // if there is no encoded config
            // then write the hash and return true
            String hash = computeFileHash(_configFilename.toString());
            if (hash == null) {
                return false;
            }
            String encodedHash = readEncodedConfig();
            if (encodedHash.isEmpty()) {
                writeEncodedConfig(hash);
                configFileUpdated = true;
            }
            else if (hash.equalsIgnoreCase(encodedHash)) {
                // compare the hash
                // both exist and have the same value.
                configFileUpdated = false;
            }
            else {
                // both exist but they are different
                writeEncodedConfig(hash);
                configFileUpdated = true;
            }
        }
        return configFileUpdated;
    }

    public File getConfigFile() {
        return _configFilename;
    }

    /**
     * Builds a file-scheme Uri from the config file's path.
     */
    public Uri getConfigUri() {
        Uri uri = Uri.fromFile(getConfigFile());
        return uri;
    }
}
