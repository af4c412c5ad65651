package api.callback;

import print.jobs.UserDocumentsV3;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the UserDocumentsV3 type for Gson.fromJson; outer is only stored.
 */
class DocumentsTypeToken extends TypeToken<UserDocumentsV3>
{
    final DocumentsCallback outer;

    DocumentsTypeToken(DocumentsCallback outer)
    {
        super();

        this.outer = outer;
    }
}
