/*
 * Supplies file URIs and a shared Gson instance to job workers.
 */
package com.dranotia.mobile.repository.job.worker;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;

public interface JobFileProvider {
    Uri getUriForFile(File file);

    Gson getGson();
}
