/*
 * Receives the document list response from getDocuments, decodes it and replaces the repository's
 * cached documents before passing the response on. A 401 starts one refresh, after which
 * DocumentsRefreshCallback requests the list again.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import print.jobs.UserDocumentsV3;
import app.log.FileLogger;
import retrofit2.Response;

class DocumentsCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    /**
     * Holds the userIdentityId that getDocuments passes in, not a device id, and it is handed to
     * toUserDocumentsResponse when the list is built.
     */
    final String deviceId;
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "get documents successful");
            cloudRepository.retries = 0;

            JsonElement body = response.body();
            if (body != null)
            {
                Gson jsonMapper = new Gson();
                // DocumentsTypeToken supplies the UserDocumentsV3 type for decoding.
                UserDocumentsV3 userDocuments = jsonMapper.fromJson(body, new DocumentsTypeToken(this).getType());
                // The decoded body is converted and its print documents replace the whole cache
                // through setDocumentList, so the cache already holds the new list when the
                // caller's onResponse runs.
                cloudRepository.setDocumentList(userDocuments.toUserDocumentsResponse(deviceId).getEmbedded().getPrintdocs());
                FileLogger.verbose("CloudRepository", "response is successful.");
            }
            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh reuses this request's Bundle, with the userIdentityId the caller put
                // there.
                cloudRepository.refreshToken(context, bundle, new DocumentsRefreshCallback(DocumentsCallback.this));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: get documents");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "get documents failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // error must be an ErrorResponse for this cast to succeed.
        FileLogger.verbose("CloudRepository", "get documents failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "get documents failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    DocumentsCallback(CloudRepository cloudRepository, String deviceId, JsonCallback callback, Context context, Bundle bundle)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.deviceId = deviceId;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
    }
}
