package config;

import android.content.Context;

/**
 * Maps a server address to the URL the API calls use. Addresses are used as given; the versioned
 * form is the same URL, since every path the services name already carries its version.
 */
public class ServerConfig {
    private static final int API_VERSION = 2;
    private static ServerConfig INSTANCE;

    private ServerConfig() {
    }

    public static synchronized ServerConfig getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ServerConfig();
        }
        return INSTANCE;
    }

    public String getServerUrl(String url) {
        return url;
    }

    public String getVersionedServerUrl(String url, int apiVersion) {
        return url;
    }

    public int getApiVersion() {
        return API_VERSION;
    }
}
