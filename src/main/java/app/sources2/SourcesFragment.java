/*
 * Shows the available print sources in a grid and turns each tap on a source into the matching
 * action. Taps arrive as events from an activity-scoped SourcesViewModel. Observers registered in
 * onCreate check runtime permissions through PermissionHelper, ask for any that are missing, and
 * hand the action to a PrintSourceRouter. Pickers and the camera report back through
 * onActivityResult, which maps the request code to a source name and lets the view model build a
 * ScanSourceInfo; that source is then printed through the router. The lifecycle order matters:
 * onAttach stores the activity, onCreate obtains the view models before it builds the router, and
 * onCreateView creates the adapter that the dashboard observer fills.
 */
package app.sources2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.OkDialogFragment;
import app.log.FileLogger;
import app.model.OptionItem;
import app.resources4.AppViewModelFactory;
import app.resources4.ScanSourceInfo;
import app.resources4.StringResourceIds;
import app.source.PrintSourceActions;
import app.source.PrintSourceRouter;
import app.sources.SourcesGridAdapter;
import app.ui.MimeTypeFilter;
import app.ui.SourceItems;
import app.ui.binding.SourcesGridFragBinding;
import config.ui.ScanViewModel;
import permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import camerasource.CameraLauncher;
import websource.WebLauncher;
import app.filepicker.OpenDocumentPicker;
import photosource.PhotoPicker;
import importsource.ImportLauncher;
import scansource.ScanLauncher;
import printsource.PrintLauncher;

/*
* Display the different print source options. (Scan, camera, etc)
*
* */

public class SourcesFragment extends Fragment {

