/*
 * Implements PrintSourceActions by forwarding each call to one of seven launchers handed to the
 * constructor, with no other state and no checks. pickFiles is the only method that does more than
 * forward: it configures the FilePicker before launching it. editSources goes to the
 * ImportLauncher.
 */
package app.source;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.filepicker.FilePicker;
import app.resources4.ScanSourceInfo;
import camerasource.CameraLauncher;
import importsource.ImportLauncher;
import photosource.PhotoPicker;
import printsource.PrintLauncher;
import scansource.ScanLauncher;
import websource.WebLauncher;

/**
 * Hands each print-source action to the launcher that starts it.
 */
public class PrintSourceRouter implements PrintSourceActions {

    /**
     * All seven launchers are fixed at construction and never null-checked, so a null launcher
     * fails only when its own action is called.
     */
    private final CameraLauncher _cameraLauncher;
    private final WebLauncher _webLauncher;
    private final FilePicker _filePicker;
    private final PhotoPicker _photoPicker;
    private final ImportLauncher _importLauncher;
    private final ScanLauncher _scanLauncher;
    private final PrintLauncher _printLauncher;

    public PrintSourceRouter(CameraLauncher cameraLauncher, WebLauncher webLauncher, FilePicker filePicker,
                             PhotoPicker photoPicker, ImportLauncher importLauncher, ScanLauncher scanLauncher,
                             PrintLauncher printLauncher) {
        _cameraLauncher = cameraLauncher;
        _webLauncher = webLauncher;
        _filePicker = filePicker;
        _photoPicker = photoPicker;
        _importLauncher = importLauncher;
        _scanLauncher = scanLauncher;
        _printLauncher = printLauncher;
    }

    @Override
    public void scanDocument(FragmentActivity activity) {
        _scanLauncher.launch(activity);
    }

    @Override
    public void editSources(FragmentActivity activity) {
        _importLauncher.launch(activity);
    }

    @Override
    public void pickFiles(Fragment fragment, String[] mimeTypes, int requestCode) {
        // The MIME types and multiple selection are set on the same picker instance just before
        // each launch. Every pickFiles call therefore launches with its own mimeTypes and with
        // multiple selection switched on.
        _filePicker.setAllowedMimeTypes(mimeTypes);
        _filePicker.setAllowMultiple(true);
        _filePicker.launchPicker(fragment, requestCode);
    }

    @Override
    public void pickPhotos(Fragment fragment, int requestCode) {
        _photoPicker.launchPicker(fragment, requestCode);
    }

    @Override
    public void openWebSource(FragmentActivity activity) {
        _webLauncher.launch(activity);
    }

    @Override
    public void takePhoto(Fragment fragment, Uri outputUri, int requestCode) {
        // outputUri and requestCode are passed through unchanged, so the caller alone decides
        // where the photo is written.
        _cameraLauncher.launch(fragment, outputUri, requestCode);
    }

    @Override
    public void printDirect(FragmentActivity activity, ScanSourceInfo source) {
        _printLauncher.print(activity, source);
    }
}
