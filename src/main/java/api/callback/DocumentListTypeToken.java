/*
 * Gives Gson the UserDocuments type for DocumentListCallback; the outer reference is only stored.
 */
package api.callback;

import com.google.gson.reflect.TypeToken;

import app.print.UserDocuments;

class DocumentListTypeToken extends TypeToken<UserDocuments> {
    final DocumentListCallback outer;

    DocumentListTypeToken(DocumentListCallback outer) {
        this.outer = outer;
    }
}
