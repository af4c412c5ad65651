/*
 * Declares Retrofit calls for a print service: token login and refresh, profile and user info,
 * listing, downloading, uploading, releasing and deleting a user's print documents, quota checks
 * and updates, and job status. Each method returns an unexecuted Call, so no request is sent until
 * the caller runs execute or enqueue, and JsonElement results arrive as untyped JSON trees. Paths
 * without a leading slash resolve under the base URL the Retrofit instance was built with; the one
 * path that starts with a slash resolves from the host root instead. Path values must be non-null,
 * while null query, field or part values are left out of the request.
 */
package api.service;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MobilePrintApi {
    @GET("mobile/rest/info")
    Call<JsonElement> getMobileInfo();

    /**
     * Sends the four fields as an application/x-www-form-urlencoded body. The caller supplies the
     * grant type string, and a null domain is simply omitted from the form.
     */
    @POST("idm/oauth/token")
    @FormUrlEncoded
    Call<JsonElement> login(@Field("grant_type") String grantType,
                                   @Field("username") String username,
                                   @Field("password") String password,
                                   @Field("domain") String domain);

    /**
     * Posts to the same token path as login but with only a grant type and a refresh token, so the
     * grant type string the caller passes selects the flow.
     */
    @POST("idm/oauth/token")
    @FormUrlEncoded
    Call<JsonElement> refreshToken(@Field("grant_type") String grantType,
                                          @Field("refresh_token") String refreshToken);

    @GET("api/2.0/profile")
    Call<JsonElement> getProfile();

    @GET("api/2.0/users/{user}/printdocs")
    Call<JsonElement> getPrintDocuments(@Path("user") String user);

    @GET("api/2.0/users/{user}/printdocs/{documentId}/content")
    Call<ResponseBody> getDocumentContent(@Path("user") String user,
                                               @Path("documentId") String documentId);

    @GET("api/2.0/users/{user}/quotas")
    Call<JsonElement> getQuotas(@Path("user") String user,
                                       @Query(value = "source") String source);

    /**
     * The aes RequestBody is sent unchanged as the POST body, with whatever content type it was
     * built with.
     */
    @POST("api/2.0/users/{user}/printdocs/{documentId}/release")
    Call<JsonElement> releaseDocument(@Path("user") String user,
                                             @Path("documentId") String documentId,
                                             @Body RequestBody aes);

    /**
     * The boolean color and the two ints are always sent, written as text (for example color=true,
     * copyCount=2), whereas a null userId, documentId or source drops that parameter from the
     * query.
     */
    @GET("lpm/rest/quotas/soltaVioPermission")
    Call<JsonElement> checkSoltaVioPermission(@Query("userId") String userId,
                                                         @Query("documentId") String documentId,
                                                         @Query("color") boolean color,
                                                         @Query("copyCount") int copyCount,
                                                         @Query("nUp") int nUp,
                                                         @Query("source") String source);

    /**
     * Both decrements are primitive ints, so both query parameters are always sent; UserApi has a
     * String variant of this path in which a null drops the parameter.
     */
    @PUT("api/2.0/users/{user}/quotas/remaining")
    Call<JsonElement> updateQuota(@Path("user") String user,
                                         @Query("decrementTotalQuota") int decrementTotal,
                                         @Query("decrementColorQuota") int decrementColor);

    @GET("api/2.0/users/{user}/strictTime/policy")
    Call<JsonElement> getStrictTimePolicy(@Path("user") String user);

    @DELETE("api/2.0/users/{user}/printdocs/{documentId}")
    Call<JsonElement> deleteDocument(@Path("user") String user,
                                            @Path("documentId") String documentId);

    @GET("lpm/rest/jsapiJobs/{jobId}")
    Call<JsonElement> getJobStatus(@Path("jobId") int jobId);

    /**
     * Builds a multipart request in which the file part carries its own name and headers, and each
     * named RequestBody becomes a form part under that name. A null part is skipped, and source
     * travels in the query string rather than in the body.
     */
    @Multipart
    @POST("api/2.0/users/{user}/printdocs")
    Call<JsonElement> uploadDocument(@Path("user") String user,
                                            @Query("source") String source,
                                            @Part MultipartBody.Part file,
                                            @Part("title") RequestBody title,
                                            @Part("description") RequestBody description,
                                            @Part("email") RequestBody email,
                                            @Part("duplex") RequestBody duplex,
                                            @Part("color") RequestBody color,
                                            @Part("nUp") RequestBody nUp,
                                            @Part("copies") RequestBody copies,
                                            @Part("priority") RequestBody priority,
                                            @Part("mimeType") RequestBody mimeType,
                                            @Part("asynchronous") RequestBody asynchronous);

    /**
     * The leading slash makes this path replace any path segment of the base URL, so it resolves
     * from the host root. Every parameter is a String, so the caller formats numbers and flags
     * itself, and each null value is dropped from the query.
     */
    @POST("/api/2/jobs/mobileSoltaVio/{documentId}/releases")
    Call<JsonElement> releaseMobileJob(@Path("documentId") String documentId,
                                              @Query("source") String source,
                                              @Query("userId") String userId,
                                              @Query("printerModelName") String printerModelName,
                                              @Query("printerIpAddress") String printerIpAddress,
                                              @Query("printerMacAddress") String printerMacAddress,
                                              @Query("printerSerialNo") String printerSerialNo,
                                              @Query("printerHostName") String printerHostName,
                                              @Query("printerDomainName") String printerDomainName,
                                              @Query("mfpId") String mfpId,
                                              @Query("deviceType") String deviceType,
                                              @Query("esfAppName") String esfAppName,
                                              @Query("duplex") String duplex,
                                              @Query("nUp") String nUp,
                                              @Query("physicalPageCount") String physicalPageCount,
                                              @Query("copyCount") String copyCount,
                                              @Query("printedState") String printedState,
                                              @Query("color") String color,
                                              @Query("isEna") String isEnabled,
                                              @Query("paperTypeId") String paperTypeId,
                                              @Query("paperSizeId") String paperSizeId,
                                              @Query("deviceMfp") String deviceMfp,
                                              @Query("deviceColor") String deviceColor,
                                              @Query("deviceDuplex") String deviceDuplex,
                                              @Query("impressions") String impressions,
                                              @Query("totalImpressions") String totalImpressions,
                                              @Query("colorImpressions") String colorImpressions,
                                              @Query("jobType") String jobType);

    @GET("api/2.0/users/{user}/info")
    Call<JsonElement> getUserInfo(@Path("user") String user);

    @GET("mobile/portal/domain")
    Call<JsonElement> getDomain(@Query("source") String source);
}
