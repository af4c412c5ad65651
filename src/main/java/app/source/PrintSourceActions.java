/*
 * Declares the print-source operations a caller can start. Each takes the activity or fragment to
 * launch from, and the file, photo and camera operations also take a request code.
 */
package app.source;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources4.ScanSourceInfo;

/**
 * What the dashboard's print-source grid can start.
 */
public interface PrintSourceActions {

    void scanDocument(FragmentActivity activity);

    void editSources(FragmentActivity activity);

    void pickFiles(Fragment fragment, String[] mimeTypes, int requestCode);

    void pickPhotos(Fragment fragment, int requestCode);

    void openWebSource(FragmentActivity activity);

    void takePhoto(Fragment fragment, Uri outputUri, int requestCode);

    void printDirect(FragmentActivity activity, ScanSourceInfo source);
}
