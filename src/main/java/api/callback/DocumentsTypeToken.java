package api.callback;

import print.jobs.UserDocuments;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the UserDocuments type for Gson.fromJson; outer is only stored.
 */
class DocumentsTypeToken extends TypeToken<UserDocuments>
{
    final DocumentsCallback outer;

    DocumentsTypeToken(DocumentsCallback outer)
    {
        super();

        this.outer = outer;
    }
}
