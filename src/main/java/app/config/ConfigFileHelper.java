/*
 * Loads configuration data into the inherited configData field, either by parsing an XML stream
 * through a ConfigFileParser or by rebuilding it from a Bundle. A single lazily created instance
 * holds the config and device repositories obtained from RepositoryModule. Both stream loaders
 * follow the same steps: reset tags, store the "config" setting as "true", open the stream through
 * the ContentResolver, then parse it. Each failure becomes a ConfigException whose reason names
 * the kind of failure: "file_not_found", "invalid", "cannot_open_file" or "unknown". A
 * ConfigException raised during parsing keeps its own reason.
 */
package app.config;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.util.LongSparseArray;

import app.data.DevicesRepository;
import app.di.RepositoryModule;
import app.log.FileLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class ConfigFileHelper extends ConfigHelper {
    private static final String TAG = "ConfigFileHelper";

    private boolean isWipeAllExecuted = true;
    private boolean isSpinnerFired = false;
    private LongSparseArray<String> _changeTypeList = new LongSparseArray<>();
    private static ConfigFileHelper _instance;
    private DevicesRepository _deviceRepository;

    private static final int SOURCE_ENABLED = 1;
    private static final int SOURCE_DISABLED = 0;

    /**
     * One parser is shared by every load path; each successful parse replaces configData as a
     * whole.
     */
    private ConfigFileParser parser = new ConfigFileParser();

    ////////////////////////////////////////////////////////////////////////////
    // initialisation
    ////////////////////////////////////////////////////////////////////////////

    public static ConfigFileHelper getInstance(Application application) {
        // Created on the first call only; later calls return the same instance and ignore the
        // application argument.
        if (_instance == null) {
            _instance = new ConfigFileHelper(application);
        }
        return _instance;
    }

    private ConfigFileHelper(Application application) {
        // Both repositories are built from the application context rather than the Application
        // object itself.
        configManager = RepositoryModule.provideConfigRepository(application.getApplicationContext());
        _deviceRepository = RepositoryModule.provideDeviceRepository(application.getApplicationContext());
    }

    ////////////////////////////////////////////////////////////////////////////
    // initialise from XML
    ////////////////////////////////////////////////////////////////////////////

    /**
     * read a config file from a file
     */
    public void loadFromFile(File file, ContentResolver cr) throws ConfigException {
        FileLogger.verbose(TAG, "loadConfigFile: file");
        resetTags();

        // Saved before the stream is opened, so the setting stays "true" even when the load below
        // throws.
        configManager.saveConfigSettings("config", "true");

        // The file is turned into a file Uri so it is read through the same ContentResolver path
        // that loadFromUri uses.
        Uri uri = Uri.fromFile(file);
        String filePathFromUri = file.getAbsolutePath();


        FileLogger.verbose(TAG, "loadConfigFile");
        try {
            InputStream inputStream = cr.openInputStream(uri);
            // A null stream is treated as a missing file; this ConfigException is caught by the
            // ConfigException handler below and rethrown with message "configFileParseException"
            // and reason "file_not_found".
            if (inputStream == null) throw new ConfigException("stream = null", "file_not_found");
            this.configData = parser.parse(inputStream);
        } catch (FileNotFoundException fe) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first to
            // get "file_not_found" rather than "cannot_open_file".
            throw new ConfigException("fileNotFoundException", "file_not_found");
        } catch (XmlPullParserException xe) {
            throw new ConfigException("xmlPullParserException", "invalid");
        } catch (IOException ie) {
            throw new ConfigException("ioException", "cannot_open_file");
        } catch (ConfigException ce) {
            // Only the message is replaced; the parser's reason passes through unchanged.
            throw new ConfigException("configFileParseException", ce.getReason());
        } catch (Exception e) {
            // The catch-all comes last, so it only sees exceptions that none of the handlers above
            // matched; these all get reason "unknown".
            throw new ConfigException("exception", "unknown");
        }
    }

    /**
     * read the config file from a uri
     */
    public void loadFromUri(Uri uri, ContentResolver cr) throws ConfigException {
        FileLogger.verbose(TAG,"loadConfigFile: uri");
        resetTags();

        configManager.saveConfigSettings("config", "true");

        String filePathFromUri = uri.toString();

        try {
            InputStream inputStream = cr.openInputStream(uri);
            if (inputStream == null) throw new ConfigException("stream = null", "file_not_found");
            this.configData = parser.parse(inputStream);

        } // end of try
        catch (FileNotFoundException fe) {
            throw new ConfigException("fileNotFoundException", "file_not_found");
        } catch (XmlPullParserException xe) {
            throw new ConfigException("xmlPullParserException", "invalid");
        } catch (IOException ie) {
            throw new ConfigException("ioException", "cannot_open_file");
        } catch (ConfigException ce) {
            throw new ConfigException("configFileParseException", ce.getReason());
        }
        catch ( Exception e ) {
            // Unlike loadFromFile, the stack trace is printed before the exception is wrapped.
            e.printStackTrace();
            throw new ConfigException("exception", "unknown");
        }
    }

    public void restoreFromBundle(Bundle bundle) {
        // Replaces configData from saved state without resetting tags or touching the "config"
        // setting.
        configData = parser.parseBundle(bundle);
    }

} // end of class
