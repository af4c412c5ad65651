package api.callback;

import print.jobs.UserDocuments;
import reflect.TypeToken;

/**
 * Carries the UserDocuments type for JsonMapper.fromJson; outer is only stored.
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
