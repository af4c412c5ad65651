/*
 * Shared base for the API classes: it turns a server address into a Retrofit base URL and starts
 * Retrofit calls, passing their results to app callbacks. setContext and setExecutors fill static
 * state that the other methods read, so both must run before a non-empty URL is resolved or
 * enqueue is used. enqueue moves to the network executor to start the call and back to the
 * main-thread executor for both outcomes, while enqueueRaw and enqueueVoid hand results straight
 * through. Every failure path here reports the same shared ErrorResponse together with the
 * Throwable.
 */
package cloudapi;

import android.content.Context;
import android.text.TextUtils;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ResponseBodyCallback;
import api.callback.ServerCallback;

import config.ServerConfig;

import executors.AppExecutors;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import id.AddressUtils;

import com.google.gson.JsonElement;

class ApiBase {
    private static final String UTF8_ENCODING = "UTF-8";

    static AppExecutors executors;
    static WeakReference<Context> contextRef;

    /**
     * One instance is shared by every failure callback in this class, so a caller can tell
     * failures apart only through the Throwable.
     */
    private static ErrorResponse API_FAILURE_JSON_ELEMENT = new ErrorResponse("retrofit_api_failure", "retrofit api failure");

    /**
     * Null or empty input is returned as is; otherwise the address is normalized, mapped through
     * ServerConfig for the context held in contextRef, and turned into a base URL.
     */
    static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String serverUrl = AddressUtils.normalizeAddress(url);
            return AddressUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getServerUrl(serverUrl));
        }
        return url;
    }

    /**
     * No executor switch here: the callback runs on whatever thread Retrofit delivers it, and any
     * received response, a non-2xx one included, goes to onResponse.
     */
    static void enqueueRaw(Call<ResponseBody> call, final ResponseBodyCallback callback) {

        call.enqueue(new Callback<ResponseBody>() {
            // response received
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.onResponse(response);
            }

            // request failed
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(API_FAILURE_JSON_ELEMENT, t);
            }
        });
    }

    static void enqueue(Call<JsonElement> call, final JsonCallback callback) {

        // the call is started on the network executor, results are delivered on the main thread executor
        executors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, final Response<JsonElement> response) {
                        executors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(response);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, final Throwable t) {
                        executors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(API_FAILURE_JSON_ELEMENT, t);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A received response of any status goes to onSuccess; only a failed call reaches onError.
     */
    static void enqueueVoid(Call<Void> call, final ServerCallback callback) {

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onError(API_FAILURE_JSON_ELEMENT, t);
            }
        });
    }

    static void setExecutors(AppExecutors executors) {
        ApiBase.executors = executors;
    }

    static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
