/*
 * Puts one Authorization header on each outgoing request and identifies interceptors by their
 * token and type. The header value joins type and token with nothing between them, and
 * Request.Builder.header replaces any Authorization header already on the request.
 */
package api.interceptor;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds "Authorization: &lt;token type&gt;&lt;token&gt;" to every request. Two interceptors are equal
 * when token and type are, so ServiceBuilder installs each only once.
 */
public class AuthInterceptor implements Interceptor {
    private final String authToken;
    /**
     * Empty by default, so the header holds the bare token until setTokenType runs; a type of
     * "Bearer " with token "abc" gives "Bearer abc", so any space must be part of the type.
     */
    private String tokenType = "";

    public AuthInterceptor(String token) {
        this.authToken = token;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header("Authorization", tokenType + authToken).build();
        return chain.proceed(request);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthInterceptor)) {
            return false;
        }
        AuthInterceptor other = (AuthInterceptor) o;
        // Objects.equals lets two interceptors with null tokens compare equal.
        return Objects.equals(authToken, other.authToken) && Objects.equals(tokenType, other.tokenType);
    }

    @Override
    public int hashCode() {
        // tokenType can change after construction and is part of the hash, so it should be set
        // before the interceptor is put into a hashed collection.
        return Objects.hash(authToken, tokenType);
    }
}
