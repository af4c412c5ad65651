/*
 * Holds the state behind the sources grid: the dashboard arrangement from ConfigRepository, the
 * current source list, and single-shot events that the fragment observes. UI taps call the fire
 * methods, and the fragment reacts by launching pickers or the camera. Their results come back
 * through handleActivityResult, which turns the returned URIs into a ScanSourceInfo on
 * sourceSelectedEvent or posts an error string on errorEvent. The camera path keeps its state
 * here: prepareCameraUri creates the output file before launch, and handleCameraResult reads the
 * stored URI afterwards.
 */
package app.sources2;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dranotia.mobile.android.provider.file.LxkFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ConfigRepository;
import app.jobs.JobRepository;
import app.model.OptionItem;
import app.resources4.ScanSourceInfo;
import app.resources4.StringResourceIds;
import app.log.FileLogger;
import fileutil.FileUtils;
import id.IdGenerator;
import event.SingleLiveEvent;

public class SourcesViewModel extends AndroidViewModel {

    private static final String TAG = "SourceViewModel";
    private static final String CAMERA_DIR = "camera";
    private final JobRepository _jobsRepository;
    private final ConfigRepository _configRepository;
    /**
     * Filled by setSources; its order gives the display indexes in updateDashboardArrangement, and
     * its UI toggles drive hasMultipleSources.
     */
    private ArrayList<ScanSourceInfo> _sourcesList;
    private String selectedSource;
    /**
     * Obtained once in the constructor; getDashboardSources always returns this same instance.
     */
    private LiveData<List<OptionItem>> _dashboardSourcesLiveData;

    /**
     * The Void events carry no data; they only tell the fragment which source was tapped.
     */
    final SingleLiveEvent<Void> filesEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> cameraEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> webEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> photosEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> scanEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> importEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Boolean> selectionState = new SingleLiveEvent<>();
    final SingleLiveEvent<ScanSourceInfo> sourceSelectedEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();

    /* Holds the uri of the current photo taken with the device camera */
    private Uri _cameraUri = null;

    public SourcesViewModel(Application application,
                            JobRepository jobsRepository,
                            ConfigRepository configRepository) {
        super(application);
        _jobsRepository = jobsRepository;
        _configRepository = configRepository;
        _sourcesList = new ArrayList<>();

        _dashboardSourcesLiveData = _configRepository.observeDashboardSources();
    }

    /**
     * The camera intent data is not used, because the camera writes to the URI prepared earlier; a
     * null URI means prepareCameraUri created no file.
     */
    public void handleCameraResult(String selectedSource, Uri cameraUri) {
        FileLogger.verbose(TAG, "REQUEST_CODE_CAMERA");
        ArrayList<Uri> images = new ArrayList<>();
        if (cameraUri != null) {
            images.add(cameraUri);
            ScanSourceInfo camera = new ScanSourceInfo(selectedSource, images);
            sourceSelectedEvent.setValue(camera);
        }
        else {
            FileLogger.verbose(TAG, "null cameraUri");
            errorEvent.setValue(getApplication().getString(StringResourceIds.file_uri_error));
        }
    }

    /**
     * Collects each item's URI in order, null ones included; clip data with no items still posts a
     * ScanSourceInfo with an empty list.
     */
    void handleClipData(String selectedSource, ClipData clipData) {
        int itemCount;
        ArrayList<Uri> imageUris = new ArrayList<>();
        itemCount = clipData.getItemCount();
        for (int idx = 0; idx < itemCount; idx++) {
            ClipData.Item item = clipData.getItemAt(idx);
            imageUris.add(item.getUri());
        }
        ScanSourceInfo photos = new ScanSourceInfo(selectedSource, imageUris);
        sourceSelectedEvent.setValue(photos);
    }

