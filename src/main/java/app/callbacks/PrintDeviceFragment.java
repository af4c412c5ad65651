/*
 * Runs a print screen. The fragment pulls activity-scoped view models for the device, auth,
 * copies, paper, duplex, color, preview and job settings, binds them to the layout, and turns a
 * print-button press into one or more print jobs. onCreateView wires LiveData events and property
 * callbacks from PrintDeviceViewModel to dialogs, spinners and view changes, and onDestroyView
 * removes the property callbacks again. Printing goes from onPrintButtonClicked through
 * printSelectedFiles to sendPrintJob. A job is sent directly, after an image-conversion event, or
 * after the imaging activity returns a PDF, and every job reports to one shared callback that
 * counts results. Premise login uses an in-app dialog and cloud login uses a page shown by
 * AuthViewHelper, while network changes seen through NetworkLiveData update the login message, the
 * status tint and which actions are enabled.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.auth.AuthNavigator;
import app.auth.AuthViewHelper;
import app.auth.AuthViewModel;
import app.colorsetting.ColorSettingViewModel;
import app.evtaria.EvtaRiaViewModel;
import app.databinding2.PrintDeviceBinding;
import app.devicedetails.ImageBindings;
import app.device.Device;
import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.LoginDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.dialog.TopSpinnerDialogFragment;
import app.duplex.TwoSidedSettingViewModel;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.log.FileLogger;
import app.normeno.NormeNoViewModel;
import app.print2.PrintJobViewModel;
import app.print4.PrintPreviewViewModel;
import app.resources3.AppIds;
import app.resources3.AppLayouts;
import app.resources3.ViewModelFactory;
import app.resources5.CommonStrings;
import app.resources5.StatusColors;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import fileutil.FileNames;
import fileutil.FileUtils;
import intent.launcher.ActivityLauncherIntent;
import login.LoginCodeViewModel;
import net.ixrino.NetworkLiveData;
import net.ixrino.NetworkState;

import java.io.File;
import java.util.ArrayList;

import static app.resources3.StringResources.*;

public class PrintDeviceFragment extends Fragment
        implements LifecycleListener, AuthNavigator {

    private final static String TAG = "PrintDeviceFragment";
    private PrintDeviceViewModel _vmPrint;
    private PrintPreviewViewModel _previewViewModel;

    private AuthViewModel _authViewModel;
    private EvtaRiaViewModel _vmCopies;
    private MediaSettingsViewModel _vmPaper;
    private TwoSidedSettingViewModel _vmTwoSided;
    private ColorSettingViewModel _vmColor;
    private PrintJobViewModel _vmPrintJob;
    private DeleteAfterPrintSettingViewModel _vmDeleteAfterPrint;
    private LoginCodeViewModel _vmLoginCode;
    private NormeNoViewModel _vmCloudAuth;

    private PrintDeviceBinding _binding;

    /**
     * Property callbacks are kept as fields so onDestroyView can remove exactly the instances that
     * onCreateView added.
     */
    private Observable.OnPropertyChangedCallback _pjlCallback;
    private Observable.OnPropertyChangedCallback _statusMessageCallback;
    private Observable.OnPropertyChangedCallback _connectionFlagsCallback;
    private Observable.OnPropertyChangedCallback _destinationDeviceCallback;
    private Observable.OnPropertyChangedCallback _orientationCallback;

    /**
     * Captured in onAttach. onCreateView and the dialog helpers use it to reach the
     * activity-scoped view models and the support fragment manager.
     */
    private FragmentActivity _fragmentActivity;
    /**
     * Holds the username typed into the premise login dialog so a failed login can put it back. It
     * is cleared after any login result that is not FAILURE.
     */
    private String mUsername = null;
    /**
     * Set when the cloud login page is opened. onResume consumes it once to check the session
     * after the user comes back.
     */
    private boolean isCloudLoginClick = false;
    /**
     * Keeps showFailedDeviceDialog to a single visible retry dialog. Either dialog button clears
     * it.
     */
    private boolean isRetryDialogIsDisplayed = false;

    private AuthViewHelper _authHelper;

    /**
     * One instance serves every job of a print run, so the counters below are shared across all
     * jobs of that run.
     */
    private PrintCallback _printCallback = new PrintCallback() {
        @Override
        public void onPrintResult(String result) {
            // Every result counts toward completion. The spinner is hidden when the count reaches
            // jobCount, and the host activity is finished only if every result was this exact
            // string. For example, with three jobs the third result ends the wait.
            printResponseCtr++;
            if (!"Job is added to queue".equals(result)) {
                printFailed = true;
            }

            if (printResponseCtr == jobCount) {
                hidePrintSpinner();
                if (!printFailed) {
                    requireActivity().finish();
                }
            }
        }
    };

    /**
     * Counters for the current print run: results received, results expected, and whether any
     * result differed from the queued text. printSelectedFiles zeroes all three before anything is
     * sent.
     */
    private int printResponseCtr = 0;
    private int jobCount = 0;
    private boolean printFailed = false;

    /**
     * Sets connection flag 1 only when the message equals the logged-in text. Any other message
     * sets 0 and shows the login button. The explicit notifyChange calls make the statusMessage
     * and connectionFlags callbacks from onCreateView run every time, so copiesText and the
     * deleteIcon tint refresh even if the stored value did not change.
     */
    private void updateLoginMessage(String message) {
        if (message.equals(getString(selected_device_logged_in_message)))
            _vmPrint.connectionFlags.set(1);
        else {
            _vmPrint.connectionFlags.set(0);
            _authViewModel.loginButtonVisible.set(true);
            _authViewModel.loginButtonVisible.notifyChange();
        }

        _vmPrint.statusMessage.set(message);
        _vmPrint.statusMessage.notifyChange();
        _vmPrint.connectionFlags.notifyChange();
    }

    private ProgressDialogFragment _printSpinnerDialog;

    /**
     * Does nothing until showPrintSpinner has created a dialog.
     */
    private void hidePrintSpinner() {
        if (_printSpinnerDialog != null)
            _printSpinnerDialog.dismiss();
    }

    private TopSpinnerDialogFragment _loginSpinner;

    /**
     * Does nothing until showLoginSpinner has created a dialog.
     */
    private void hideLoginSpinner() {
        if (_loginSpinner != null)
            _loginSpinner.dismiss();
    }

    /**
     * Created in showPremiseLogin. The premise-login error path reuses it, refilling the username
     * and adding the error text before showing it again.
     */
    private LoginDialogFragment _premiseLoginDialog;
    /**
     * Both fields point at this fragment. onCreateView hands them to the view models as the
     * lifecycle and auth navigators.
     */
    private LifecycleListener _fragNavigator = this;
    private AuthNavigator _authNavigator = this;

    /**
     * Builds the fragment with no arguments. Its state comes from activity-scoped view models once
     * it is attached.
     */
    public static PrintDeviceFragment newInstance() {
        FileLogger.verbose(TAG, "");
        return new PrintDeviceFragment();
    }


    /**
     * Created in onAttach from the attaching context. observeConnection subscribes to it, and the
     * reset event clears its connection type.
     */
    private NetworkLiveData _connectionLiveData;

    /**
     * Earlier observers are removed first, so each call (for example from the network-changed
     * event) leaves one active observer instead of stacking them. Updates act only while a
     * destination device is set.
     */
    private void observeConnection() {
        _connectionLiveData.removeObservers(this);
        _connectionLiveData.observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState state) {
                Device device = _vmPrint.destinationDevice.get();

                if (device != null) {
                    if (state != null && state.isConnected()) {
                        int connectionType = state.getType();

                        // Only connection types 1, 2 and 3 act, and any other connected type
                        // leaves the screen unchanged. Premise and cloud devices re-check their
                        // token. Other devices hide the login button, enable actions and fetch
                        // details at once.
                        switch (connectionType) {
                            case 1:
                            case 2:
                            case 3:
                                if (_vmPrint.isPremiseType.get() ||
                                        _vmPrint.isCloudType.get()) {
                                    _vmPrint.verifyToken(_fragmentActivity);
                                } else {
                                    _authViewModel.loginButtonVisible.set(false);
                                    _authViewModel.loginButtonVisible.notifyChange();
                                    _vmPrint.isDeviceActionEnabled.set(true);
                                    _vmPrint.isDeviceActionEnabled.notifyChange();
                                    _vmPrint.retrieveDeviceDetails(device);
                                }
                                break;
                        }
                    } else {
                        // no connection

                        if (_vmPrint.isPremiseType.get() ||
                                _vmPrint.isCloudType.get()) {
                            // Premise and cloud devices show the unavailable message, which
                            // updateLoginMessage pairs with flag 0 and a visible login button. The
                            // LSP branch below hides that button again.
                            updateLoginMessage(getString(selected_device_unavailable));
                        }

                        // Device flags are cleared only when printing was enabled.
                        if (_vmPrint.isPrintEnabled.get())
                            _vmPrint.clearDeviceFlags();

                        // Both branches hide the login button and disable device actions. Only an
                        // LSP device without a stored server address also hides
                        // copyIncrementButton.
                        if (device.getType().equals("DEVICE_TYPE_LSP_PREMISE") ||
                                device.getType().equals("DEVICE_TYPE_LSP_CLOUD")) {
                            if (_vmPrint.hasServerAddress(getActivity(), device.getId())) {
                                _authViewModel.loginButtonVisible.set(false);
                                _authViewModel.loginButtonVisible.notifyChange();

                                _vmPrint.isDeviceActionEnabled.set(false);
                                _vmPrint.isDeviceActionEnabled.notifyChange();
                            } else {
                                _vmPrint.isDeviceActionEnabled.set(false);
                                _vmPrint.isDeviceActionEnabled.notifyChange();

                                _binding.copyIncrementButton.setVisibility(View.GONE);

                                _authViewModel.loginButtonVisible.set(false);
                                _authViewModel.loginButtonVisible.notifyChange();
                            }
                        } else {
                            _vmPrint.isDeviceActionEnabled.set(false);
                            _vmPrint.isDeviceActionEnabled.notifyChange();
                        }

                        // update preview status...
                        _vmPrint.showUnavailablePreview();

                        // Fires the fetching-done event on the offline path too, where no device
                        // details are requested.
                        _vmPrint.getFetchingDataDoneEvent().call();
                    }
                }
            }
        });
    }

    /**
     * Each of these helpers returns the view model scoped to the given activity, built through
     * ViewModelFactory. This fragment and any other fragment of the same activity therefore share
     * one instance per class.
     */
    public static AuthViewModel getAuthViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(AuthViewModel.class);
    }

    public static NormeNoViewModel getCloudAuthViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(
                activity,
                ViewModelFactory
                        .getInstance(activity.getApplication())
        )
                .get(NormeNoViewModel.class);
    }

    public static ColorSettingViewModel getColorViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(ColorSettingViewModel.class);
    }

    public static EvtaRiaViewModel getCopiesViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(EvtaRiaViewModel.class);
    }

    public static DeleteAfterPrintSettingViewModel getDeleteAfterPrintViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(DeleteAfterPrintSettingViewModel.class);
    }

    public static PrintDeviceViewModel getPrintViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(PrintDeviceViewModel.class);
    }

    public static LoginCodeViewModel getLoginCodeViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(LoginCodeViewModel.class);
    }

    public static MediaSettingsViewModel getPaperViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(MediaSettingsViewModel.class);
    }

    public static PrintPreviewViewModel getPreviewViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(PrintPreviewViewModel.class);
    }

    public static PrintJobViewModel getPrintJobViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(PrintJobViewModel.class);
    }

    public static TwoSidedSettingViewModel getTwoSidedViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity,
                ViewModelFactory.getInstance(activity.getApplication()))
                .get(TwoSidedSettingViewModel.class);
    }

    /**
     * Resets the run counters before any job is sent, so results from an earlier run cannot
     * complete this one. A multi-job run gets its jobCount from printFiles. A single run expects
     * one result, which arrives from sendPrintJob directly, from the conversion-done observer
     * after convertImageToJpg, or from onActivityResult after the imaging activity builds a PDF.
     */
    private void printSelectedFiles() {
        printResponseCtr = 0;
        jobCount = 0;
        printFailed = false;

        showPrintSpinner();

        if (_vmPrint.isMultiJob()) {
            printFiles(_vmPrint.getJobArrayList());
        } else {
            jobCount = 1;

            // Image-to-PDF URIs take precedence over the single print job when both are set.
            if (_vmPrint.getUrisForConvertingImageToPdf() != null) {
                openImagingActivity(
                        _vmPrint.getUrisForConvertingImageToPdf(),
                        _vmPrint.getImageToPdfOutputName()
                );
            } else if (_vmPrint.getPrintJob() != null) {
                String format =
                        _vmPrint.getConversionType(_vmPrint.getPrintJob().getMimetype());

                // A conversion type of "NONE" means the file is sent as it is. Any other type is
                // converted first, and the job is sent later by the conversion-done observer.
                if ("NONE".equals(format)) {
                    sendPrintJob(
                            "",
                            _vmPrint.getPrintJob(),
                            _printCallback
                    );
                } else {
                    _vmPrint.convertImageToJpg(
                            format,
                            _vmPrint.getPrintJob()
                    );
                }
            }
        }
    }

    /**
     * Runs on the reset-defaults event. Duplex returns to the device-type default and copies
     * return to 1.
     */
    private void resetPrintOptions() {
        FileLogger.verbose(TAG, "");
        updateDuplexDefault();
        _vmCopies.copies.set(1);
    }

    /**
     * Premise devices default to duplex off. Cloud devices, other devices and the no-device case
     * use the printer defaults. The destinationDevice callback applies the same rule through the
     * two-sided view model's select methods.
     */
    private void updateDuplexDefault() {
        Device device = _vmPrint.destinationDevice.get();

        if (device != null) {
            if (device.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
                _vmTwoSided.selectedValue.set(
                        getString(duplex_off)
                );
            } else {
                _vmTwoSided.selectedValue.set(
                        getString(duplex_use_printer_defaults)
                );
            }
        } else {
            _vmTwoSided.selectedValue.set(
                    getString(duplex_use_printer_defaults)
            );
        }
    }

    /**
     * Reads every setting at call time from the shared view models, so a job sent after a
     * conversion uses the values held when it is sent, not when print was pressed. An empty name
     * is replaced by the device address. For example, onActivityResult passes "" and its job is
     * named after the device address.
     */
    private void sendPrintJob(String name, Job job, PrintCallback callback) {
        FileLogger.verbose(TAG, "");
        //printing logic
        //from settings
        int copiesInput = _vmCopies.getCopies();
        boolean isColor = _vmPrint.isColor.get();
        String colorInput = _vmColor.toCloudString(isColor);

        String inputTrayName = _vmPaper.getTray();
        String paperSize = _vmPaper.getPaperSize();
        String paperType = _vmPaper.getPaperType();
        String customWidth = _vmPaper.getCustomPaperWidth();
        String customHeight = _vmPaper.getCustomPaperHeight();
        String customUnits = _vmPaper.getCustomPaperUnits();

        String twoSidedInput = _vmTwoSided.getSelectedValue();
        String duplexType = _vmTwoSided.toCloudValue(twoSidedInput);

        String orientationInput;

        // orientation must be non-null here. Any text other than the portrait string maps to
        // "Landscape".
        if (_vmPrint.orientation.get().equals(getString(orientation_portrait))) {
            orientationInput = "Portrait";
        } else {
            orientationInput = "Landscape";
        }

        // Preview rotation flips the result. Portrait text with isRotated true sends "Landscape",
        // and landscape text sends "Portrait".
        if (_previewViewModel.isRotated.get()) {
            if (orientationInput.equals("Portrait"))
                orientationInput = "Landscape";
            else
                orientationInput = "Portrait";
        }

        String ppsInput = _vmPrint.pagesPerSide.get();
        // staple must be non-null, and it is sent in lower case.
        String staple = _vmPrint.staple.get().toLowerCase();
        String holePunch = _vmPrint.holePunch.get();
        String outputBin = _vmPrint.outputBin.get();
        String pageRange = _vmPrint.pageRange.get();

        FileLogger.verbose(TAG, "copies input: " + copiesInput);
        FileLogger.verbose(TAG, "color input: " + isColor);
        FileLogger.verbose(TAG, "paper size: " + paperSize);
        FileLogger.verbose(TAG, "custom width: " + customWidth);
        FileLogger.verbose(TAG, "custom height: " + customHeight);
        FileLogger.verbose(TAG, "custom units: " + customUnits);
        FileLogger.verbose(TAG, "two-sided input: " + twoSidedInput);
        FileLogger.verbose(TAG, "two-sided/ duplex setting: " + duplexType);
        FileLogger.verbose(TAG, "orientation input: " + orientationInput);
        FileLogger.verbose(TAG, "pps input: " + ppsInput);

        Context context = _fragmentActivity.getApplicationContext();

        Device deviceData = _vmPrint.deviceData.get();
        Device destinationDevice = _vmPrint.destinationDevice.get();

        if (name.isEmpty())
            name = _vmPrint.deviceAddress.get();

        // The held-job option, username and PIN are read from the print view model and passed
        // through unchanged.
        String holdType = _vmPrint.getHeldJobOption();
        String holdUsername = _vmPrint.getHeldJobUsername();
        String holdKey = _vmPrint.getHeldJobPin();

        // pagesPerSide must hold a decimal integer. Integer.parseInt throws NumberFormatException
        // otherwise, and no job is created.
        _vmPrintJob.sendPrintJob(
                context,
                deviceData,
                destinationDevice,
                job,
                copiesInput,
                inputTrayName,
                paperSize,
                paperType,
                customWidth,
                customHeight,
                customUnits,
                duplexType,
                colorInput,
                orientationInput,
                ppsInput,
                name,
                holdType,
                holdUsername,
                holdKey,
                staple,
                holePunch,
                outputBin,
                pageRange,
                _vmPrint.getPrintSource(),
                _vmPrint.getPageCount(),
                Integer.parseInt(_vmPrint.pagesPerSide.get()),
                callback
        );
    }

    /**
     * jobCount is set to the list size before sending, so the shared callback closes the spinner
     * on the last of them; an empty list sends nothing. For example, with three jobs where one is
     * an image, two go out in this loop, the third follows the conversion event, and the third
     * result received, in any order, ends the run.
     */
    private void printFiles(ArrayList<Job> files) {
        jobCount = files.size();

        for (int i = 0; i < jobCount; i++) {
            Job job = files.get(i);
            File file = new File(job.getFile());
            Uri fileUri = Uri.fromFile(file);
            String name = FileNames.getFileName(getActivity(), fileUri);
            String imgFormat = _vmPrint.getConversionType(job.getMimetype());

            // Jobs that need no conversion go out now under their file name. The others store the
            // name on the job, and the conversion-done observer passes it to sendPrintJob.
            if ("NONE".equals(imgFormat)) {
                sendPrintJob(name, job, _printCallback);
            } else {
                job.setName(name);
                _vmPrint.convertImageToJpg(imgFormat, job);
            }
        }
    }

    //failed device dialogs
    private void showFailedDeviceDialog() {
        // Builds and shows the retry dialog only when an activity is captured and no retry dialog
        // is already displayed.
        try {
            if ((_fragmentActivity != null) && !isRetryDialogIsDisplayed) {
                FragmentManager fragmentManager = _fragmentActivity.getSupportFragmentManager();

                Bundle bundle = new Bundle();

                Device device = _vmPrint.destinationDevice.get();

                // A printer state text containing "5" selects the stopped-device title and
                // message. Any other state, or no device, uses the failed-details texts.
                if (device != null && device.getPrinterDetails()
                        .getPrinterState().contains("5")) {
                    bundle.putString("TITLE", getString(lbl_title_stopped_device_state));
                    bundle.putString("MESSAGE", getString(lbl_stopped_device_state));
                } else {
                    bundle.putString("TITLE", getString(lbl_title_failed_device_details));
                    bundle.putString("MESSAGE", getString(lbl_failed_device_details));
                }

                bundle.putInt("PARAM_DIALOG_POS_BTN", lbl_continue_device_details);
                bundle.putInt("PARAM_DIALOG_NEG_BTN", lbl_retry_device_details);

                ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(bundle);
                // The dialog cannot be cancelled, so only its two buttons close it, and both clear
                // the displayed flag.
                dialog.setCancelable(false);
                dialog.show(fragmentManager, getString(lbl_device_details));
                // The flag is set after show, so if show throws, the flag stays false and a later
                // call can try again.
                isRetryDialogIsDisplayed = true;

                dialog.setButtonListener(new BaseDialogFragment.ButtonListener() {
                    @Override
                    public void onPositiveClicked() {
                        isRetryDialogIsDisplayed = false;
                        // Continue keeps the current details and tells the job view model to
                        // suppress paper info. The reset-use-PJL event clears that again.
                        _vmPrintJob.setSuppressPaperInfo(true);
                    }

                    @Override
                    public void onNegativeClicked() {
                        isRetryDialogIsDisplayed = false;
                        _vmPrintJob.setSuppressPaperInfo(false);
                        // Retry lifts the suppression and requests the destination device's
                        // details again. Another failure event brings this dialog back.
                        _vmPrint.retrieveDeviceDetails(_vmPrint.destinationDevice.get());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is logged and dropped, so the
            // caller carries on.
            FileLogger.verbose(TAG, "Exception during showFailedDeviceSettingsDialog: "
                    + e.getMessage());
        }
    }

    //Warn that printing is limited; prints on continue
    private void showLimitedPrintDialog() {

        // Only Continue starts printing. Cancel leaves the counters untouched and shows no
        // spinner. The dialog title doubles as its fragment tag.
        FragmentManager fragmentManager = _fragmentActivity.getSupportFragmentManager();

        String title = getString(dialog_limited_print_title);
        String message = getString(dialog_limited_print_msg);

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MESSAGE", message);
        bundle.putInt("PARAM_DIALOG_POS_BTN", WebPagePrint_Continue);
        bundle.putInt("PARAM_DIALOG_NEG_BTN", dialog_button_cancel);

        ButtonDialogFragment dialog = ButtonDialogFragment.newInstance(bundle);
        dialog.setButtonListener(new BaseDialogFragment.ButtonListener() {
            @Override
            public void onPositiveClicked() {
                printSelectedFiles();
            }

            @Override
            public void onNegativeClicked() {
                //do nothing
            }
        });
        dialog.show(fragmentManager, title);
    }

    private void showPremiseLoginError() {
        // Does nothing if the login dialog was never created. Otherwise the same dialog instance
        // gets the incorrect-login text and is shown again.
        if (_premiseLoginDialog != null) {
            FragmentManager fragmentManager = _fragmentActivity.getSupportFragmentManager();
            String message = getString(CommonStrings.error_incorrect_login);
            _premiseLoginDialog.setErrorMsg(message);
            showPremiseLoginDialog(fragmentManager);
        }
    }

    private void showLoginSpinner() {
        // The spinner cannot be cancelled and is kept in _loginSpinner. The premise-login result,
        // network-error and server-unreachable observers dismiss it.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        String message = getString(logging_in);

        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE", message);
        bundle.putBoolean("ISCANCELABLE", false);

        _loginSpinner = TopSpinnerDialogFragment.newInstance(bundle);
        _loginSpinner.show(fragmentManager, "premise_login");
    }

    private void showPremiseLogin() {
        // A new login dialog is built on every call. Its arguments carry the domain list and the
        // multi-domain flag, and it also receives the current signed-in state.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            ArrayList<String> domains = this._vmPrint.getDomains();
            boolean isMultiEnabled = _vmPrint.isMultiDomainEnabled();
            bundle.putStringArrayList("domains", domains);
            bundle.putBoolean("isMultiDomain", isMultiEnabled);
            _premiseLoginDialog = LoginDialogFragment.newInstance(bundle);

            _premiseLoginDialog.setLoggedIn(_vmPrint.isSignedIn.get());
            _premiseLoginDialog.setLoginDialogListener(new LoginDialogFragment.LoginListener() {
                @Override
                public void onLogin(String username, String password, String domain) {
                    FileLogger.verbose(TAG, "");
                    // The username is stored before the check so the FAILURE path can refill it.
                    // An empty username or password does nothing and leaves the dialog open.
                    // Otherwise the destination device must be set: the spinner appears, the
                    // dialog records the username and domain, the login starts, and the dialog is
                    // dismissed. The outcome arrives through the premise-login event.
                    mUsername = username;
                    if (!username.isEmpty() && !password.isEmpty()) {
                        Device device = _vmPrint.destinationDevice.get();
                        String deviceId = device.getId();
                        String deviceAddress = device.getAddress();
                        showLoginSpinner();
                        _premiseLoginDialog.setUsername(username);
                        _premiseLoginDialog.setSelectedDomain(domain);
                        _vmPrint.loginToPremise(deviceId, deviceAddress, username, password, domain);
                        _premiseLoginDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    FileLogger.verbose(TAG, "");
                    // Cancelling only clears the loading flag; no login request is made.
                    _authViewModel.isLoading.set(false);
                }
            });

            showPremiseLoginDialog(fragmentManager);
        }
    }

    private void showPrintSpinner() {
        // The spinner has an empty title and cannot be cancelled. It stays up until the print
        // callback has counted every expected result.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        String message = getResources().getString(print_spinner_dialog);

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", "");
        bundle.putString("MESSAGE", message);
        bundle.putBoolean("ISCANCELABLE", false);

        _printSpinnerDialog = ProgressDialogFragment.newInstance(bundle);
        _printSpinnerDialog.show(fragmentManager, "");
    }

    private void showServerUnreachableDialog() {
        FileLogger.verbose(TAG, "");
        // The dialog appears only while an activity is attached. The server-unreachable observer
        // shows it right after hiding the login spinner.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            bundle.putString(
                    "TITLE",
                    getString(dialog_title_device_unreachable)
            );
            bundle.putString(
                    "MESSAGE",
                    getString(dialog_msg_device_unreachable_input)
            );

            ConfirmDialogFragment
                    .newInstance2(bundle)
                    .show(
                            fragmentManager,
                            "server_unreachable_dialog"
                    );
        }
    }

    @Override
    public void showDeviceName() {
        _binding.deviceNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToLogin() {
        FileLogger.verbose(TAG, "showLogin was called");

        // The login flow depends on the destination device type: premise opens the in-app dialog
        // and cloud opens the login page. Other types, or no device, do nothing.
        Device d = _vmPrint.destinationDevice.get();
        if (d != null) {
            String deviceId = d.getId();
            String tag = d.getType();

            if ("DEVICE_TYPE_LSP_PREMISE".equals(tag)) {
                showPremiseLogin();
            } else if ("DEVICE_TYPE_LSP_CLOUD".equals(tag)) {
                showCloudLogin(d);
            }
        }
    }

    public void openImagingActivity(ArrayList<String> uris, String outputName) {
        try {
            FileLogger.verbose(TAG, "");

            // Starts the imaging action with request code 3. onActivityResult handles only that
            // code with RESULT_OK. If no activity matches, a short feature-error toast appears and
            // no job is sent.
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            intent.putExtra("INPUT_FILES", uris);
            intent.putExtra("REQUEST_CODE", 3);
            intent.putExtra("NUM_OF_PAGES", -1);
            intent.putExtra("OUTPUT_NAME", outputName);
            intent.startActivityForResult(".IMAGING_ACTION", 3);
        } catch (ActivityNotFoundException ane) {
            Toast.makeText(getActivity(), feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeviceImage() {
        FileLogger.verbose(TAG, "");
        // The device bitmap held by the print view model is bound into copiesIcon.
        ImageBindings.bindBitmap(_binding.copiesIcon, _vmPrint.deviceImage);
    }

    @Override
    public void showLoginError(String errorType) {
        // Reads the device from currentDeviceEvent, not destinationDevice. With no device nothing
        // is shown. After the 401 error, onLoginCancelled restores the login icon and clears
        // loading.
        Device device = _vmPrint.currentDeviceEvent.get();

        if (device != null) {
            _authHelper.show401Error(device.getType());
            onLoginCancelled();
        }
    }

    public void showCloudLogin(Device device) {
        FileLogger.logUnfiltered(TAG, "show Cloud Login was called");

        // Sets the flag so onResume re-checks the session when the user returns from the login
        // page. The decrement button stays hidden while loading, and onLoginCancelled shows it
        // again.
        isCloudLoginClick = true;
        _authViewModel.isLoading.set(true);
        _binding.copyDecrementButton.setVisibility(View.INVISIBLE);

        String deviceId = device.getId();
        // The login page is opened with the address looked up for this device id.
        String acimAddress = _authViewModel.getAcimAddress(getActivity(), deviceId);
        _authHelper.showLoginPage(deviceId, acimAddress);
    }

    @Override
    public void showNetworkError() {
        showNetworkErrorDialog();
    }

    @Override
    public void showNetworkErrorDialog() {
        // The dialog appears only while an activity is attached. showNetworkError and the
        // premise-login network-error observer both lead here.
        FileLogger.verbose(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            bundle.putString(
                    "TITLE",
                    getString(network_error)
            );
            bundle.putString(
                    "MESSAGE",
                    getString(network_error_msg)
            );

            ConfirmDialogFragment
                    .newInstance2(bundle)
                    .show(
                            fragmentManager,
                            "network_error_dialog"
                    );
        }
    }

    @Override
    public void onLoginCancelled() {
        // will make login icon appear
        _binding.copyDecrementButton.setVisibility(View.VISIBLE);
        _authViewModel.isLoading.set(false);
    }

    @Override
    public void checkSessionThenPrint(Device device) {
        // Only login views and signed-in state change here. No print job is sent.
        FileLogger.verbose(TAG, "checkSessionThenPrint was called");
        if (device != null) {
            String deviceId = device.getId();
            _authViewModel.doIfLoggedIn(_fragmentActivity, deviceId,
                    new AuthViewModel.AuthCallback() {
                        @Override
                        public void onLoggedIn() {
                            // printer has active session
                            FileLogger.verbose(TAG, "user has session...");
                            _binding.copyDecrementButton.setVisibility(View.GONE);
                            _binding.copyIncrementButton.setVisibility(View.VISIBLE);
                            _authViewModel.isLoading.set(false);

                            // getContext is checked because getString needs an attached fragment.
                            // Premise devices are then marked signed in and show the logged-in
                            // message.
                            if (_vmPrint.isPremiseType.get() && getContext() != null) {
                                _vmPrint.isSignedIn.set(true);
                                updateLoginMessage(getString(selected_device_logged_in_message));
                            }
                        }

                        @Override
                        public void onLoggedOut() {
                            FileLogger.verbose(TAG, "try to authenticate...");

                            // make a login request to cloud
                            _authViewModel.loginToCloud(
                                    _fragmentActivity,
                                    device,
                                    _authHelper.getCustomTabsUtil()
                            );

                            // The cloud login request above starts for every device type. Only
                            // premise devices, while attached, also swap the icons back, clear
                            // loading, mark themselves signed out and show the logged-out message.
                            if (_vmPrint.isPremiseType.get() && getContext() != null) {
                                _binding.copyIncrementButton.setVisibility(View.GONE);
                                _binding.copyDecrementButton.setVisibility(View.VISIBLE);
                                _authViewModel.isLoading.set(false);
                                _vmPrint.isSignedIn.set(false);

                                updateLoginMessage(getString(selected_device_logged_out_message));
                            }
                        }
                    });
        } else {
            FileLogger.verbose(TAG, "device is NULL");
        }
    }

    @Override
    public void navigateToLogout() {
        // Logs out lastDevice, which onLoginSuccess set, rather than the current destination
        // device. The view reset runs first through the navigator, which is this fragment.
        Device selectedDevice = _vmPrint.lastDevice.get();
        _authNavigator.onLoginCancelled();
        _authViewModel.doLogout(getActivity(), selectedDevice);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so _vmPrint is already set. _authHelper is built here from the
        // activity captured in onAttach, and this fragment and the activity are handed to the
        // print and login click registrations.
        FileLogger.verbose(TAG, "");
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        _authHelper = new AuthViewHelper(_fragmentActivity);
        _vmPrint.onPrintClicked(this, activity);
        _vmPrint.onLoginClicked(this, activity);
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        FileLogger.verbose(TAG, "");
        // Request code 3 matches openImagingActivity. The source images are deleted first, and the
        // PDF is then expected at filesDir/pdftmp/<output name>.pdf. For example, output name
        // "scan" gives <filesDir>/pdftmp/scan.pdf, sent as application/pdf.
        if (3 == requestCode &&
                Activity.RESULT_OK == resultCode) {
            for (String fileToDelete : _vmPrint.getUrisForConvertingImageToPdf()) {
                FileUtils.deleteFileCleanParent(new File(fileToDelete));
            }

            String outputName =
                    _vmPrint.getImageToPdfOutputName() + ".pdf";
            File pdfFile = new File(getActivity().getFilesDir(), "pdftmp/" + outputName);
            String rawPath = pdfFile.getAbsolutePath();

            _vmPrint.createSingleJob(
                    rawPath,
                    "application/pdf",
                    new ScanDocumentStore.DocumentCallback() {
                        @Override
                        public void onDocumentResult(Job job) {
                            _vmPrint.setJobFileName(
                                    _vmPrint.getImageToPdfOutputName()
                                            + ".pdf"
                            );
                            // The empty name makes sendPrintJob use the device address. This
                            // result is the single one that printSelectedFiles expects.
                            sendPrintJob("", job, _printCallback);
                        }
                    }
            );
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView, which needs _fragmentActivity and _connectionLiveData to be
        // set here.
        FileLogger.verbose(TAG, "");
        super.onAttach(context);
        _fragmentActivity = getActivity();
        _connectionLiveData = new NetworkLiveData(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View models are fetched before the navigators are set and the observers are added. Every
        // property callback added here is removed in onDestroyView. LiveData observers use the
        // fragment itself as lifecycle owner.
        FileLogger.verbose(TAG, "");
        // Inflate the layout for this fragment

        View root = inflater.inflate(AppLayouts.print_device_frag, container, false);

        // Binding happens only while _binding is null, and the method returns _binding's root, so
        // after the first call the returned view is the one bound first.
        if (_binding == null) {
            _binding = PrintDeviceBinding.bind(root);
        }

        _vmPrint = getPrintViewModel(_fragmentActivity);
        _authViewModel = getAuthViewModel(_fragmentActivity);
        _vmCopies = getCopiesViewModel(_fragmentActivity);
        _vmPaper = getPaperViewModel(_fragmentActivity);
        _vmTwoSided = getTwoSidedViewModel(_fragmentActivity);
        _vmColor = getColorViewModel(_fragmentActivity);
        _vmPrintJob = getPrintJobViewModel(_fragmentActivity);
        _vmDeleteAfterPrint = getDeleteAfterPrintViewModel(_fragmentActivity);
        _vmLoginCode = getLoginCodeViewModel(_fragmentActivity);
        _vmCloudAuth = getCloudAuthViewModel(_fragmentActivity);
        _previewViewModel = getPreviewViewModel(_fragmentActivity);

        _vmPrint.setFragNavigator(_fragNavigator);
        _vmPrint.setAuthNavigator(_authNavigator);
        _authViewModel.setNavigator(_authNavigator);


        _vmPrint.getFailedDeviceDetailsEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Each failed-details event goes through the guard in showFailedDeviceDialog, so
                // repeated events while the dialog is open add nothing.
                showFailedDeviceDialog();
            }
        });

        _vmPrint.hasPjlAttributes.addOnPropertyChangedCallback(_pjlCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on every change but acts only when the flag is true. The paper settings
                // take the device-details and PJL JSON, the summary is rebuilt, and the two-sided
                // options are parsed from the same PJL JSON. Any failure shows the failed-device
                // dialog.
                if (_vmPrint.hasPjlAttributes.get()) {
                    try {
                        _vmPaper.statusDetail.set(_vmPrint.deviceDetailsJson.get());
                        _vmPaper.pjlSource.set(_vmPrint.pjlSettingsJson.get());
                        _vmPaper.resetSummary();
                        _vmTwoSided.parseCloudSettings(_vmPrint.pjlSettingsJson.get());
                    } catch (Exception e) {
                        FileLogger.verbose(TAG, "Exception during newDeviceSettingsReceived: " +
                                e.getMessage());
                        showFailedDeviceDialog();
                    }
                }
            }
        });

        _vmPrint.getResetUsePjlEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Lifts the paper-info suppression that Continue in the failed-device dialog set.
                _vmPrintJob.setSuppressPaperInfo(false);
            }
        });

        _vmPrint.getResetDefaultsEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                resetPrintOptions();
            }
        });

        _vmPrint.getConversionDoneEvent().observe(this, new Observer<Job>() {
            @Override
            public void onChanged(Job job) {
                // A converted job is sent under the name stored on it, which printFiles sets for
                // multi-job runs. A null job is not sent.
                if (job != null)
                    sendPrintJob(job.getName(), job, _printCallback);
            }
        });

        _vmPrint.getPremiseLoginEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                hideLoginSpinner();

                // Only FAILURE, in any letter case, counts as a failure and reshows the dialog
                // with the kept username. Any other value, null included, clears mUsername, runs
                // onLoginSuccess and shows the logged-in message.
                if (result != null && result.equalsIgnoreCase("FAILURE")) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();

                    if (activity != null) {
                        _premiseLoginDialog.setUsername(mUsername);
                        showPremiseLoginError();
                    }
                } else {
                    mUsername = null;
                    onLoginSuccess();
                    updateLoginMessage(getString(selected_device_logged_in_message));
                }
            }
        });

        _vmPrint.getTokenValidityEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {

                // Only premise devices react, and the destination device must be set. A stored
                // server address for it means logged in; without one the logged-out message is
                // shown.
                if (_vmPrint.isPremiseType.get()) {
                    Device device = _vmPrint.destinationDevice.get();
                    boolean isActive =
                            _vmPrint.hasServerAddress(getActivity(), device.getId());

                    updateLoginMessage(
                            isActive ?
                                    getString(selected_device_logged_in_message) :
                                    getString(selected_device_logged_out_message)
                    );
                }
            }
        });

        _vmPrint.statusMessage.addOnPropertyChangedCallback(_statusMessageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Posting to the main looper lets the text update even when the change is raised
                // off the main thread. The status is read when the post runs, so the latest value
                // is shown.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        //update login message
                        _binding.copiesText.setText(_vmPrint.statusMessage.get());
                    }
                });
            }
        });

        _vmPrint.connectionFlags.addOnPropertyChangedCallback(_connectionFlagsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //update login icon color
                int statusColor = StatusColors.getStatusColor(_vmPrint.connectionFlags.get());
                ImageBindings.setTint(_binding.deleteIcon, statusColor);
            }
        });

        _vmPrint.destinationDevice.addOnPropertyChangedCallback(_destinationDeviceCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Device device = _vmPrint.destinationDevice.get();
                // Every change first hides the activity's policy restrictions layout. Only premise
                // devices pass it to updateServerInfoVisibility, which can change it again. The
                // duplex choice follows updateDuplexDefault: off for premise, printer defaults
                // otherwise.
                View v = _fragmentActivity.findViewById(AppIds.policyRestrictionsLayout);
                v.setVisibility(View.GONE);

                if (device != null) {
                    if (device.getType().equals("DEVICE_TYPE_LSP_PREMISE")) {
                        _vmTwoSided.selectDuplexOff();

                        _vmPrint.updateServerInfoVisibility(getContext(), v, device);
                    } else {
                        _vmTwoSided.selectUsePrinterDefaults();
                    }
                } else {
                    _vmTwoSided.selectUsePrinterDefaults();
                }
            }
        });

        // Both premise-login error events hide the login spinner before showing their own dialog.
        _vmPrint.getPremLoginNetworkErrorEvent().observe(this,
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void aVoid) {
                        hideLoginSpinner();
                        showNetworkErrorDialog();
                    }
                });

        _vmPrint.getPremLoginServerUnreachableErrorEvent().observe(this,
                new Observer<Void>() {
                    @Override
                    public void onChanged(Void aVoid) {
                        hideLoginSpinner();
                        showServerUnreachableDialog();
                    }
                });

        _vmPrint.getObserverNetworkChangedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Re-subscribes to network changes. observeConnection drops the previous observer
                // first.
                observeConnection();
            }
        });

        _vmPrint.getResetConnLiveDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                _connectionLiveData.resetConnectionType();
            }
        });

        _previewViewModel.orientation.addOnPropertyChangedCallback(_orientationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // orientation holds a string resource id. Its resolved text is stored in _vmPrint.orientation,
                // which sendPrintJob compares with the portrait string.
                _vmPrint.orientation.set(getString(_previewViewModel.orientation.get()));
            }
        });

        // deviceSecret receives the print button label text.
        _vmPrint.deviceSecret.set(getString(btn_lbl_print));

        // The layout receives the print, copies, paper, two-sided, delete-after-print and auth
        // view models, with the auth one bound as the options model.
        _binding.setPrintDeviceViewModel(_vmPrint);
        _binding.setCopyViewModel(_vmCopies);
        _binding.setMediaViewModel(_vmPaper);
        _binding.setTwoSidedViewModel(_vmTwoSided);
        _binding.setDeleteAfterPrintViewModel(_vmDeleteAfterPrint);
        _binding.setOptionsViewModel(_authViewModel);

        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the check, so later resumes do not repeat it. The session is
        // checked for currentDeviceEvent's device, and a null device only logs.
        if (isCloudLoginClick) {
            isCloudLoginClick = false;
            checkSessionThenPrint(_vmPrint.currentDeviceEvent.get());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the five property callbacks that onCreateView added. A recreated view then does
        // not get them twice, and the shared view models stop calling into the old binding.
        _vmPrint.hasPjlAttributes.removeOnPropertyChangedCallback(_pjlCallback);
        _vmPrint.statusMessage.removeOnPropertyChangedCallback(_statusMessageCallback);
        _vmPrint.connectionFlags.removeOnPropertyChangedCallback(_connectionFlagsCallback);
        _vmPrint.destinationDevice.removeOnPropertyChangedCallback(_destinationDeviceCallback);
        _previewViewModel.orientation.removeOnPropertyChangedCallback(_orientationCallback);
        super.onDestroyView();
    }

    @Override
    public void showOptions() {
        // Swaps the device name for the options container. showDeviceName makes the name visible
        // again but leaves the options container as it is.
        _binding.deviceNameText.setVisibility(View.GONE);
        _binding.optionsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess() {
        // Shows the logged-in icon state and clears loading.
        _binding.copyDecrementButton.setVisibility(View.GONE);
        _binding.copyIncrementButton.setVisibility(View.VISIBLE);
        _authViewModel.isLoading.set(false);

        Device device = _vmPrint.destinationDevice.get();
        // The device becomes lastDevice, which navigateToLogout later logs out. It is then saved,
        // marked signed in and reloaded. The login-code and server view models get the same device
        // and load their details.
        _vmPrint.lastDevice.set(device);

        _vmPrint.saveDevice(device);
        _vmPrint.isSignedIn.set(true);

        _vmPrint.onDeviceLoaded();
        _vmLoginCode.device.set(device);
        _vmLoginCode.loadLoginInfo();

        _vmCloudAuth.selectedServer.set(device);
        _vmCloudAuth.loadServerDetails();
    }

    @Override
    public void onPrintButtonClicked() {
        FileLogger.verbose(TAG, "");

        if (getActivity() != null) {
            // With non-printable files selected, the limited-print dialog asks first and Continue
            // prints. Otherwise printing starts at once. A detached fragment only logs.
            if (_vmPrint.hasNonPrintableFiles()) {
                showLimitedPrintDialog();
            } else {
                printSelectedFiles();
            }
        } else {
            FileLogger.verbose(TAG, "activity is null");
        }
    }

    private void showPremiseLoginDialog(FragmentManager fragmentManager) {
        // Callers check that _premiseLoginDialog exists. It uses the same premise_login tag as the
        // login spinner.
        _premiseLoginDialog.show(fragmentManager, "premise_login");
    }
}
