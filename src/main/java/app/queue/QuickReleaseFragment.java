/*
 * Runs the quick-release screen, where the user picks a printer from a recent list, a typed
 * address or a QR scan, and the documents passed in the launching activity's intent are sent to
 * it. onCreateView reads the intent extras, registers observers on the QuickReleaseViewModel
 * shared through the activity, and builds the options list and the recent-printer list. Selecting
 * a printer by any of the three routes ends in startRelease. Each per-document result then reaches
 * releaseCallback, which bumps successCounter and the view model's completedCount. The
 * completedCount observer updates the progress text and finally opens a success or failure dialog,
 * whose listener callbacks either retry or leave through returnToSource.
 */
package app.queue;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding2.QuickReleaseFragmentBinding;
import app.data.PrinterRepository;
import app.device.RecentAddress;
import app.dialog.ConfirmDialogFragment;
import app.dialog2.ManualIpDialog;
import app.dialog2.QuickReleaseFailDialog;
import app.dialog2.QuickReleaseSuccessDialog;
import app.log.FileLogger;
import app.ui.printers.AddPrinterOption;
import app.ui.printers.Printer;
import app.ui.printers.AddPrinterOptionsAdapter;
import app.ui.printers.PrinterListAdapter;

import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;

import event.ObservableEvent;

import intent.launcher.ActivityLauncherIntent;

import com.google.zxing.integration.android.IntentResult;
import com.google.zxing.integration.android.IntentIntegrator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener of the manual-address, failure and success dialogs, so their results
 * arrive here in onAddressEntered, retry, cancel and onConfirm.
 */
public class QuickReleaseFragment extends Fragment implements ManualIpDialog.Listener, QuickReleaseFailDialog.Listener, QuickReleaseSuccessDialog.Listener {

    private static final String TAG = "QuickReleaseFragment";

    /**
     * Inflated only while null in onCreateView, so a recreated view reuses the same binding
     * object.
     */
    private QuickReleaseFragmentBinding _binding;

    private QuickReleaseViewModel _viewModel;
    private PrinterListAdapter _printerListAdapter;

    private AddPrinterOptionsAdapter _optionsToAddPrinterListAdapter;

    /**
     * Filled from the launching intent's extras in onCreateView and passed unchanged into every
     * startRelease call; _nickname also titles the result dialogs.
     */
    private String _serverAddress;
    private String _nickname;
    private String _serverId;
    private String _deviceType;

    private String deviceFontIcon;
    /**
     * Last address handed to startRelease; the failure dialog receives it, so retry can resend to
     * the same printer.
     */
    private String printerAddress;

    /**
     * Set in onAttach; observeViewModel scopes the view model to this activity, so the view model
     * outlives this fragment's view.
     */
    FragmentActivity activity;

    /**
     * Int from the "source" extra, defaulting to 0, which equals Source.HOMESCREEN; a value
     * matching neither Source makes returnToSource do nothing.
     */
    private int source;

    /**
     * Only its size is used, as the total in the counter text and as the threshold that ends a
     * release run.
     */
    private ArrayList<String> documentIdsForRelease = new ArrayList<>();

    private RelativeLayout progressLayout;
    private TextView progressTitle;
    private TextView progressSubText;

    /**
     * Counts documents whose release reported success in the current run; startRelease resets it,
     * and it alone decides between the success and failure dialog.
     */
    private int successCounter;
    /**
     * Heights in dp for the options list when expanded (128) or collapsed (64), converted to
     * pixels in onCreateView.
     */
    private final int DP128 = 128;
    private final int DP64 = 64;

    private HashMap<String, String> documentMap;

    /**
     * Built by createReleaseCallback during onCreateView, before any path into startRelease can
     * run.
     */
    private QuickReleaseViewModel.ReleaseCallback releaseCallback;

