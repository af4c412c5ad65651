/*
 * Runs the print screen. It places a device fragment and a preview fragment, gets four view models
 * scoped to this activity, and connects the device view model's LiveData events to UI actions such
 * as the device picker, the option screens and the progress overlay. It then seeds the default
 * print options from the launching intent and starts file preparation. When the files are ready,
 * any TIFF files reported by the task first go through an image-to-PDF screen, and either path
 * ends by loading destination devices. Results from the launched screens return through
 * onActivityResult and are dispatched by request code. The device view model must exist before
 * onStart runs, which holds because onCreate sets it up.
 */
package com.dranotia.mobile.printui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.callbacks.PrintDeviceFragment;
import app.callbacks.PrintDeviceViewModel;
import app.device.Device;
import app.dialog.OkDialogFragment;
import app.log.FileLogger;
import app.print4.PrintPreviewFragment;
import app.print4.PrintPreviewViewModel;
import app.print4.PrintRequest;
import app.print4.UriListener;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import app.duplex.TwoSidedSettingViewModel;
import com.dranotia.mobile.common.config.ConfigActivity;
import com.dranotia.mobile.printui.asynctask.PreparingFilesTask;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import com.dranotia.mobile.printui.settings.pagerange.PageRangeInputFilter;
import id.FileNameGenerator;
import intent.launcher.ActivityLauncherIntent;
import navigation.FragmentNavigator;
import print.DevicePicker;
import print.PrintDevicePicker;
import printer.PrinterInfoClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrintActivity extends ConfigActivity implements UriListener, PreparingFilesTask.PrepareFilesCallback
{

    private static final String TAG = "PrintActivity";
    /**
     * Sent only as the "REQUEST_CODE" extra to the imaging screen; the conversion result itself is
     * handled under IMAGE_TO_PDF_REQUEST.
     */
    private static final int IMAGING_REQUEST_CODE = 3;
    /**
     * Used as the starting colour mode, again when a different device is picked, and as the
     * fallback when the more-options result has no "color" extra.
     */
    private static final boolean MORE_OPTIONS_COLOR_DEFAULT = true;
    /**
     * Request codes 6 and 7 have names, while codes 2, 3, 4 and 5 appear as literals in the launch
     * calls and in onActivityResult.
     */
    private static final int IMAGE_TO_PDF_REQUEST = 6;
    private static final int SELECT_MEDIA_REQUEST = 7;
    private PrintDeviceViewModel _vmDevice;
    private PrintPreviewViewModel _vmPreview;
    private TwoSidedSettingViewModel _vmTwoSidedSetting;
    private MediaSettingsViewModel _vmPaper;

    /**
     * Holds the latest list from getSavedDevices and is null until the first emission. The
     * device-loaded handler and the picker's device count both treat null as empty.
     */
    private List<Device> _savedDevices;
    /**
     * Replaced with a new client on every onStart, and its listener is cleared in onPause.
     */
    private PrinterInfoClient printerInfoServiceManager;

    private DevicePicker devicePicker;
    /**
     * Set by handlePrintRequest; when true, openMoreOptions adds the page count and page range
     * extras.
     */
    private boolean isShowPageRange = false;

    private RelativeLayout progressLayout;
    private TextView progressTitle, progressSubText;

    private PreparingFilesTask preparingFilesTask;
    /**
     * Kept in a field so onDestroy can remove the same callback instance that was added to
     * currentFile.
     */
    private Observable.OnPropertyChangedCallback _progressCallback;
    private final String PHOTOS = "Photos";
    /**
     * Only ever set to true here, in handlePrintRequest, and passed to the more-options screen as
     * EXTRA_MULTI_FILE.
     */
    private boolean isMultiFile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The orientation is applied before the layout is inflated.
        applyScreenOrientation();
        setContentView(AppLayouts.print_activity);

        progressLayout = findViewById(AppIds.rl_progress);
        progressTitle = findViewById(AppIds.progressTitle);
        progressSubText = findViewById(AppIds.progressSubText);
        devicePicker = new PrintDevicePicker();
        // The activity is passed both as the context and as the PrepareFilesCallback, which
        // receives onPreparing, onProgress and onFilesPrepared.
        preparingFilesTask = new PreparingFilesTask(this, this);
        setupFragments();

        // This must follow the findViewById calls. initConfigViewModel ends by starting file
        // preparation, and the progress callbacks write to those views.
        initConfigViewModel();

        // Tapping the policy restrictions area opens an OK dialog whose title and message come
        // from string resources.
        findViewById(AppIds.policyRestrictionsLayout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                String title = getResources().getString(StringResources.dialog_policy_restrictions_title);
                String message = getResources().getString(StringResources.dialog_policy_restrictions_msg);
                Bundle args = new Bundle();
                args.putString("TITLE", title);
                args.putString("MESSAGE", message);
                OkDialogFragment.newInstance(args).show(fragmentManager, "policy_restrictions_dialog");
            }
        });

        FileLogger.verbose(TAG, "Print Activity created");
    }

    @Override
    public void onDestroy()
    {
        // Removing the callback here stops currentFile changes made after destruction from
        // updating this activity's views.
        _vmDevice.stopPrinterInfoService();
        _vmDevice.currentFile.removeOnPropertyChangedCallback(_progressCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The service and its listener are torn down on pause, and onStart builds a new client and
        // starts the service again.
        _vmDevice.stopPrinterInfoService();
        printerInfoServiceManager.setListener(null);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The device view model both creates the client and listens to it, and the service starts
        // only after the listener is attached.
        printerInfoServiceManager = _vmDevice.createPrinterInfoClient();
        printerInfoServiceManager.setListener(_vmDevice);
        _vmDevice.startPrinterInfoService();
    }

    private void setupFragments()
    {
        FileLogger.verbose(TAG, "");
        clearTitle();
        // The device fragment goes into container 1 and the preview fragment into container 2.
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), getDeviceFragment(), AppIds.fragment_container1);
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), getPreviewFragment(), AppIds.fragment_container2);
    }

    private void initConfigViewModel()
    {
        FileLogger.verbose(TAG, "");
        // Each getter uses the same factory with this activity as the owner, so any caller passing
        // this activity gets the same view model instances.
        _vmDevice = PrintActivity.getDeviceViewModel(this);
        _vmPreview = PrintActivity.getPreviewViewModel(this);
        _vmTwoSidedSetting = PrintActivity.getTwoSidedViewModel(this);
        _vmPaper = getPaperViewModel(this);
        _vmDevice.getSelectDeviceEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                showDevicePicker();
            }
        });

        _vmDevice.getMoreOptionsEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                openMoreOptions();
            }
        });

        _vmDevice.getMediaSettingClickEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                openMediaSettings();
            }
        });

        // The label depends on the saved-device list cached below. A non-empty list asks the user
        // to select a device, while a null or empty list asks them to add one.
        _vmDevice.getDeviceLoadedEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                if (_savedDevices != null && _savedDevices.size() > 0)
                {
                    _vmDevice.selectedDeviceText.set(getResources().getString(StringResources.select_a_device));
                }
                else
                {
                    _vmDevice.selectedDeviceText.set(getResources().getString(StringResources.add_a_device));
                }
                updatePrintButtonLabel();
            }
        });

        _vmDevice.getSavedDevices().observe(this, new Observer<List<Device>>()
        {
            @Override
            public void onChanged(List<Device> savedDevices)
            {
                String size = savedDevices == null ? "devices = null" : "size = " + savedDevices.size();
                FileLogger.verbose(TAG, size);
                _savedDevices = savedDevices;
            }
        });
        // A null request is ignored, so only non-null requests reach handlePrintRequest.
        _vmDevice.getCreatePreviewEvent().observe(this, new Observer<PrintRequest>()
        {
            @Override
            public void onChanged(PrintRequest printRequest)
            {
                if (printRequest != null)
                    handlePrintRequest(printRequest);
            }
        });


        // Any change to currentFile refreshes the counter, whatever property id is reported.
        _progressCallback = new Observable.OnPropertyChangedCallback()
        {

            @Override
            public void onPropertyChanged(Observable sender, int i)
            {
                updateProgressCounter();
            }
        };
        _vmDevice.currentFile.addOnPropertyChangedCallback(_progressCallback);


        // The start and done events for data fetching show and hide the progress overlay.
        _vmDevice.getFetchingDataDoneEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                hideProgress();
            }
        });

        _vmDevice.getFetchingDataStartEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                showProgress();
            }
        });

        // The button label is recomputed whenever printer settings are shown, because held-job
        // support or the printer type may have changed.
        _vmDevice.getShowPrinterSettingEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void aVoid)
            {
                updatePrintButtonLabel();
            }
        });

        // This runs last so that every observer is registered before file preparation can emit
        // events.
        initFromIntent();
    }

    private void initFromIntent()
    {
        FileLogger.verbose(TAG, "");
        Intent intent = getIntent();

        intent.getStringExtra("EXTRA_SOURCE_DEVICE_ID");
        // These defaults match the values restored when the user switches to a different device in
        // the device-selection result.
        _vmDevice.isColor.set(MORE_OPTIONS_COLOR_DEFAULT);
        _vmDevice.pagesPerSide.set(getString(StringResources.pages_per_side_1));
        _vmDevice.orientation.set(getString(StringResources.orientation_portrait));
        // Initial values for the staple, hole punch and output bin settings
        _vmDevice.staple.set("OFF");
        _vmDevice.holePunch.set("OFF");
        _vmDevice.outputBin.set("UPPER");

        FileLogger.verbose(TAG, "From Print Release = false");
        devicePicker.setFilterType("FILTER_TYPE_PRINT");

        // The print source is set up from the intent before the task runs on the same intent. The
        // task reports back through onProgress and onFilesPrepared.
        _vmDevice.initPrintSource(intent);
        preparingFilesTask.execute(intent);
    }

    /**
     * Most callers pass an empty id, and only the device-selection result passes the id that came
     * back from the picker.
     */
    private void loadDestinationDevice(String sourceDeviceId)
    {
        FileLogger.verbose(TAG, "load destination device");
        _vmDevice.loadDevices(sourceDeviceId);
    }

    public static MediaSettingsViewModel getPaperViewModel(FragmentActivity activity)
    {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(MediaSettingsViewModel.class);
    }

    public static PrintPreviewViewModel getPreviewViewModel(FragmentActivity activity)
    {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(PrintPreviewViewModel.class);
    }

    public static PrintDeviceViewModel getDeviceViewModel(FragmentActivity activity)
    {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(PrintDeviceViewModel.class);
    }

    public static TwoSidedSettingViewModel getTwoSidedViewModel(FragmentActivity activity)
    {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(TwoSidedSettingViewModel.class);
    }

    private void updatePrintButtonLabel()
    {
        // TextUtils.isEmpty treats both null and "" as absent.
        boolean heldJobOptionPresent = !TextUtils.isEmpty(_vmDevice.getHeldJobOption());
        // Held-job labelling needs a held-job option that is non-empty and not "OFF", plus held-job
        // support and the printer type flag.
        boolean briroTiaOn = !_vmDevice.getHeldJobOption().equals("OFF");

        // The held-job label needs all four conditions. For example, with option "ON", support
        // true and printer type true the label is held-job; with option "OFF" it is print, even
        // when the other flags are true.
        if (_vmDevice.hasBriroTiaSupport.get() && heldJobOptionPresent && briroTiaOn && _vmDevice.isPrinterType.get())
            _vmDevice.printButtonText.set(getString(StringResources.btn_lbl_held_job));
        else
            _vmDevice.printButtonText.set(getString(StringResources.btn_lbl_print));
    }

    public static PrintDeviceFragment getDeviceFragment()
    {
        return PrintDeviceFragment.newInstance();
    }

    public static PrintPreviewFragment getPreviewFragment()
    {
        return PrintPreviewFragment.newInstance();
    }

    private void clearTitle()
    {
        setTitle("");
    }

    private void updateProgressCounter()
    {
        // Both counts are turned into strings for the format, so current 2 of total 5 fills the
        // two placeholders with "2" and "5". The text is built on the calling thread and posted to
        // the UI thread, which lets preparation callbacks call this from any thread.
        final String counterText = String.format(getString(StringResources.preparing_files_counter), _vmDevice.currentFile.get() + "", _vmDevice.totalFiles.get() + "");
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                progressSubText.setVisibility(View.VISIBLE);
                progressSubText.setText(counterText);
            }
        });
    }

    public void hideProgress()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only the overlay is hidden, and the title and subtext are left as they were.
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPreparing()
    {
        // Refreshes the counter from the current values in the view model.
        updateProgressCounter();
    }

    public void showProgress()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                progressLayout.setVisibility(View.VISIBLE);
                // The counter subtext is hidden until the next updateProgressCounter makes it
                // visible again.
                progressSubText.setVisibility(View.GONE);
                progressTitle.setText(getString(StringResources.retrieving_details));
            }
        });
    }


    public void handlePrintRequest(PrintRequest printRequest)
    {
        ArrayList<String> inputFiles = printRequest.getInputFiles();
        ArrayList<String> inputFileTypes = printRequest.getInputFileTypes();

        // Multi-file mode needs more than one input and a source that is neither "Photos" nor
        // "web", compared without case.
        if (inputFiles != null && inputFiles.size() > 1 && !printRequest.getPrintSource().equalsIgnoreCase(PHOTOS) && !printRequest.getPrintSource().equalsIgnoreCase("web"))
        {
            isMultiFile = true;
        }

        // Both the file list and the type list must be non-empty; otherwise the error dialog is
        // shown.
        if (inputFiles != null && inputFiles.size() > 0 && inputFileTypes != null && inputFileTypes.size() > 0)
        {
            FileLogger.verbose(TAG, "creating print preview...");
            // The page count starts as the number of input files. A PDF preview result may later
            // replace it.
            _vmDevice.setPageCount(inputFiles.size());

            // Web sources, photo sources and single-document requests go through setupPrintJob;
            // other multi-document requests go through setPrintDocuments. For example, 3 files
            // from "Photos" set isMultiFile false and isShowPageRange true and use setupPrintJob.
            // 3 files from another source with hasMultipleFiles true set isMultiFile true and
            // isShowPageRange false and use setPrintDocuments.
            if (printRequest.getPrintSource().equalsIgnoreCase("web") || printRequest.getPrintSource().equalsIgnoreCase(PHOTOS) || !printRequest.hasMultipleFiles())
            {
                if (printRequest.getPrintSource().equalsIgnoreCase(PHOTOS) || printRequest.getPrintSource().equalsIgnoreCase("web"))
                {
                    isShowPageRange = inputFiles.size() > 1;
                }
                else
                {
                    // For other single-document sources the page range is offered only when
                    // areAllPdfs accepts the launching intent.
                    isShowPageRange = _vmPreview.areAllPdfs(getApplicationContext(), getIntent());
                }
                _vmPreview.setupPrintJob(printRequest, PrintActivity.this);
            }
            else
            {
                _vmPreview.setPrintDocuments(printRequest);
                isShowPageRange = false;
            }

            // Marked only on success; the progress overlay below is hidden in both cases.
            _vmDevice.isPreviewReady = true;
        }
        else
        {
            showPrintJobError();
        }

        hideProgress();
    }

    public void startImageToPdf(ArrayList<String> inputFiles, String outputName)
    {
        try
        {
            FileLogger.verbose(TAG, "");
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            intent.putExtra("INPUT_FILES", inputFiles);
            intent.putExtra("REQUEST_CODE", IMAGING_REQUEST_CODE);
            // -1 is sent as the page count, and the output name is the one stored in the view
            // model by onFilesPrepared.
            intent.putExtra("NUM_OF_PAGES", -1);
            intent.putExtra("OUTPUT_NAME", outputName);
            intent.startActivityForResult(".IMAGING_ACTION", IMAGE_TO_PDF_REQUEST);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
            // If no activity handles the action, device loading goes ahead directly so the flow
            // continues without conversion.
            loadDestinationDevice("");
        }
    }

    @Override
    public void onProgress(int currentFile, int totalFiles)
    {
        // Setting currentFile also fires the property callback registered in initConfigViewModel,
        // which refreshes the counter as well.
        _vmDevice.currentFile.set(currentFile);
        // Setting currentFile first fires the callback while totalFiles may still hold the old
        // total. The explicit call below then shows both new values.
        _vmDevice.totalFiles.set(totalFiles);
        updateProgressCounter();
    }

    @Override
    public void onFilesPrepared(ArrayList<String> inputs, ArrayList<String> inputTypes)
    {
        // check for tiff and convert to pdf

        _vmDevice.setFilePaths(inputs);
        _vmDevice.setFileTypes(inputTypes);

        if (preparingFilesTask.getTiffFiles().size() > 0)
        {
            // The generated name is kept in the view model so the result handler can rebuild the
            // output path pdftmp/<name>.pdf.
            String imageToPdfOutputName = FileNameGenerator.generate();
            _vmDevice.setImageToPdfOutputName(imageToPdfOutputName);
            startImageToPdf(preparingFilesTask.getTiffFiles(), imageToPdfOutputName);
        }
        else
        {
            loadDestinationDevice("");
        }
    }

    @Override
    public void onUriReceived(Uri mUri)
    {
        try
        {
            FileLogger.verbose(TAG, "");
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            intent.putExtra("INPUT_FILE", mUri);
            // Code 2 is used as both the extra and the request code, and onActivityResult treats
            // code 2 as a PDF preview result.
            intent.putExtra("REQUEST_CODE", 2);
            intent.startActivityForResult(".IMAGING_ACTION", 2);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void showPdfPreview(String pdfPath)
    {
        FileLogger.verbose(TAG, "");
        _vmPreview.updatePreview(pdfPath);
    }

    public void showDevicePicker()
    {
        FileLogger.verbose(TAG, "");
        String currentDeviceID = _vmDevice.getDeviceId();
        devicePicker.setCurrentSelected(currentDeviceID);
        devicePicker.setDeviceCount(_savedDevices != null ? _savedDevices.size() : 0);
        // The 3 matches the code that onActivityResult handles as a device-selection result.
        devicePicker.show2(this, 3);
    }

    public void openMediaSettings()
    {
        try
        {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(PrintActivity.this);
            // The current PJL source and tray are passed in, and the media screen returns tray,
            // paper size and paper type under SELECT_MEDIA_REQUEST.
            intent.putExtra("EXTRA_PJL_DETAILS", _vmPaper.pjlSource.get());
            intent.putExtra("EXTRA_SELECTED_TRAY", _vmPaper.getSelectedTray());
            intent.startActivityForResult(".MEDIA_SETTING_ACTION", SELECT_MEDIA_REQUEST);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(PrintActivity.this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void openMoreOptions()
    {
        try
        {
            FileLogger.verbose(TAG, "");
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            // The extra keys mirror those read back in the code 4 branch of onActivityResult, so
            // renaming one side requires renaming the other.
            intent.putExtra("EXTRA_CURRENT_SELECTED_ID", _vmDevice.getDeviceId());
            intent.putExtra("color", _vmDevice.isColor.get());
            intent.putExtra("pagesperside", _vmDevice.pagesPerSide.get());
            intent.putExtra("orientation", _vmDevice.orientation.get());
            intent.putExtra("supportsBriroTia", _vmDevice.hasBriroTiaSupport.get());
            intent.putExtra("staple", _vmDevice.staple.get());
            intent.putExtra("hole_punch", _vmDevice.holePunch.get());
            intent.putExtra("outputBin", _vmDevice.outputBin.get());

            if (isShowPageRange)
            {
                // A page count of -1 means no count is known, and in that case
                // currentFile is sent instead.
                int pageCount = _vmDevice.getPageCount() != -1 ? _vmDevice.getPageCount() : _vmDevice.currentFile.get();
                intent.putExtra("page_count", pageCount);
                intent.putExtra("page_range", _vmDevice.pageRange.get());
                intent.putExtra("EXTRA_SHOW_PR", true);
            }

            intent.putExtra("EXTRA_MULTI_FILE", isMultiFile);
            // The result comes back under request code 4.
            intent.startActivityForResult(".DEVICE_MORE_OPTIONS", 4);

        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void showPrintJobError()
    {
        FileLogger.verbose(TAG, "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        String message = getString(StringResources.print_job_creation_error);
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        DialogFragment dialog = OkDialogFragment.newInstance(args);
        // The dialog cannot be cancelled, so the user has to press OK to dismiss it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, "print_job_creation_error_dialog");
        FileLogger.verbose(TAG, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        FileLogger.verbose(TAG, "");

        // Cleared on every result, so only a device-selection result that changes the device
        // leaves it true.
        _vmDevice.isNewDevice.set(false);

        if (2 == requestCode)
        {
            FileLogger.verbose(TAG, "PDF preview request result");

            if (Activity.RESULT_OK == resultCode)
            {
                String pdfPath = data.getStringExtra("output_file");
                // A missing page count becomes -1, which openMoreOptions replaces with
                // currentFile.
                int pageCount = data.getIntExtra("page_count", -1);
                _vmDevice.setPageCount(pageCount);
                showPdfPreview(pdfPath);
            }
            else
            {
                FileLogger.verbose(TAG, "PDF_PREVIEW_REQUEST failed");
            }
        }
        else if (3 == requestCode)
        {
            FileLogger.verbose(TAG, "Select device request result");
            // Cancelling the picker is handled like OK, so devices are reloaded either way. On
            // cancel data may be null, and the id then stays "".
            if (Activity.RESULT_OK == resultCode || Activity.RESULT_CANCELED == resultCode)
            {
                String gotDeviceID = "";
                if (data != null)
                {
                    gotDeviceID = data.getStringExtra("EXTRA_DEVICE_ID");
                }

                String currentSelectedDeviceId = _vmDevice.getDeviceId();

                // Options are reset when a different non-empty id comes back or when no device is
                // selected yet. For example, current "A" with "B" returned resets, current "A"
                // with "" returned keeps the options, and an empty current id resets regardless.
                if ((!TextUtils.isEmpty(gotDeviceID) && (!currentSelectedDeviceId.equals(gotDeviceID))) || TextUtils.isEmpty(currentSelectedDeviceId))
                {
                    _vmDevice.resetDefaults();
                    _vmDevice.isColor.set(MORE_OPTIONS_COLOR_DEFAULT);
                    _vmDevice.pagesPerSide.set(getString(StringResources.pages_per_side_1));
                    _vmDevice.orientation.set(getString(StringResources.orientation_portrait));
                    _vmDevice.pageRange.set("");
                    _vmDevice.isNewDevice.set(true);

                }

                updatePrintButtonLabel();
                // Sets the refreshing flag and shows the overlay before loading, so the fetch-done
                // event can hide it again.
                _vmDevice.isRefreshing.set(true);
                showProgress();
                loadDestinationDevice(gotDeviceID);
            }
            else
            {
                FileLogger.verbose(TAG, "SELECT_DEVICE_REQUEST failed");
            }

        }
        else if (4 == requestCode)
        {
            if (Activity.RESULT_OK == resultCode)
            {
                FileLogger.verbose(TAG, "More options request result");
                // Each option is read back and overwrites the view-model value, with colour
                // falling back to the default when absent.
                boolean colorMode = data.getBooleanExtra("color", MORE_OPTIONS_COLOR_DEFAULT);
                _vmDevice.isColor.set(colorMode);
                _vmDevice.pagesPerSide.set(data.getStringExtra("pagesperside"));
                _vmDevice.orientation.set(data.getStringExtra("orientation"));
                _vmDevice.staple.set(data.getStringExtra("staple"));
                _vmDevice.holePunch.set(data.getStringExtra("hole_punch"));
                _vmDevice.outputBin.set(data.getStringExtra("outputBin"));

                // Selected page range
                String selectedPageRange = data.getStringExtra("page_range");
                FileLogger.verbose(TAG, "More options request result for page range: " + selectedPageRange);
                if (selectedPageRange != null)
                {
                    if (PageRangeInputFilter.isValidRange(selectedPageRange))
                    {
                        _vmDevice.pageRange.set(selectedPageRange);
                    }
                    else
                    {
                        // Invalid page range, clear it
                        _vmDevice.pageRange.set("");
                    }
                }
                else
                {
                    // No page range given
                    _vmDevice.pageRange.set("");
                }

                // Recomputes the button label from the view-model state after the options are
                // applied.
                updatePrintButtonLabel();
            }
            else
            {
                FileLogger.verbose(TAG, "MORE_OPTIONS_REQUEST failed");
            }
        }
        else if (5 == requestCode)
        {
            if (Activity.RESULT_OK == resultCode)
            {
                FileLogger.verbose(TAG, "Duplex setting request result");
                String duplexMode = data.getStringExtra("selectedTwoSided");
                // The returned two-sided mode goes straight to the two-sided view model.
                _vmTwoSidedSetting.setSelectedValue(duplexMode);

            }
            else
            {
                FileLogger.verbose(TAG, "DUPLEX_SETTING_REQUEST failed");
            }
        }
        else if (SELECT_MEDIA_REQUEST == requestCode)
        {
            if (Activity.RESULT_OK == resultCode)
            {
                String tray = data.getStringExtra("EXTRA_SELECTED_TRAY");
                String paperSize = data.getStringExtra("EXTRA_SELECTED_PAPER_SIZE");
                String paperType = data.getStringExtra("EXTRA_SELECTED_PAPER_TYPE");

                _vmPaper.setSelectedTray(tray);
                _vmPaper.setSelectedPaperSize(paperSize);
                _vmPaper.setSelectedPaperType(paperType);
                // The summary is built from the tray and paper size only, and paper type is stored
                // but not passed in.
                _vmPaper.updateSummary(tray, paperSize);
            }
            else
            {
                FileLogger.verbose(TAG, "SELECT_MEDIA_REQUEST failed");
            }
        }
        else if (IMAGE_TO_PDF_REQUEST == requestCode && Activity.RESULT_OK == resultCode)
        {
            FileLogger.verbose(TAG, "ImageToPdf");

            ArrayList<String> filePaths = _vmDevice.getFilePaths();
            ArrayList<String> fileTypes = _vmDevice.getFileTypes();

            File file = new File(getFilesDir(), "pdftmp/" + _vmDevice.getImageToPdfOutputName() + ".pdf");
            filePaths.add(file.getPath());
            fileTypes.add("application/pdf");

            _vmDevice.setFilePaths(filePaths);
            _vmDevice.setFileTypes(fileTypes);

            loadDestinationDevice("");
        }
        else if (IMAGE_TO_PDF_REQUEST == requestCode)
        {
            FileLogger.verbose(TAG, "IMAGE_TO_PDF_REQUEST failed");
            loadDestinationDevice("");
        }
        else
        {
            // Any code not matched above is passed to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The view model is told the print was cancelled before the default back handling closes
        // the screen.
        _vmDevice.onPrintCancelled();
        super.onBackPressed();
    }
}
