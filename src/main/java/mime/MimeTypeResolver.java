package mime;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Finds a MIME type when the content resolver and the extension give none: from the file's first
 * bytes, or from the name in the URI.
 */
public class MimeTypeResolver
{
    /**
     * Reads the start of the content. The name, when not empty, is tried first.
     */
    public static String resolveType(Context context, String name, Uri uri) throws IOException
    {
        String mimeType = (name == null || name.isEmpty()) ? null : URLConnection.guessContentTypeFromName(name);
        if (mimeType != null)
            return mimeType;

        try (InputStream in = new BufferedInputStream(context.getContentResolver().openInputStream(uri)))
        {
            in.mark(8);
            byte[] head = new byte[5];
            int read = in.read(head);
            in.reset();
            if (read == 5 && new String(head, "US-ASCII").equals("%PDF-"))
                return "application/pdf";
            return URLConnection.guessContentTypeFromStream(in);
        }
    }

    public static String resolveTypeFromUri(Uri uri)
    {
        String path = uri.getLastPathSegment();
        return path == null ? null : URLConnection.guessContentTypeFromName(path);
    }
}
