/*
 * Builds calls against UserApi and queues them through ApiBase.enqueue, so each result reaches its
 * JsonCallback on the main-thread executor. Every method resolves the server address and sets it
 * as the base URL before the service is created. Three service factories are used:
 * createWithBearerToken for getTokenInfo, getFederatedAccessCode and getOrganization;
 * createWithTokenType for updateQuota, getInfo, getProfile and revokeToken; and createService,
 * with no token, for exchangeAuthCode and refreshAccessToken.
 */
package cloudapi;

import api.callback.JsonCallback;

import api.request.FederatedAccessCodeBody;
import api.request.RevokeRequest;

import api.service.ServiceBuilder;
import api.service.UserApi;

import com.google.gson.JsonElement;

import retrofit2.Call;

class OAuthApi extends ApiBase {

    /**
     * Uses createWithToken, while getTokenInfo, getFederatedAccessCode and getOrganization use
     * createWithAuthHeader. Keep each method's factory when editing it.
     */
    static void updateQuota(String serverUrl, String authToken, String user, String decrementTotal, String decrementColor, final JsonCallback callback) {
        // The decrements are Strings here and go to the service as given, with no parsing or range
        // check.
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).updateQuota(user, decrementTotal, decrementColor);
        enqueue(call, callback);

    }

    /**
     * Takes no argument besides the token, so the token alone decides what is looked up.
     */
    static void getTokenInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getTokenInfo();
        enqueue(call, callback);

    }

    static void getFederatedAccessCode(String serverUrl, String authToken, String userIdentityId, String organizationId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // organizationId is sent twice: as its own argument and inside the body next to userIdentityId.
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getFederatedAccessCode(organizationId, new FederatedAccessCodeBody(userIdentityId, organizationId));
        enqueue(call, callback);

    }

    /**
     * organizationId goes only as a call argument here, unlike getFederatedAccessCode, which also
     * puts it in the body.
     */
    static void getOrganization(String serverUrl, String authToken, String organizationId, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithBearerToken(UserApi.class, authToken).getOrganization(organizationId);
        enqueue(call, callback);

    }

    static void getInfo(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).getInfo();
        enqueue(call, callback);

    }

    static void getProfile(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).getProfile();
        enqueue(call, callback);
    }

    /**
     * No token is attached, because ApiClient.create is used. Client credentials, grant type
     * authorization_code, the code and the redirect URL all go as call arguments.
     */
    static void exchangeAuthCode(String serverUrl, String redirectUrl, String code, final JsonCallback callback) {
        // The token request carries fixed client id and secret strings next to the code and
        // redirect URL, so it needs no earlier token.
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(UserApi.class)
                .requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "authorization_code", code, redirectUrl);
        enqueue(call, callback);
    }


    /**
     * Uses the same client id and secret as exchangeAuthCode with grant type refresh_token; the
     * result goes to the callback, and nothing here stores the returned token.
     */
    static void refreshAccessToken(String serverUrl, String refreshToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        Call<JsonElement> call = ServiceBuilder.createService(UserApi.class)
                .refreshToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "refresh_token", refreshToken);
        enqueue(call, callback);
    }

    static void revokeToken(String serverUrl, String authToken, final JsonCallback callback) {
        String url = resolveUrl(serverUrl);
        ServiceBuilder.setBaseUrl(url);
        // authToken is used twice: it configures the service, and it is also sent in the
        // RevokeRequest body as the token to revoke.
        Call<JsonElement> call = ServiceBuilder.createWithTokenType(UserApi.class, authToken).revokeToken(new RevokeRequest(authToken));
        enqueue(call, callback);
    }

}
