package com.dranotia.mobile.android.provider.file;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the app's own files (camera captures, scans, logs) with other apps as content URIs.
 * The authority is the package name plus ".fileprovider"; the shared folders are listed in
 * res/xml/lxk_file_paths.xml.
 */
public class LxkFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
