package cloudapi;

import api.callback.JsonCallback;

import api.request.FederatedAccessCodeBody;
import api.request.RevokeRequest;

import service.ApiClient;
import service.OAuthService;

import api.response.j_2;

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
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.createWithToken(OAuthService.class, authToken).requestAuthToken(code, codeVerifier, redirectUri);
        enqueue(call, callback);

    }

    static void getUserInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.createWithAuthHeader(OAuthService.class, authToken).getUserInfo();
        enqueue(call, callback);

    }

    static void changePassword(String serverUrl, String authToken, String clientId, String accessCode, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        // accessCode is sent twice: as its own argument and inside the body next to clientId.
        vh.b_2<j_2> call = ApiClient.createWithAuthHeader(OAuthService.class, authToken).changePassword(accessCode, new FederatedAccessCodeBody(clientId, accessCode));
        enqueue(call, callback);

    }

    static void revokeToken(String serverUrl, String authToken, String token, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.createWithAuthHeader(OAuthService.class, authToken).revokeToken(token);
        enqueue(call, callback);

    }

    static void fetchProfile(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.createWithToken(OAuthService.class, authToken).fetchProfile();
        enqueue(call, callback);

    }

    static void logout(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.createWithToken(OAuthService.class, authToken).logout();
        enqueue(call, callback);
    }

    /**
     * No token is attached, because ApiClient.create is used. Client credentials, grant type
     * authorization_code and the code verifier all go as call arguments.
     */
    static void exchangeAuthCode(String serverUrl, String authCode, String codeVerifier, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.create(OAuthService.class)
                .exchangeAuthCode("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "authorization_code", codeVerifier, authCode);
        enqueue(call, callback);
    }


    /**
     * Grant type refresh_token, with no token header.
     */
    static void refreshAccessToken(String serverUrl, String refreshToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        vh.b_2<j_2> call = ApiClient.create(OAuthService.class)
                .refreshAccessToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "refresh_token", refreshToken);
        enqueue(call, callback);
    }

    static void registerDevice(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ApiClient.setBaseUrl(url);
        // authToken is used both as the credential and as the RevokeRequest payload.
        vh.b_2<j_2> call = ApiClient.createWithToken(OAuthService.class, authToken).registerDevice(new RevokeRequest(authToken));
        enqueue(call, callback);
    }

}
