package cloudapi;

import api.callback.JsonCallback;

import api.request.FederatedAccessCodeBody;
import api.request.RevokeRequest;

import api.service.ServiceBuilder;
import api.service.UserApi;

import com.google.gson.JsonElement;

import retrofit2.Call;

/**
 * Each method resolves the URL, sets the static ApiClient base URL and only then creates the
 * service. That order must be kept.
 */
class OAuthApi extends ApiBase {

    /**
     * Uses createWithToken, while getUserInfo, changePassword and revokeToken use
     * createWithAuthHeader. Keep each method's factory when editing it.
     */
    static void requestAuthToken(String serverUrl, String authToken, String code, String codeVerifier, String redirectUri, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).updateQuota(code, codeVerifier, redirectUri);
        enqueue(call, callback);

    }

    static void getUserInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getTokenInfo();
        enqueue(call, callback);

    }

    static void changePassword(String serverUrl, String authToken, String clientId, String accessCode, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // accessCode is sent twice: as its own argument and inside the body next to clientId.
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getFederatedAccessCode(accessCode, new FederatedAccessCodeBody(clientId, accessCode));
        enqueue(call, callback);

    }

    static void revokeToken(String serverUrl, String authToken, String token, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getOrganization(token);
        enqueue(call, callback);

    }

    static void fetchProfile(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).getInfo();
        enqueue(call, callback);

    }

    static void logout(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).getProfile();
        enqueue(call, callback);
    }

    /**
     * No token is attached, because ApiClient.create is used. Client credentials, grant type
     * authorization_code and the code verifier all go as call arguments.
     */
    static void exchangeAuthCode(String serverUrl, String authCode, String codeVerifier, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(UserApi.class)
                .requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "authorization_code", codeVerifier, authCode);
        enqueue(call, callback);
    }


    /**
     * Grant type refresh_token, with no token header.
     */
    static void refreshAccessToken(String serverUrl, String refreshToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(UserApi.class)
                .refreshToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "refresh_token", refreshToken);
        enqueue(call, callback);
    }

    static void registerDevice(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // authToken is used both as the credential and as the RevokeRequest payload.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).revokeToken(new RevokeRequest(authToken));
        enqueue(call, callback);
    }

}