    /**
     * Expects a non-null resultData. A URI from getData goes into the list and is posted below;
     * when it is absent, the clip data or single-URI helper posts its own event under "Files" and
     * the list stays empty, so the final branch only logs.
     */
    void handleFilesResult(String selectedSource, Intent resultData) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        Uri uri;
        if (resultData.getData() == null) {
            FileLogger.verbose(TAG, "resultData null");

            ClipData clipData = resultData.getClipData();
            if (clipData != null) {
                handleClipData("Files", clipData);
            }
            else {
                // Without ClipData, fall back to the single uri of the intent
                handleSingleUri("Files", resultData);
            }
            uri = null;
        }
        else {
            uri = resultData.getData();
            imageUris.add(uri);
        }
        if (uri != null) {
            FileLogger.verbose(TAG,"uri not null");
        }
        if (imageUris.isEmpty()) {
            FileLogger.verbose(TAG,"uri list is empty");
        }
        else {
            ScanSourceInfo files = new ScanSourceInfo(selectedSource, imageUris);
            sourceSelectedEvent.setValue(files);
        }
    }

    /**
     * The URI is added before the null check, but on null the list is dropped and an error is
     * posted instead.
     */
    void handleSingleUri(String selectedSource, Intent resultData) {

        ArrayList<Uri> imageUris = new ArrayList<>();
        Uri imageUri = resultData.getData();
        imageUris.add(imageUri);
        if (imageUri!= null) {
            ScanSourceInfo photos = new ScanSourceInfo(selectedSource, imageUris);
            sourceSelectedEvent.setValue(photos);
        }
        else {
            FileLogger.verbose(TAG, "null imageUri");
            errorEvent.setValue(getApplication().getString(StringResourceIds.file_uri_error));
        }
    }

    void handlePhotosResult(Intent resultData) {
        // A null resultData gives no URIs at all, so an error is posted rather than an empty
        // source.
        if (resultData != null) {
            // Several photos can be chosen, so check for multiple photo urls
            // before falling back to a single photo url
            ClipData clipData = resultData.getClipData();
            if (clipData != null) {
                handleClipData("Photos", clipData);
            }
            else {
                handleSingleUri("Photos", resultData);
            }
        }
        else {
            FileLogger.verbose(TAG, "null resultData");
            errorEvent.setValue(getApplication().getString(StringResourceIds.file_uri_error));
        }
    }

    /**
     * The source name comes from the fragment's request-code mapping; unknown names fall through
     * and nothing is posted.
     */
    void handleActivityResult(String selectedSource, Intent resultData) {
        switch (selectedSource) {
            case "Camera":
                handleCameraResult(selectedSource, _cameraUri);
                break;
            case "Files":
                handleFilesResult(selectedSource, resultData);
                break;
            case "Photos":
                handlePhotosResult(resultData);
                break;
            default:
        }
    }

    public void setSources(List<ScanSourceInfo> sources) {
        _sourcesList.clear();
        _sourcesList.addAll(sources);
    }

    public void setSelectionEnabled(boolean isEnabled) {
        if (!isEnabled) {
            selectionState.setValue(false);
        }
        else {
            selectionState.setValue(true);
        }
    }

    /**
     * Walks the saved dashboard order and finds each entry's id in _sourcesList; the position
     * there becomes the display index unless the entry holds -1, which is kept, and the enabled
     * flag is copied from the UI toggle. Entries with no match are dropped, and a repeated id is
     * added once per match. Example: dashboard [A index 0, B index -1] with the sources list [B,
     * A] gives A index 1, leaves B at -1, and saves [A, B].
     */
    public void updateDashboardArrangement() {
        List<OptionItem> dashboardSources = _dashboardSourcesLiveData.getValue();
        final List<OptionItem> newArrangement = new ArrayList<>();

        // Until the repository has delivered a list, nothing is saved.
        if (dashboardSources == null) return;

        for (OptionItem source : dashboardSources) {
            for (int i = 0; i < _sourcesList.size(); i++) {
                ScanSourceInfo sourceItem = _sourcesList.get(i);

                if (source.getId().equals(sourceItem.getSourceId())) {
                    if (source.getDisplayIndex() != -1) source.setDisplayIndex(i);
                    source.setEnabled(sourceItem.getSourceUiToggle());
                    newArrangement.add(source);
                }
            }
        }

        FileLogger.verbose(TAG, "New dashboard arrangement");
        // Update dashboard arrangement
        _configRepository.saveDashboardSources(newArrangement);
    }

    /**
     * Returns true when more than one source is enabled; always true when isPrint is false */
    public boolean hasMultipleSources(boolean isPrint) {
        // Counting stops once a second toggle of 1 is seen: toggles [1, 0, 1] return true at the
        // third item, while [1, 0, 0] return false.
        if (isPrint) {
            int enabledSrcCounter = 0;
            for (ScanSourceInfo source : _sourcesList) {
                if (source.getSourceUiToggle() == 1) enabledSrcCounter++;
                if (enabledSrcCounter > 1) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Clears the directory before creating the new file, so earlier files made here are removed;
     * the name is a generated id plus ".jpg".
     */
    void prepareCameraUri() {
        Context context = getApplication().getApplicationContext();
        String nextRandomId = IdGenerator.generate() + ".jpg";

        File cameraDir = new File(context.getFilesDir() + File.separator + CAMERA_DIR);
        cameraDir.mkdirs();
        clearCameraDir(context);

        File cameraImageFile = FileUtils.createFile(cameraDir, nextRandomId);
        // _cameraUri changes only when the file was created.
        if (cameraImageFile != null) {
            // A provider URI rather than a file path is stored, since it is handed to another app
            // through the camera launch.
            _cameraUri = LxkFileProvider.getUriForFile(context, cameraImageFile);
         }
    }

    /**
     * mkdirs lets the clear work even before any camera file was made; the fragment calls this
     * when the camera is cancelled.
     */
    void clearCameraDir(Context context) {
        File dir = new File(context.getFilesDir() + File.separator + CAMERA_DIR);
        dir.mkdirs();
        FileUtils.clearDirectory(dir);
    }

    public LiveData<List<OptionItem>> getDashboardSources() {
        return _dashboardSourcesLiveData;
    }

    SingleLiveEvent<Void> getCameraEvent() { return cameraEvent; }
    SingleLiveEvent<Void> getScanEvent() { return scanEvent; }
    SingleLiveEvent<Void> getFilesEvent() { return filesEvent; }
    SingleLiveEvent<Void> getPhotosEvent() { return photosEvent; }
    public SingleLiveEvent<Void> getImportEvent() { return importEvent; }
    SingleLiveEvent<Void> getWebEvent() { return webEvent; }
    SingleLiveEvent<String> getErrorEvent() { return errorEvent; }
    public SingleLiveEvent<Boolean> getSelectionState() { return selectionState; }
    SingleLiveEvent<ScanSourceInfo> getSourceSelectedEvent() { return sourceSelectedEvent; }

    /**
     * Each fire method triggers the matching event that SourcesFragment observes to launch the
     * source.
     */
    public void fireCameraEvent() { cameraEvent.call(); }
    public void fireScanEvent() {scanEvent.call();}
    public void fireFilesEvent() { filesEvent.call(); }
    public void firePhotosEvent() {photosEvent.call();}
    public void fireImportEvent() { importEvent.call(); }
    public void fireWebEvent() { webEvent.call(); }

    void setSelectedSource(String source) { selectedSource = source; }
    /**
     * Deletes the jobs with status 0 through the job repository; SourcesFragment calls this from
     * onCreateView.
     */
    void resetJobs() { _jobsRepository.deleteJobsByStatus(0); }
    /**
     * Null until prepareCameraUri first creates a file.
     */
    Uri getCameraUri() { return _cameraUri;}
}
