/*
 * Holds one process-wide Retrofit instance and builds API services from it, adding an auth
 * interceptor for the token or credentials given. Interceptors collect on a shared OkHttp builder,
 * and the Retrofit instance is rebuilt after each addition. Every service created afterwards
 * therefore carries all interceptors added so far, while services created earlier keep the client
 * they were made with.
 */
package api.service;

import android.text.TextUtils;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import api.http.HttpClientFactory;
import api.interceptor.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder {
  public static String BASE_URL = "https://localhost/";
    private static final String TAG = "ServiceBuilder";
    private static OkHttpClient okHttpClient;
    private static OkHttpClient.Builder okHttpBuilder;
    private static Retrofit.Builder builder;
    private static Retrofit retrofit;

    static {
        // The first Retrofit uses the factory client directly; okHttpBuilder starts as a copy of
        // it and collects the interceptors added later.
        okHttpClient = HttpClientFactory.create();
        okHttpBuilder = okHttpClient.newBuilder();
        builder = new Retrofit.Builder().baseUrl(BASE_URL).client(okHttpClient).addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

    /**
     * The interceptor is added only when the builder holds no equal one, followed by a rebuild of
     * both the OkHttp client and the Retrofit instance.
     */
    private static void addInterceptor(AuthInterceptor interceptor) {
        if (!okHttpBuilder.interceptors().contains(interceptor)) {
            okHttpBuilder.addInterceptor(interceptor);
            builder.client(okHttpBuilder.build());
            retrofit = builder.build();
        }
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        // The new URL must end in '/'. Services created before this call keep the old URL. The
        // interceptors added so far stay installed.
        builder = new Retrofit.Builder().baseUrl(BASE_URL).client(okHttpBuilder.build()).addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

    public static <S> S createWithBearerToken(Class<S> serviceClass, String token) {
        if (!TextUtils.isEmpty(token)) {
            AuthInterceptor interceptor = new AuthInterceptor(token);
            interceptor.setTokenType("Bearer ");
            addInterceptor(interceptor);
        }
        return retrofit.create(serviceClass);
    }

    public static <S> S createWithTokenType(Class<S> serviceClass, String token) {
        if (!TextUtils.isEmpty(token)) {
            AuthInterceptor interceptor = new AuthInterceptor(token);
            // The prefix depends on the service: MobilePrintApi and any unlisted interface get an
            // empty prefix, and UserApi and PrintDocumentApi get "Bearer+".
            if (serviceClass.equals(MobilePrintApi.class)) {
                interceptor.setTokenType("");
            } else if (serviceClass.equals(UserApi.class) || serviceClass.equals(PrintDocumentApi.class)) {
                interceptor.setTokenType("Bearer+");
            } else {
                interceptor.setTokenType("");
            }
            addInterceptor(interceptor);
        }
        return retrofit.create(serviceClass);
    }

    public static <S> S createWithBasicAuth(Class<S> serviceClass, String user, String password) {
        // When either credential is empty, this falls through to createWithTokenType with a null
        // token, so no interceptor is added and the service uses the interceptors already
        // installed.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            return createWithTokenType(serviceClass, null);
        }

        String basic = Credentials.basic(user, password);
        AuthInterceptor interceptor = new AuthInterceptor(basic);
        interceptor.setTokenType("");
        addInterceptor(interceptor);
        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return createWithBasicAuth(serviceClass, null, null);
    }
}