    /**
     * Scoped to the activity, so every caller within the same activity gets the same ScanViewModel
     * instance; the factory supplies its constructor dependencies.
     */
    public static ScanViewModel obtainScanViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        AppViewModelFactory factory =
                AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ScanViewModel.class);
    }
    /**
     * Uses the same activity scope as the scan view model, which lets this fragment, its binding
     * and the grid adapter share one SourcesViewModel and its events.
     */
    public static SourcesViewModel obtainSourcesViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        AppViewModelFactory factory =
                AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SourcesViewModel.class);
    }
    private static final String TAG = "SourcesFragment";
    /**
     * Set in onAttach and read by observeViewModel, onCreate and the navigator calls, so it must
     * be assigned before onCreate runs.
     */
    FragmentActivity activity;
    private PermissionHelper _permissions = null;

    private SourcesViewModel _viewModel = null;
    private SourcesGridAdapter _sourcesGridAdapter = null;
    private ScanViewModel _scanFromViewModel = null;
    private Context _context = null;

    /**
     * Supplies the MIME types passed to the file picker, both on a direct tap and after storage
     * permission is granted.
     */
    private MimeTypeFilter _mimeTypeFilter;

    /**
     * Request codes let onActivityResult tell picker results apart: files use 4, photos 3 and the
     * camera 0.
     */
    private static final int REQUEST_CODE_FILE_MANAGER = 4;
    private SourcesGridFragBinding _fragBinding;
    private PrintSourceActions _navigator;

    /**
     * Use this factory method to create a new instance of this fragment
     * Requires empty public constructor
     **/
    public static SourcesFragment newInstance() {
        return new SourcesFragment();
    }

    // On 'SCAN' click
    private void openScan() {
        // Scan and import need no permission and record no selected source; they go straight to
        // the router with the activity.
        _navigator.scanDocument(activity);
    }

    // On 'IMPORT' click
    private void openImport() {
        _navigator.editSources(activity);
    }

    // On 'FILES' click
    private void openFilePicker(String [] mimeTypes) {
        _viewModel.setSelectedSource("Files");
        // The fragment itself is passed as the caller, so the result comes back to this fragment's
        // onActivityResult with REQUEST_CODE_FILE_MANAGER.
        _navigator.pickFiles(this, mimeTypes, REQUEST_CODE_FILE_MANAGER);
    }

    // On 'PHOTOS' click
    private static final int REQUEST_CODE_PHOTOS = 3;
    private void openPhotoPicker() {
        _viewModel.setSelectedSource("Photos");
        _navigator.pickPhotos(this, REQUEST_CODE_PHOTOS);
    }

    // On 'WEB' click
    private void openWeb() {
        _viewModel.setSelectedSource("Web");
        _navigator.openWebSource(activity);
    }

    // On 'CAMERA' click
    private static final int REQUEST_CODE_CAMERA = 0;
    /**
     * The camera path needs its output file ready before launch, which prepareCameraUri provides.
     */
    private void openCamera() {
        FileLogger.verbose(TAG,"openCamera");
        _viewModel.setSelectedSource("Camera");
        // Empties the camera directory and creates a fresh file, so the URI read on the next line
        // points at that new file.
        _viewModel.prepareCameraUri();

        // The literal request code 0 equals REQUEST_CODE_CAMERA, which is the code
        // onActivityResult matches for camera results.
        _navigator.takePhoto(this, _viewModel.getCameraUri(), 0);
    }

    public void showPermissionDialog(String title, String message){
        FragmentActivity activity = getActivity();
        // Returns without a dialog when the fragment is detached, since there is then no fragment
        // manager to show it on.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        OkDialogFragment fragment = OkDialogFragment.newInstance(arguments);
        // The title doubles as the fragment tag.
        fragment.show(fm, title);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        FileLogger.verbose(TAG,"");
        // Wraps the raw callback arguments so the checks below can ask which of the three requests
        // this answers; on grant the original action is retried, and on denial a dialog explains
        // what was refused.
        PermissionHelper.PermissionResult permission =
                _permissions.createPermissionResult(requestCode, permissions, grantResults);
        // Storage for the file picker, camera, and storage read for photos are checked in that
        // order; an answer matching none of them is ignored.
        if (permission.isFragmentStorageRequest()) {
            if (permission.isGranted()) {
                openFilePicker(_mimeTypeFilter.getMimeTypes());
            }
            else {
                showPermissionDialog(
                        getString(StringResourceIds.dialog_title_denied_request_read_external_storage),
                        getString(StringResourceIds.dialog_msg_denied_request_read_external_storage));
            }
        }
        else if (permission.isCameraRequest()) {
            if (permission.isGranted()) {
                openCamera();
            }
            else {
                showPermissionDialog(
                        getString(StringResourceIds.dialog_title_denied_request_camera),
                        getString(StringResourceIds.dialog_msg_denied_request_camera));
            }
        }
        else if (permission.isStorageReadRequest()) {
            if (permission.isGranted()) {
                openPhotoPicker();
            }
            else {
                showPermissionDialog(
                        getString(StringResourceIds.dialog_title_denied_request_photo_gallery),
                        getString(StringResourceIds.dialog_msg_denied_request_photo_gallery));
            }
        }
    }

    private void setupAdapter() {
        // Starts empty; the dashboard sources observer fills it through updateItems once the list
        // is delivered.
        _sourcesGridAdapter = new SourcesGridAdapter(
                _context, new ArrayList<>(1), _viewModel);
        _fragBinding.recyclerView.setAdapter(_sourcesGridAdapter);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        FileLogger.verbose(TAG, "requestCode: " + requestCode);

        // Only OK and cancelled results are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {

            // Maps the request code to the source name that handleActivityResult switches on; with
            // RESULT_OK, an unknown code does nothing.
            if (requestCode == REQUEST_CODE_FILE_MANAGER) {
                _viewModel.handleActivityResult("Files", resultData);
            }
            else if (requestCode == REQUEST_CODE_PHOTOS) {
                _viewModel.handleActivityResult("Photos", resultData);
            }
            else if (requestCode == REQUEST_CODE_CAMERA) {
                _viewModel.handleActivityResult("Camera", resultData);
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            FileLogger.verbose(TAG, "RESULT_CANCELED");
            // In camera, the photo file for the current session was already created..
            if (requestCode == REQUEST_CODE_CAMERA) {
                FileLogger.verbose(TAG, "REQUEST_CODE_CAMERA");
                Uri cameraUri = _viewModel.getCameraUri();

                if (cameraUri != null) {
                    // Remove the camera file created for this session
                    _viewModel.clearCameraDir(_context);
                }
                else {
                    FileLogger.verbose(TAG, "null cameraUri");
                    // With no URI there is no file to remove, so the user gets the file URI error
                    // instead.
                    Toast.makeText(getContext(),
                            getString(StringResourceIds.file_uri_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.verbose(TAG, "");
        super.onAttach(context);
        // The fragment is attached at this point, so getActivity returns the host;
        // observeViewModel in onCreate depends on this field.
        activity = getActivity();
        _context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        FileLogger.verbose(TAG, "");
        super.onCreate(savedInstance);
        _permissions = new PermissionHelper();
        _mimeTypeFilter = new MimeTypeFilter();
        // Must run before the router is built, because it sets _scanFromViewModel, which
        // PrintLauncher receives.
        observeViewModel();

        // One launcher per source; openScan, openImport, the pickers, the camera, the web source
        // and printDirect all go through this router.
        _navigator = new PrintSourceRouter(
                new CameraLauncher(),
                new WebLauncher(),
                new OpenDocumentPicker(),
                new PhotoPicker(),
                new ImportLauncher(),
                new ScanLauncher(),
                new PrintLauncher(_scanFromViewModel, activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");
        // Inflate the layout for this fragment using DataBinding
        _fragBinding = SourcesGridFragBinding.inflate(inflater, container, false);
        // Giving the binding the view model lets the layout fire the source events observed in
        // observeViewModel.
        _fragBinding.setViewModel(_viewModel);
        setupAdapter();
        // Runs each time the view is created and deletes the jobs with status 0 through the job
        // repository.
        _viewModel.resetJobs();
        return _fragBinding.getRoot();
    }

    /**
     * Sets up the VM to handle all events related to sources
     * */
    protected void observeViewModel() {

        // Uses the activity field, so onAttach must already have run.
        _viewModel = obtainSourcesViewModel(activity);
        _scanFromViewModel = obtainScanViewModel(activity);

        // Listens for any changes to the main sources list, such the order of sources
        _viewModel.getDashboardSources().observe(this, new Observer<List<OptionItem>>() {
            @Override public void onChanged(List<OptionItem> dashboardSources) {
                // Gets the latest items to display (order is important)
                ArrayList<ScanSourceInfo> items = SourceItems.getEnabledSources(activity, dashboardSources);
                // Updates the UI
                _sourcesGridAdapter.updateItems(items);
            }
        });

        _viewModel.getFilesEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Each permission-gated source follows this pattern: open at once if the
                // permission is held, else request it; the answer reaches
                // onRequestPermissionsResult, which reopens the source on grant.
                if (_permissions.hasStoragePermissions(_context)) {
                    openFilePicker(_mimeTypeFilter.getMimeTypes());
                }
                else {
                    requestStoragePermission();
                }
            }
        });

        _viewModel.getCameraEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (_permissions.hasCameraPermission(_context)) {
                    openCamera();
                }
                else {
                    requestCameraPermission();
                }
            }
        });

        _viewModel.getWebEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                openWeb();
            }
        });

        _viewModel.getPhotosEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                if (_permissions.hasStorageReadPermission(_context)) {
                    openPhotoPicker();
                }
                else {
                    requestPhotosPermission();
                }
            }
        });

        _viewModel.getImportEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                openImport();
            }
        });

        _viewModel.getScanEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                openScan();
            }
        });

        // Observe for source selected operation
        _viewModel.getSourceSelectedEvent().observe(this, new Observer<ScanSourceInfo>() {
            @Override
            public void onChanged(ScanSourceInfo source) {
                // Prints only when a source was built and the fragment is still attached; a null
                // value from the event is skipped.
                if (source != null && getActivity()!= null) {
                    _navigator.printDirect(activity, source);
                }
            }
        });

        // Observe for errors
        _viewModel.getErrorEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                if (event != null) {
                    // The message text is not shown; every non-null error produces the same file
                    // URI toast.
                    Toast.makeText(getContext(), getString(StringResourceIds.file_uri_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests pass the fragment, so the answer arrives in this fragment's
     * onRequestPermissionsResult.
     */
    protected void requestCameraPermission() {
        _permissions.requestCameraPermission(this);
    }

    protected void requestStoragePermission() {
        _permissions.requestStoragePermissions(this);
    }

    protected void requestPhotosPermission() {
        _permissions.requestStorageReadPermissions(this);
    }
}
