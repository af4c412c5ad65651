/*
 * Passes the result of a document deletion on to the caller. A 401 triggers one token refresh,
 * after which DeleteDocumentsRefreshCallback sends the deletion again with the kept id list.
 */
package api.callback;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import com.google.gson.JsonElement;
import app.log.FileLogger;
import retrofit2.Response;

/**
 * All non-401 results reach the caller unchanged, and no response body is read.
 */
class DeleteDocumentsCallback implements JsonCallback
{
    final CloudRepository cloudRepository;
    final JsonCallback callback;
    final Context context;
    final Bundle bundle;
    /**
     * Raw ArrayList holding the ids the deletion was called with. It is not read here and exists
     * so the repeat can pass the same list back to deleteDocuments.
     */
    final ArrayList documentIds;

    @Override
    public void onResponse(Response<JsonElement> response)
    {
        if (response.isSuccessful())
        {
            FileLogger.verbose("CloudRepository", "delete documents successful");
            cloudRepository.retries = 0;

            callback.onResponse(response);
        }

        else if (response.code() == 401)
        {
            if (cloudRepository.retries < 1)
            {
                cloudRepository.retries++;
                // The refresh runs on this request's Bundle, which deleteDocuments filled with
                // both tokens.
                cloudRepository.refreshToken(context, bundle, new DeleteDocumentsRefreshCallback(DeleteDocumentsCallback.this));
            }
            else
            {
                FileLogger.verbose("CloudRepository", "tokens not refreshed on: delete documents");
                cloudRepository.logout(context, bundle, cloudRepository._logoutResponseCallback);
                // With retries already at 1, the session is logged out and the caller still sees
                // the 401.
                callback.onResponse(response);
            }
        }

        else
        {
            FileLogger.verbose("CloudRepository", "delete documents failed with error: " + response.code());
            callback.onResponse(response);
        }
    }

    @Override
    public void onFailure(JsonElement error, Throwable throwable)
    {
        // error must be an ErrorResponse for this cast to succeed.
        FileLogger.verbose("CloudRepository", "delete documents failed: " + ((ErrorResponse) error).getMessage());

        if (throwable != null)
            FileLogger.verbose("CloudRepository", "delete documents failed with throwable: " + throwable.getMessage());

        callback.onFailure(error, throwable);
    }

    DeleteDocumentsCallback(CloudRepository cloudRepository, JsonCallback callback, Context context, Bundle bundle, ArrayList list)
    {
        super();

        this.cloudRepository = cloudRepository;
        this.callback = callback;
        this.context = context;
        this.bundle = bundle;
        documentIds = list;
    }
}
