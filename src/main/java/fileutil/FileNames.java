/*
 * Derives file names and extensions from path strings and Android URIs. getFileName reads a
 * content URI's display name through a ContentResolver query, or takes the last path segment for
 * file URIs and for providers whose query gives no cursor. When that lookup throws, it retries
 * with a display-name-only query in queryDisplayName, which answers "" on any failure.
 */
package fileutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public class FileNames {

    public static String getExtension(String path) {
        if (path == null)
            return "";
        // lastIndexOf picks the final dot, and the returned part keeps it: "a.tar.gz" gives ".gz",
        // and a path with no dot gives "".
        int dotIndex = path.lastIndexOf(".");
        if (dotIndex == -1)
            return "";

        return path.substring(dotIndex, path.length());
    }

    public static String removeExtension(String path) {
        if (path == null)
            return "";
        // Cuts at the final dot, so "a.tar.gz" becomes "a.tar"; without a dot the path is returned
        // unchanged.
        int dotIndex = path.lastIndexOf(".");
        if (dotIndex != -1)
            return path.substring(0, dotIndex);
        else
            return path;
    }

    public static String getFileName(Context context, Uri uri) {
        String result = "";
        Cursor cursor = null;
        try {
            // Schemes other than content and file leave the result as "". A URI with no scheme
            // makes getScheme() return null, so equals throws and control goes to the fallback
            // query.
            if (uri.getScheme().equals("content")) {
               cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0)
                        result = cursor.getString(index);
                } else {
                    result = uri.getLastPathSegment();
                }
            } else if (uri.getScheme().equals("file")) {
                result = uri.getLastPathSegment();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = queryDisplayName(context, uri, null, null);
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
            }
        }

        return result;
    }

    private static String queryDisplayName(Context context, Uri contentUri, String selection,
                                           String[] selectionArgs) {

        String[] projection = {OpenableColumns.DISPLAY_NAME};
        Cursor cursor =
                null;
        String possibleDisplayName = "";
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                possibleDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(
                        OpenableColumns.DISPLAY_NAME));
                return possibleDisplayName;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