    /**
     * Shows the failure dialog with the printer address so it can hand it back to retry; without
     * an activity nothing is shown and the progress overlay stays up.
     */
    private void showPrintFailure() {
        FileLogger.verbose(TAG, "Printing failed.");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

            QuickReleaseFailDialog dialog = QuickReleaseFailDialog.newInstance(printerAddress, _nickname);
            dialog.setListener(this);
            dialog.show(fragmentManager, "print_failure_dialog");

            hideProgress();
        }
    }

    private void showPrintSuccess() {
        FileLogger.verbose(TAG, "Printing successful.");

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();

            QuickReleaseSuccessDialog dialog = QuickReleaseSuccessDialog.newInstance(_nickname);
            dialog.setListener(this);
            dialog.show(fragmentManager, "print_success_dialog");

            hideProgress();
        }
    }

    /**
     * Resets the counters, shows the preparing overlay and remembers the address, then lets the
     * view model record the printer and send the documents.
     */
    private void startRelease(String printerAddress, String deviceAddress, String deviceId, String deviceType) {
        successCounter = 0;
        // setValue notifies the completedCount observer at once; with a nonempty document list 0
        // is not above the size, so only showPreparingCounter runs, and it shows nothing for zero.
        _viewModel.completedCount.setValue(0);
        showPreparingProgress();
        this.printerAddress = printerAddress;
        _viewModel.printToAddress(printerAddress, deviceAddress, deviceId, deviceType, releaseCallback, new PrinterRepository.CreateCallback() {
            @Override
            public void onResult(boolean result) {
                // A successful createPrinter refreshes the recent list so the new address appears;
                // refresh errors are ignored.
                if (result) {
                    _viewModel.fetchPrinters(new PrinterRepository.PrinterListCallback() {
                        @Override
                        public void onPrintersLoaded(List<RecentAddress> printers) {
                            updatePrinterList(printers);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the two placeholders with the completed count and the document total as strings, e.g.
     * 2 and 3; the subtext appears only after the first nonzero count.
     */
    private void showPreparingCounter(int completed) {
        String preparingFilesCounterText = String.format(getString(StringIds2.preparing_files_counter), completed + "", this.documentIdsForRelease.size() + "");
        if (completed > 0) {
            progressSubText.setVisibility(View.VISIBLE);
            progressSubText.setText(preparingFilesCounterText);
        }


    }

    /**
     * Shows the overlay with the preparing title and hides the counter subtext until
     * showPreparingCounter makes it visible again.
     */
    private void showPreparingProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        progressSubText.setVisibility(View.GONE);
        progressTitle.setText(getString(StringIds2.preparing_files));

    }

    /**
     * Reached from the onFailure branch of each click-event observer; the dialog reads its text
     * from the "TITLE" and "MESSAGE" bundle keys.
     */
    private void showNetworkError() {
        FileLogger.logUnfiltered(TAG, "");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(StringIds2.network_error));
            bundle.putString("MESSAGE", getString(StringIds2.network_error_msg));

            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance2(bundle);
            fragment.show(fragmentManager, "network_error_dialog");
        }
    }

    /**
     * Turns each RecentAddress into a Printer row whose status is the last-used time, read as
     * epoch milliseconds, formatted as MM-dd-yyyy in the default time zone. Setting printerItems
     * triggers the adapter refresh observer, and an empty list hides the recent-printers section.
     */
    private void updatePrinterList(List<RecentAddress> printers) {
        ArrayList<Printer> printerList = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");

        for (RecentAddress printer : printers) {
            String dateString = sdf.format(new Date(printer.getLastUsedDate()));
            String status = String.format(getString(StringIds2.premise_quick_release_last_used), dateString);
            printerList.add(new Printer(printer.getAddress(), status, deviceFontIcon));
        }

        _viewModel.printerItems.setValue(printerList);

        _binding.recentPrintersHolder.setVisibility(View.GONE);
        if (printerList.size() > 0) {
            _binding.recentPrintersHolder.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Scoped to the activity, so every call with the same activity returns the same instance,
     * built by the factory from the application.
     */
    public static QuickReleaseViewModel obtainViewModel(FragmentActivity fragmentActivity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(fragmentActivity.getApplication());
        return ViewModelProviders.of(fragmentActivity, factory).get(QuickReleaseViewModel.class);
    }

    private void returnToSource() {
        if (source == QuickReleaseViewModel.Source.JOBQUEQUE.getValue()) {
            returnToJobQueue();
        } else if (source == QuickReleaseViewModel.Source.HOMESCREEN.getValue()) {
            openDashboard();
        }
    }

    /**
     * The options adapter starts empty; buildOptions later fills the view model's options list
     * that it was given.
     */
    private void setupOptionsList() {
        _optionsToAddPrinterListAdapter = new AddPrinterOptionsAdapter(new ArrayList<AddPrinterOption>(0), _viewModel);
        _binding.printerList.setAdapter(_optionsToAddPrinterListAdapter);

        setupPrinterList();
    }

    /**
     * Lays out the recent printers vertically and attaches a red delete button that appears when a
     * row is swiped.
     */
    private void setupPrinterList() {
        _binding.recentPrintersList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        _printerListAdapter = new PrinterListAdapter(new ArrayList<Printer>(0), _viewModel);
        _binding.recentPrintersList.setAdapter(_printerListAdapter);

        // Swipe-to-delete button on the recent printers list
        new SwipeButtonsCallback(getContext(), _binding.recentPrintersList) {
            @Override
            public void instantiateUnderlayButton(List<SwipeButtonsCallback.UnderlayButton> list) {
                list.add(new SwipeButtonsCallback.UnderlayButton(
                        QuickReleaseFragment.this.getContext(),
                        QuickReleaseFragment.this.getResources().getString(StringIds2.document_list_delete),
                        0,
                        QuickReleaseFragment.this.getResources().getColor(ColorIds.button_red),
                        new SwipeButtonsCallback.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // The swipe position indexes printerItems, the same list the
                                // adapter was last given; the repository answers the delete with
                                // the remaining printers, which replace the list.
                                Printer printer = _viewModel.printerItems.getValue().get(pos);
                                _viewModel.deletePrinter(printer.address, new PrinterRepository.PrinterListCallback() {
                                    @Override
                                    public void onPrintersLoaded(List<RecentAddress> printers) {
                                        updatePrinterList(printers);
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                            }
                        }
                ));
            }
        };
    }


    /**
     * Must run before createReleaseCallback and setupOptionsList, because both use _viewModel,
     * which is assigned here.
     */
    private void observeViewModel() {
        _viewModel = QuickReleaseFragment.obtainViewModel(activity);
        _viewModel.onNetworkAddressClick().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void param) {
                enterAddressManually(null);
            }

            @Override
            public void onFailure(Void param) {
                showNetworkError();
            }
        });

        _viewModel.onQrCodeClick().observe(this, activity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void param) {
                scanQrCode();
            }

            @Override
            public void onFailure(Void param) {
                showNetworkError();
            }
        });

        // The Boolean value is ignored; any release request only reloads the recent-printer list.
        _viewModel.getReleaseRequest().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadPrinters();
            }
        });

        // Hands the whole current list to the adapter and redraws every row.
        _viewModel.getPrinterItems().observe(getViewLifecycleOwner(), new Observer<ArrayList<Printer>>() {
            @Override
            public void onChanged(ArrayList<Printer> printers) {
                _printerListAdapter.setPrinters(_viewModel.printerItems.getValue());
                _printerListAdapter.notifyDataSetChanged();
            }
        });

        _viewModel.onPrinterClick().observe(this, getContext(), new ObservableEvent.EventObserver<String>() {
            @Override
            public void onEvent(String printerAddress) {
                startRelease(printerAddress, _serverAddress, _serverId, _deviceType);
            }

            @Override
            public void onFailure(String param) {
                showNetworkError();
            }
        });

        // printToAddress adds one to the count before any document result, so with 3 documents the
        // observer sees 1, 2 and 3 as counter text, and the fourth value, above 3, opens the
        // result dialog. successCounter decides which one: any single success shows the success
        // dialog.
        _viewModel.getCompletedCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer completed) {
                if (_viewModel.getCompletedCount().getValue() > documentIdsForRelease.size()) {
                    if (successCounter > 0) {
                        showPrintSuccess();

                    } else {
                        showPrintFailure();
                    }

                } else {
                    showPreparingCounter(completed);
                }

            }
        });

    }

    /**
     * The flags clear the current task so the dashboard starts as its only activity; if nothing
     * handles the action, a short toast shows instead.
     */
    private void openDashboard() {
        try {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.startActivity(".DASHBOARD_ACTION");
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringIds2.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards the device and queue extras from this activity's intent to the queue screen, then
     * finishes the host activity; if the launch throws, finish is skipped and a toast shows.
     */
    private void returnToJobQueue() {
        FileLogger.logUnfiltered(TAG, "returning to job queue");
        try {
            Intent intent = getActivity().getIntent();
            String deviceId = intent.getStringExtra("deviceId");
            String deviceName = intent.getStringExtra("deviceName");
            String queueId = intent.getStringExtra("queueId");

            ActivityLauncherIntent launcherIntent = new ActivityLauncherIntent(this);
            launcherIntent.putExtra("deviceId", deviceId);
            launcherIntent.putExtra("deviceName", deviceName);
            launcherIntent.putExtra("queueId", queueId);
            launcherIntent.startActivity(".QUEUE_ACTION");
            activity.finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), StringIds2.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both onConfirm and cancel leave the screen through returnToSource, i.e. the dashboard or the
     * job queue.
     */
    @Override
    public void onConfirm() {
        returnToSource();
    }

    @Override
    public void onAddressEntered(String printerAddress) {
        startRelease(printerAddress, _serverAddress, _serverId, _deviceType);
    }

    @Override
    public void cancel() {
        returnToSource();
    }

    /**
     * Restarts the whole release to the same printer with the stored server details and a zeroed
     * count.
     */
    @Override
    public void retry(String printerAddress) {
        FileLogger.verbose(TAG, "Retry printing.");
        _viewModel.getCompletedCount().setValue(0);
        startRelease(printerAddress, _serverAddress, _serverId, _deviceType);
    }

    /**
     * The hint is passed straight to ManualIpDialog; the network-address click passes null.
     */
    public void enterAddressManually(String hint) {
        FileLogger.verbose(TAG, "enter address via user input");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
            ManualIpDialog manualIpDialog = ManualIpDialog.newInstance(hint);
            manualIpDialog.setListener(this);
            manualIpDialog.show(fragmentManager, "address_add_dialog");
        }
    }

    /**
     * forSupportFragment routes the scan result back to this fragment's onActivityResult; the
     * capture screen is locked to its current orientation.
     */
    public void scanQrCode() {
        FileLogger.verbose(TAG, "enter address via qr code");
        IntentIntegrator qrScanner = IntentIntegrator.forSupportFragment(this);
        qrScanner.setCaptureActivity(AnyOrientationCaptureActivity.class);
        qrScanner.setPrompt(getString(StringIds2.scan_qr_code_title));
        qrScanner.setBeepEnabled(true);
        qrScanner.setOrientationLocked(true);
        qrScanner.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.verbose(TAG, "Activity result");
        super.onActivityResult(requestCode, resultCode, data);
        // request code used by the QR scanner
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // A null result or null contents, as after a cancelled scan, starts nothing.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String address = result.getContents();

                    Uri uri = Uri.parse(address);
                    address = address.replaceFirst(uri.getScheme() + "://", "");

                    startRelease(address, _serverAddress, _serverId, _deviceType);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.verbose(TAG, "");
        super.onAttach(context);
        // Kept for observeViewModel and returnToJobQueue.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        FileLogger.logUnfiltered(TAG, "");

        if (_binding == null) {
            _binding = QuickReleaseFragmentBinding.inflate(inflater, container, false);
        }

        // The device icon glyph is shared by every row built in updatePrinterList.
        deviceFontIcon = getActivity().getResources().getString(StringIds2.font_device);

        observeViewModel();
        createReleaseCallback();
        setupOptionsList();
        _binding.setViewModel(_viewModel);
        _viewModel.buildOptions();

        Intent intent = getActivity().getIntent();
        // The list is replaced by the intent's list right after clearing; only its size is used.
        this.documentIdsForRelease.clear();
        this.documentIdsForRelease = intent.getStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON");
        // One quick-release job is created per entry of this map when a printer is chosen.
        _viewModel.setDocumentMap((HashMap<String, String>) intent.getSerializableExtra("documentMap"));
        source = intent.getIntExtra("source", 0);
        _serverId = intent.getStringExtra("deviceId");
        _serverAddress = intent.getStringExtra("address");
        _deviceType = intent.getStringExtra("deviceType");
        _nickname = intent.getStringExtra("deviceName");
        String queueId = intent.getStringExtra("queueId");
        _viewModel.setQueueId(queueId);

        // Initial load of the recent printers; an error leaves the section hidden.
        _viewModel.fetchPrinters(new PrinterRepository.PrinterListCallback() {
            @Override
            public void onPrintersLoaded(List<RecentAddress> printers) {
                updatePrinterList(printers);
            }

            @Override
            public void onError() {
            }
        });

        ViewGroup.LayoutParams params = _binding.printerList.getLayoutParams();
        // printerListExpanded comes from the config read in the view model constructor; e.g. at
        // display density 2.0, 128dp becomes 256px and 64dp becomes 128px.
        if (_viewModel.printerListExpanded) {
            params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP128, this.getResources().getDisplayMetrics()));

        } else {
            params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP64, this.getResources().getDisplayMetrics()));
        }
        _binding.printerList.setLayoutParams(params);

        // Cached so the progress helpers can show, hide and retitle the overlay without the
        // binding.
        progressLayout = _binding.progressLayout;
        progressTitle = _binding.progressSubText;
        progressSubText = _binding.progressTitle;

        successCounter = 0;
        return _binding.getRoot();
    }

    /**
     * Same repository call as fetchPrinters, used when the view model fires a release request.
     */
    private void loadPrinters() {
        _viewModel.observePrinters(new PrinterRepository.PrinterListCallback() {

            @Override
            public void onPrintersLoaded(List<RecentAddress> printers) {
                updatePrinterList(printers);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Takes no arguments; all input comes from the hosting activity's intent.
     */
    public static QuickReleaseFragment newInstance() {
        return new QuickReleaseFragment();
    }

    /**
     * successCounter must rise before incrementCompleted, because setValue notifies the
     * completedCount observer synchronously, and that observer reads successCounter when it picks
     * the final dialog.
     */
    private void createReleaseCallback() {
        releaseCallback = new QuickReleaseViewModel.ReleaseCallback() {
            @Override
            public void onReleaseResult(boolean success) {
                if (success) {
                    successCounter++;
                }
                _viewModel.incrementCompleted();
            }
        };
    }
}
