package cloudapi;

import android.content.Context;
import android.text.TextUtils;

import api.callback.ErrorResponse;
import api.callback.JsonCallback;
import api.callback.ResponseBodyCallback;
import api.callback.ServerCallback;

import config.ServerConfig;

import executor.AppExecutors;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import url.UrlUtils;

import api.response.j_2;

/**
 * Shared helpers for the API classes: URL resolution and handing call results to callbacks.
 * setExecutors and setContext must run before first use.
 */
class ApiBase {
    private static final String UTF8_ENCODING = "UTF-8";

    static AppExecutors executors;
    static WeakReference<Context> contextRef;

    /**
     * One error object is passed to every failure callback, whatever the cause; the Throwable
     * carries the detail.
     */
    private static ErrorResponse API_FAILURE_JSON_ELEMENT = new ErrorResponse("retrofit_api_failure", "retrofit api failure");

    /**
     * A null or empty URL is returned unchanged. Any other value is normalized, mapped through
     * ServerConfig and cut to its base URL. This needs setContext to have run first.
     */
    static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String serverUrl = UrlUtils.normalize(url);
            return UrlUtils.toBaseUrl(ServerConfig.getInstance(contextRef.get()).getServerUrl(serverUrl));
        }
        return url;
    }

    /**
     * Callbacks run on whatever thread call.d uses. Unlike enqueue, there is no switch to the main
     * thread.
     */
    static void enqueueRaw(vh.b_2<ResponseBody> call, final ResponseBodyCallback callback) {

        call.d(new vh.d_2<ResponseBody>() {
            // response received
            @Override
            public void a(vh.b_2<ResponseBody> call, vh.t_2<ResponseBody> response) {
                callback.onResponse(response);
            }

            // request failed
            @Override
            public void b(vh.b_2<ResponseBody> call, Throwable t) {
                callback.onFailure(API_FAILURE_JSON_ELEMENT, t);
            }
        });
    }

    /**
     * Throws NullPointerException if setExecutors has not run.
     */
    static void enqueue(vh.b_2<j_2> call, final JsonCallback callback) {

        // the call is started on the network executor, results are delivered on the main thread executor
        executors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                call.d(new vh.d_2<j_2>() {
                    @Override
                    public void a(vh.b_2<j_2> call, final vh.t_2<j_2> response) {
                        executors.mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(response);
                            }
                        });
                    }

                    @Override
                    public void b(vh.b_2<j_2> call, final Throwable t) {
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
     * Delivers results the same way as enqueueRaw, with no executor switch.
     */
    static void enqueueVoid(vh.b_2<Void> call, final ServerCallback callback) {

        call.d(new vh.d_2<Void>() {
            @Override
            public void a(vh.b_2<Void> call, vh.t_2<Void> response) {
                callback.onSuccess(response);
            }

            @Override
            public void b(vh.b_2<Void> call, Throwable t) {
                callback.onError(API_FAILURE_JSON_ELEMENT, t);
            }
        });
    }

    static void setExecutors(AppExecutors executors) {
        ApiBase.executors = executors;
    }

    /**
     * Weak, so holding it does not keep a Context alive. Once that context is collected,
     * ServerConfig.getInstance receives null.
     */
    static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
