/*
 * Declares Retrofit calls for an identity service: server and token info, profile, OAuth token
 * request, refresh and revoke, federated access codes, organization lookup and quota decrement.
 * Token requests send the client id, secret, grant type and code or refresh token as query
 * parameters on a POST rather than as a form body, and null values are left out.
 */
package api.service;

import api.request.FederatedAccessCodeBody;
import api.request.RevokeRequest;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    @GET("rest/info")
    Call<JsonElement> getInfo();

    @GET("oauth/token/info")
    Call<JsonElement> getTokenInfo();

    @GET("api/2.0/profile")
    Call<JsonElement> getProfile();

    @POST("oauth/token")
    Call<JsonElement> requestToken(@Query("client_id") String clientId,
                                     @Query("client_secret") String clientSecret,
                                     @Query("grant_type") String grantType,
                                     @Query("code") String code,
                                     @Query("redirect_uri") String redirectUri);

    @POST("oauth/token")
    Call<JsonElement> refreshToken(@Query("client_id") String clientId,
                                     @Query("client_secret") String clientSecret,
                                     @Query("grant_type") String grantType,
                                     @Query("refresh_token") String refreshToken);

    @Headers("Content-Type: application/json")
    @POST("identity-gateway/api/2.0/identity/organizations/{organizationId}/users/federatedAccessCode")
    Call<JsonElement> getFederatedAccessCode(@Path("organizationId") String organizationId,
                                               @Body FederatedAccessCodeBody body);

    @GET("identity-gateway/api/2.0/identity/organizations/{organizationId}")
    Call<JsonElement> getOrganization(@Path("organizationId") String organizationId);

    /**
     * Uses the same path as MobilePrintApi.updateQuota, but the decrements are Strings, so a null
     * value drops that query parameter instead of sending 0.
     */
    @PUT("api/2.0/users/{user}/quotas/remaining")
    Call<JsonElement> updateQuota(@Path("user") String user,
                                    @Query("decrementTotalQuota") String total,
                                    @Query("decrementColorQuota") String color);

    /**
     * The RevokeRequest is converted into the request body by the Retrofit instance's converter.
     */
    @POST("oauth/revoke")
    Call<JsonElement> revokeToken(@Body RevokeRequest body);
}
