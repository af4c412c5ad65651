/*
 * Declares Retrofit calls for an organization-scoped print management service: listing, uploading,
 * deleting and downloading a user's documents, fetching a document URL, reading quota and info,
 * and creating print jobs. It also declares identity QR-code and workflow requests. Most calls put
 * the organization and user identity in the path and a source tag in the query. Request bodies are
 * converted by the Retrofit instance's converter, while downloadDocument and putFileToUrl take
 * their target location from the caller.
 */
package api.service;

import java.util.Map;

import api.request.CreateWorkflowBody;
import api.request.DocumentRequest;
import api.request.SoltaVioJob;
import api.request.QrAuthenticationBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PrintDocumentApi {

    @GET("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/quota")
    Call<JsonElement> getQuotas(@Path("organizationId")String organizationId,
                                       @Path("userIdentityId")String userIdentityId,
                                       @Query("source")String source);

    @DELETE("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/documents/{documentId}")
    Call<JsonElement> deleteDocument(@Path("organizationId")
                                                        String organizationId,
                                                @Path("userIdentityId")
                                                        String userIdentityId,
                                                @Path("documentId")
                                                        String documentId,
                                                @Query("source")
                                                        String source);
    @GET("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/documents")
    Call<JsonElement> getDocuments(@Path("organizationId")
                                          String organizationId,
                                          @Path("userIdentityId")
                                          String userIdentityId,
                                          @Query("source")
                                          String source);

    @GET("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/info")
    Call<JsonElement> getDocumentInfo(@Path("organizationId")
                                    String organizationId,
                                    @Path("userIdentityId")
                                    String userIdentityId,
                                    @Query("source")
                                    String source);

    @GET
    @Streaming
    Call<ResponseBody> downloadDocument(@Url String fileUrl,
                                           @Query("source") String source);

    /**
     * The DocumentRequest is serialized as the POST body, and source still goes in the query
     * string.
     */
    @POST("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/documents")
    Call<JsonElement> uploadDocuments(@Path("organizationId") String organizationId,
                                             @Path("userIdentityId") String userIdentityId,
                                             @Body() DocumentRequest DocumentRequest,
                                             @Query("source") String source);

    /**
     * Returns Call<Void>, so any response body is discarded and the caller learns the outcome only
     * from the HTTP status.
     */
    @Headers("Content-Type: application/json")
    @POST("cpm/print-management-service/v3.0/organizations/{organizationId}/jobs")
    Call<Void> createJob(@Path("organizationId") String organizationId,
                        @Body SoltaVioJob body,
                        @Query("source")String source);

    /**
     * Fetches the document URL with a POST that carries no request body; all inputs are in the
     * path and the query.
     */
    @POST("cpm/print-management-service/v3.0/organizations/{organizationId}/users/{userIdentityId}/documents/{documentId}/url")
    Call<JsonElement> getDocumentUrl(@Path("organizationId") String organizationId,
                                            @Path("userIdentityId") String userIdentityId,
                                            @Path("documentId") String documentId,
                                            @Query("source") String source);

    @Headers("Content-Type: application/json")
    @POST("identity-gateway/api/3.0/identity/organizations/{organizationId}/users/device/qrCode")
    Call<JsonElement> createDeviceQrCode(@Path("organizationId") String organizationId,
                                                @Body QrAuthenticationBody body);

    /**
     * The leading slash resolves this path from the host root, dropping any path segment of the
     * base URL.
     */
    @Headers("Content-Type: application/json")
    @POST("/solutions-task-service/organizations/{organizationId}/users/{userId}/workflow")
    Call<JsonElement> startWorkflow(@Path("organizationId") String organizationId,
                                           @Path("userId") String userId,
                                           @Body CreateWorkflowBody body);

    /**
     * Setting encoded to true inserts the path as given, so slashes and existing percent escapes
     * pass through unescaped, and the result is resolved against the base URL. The header and
     * query maps are added entry by entry, and Retrofit rejects null keys or values in them.
     */
    @PUT("{path}")
    Call<Void> putFileToUrl(@HeaderMap Map<String, String> headers,
                                    @Body okhttp3.RequestBody body,
                                    @Path(value = "path", encoded = true) String path,
                                    @QueryMap Map<String, String> queryMap);
}
