/*
 * Resolves MIME types for URIs, gathers shared URIs from incoming intents, and offers small URL
 * helpers. getUrisFromIntent tries three sources in turn: ClipData, then EXTRA_STREAM, then the
 * intent data. It returns from the first one that yields a result. ClipData URIs are copied into
 * app files through copyUrisToCache. A single content data URI is copied into files/temp_files,
 * which is emptied first. lastPathSegment strips directory parts from any name before it is used
 * as a file name.
 */
package app.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import app.log.FileLogger;

import fileutil.FileNames;
import fileutil.FileUtils;

import mime.MimeTypeResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UriHelper {

    public static String getMimeType(Context context, Uri uri) {

        String mimeType;
        ContentResolver cr = context.getContentResolver();
        String scheme = uri.getScheme();

        // Matching here is case-sensitive, while getUrisFromIntent matches the content scheme
        // ignoring case.
        if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            // Scheme is a content
            FileLogger.verbose("UriUtil", "Scheme is a content");

            mimeType = cr.getType(uri);
        } else {
            // Scheme is null or not a content
            FileLogger.verbose("UriUtil", "Scheme is null or not a content");

            String extension = FileUtils.resolveExtension(uri.toString(), context, uri);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        if (mimeType == null) {
            // fall back to the mime type resolver

            try {
                FileLogger.verbose("UriUtil", "Mime Type is null, call MimetypeResolver.resolveType()");
                mimeType = MimeTypeResolver.resolveType(context, "", uri);
            } catch (Exception e) {
                mimeType = MimeTypeResolver.resolveTypeFromUri(uri);
                e.printStackTrace();
            }
        }
        if (mimeType == null) {
            FileLogger.verbose("UriUtil", "Mime Type is null, '*/*'");
            mimeType = "*/*";
        }
        return mimeType;
    }

    public static ArrayList<Uri> getUrisFromIntent(Intent intent, Context context) {

        ClipData clipData = intent.getClipData();
        // ClipData wins over extras and data. Items that carry text rather than a URI are skipped.
        if (clipData != null) {
            // handles urls with multiple entries

            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {

                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }

            // Only URIs whose copy succeeded come back, so the result can be shorter than the
            // ClipData or empty.
            return copyUrisToCache(uris, context);
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {

            ArrayList<Uri> uris = new ArrayList<>();
            Object stream = bundle.get(Intent.EXTRA_STREAM);
            if (stream != null) {
                // EXTRA_STREAM URIs are returned as they are, not copied. A stream of any other
                // type falls through to the intent data.
                if (stream instanceof Uri) {

                    uris.add((Uri) stream);
                    return uris;
                } else if (stream instanceof ArrayList) {

                    // The list is added unchecked, so its elements are taken to be Uris.
                    uris.addAll((ArrayList) stream);
                    return uris;
                }
            }
        }

        Uri data = intent.getData();
        if (data != null) {

            ArrayList<Uri> uris = new ArrayList<>();

            // content urls are copied to a local file when possible
            String scheme = data.getScheme();
            if (scheme != null && scheme.equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {

                File directory = context.getFilesDir();
                File tempDir = new File(directory, "temp_files");

                boolean exists;
                // The directory is emptied on every call, so files from an earlier call are
                // deleted and their file URIs stop working.
                if (tempDir.exists()) {

                    // clean up the temp directory
                    FileUtils.clearDirectory(tempDir);
                    exists = true;
                } else {
                    // Create the directory
                    exists = tempDir.mkdir();
                }


                File file = null;
                if (exists) {

                    String documentName = FileNames.getFileName(context, data);
                    // The extension is removed first, then the part after the last slash is kept,
                    // so a name "a/b" gives "b". A null or empty result skips the copy.
                    String sansExtension = lastPathSegment(FileNames.removeExtension(documentName));
                    if (sansExtension != null && !sansExtension.isEmpty()) {
                        file = FileUtils.copyUriToFile(context, data, tempDir, sansExtension);
                    }
                }
                // Falls back to the original content URI whenever the directory, the name or the
                // copy failed.
                if (file == null) {
                    uris.add(data);
                } else {
                    uris.add(Uri.fromFile(file));
                }

            } else {
                uris.add(data);
            }
            return uris;
        }
        return new ArrayList<>();
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        // The later of the two separators wins. For "x/y\z.txt", index max(1,3)+1 = 4 gives
        // "z.txt". With no separator, max(-1,-1)+1 = 0 keeps the whole string, and a trailing
        // slash gives "".
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // "." and ".." become empty, so the caller in getUrisFromIntent skips the copy instead of
        // using them as file names.
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    private static ArrayList<Uri> copyUrisToCache(ArrayList<Uri> uris, Context context) {

        ArrayList<Uri> cachedUris = new ArrayList<>();
        for (Uri uri : uris) {

            File tempDir = FileUtils.getTempDir(context);
            File file = FileUtils.copyUriToFile(context, uri, tempDir, lastPathSegment(uri.toString()));
            if (file != null) {
                Uri newUri = Uri.fromFile(file);
                cachedUris.add(newUri);
            }
        }
        return cachedUris;
    }

    public static boolean isLmpcfFile(Context context, List<Uri> uris) {

        boolean isLmpcf = false;
        // Only a list of exactly one URI can match. Zero or several always give false.
        if (uris.size() == 1) {

            Uri uri = uris.get(0);
            String fileName = FileNames.getFileName(context, uri);
            String ext = FileNames.getExtension(fileName);
            // Compared ignoring case against ".lmpcf" with its leading dot.
            if (ext.equalsIgnoreCase(".lmpcf")) {
                isLmpcf = true;
            }
        }
        return isLmpcf;
    }

    public static void takePersistablePermission(Context context, Uri uri) {

        // Any failure is caught and only logged, so callers cannot tell whether the grant was
        // kept.
        try {
            // Requests both read and write at once, so a URI granted only one of them fails as a
            // whole.
            int modeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            context.getContentResolver().takePersistableUriPermission(uri, modeFlags);
        } catch (Exception e) {
            e.printStackTrace();
            // persistent permission available only for ACTION_OPEN_DOCUMENT
            FileLogger.verbose("UriUtil", "persistent permission available only for ACTION_OPEN_DOCUMENT");
        }
    }

    public static String ensureTrailingSlash(String url) {
        if (url != null) {
            if (!isHttpUrl(url)) {
                url = "https://" + url;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
        }
        return url;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && ((url.startsWith("http://") || url.startsWith("https://")));
    }

}
