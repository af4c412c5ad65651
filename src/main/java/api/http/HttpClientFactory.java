/*
 * Builds a new OkHttp client on every call, allowing 30 seconds to open a connection and 60
 * seconds to read.
 */
package api.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client that ServiceBuilder starts from.
 */
public class HttpClientFactory {
    public static OkHttpClient create() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
