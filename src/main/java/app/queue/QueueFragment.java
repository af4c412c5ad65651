/*
 * Shows the print jobs of one queue on a selected server and lets the user select, delete, inspect
 * and release them. observeViewModel copies the launching intent's extras into an activity-scoped
 * QueueViewModel and subscribes to its events. Taps, swipes and menu clicks are passed to the view
 * model as notify calls, and the events that come back are handled here with dialogs or an
 * activity launch. A release goes from the print or swipe-print event to requestStrictTimePolicy,
 * then through the strict time observers to soltaVio2, then to printJobAt or checkQuotaAndPrint,
 * and ends in launchSoltaVio. The fields swipePos, printFromSwipePrint, jobListPosition and
 * documentIdsForDeletion carry state from a request to its later callback, and onCreateView must
 * set up the view model before the adapter that receives it.
 */
package app.queue;

import intent.launcher.ActivityLauncherIntent;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import app.adapter.ListItem;
import app.binding2.QueueFragmentBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.ButtonDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.dialog.ListDialogFragment;
import app.dialog.OkDialogFragment;
import app.dialog.ProgressDialogFragment;
import app.device.Device;
import app.devicedetails.ImageBindings;
import app.log.FileLogger;
import app.print.Document;
import app.print.User;
import app.print5.ServerInfo;
import app.util.DayNameHelper;
import event.ObservableEvent;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import print.api.model.StrictTimeCode;
import print.api.model.StrictTimeCodeData;

/**
 * Acts as the quick-release info dialog listener, and as the button listener for the color-quota
 * messages shown by checkQuotaAndPrint and printJobAt; OK on those messages still releases the
 * jobs through onPositiveClicked.
 */
public class QueueFragment
        extends         Fragment
        implements      QuickReleaseDialogFragment.QuickReleaseListener,
                        BaseDialogFragment.ButtonListener {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG                 = "QueueFragment";

    /**
     * Action view of the refresh menu item, assigned in onCreateOptionsMenu; updateRefreshMenu
     * dereferences it, so toggle events must not arrive before the menu exists.
     */
    private View _refreshActionView                 = null;
    private QueueViewModel _viewModel;
    private QueueFragmentBinding _binding;
    private DocumentAdapter _adapter;
    /**
     * Assigned only by showDeleteConfirmationDialog, and only when the fragment has an activity;
     * both confirmation paths attach _deleteConfirmationListener to it right after it is shown.
     */
    private ButtonDialogFragment _deleteConfirmationDialog;
    /**
     * Created in showQueueListDialog before loadQueueList is called, so showQueues can add rows to
     * it when the queue list arrives.
     */
    private ListDialogFragment _queueListDialog;
    /**
     * Non-cancelable progress dialog shown while deletions run; deleteDocumentCallback rewrites
     * its message after each result.
     */
    private ProgressDialogFragment _deleteSpinnerDialog;
    /**
     * Built once in createDeleteCallback and handed to deleteDocuments, which reports one result
     * per document through it.
     */
    private QueueViewModel.DeleteCallback                      deleteDocumentCallback;
    /**
     * Ids of the pending deletion, refilled by each confirmation; its size is the total the delete
     * callback waits for before refreshing the queue.
     */
    private ArrayList<String>                                  documentIdsForDeletion         = new ArrayList<>();
    /**
     * False until the global layout listener has set the list's bottom margin; updateQuotaViews
     * sets it back to false so the next layout pass measures the quota header again.
     */
    private boolean mMeasured                                  = false;
    /**
     * Tells onPositiveClicked whether the color-quota message came from a single swiped job (true)
     * or from the checked selection (false).
     */
    private boolean printFromSwipePrint                        = false;
    /**
     * Position of the swiped job behind a color-quota message; it outlives swipePos, which is
     * cleared as soon as printJobAt returns.
     */
    private int jobListPosition                                = 0;
    /**
     * Activity captured in onAttach and passed as the second argument to each ObservableEvent
     * observe call in observeViewModel.
     */
    private FragmentActivity _fragActivity;
    /**
     * Row index of a swipe-print waiting for the strict time result, or -1 when none is waiting;
     * while it is -1 soltaVio2 releases the checked selection instead.
     */
    private int                                                swipePos                       = -1;

    /**
     * Listener for the strict time code 3 message. OK continues to the release; the other button
     * drops any pending swipe position.
     */
    private final BaseDialogFragment.ButtonListener ContinuePrintOkDialogbox = new BaseDialogFragment.ButtonListener() {

        @Override
        public void onPositiveClicked() {
            FileLogger.verbose(TAG, "ContinuePrintOkDialogbox onClickPositiveButton()");
            // Runs the same release step as an unrestricted result, so a waiting swipePos still
            // picks a single job.
            soltaVio2();
        }

        @Override
        public void onNegativeClicked() {
            resetSwipePosition();
        }
    };

    private BaseDialogFragment
            .ButtonListener _deleteConfirmationListener
            = new BaseDialogFragment
            .ButtonListener() {

        // Deletion starts only when ConnectivityManager reports an active network; without one the
        // confirmation stays open, and a message is shown only for premise or cloud server types.
        @Override
        public void onPositiveClicked() {
            ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            if (network!=null) {
                _deleteConfirmationDialog.dismiss();
                // The count decides whether the spinner text is singular or plural.
                int size =  documentIdsForDeletion.size();
                showDeleteSpinner(size);
                // The running total is zeroed before the requests start, because the callback
                // compares it with the list size to detect the last result.
                _viewModel.setDeleteDocumentTotal(0);
                _viewModel.deleteDocuments(documentIdsForDeletion, deleteDocumentCallback);
            }else{
                // Without a network, the server type picks the message; any type other than the
                // two checked here shows nothing.
                String type = _viewModel.selectedServer.get().getType();
                if(type.equals("DEVICE_TYPE_LSP_PREMISE")){
                    showNetworkError();
                }else{
                    if(type.equals("DEVICE_TYPE_LSP_CLOUD")){
                        showCloudNetworkError();
                    }
                }
            }
        }

        @Override
        public void onNegativeClicked() {
            // Cancel only closes the dialog, and documentIdsForDeletion keeps its ids until the
            // next confirmation refills it.
            _deleteConfirmationDialog.dismiss();
        }
    };
    /**
     * Asks to delete every checked row. The checked count is passed both as plural quantity and as
     * format argument, so three checked jobs select the plural form and put 3 in the text, and the
     * three ids are collected.
     */
    private void showDeleteConfirmation() {
        int deleteCount  = _adapter.getSelectedCount();
        String title     = getResources().getQuantityString(StringIds.delete_confirmation_title,deleteCount, deleteCount);
        String message   = getResources().getQuantityString(StringIds.delete_confirmation_msg,deleteCount, deleteCount);
        // Earlier ids are cleared so a cancelled or finished deletion does not carry over.
        documentIdsForDeletion.clear();

        for (DocumentItem item : _adapter.documents) {
            if (item.isChecked()) {
                String ID = item.getDocument().getId();
                documentIdsForDeletion.add(ID);
            }
        }
        showDeleteConfirmationDialog(title, message);
        // The listener goes on the instance that showDeleteConfirmationDialog just stored in the
        // field.
        _deleteConfirmationDialog.setButtonListener(_deleteConfirmationListener);
    }

    /**
     * Asks to delete the single job at a swiped row, using quantity 1 for both plural strings.
     */
    private void showDeleteConfirmationForJob(int swipePosition) {
        String title     = getResources().getQuantityString(StringIds.delete_confirmation_title, 1);
        String message   = getResources().getQuantityString(StringIds.delete_confirmation_msg,1);
        documentIdsForDeletion.clear();

        // The field is replaced by the list the view model returns for that row, so the deletion
        // and the callback's size check both use that list.
        documentIdsForDeletion = _viewModel.getDocumentIdAt(swipePosition);
        showDeleteConfirmationDialog(title, message);
        _deleteConfirmationDialog.setButtonListener(_deleteConfirmationListener);
    }

    /**
     * Closes the queue list and delete spinner if they were ever created; other dialogs shown here
     * are left open.
     */
    private void dismissDialogs() {
        if (_queueListDialog != null)
            _queueListDialog.dismiss();
        if (_deleteSpinnerDialog != null) {
            _deleteSpinnerDialog.dismiss();
        }
    }

    /**
     * Returns the QueueViewModel held by the given activity's ViewModelProvider, built through
     * ViewModelFactory for the application, so this fragment and its activity share one instance.
     */
    public static QueueViewModel getViewModel(FragmentActivity fragmentActivity, Class<QueueViewModel> queueViewModelClass) {
        return ViewModelProviders.of(
                fragmentActivity,
                ViewModelFactory.getInstance(fragmentActivity.getApplication())
        ).get(QueueViewModel.class);
    }
    /**
     * Creates the fragment with no arguments; its inputs come from the host activity's intent in
     * observeViewModel.
     */
    public static QueueFragment newInstance() {
        return new QueueFragment();
    }

    /**
     * Empties the list and hides the delete bar, empty-queue message and print/delete bar before
     * asking for a fresh queue. These stay hidden until refreshJobList sets them from the reloaded
     * documents.
     */
    private void resetJobList() {
        _adapter.clearDocuments();
        _binding.deleteLayout.setVisibility(View.GONE);
        _binding.noJobsAvailableLayout.setVisibility(View.GONE);
        _binding.deletePrintDocLayout.setVisibility(View.GONE);

        //prepare queue refresh
        _viewModel.refreshQueue();
    }

    /**
     * Starts the release for the given document JSON strings along one of three routes: return the
     * ids to a caller grouping jobs for quick release, open quick release, or open the generic
     * print release.
     */
    private void launchSoltaVio(ArrayList<String> documentList) {
        // A queue opened to group documents for quick release hands the chosen ids back instead.
        if (getActivity().getIntent().getBooleanExtra("EXTRA_GROUP_FOR_QUICK_RELEASE", false)) {
            // Each JSON string is parsed back to a Document only to read its id, and the ids go
            // back in the result in list order.
            ArrayList<String> documentIds = new ArrayList<>();
            for (String documentJson : documentList) {
                documentIds.add(new Gson().fromJson(documentJson, Document.class).getId());
            }
            getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_DOCUMENT_IDS", documentIds));
            getActivity().finish();
            return;
        }
        Boolean quickRelease = _viewModel.isQuickRelease();
        ServerInfo deviceInfo = _viewModel.selectedServer.get().getServerDetails();
        String type = _viewModel.selectedServer.get().getType();
        // Quick release is used only when the view model enables it, the server is on premise, and
        // its details report policy or server-release support; cloud servers and missing details
        // always take the print release route.
        if  (quickRelease && type.equals("DEVICE_TYPE_LSP_PREMISE") &&
                deviceInfo != null && (deviceInfo.isSupportsPolicies() || deviceInfo.isSupportsServerSoltaVio())) {
            try {
                Map<String,String> map = new HashMap<>();
                Gson mapper = new Gson();
                // In this path the extras are built from the passed document list. Ids go in
                // EXTRA_DOCUMENT_LIST_JSON, and each document's JSON goes in documentMap keyed by
                // that id.
                ArrayList<String> docList = new ArrayList<>();
                for (String documentJson : documentList) {
                    Document document = mapper.fromJson(documentJson, Document.class);
                    String jsonDocument = document.getId();
                    docList.add(jsonDocument);
                    String serializedDoc = mapper.toJson(document);
                    map.put(jsonDocument,serializedDoc);
                }
                // A missing handler for the action raises ActivityNotFoundException, which is
                // caught below and shown as a short toast.
                ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
                intent.putStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON", docList);
                intent.putExtra("deviceId", _viewModel.selectedServer.get().getId());
                intent.putExtra("address", _viewModel.selectedServer.get().getAddress());
                intent.putExtra("deviceType", type);
                intent.putExtra("deviceName", _viewModel.selectedServer.get().getName());
                intent.putExtra("queueId", _viewModel.selectedUserId.get());
                intent.putExtra("source", QuickReleaseViewModel.Source.JOBQUEQUE.getValue());
                // HashMap implements Serializable, so the id-to-JSON map can travel as a single
                // extra.
                intent.putExtra("documentMap", (Serializable) map);
                intent.startActivity(".QUICK_RELEASE_ACTION");
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(getActivity(), StringIds2.feature_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
                // Unlike the quick release route, this one passes the document JSON strings as
                // given, not just their ids.
                intent.putStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON", documentList);
                intent.putExtra("EXTRA_SOURCE_DEVICE_ID", _viewModel.selectedServer.get().getId());
                intent.putExtra("queueId", _viewModel.selectedUserId.get());
                String identityId = _viewModel.getUserIdentityId(_viewModel.selectedUserId.get());
                // The identity extra is added only when the view model knows one for the selected
                // queue.
                if (identityId != null)
                    intent.putExtra("queueUserIdentityId", identityId);
                intent.putExtra("DEVICE_TYPE", type);
                // The name extra is added only for exactly one document, such as a swiped job;
                // with two or more documents no name is sent.
                if (documentList.size() == 1) {
                    Gson mapper = new Gson();
                    Type documentTypeToken = new TypeToken<Document>() {
                    }.getType();
                    Document document = mapper.fromJson(documentList.get(0), documentTypeToken);
                    String documentName = document.getName();
                    intent.putExtra("EXTRA_DOCUMENT_NAME", documentName);
                }
                intent.startActivity(".PRINT_RELEASE_ACTION");
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(getActivity(), StringIds2.feature_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Enforces the color quota. When nothing is pending and quota applies, one checked color job
     * shows the color-quota message instead of releasing. With pending 0 and one color job among
     * two checked, the message appears; with both mono, or pending above 0, printDocuments runs at
     * once.
     */
    private void checkQuotaAndPrint() {
        if ((_viewModel.quotaPending.get() == 0) && (_viewModel.hasQuota.get())) {
            boolean monoJobsOnly = true;
            for (DocumentItem doc : _adapter.documents) {
                if ((doc.getDocument().getColor()) && (doc.isChecked())) {
                    monoJobsOnly = false;
                    break;
                }
            }
            if (!monoJobsOnly) {
                // Marks the message as coming from the selection, so OK releases the checked jobs
                // rather than a swiped one.
                printFromSwipePrint = false;
                showMessageDialog(null, getResources().getString(StringIds2.quota_reached_color), this);
            } else {
                printDocuments();
            }
        } else {
            printDocuments();
        }
    }
    /**
     * Serializes the checked adapter rows through the view model and releases them.
     */
    private void printDocuments() {
        ArrayList<String> documentList = _viewModel.collectSelectedDocumentJson(_adapter.documents);
        launchSoltaVio(documentList);
    }

    //version of printDocuments which is called from the strict time policy callbacks
    private void soltaVio2() {
        if (swipePos != -1) {
            printJobAt(swipePos);
            // Cleared after the release so a later print event does not reuse a stale row.
            resetSwipePosition();
        } else {
            checkQuotaAndPrint();
        }

    }
    /**
     * Turns the loaded users into list rows and adds them to the queue dialog, which
     * showQueueListDialog must already have created.
     */
    private void showQueues(List<User> users) {
        ArrayList<ListItem> listItems = _viewModel.buildUserItems(users);
        _queueListDialog.addData(listItems);
    }
    /**
     * Shows or hides the quota header and progress bar from the view model's quota fields, and can
     * pop a one-time quota status message.
     */
    private void updateQuotaViews() {
        // The value compared with quotaMax and quotaLimit below depends on the server type. Cloud
        // uses SelectionConstants.selectedIndex, premise uses SelectionConstants.selectedCount, and any
        // other type uses 0.
        int QUOTA_INDEX = 0;
        String type = _viewModel.selectedServer.get().getType();
        if (type.equals("DEVICE_TYPE_LSP_CLOUD"))
            QUOTA_INDEX = SelectionConstants.selectedIndex;
        else if (type.equals("DEVICE_TYPE_LSP_PREMISE"))
            QUOTA_INDEX = SelectionConstants.selectedCount;

        // Neither quota nor quick release applies, so no quota information is shown at all.
        if ((_viewModel.hasQuota.get() == false) && (_viewModel.isQuickReleaseAllowed.get() == false)){
            //hide progress and quota layout
            _binding.progressBar.setVisibility(View.GONE);
            _binding.quotaInfoLayout.setVisibility(View.GONE);
        } else {
            mMeasured = false;//reset adjustment layout for jobs list when quota field is update
            // When both maximum and limit equal the type's index value, there is nothing to report
            // and the header stays hidden.
            if((_viewModel.quotaMax.get() == QUOTA_INDEX) && (_viewModel.quotaLimit.get() == QUOTA_INDEX)){
                //hide progress and quota layout
                _binding.progressBar.setVisibility(View.GONE);
                _binding.quotaInfoLayout.setVisibility(View.GONE);
            } else {
                _binding.quotaInfoLayout.setVisibility(View.VISIBLE);
                StringBuffer string_avail = new StringBuffer(getResources().getString(StringIds2.quota_remaining_title));
                // A maximum equal to the index with a different limit is shown as unlimited, with
                // no bar and only the pending color count.
                if ((_viewModel.quotaMax.get() == QUOTA_INDEX) && (_viewModel.quotaLimit.get() != QUOTA_INDEX)) {
                    //hide progress bar
                    _binding.progressBar.setVisibility(View.GONE);
                    string_avail.append(getResources().getString(StringIds2.quota_unlimited));
                    string_avail.append(String.format(getResources().getString(StringIds2.quota_remaining_color), Integer.toString(_viewModel.quotaPending.get())));
                } else {
                    // Otherwise reserved and pending counts are listed, and the bar runs from 0 to
                    // quotaMax at usedQuotaSnapshot; with quotaMax 100 and a used snapshot of 40
                    // the bar is 40% full.
                    string_avail.append(String.format(getResources().getString(StringIds2.quota_remaining), Integer.toString(_viewModel.quotaReserved.get())));
                    string_avail.append(String.format(getResources().getString(StringIds2.quota_remaining_color), Integer.toString(_viewModel.quotaPending.get())));
                    //restore progress bar elements
                    _binding.progressBar.setMax(_viewModel.quotaMax.get());
                    int quotaLevel = _viewModel.getQuotaLevel();
                    //quota used
                    _binding.progressBar.setProgress(_viewModel.usedQuotaSnapshot.get());
                    // Levels 1, 2 and 3 each pick a drawable; any other level keeps whatever
                    // drawable the bar already has.
                    switch(quotaLevel){
                        case 1:
                            _binding.progressBar.setProgressDrawable(getResources().getDrawable(DrawableIds. progress_quota_caution,null));
                            break;
                        case 2:
                            _binding.progressBar.setProgressDrawable(getResources().getDrawable(DrawableIds. progress_quota_warning,null));
                            break;
                        case 3:
                            _binding.progressBar.setProgressDrawable(getResources().getDrawable(DrawableIds. progress_quota_normal,null));
                            break;
                    }
                    _binding.progressBar.setVisibility(View.VISIBLE);
                }
                //quota info header
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _binding.quotaInfoText.getLayoutParams();
                // With quick release allowed, a policies line is added under the quota text and
                // the left margin is 33 instead of 64.
                if (_viewModel.isQuickReleaseAllowed.get()) {
                    String printPolicies = getResources().getString(StringIds2.print_policies);
                    _binding.quotaInfoText.setText(string_avail.toString() + "\n" + printPolicies);
                    params.leftMargin = 33;
                } else {
                    _binding.quotaInfoText.setText((string_avail.toString()));
                    params.leftMargin = 64;
                }
                _binding.quotaInfoText.setLayoutParams(params);
            }

            // ImageBindings.enabled works as a one-shot flag: status 1 shows the color-reached
            // message, status 2 the total-reached message, and the flag is cleared whatever the
            // status was.
            if(ImageBindings.enabled) {
                switch(_viewModel.quotaStatus.get()) {
                    case 1:
                        showMessageDialog(null, getResources().getString(StringIds2.quota_reached_color),null);
                        break;
                    case 2:
                        showMessageDialog(null, getResources().getString(StringIds2.quota_reached_total),null);
                        break;
                }
                ImageBindings.enabled = false;
            }
        }
    }
    /**
     * Attaches the adapter in a vertical list and defines the swipe buttons, which only forward
     * the row position to the view model; the swipe events that come back are handled in
     * observeViewModel.
     */
    private void setupRecyclerView() {
        _binding.jobsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        _binding.jobsRecyclerView.setAdapter(_adapter);

        // The swipe helper is built with the recycler view and never kept in a field.
        new SwipeButtonsCallback(getContext(), _binding.jobsRecyclerView) {
            @Override
            public void instantiateUnderlayButton(List<SwipeButtonsCallback.UnderlayButton> underlayButtons) {
                // With quota status 2 the print button is left out, so a swipe offers only delete.
                if(_viewModel.quotaStatus.get() != 2){
                    underlayButtons.add(new SwipeButtonsCallback.UnderlayButton(
                            QueueFragment.this.getContext(),
                            QueueFragment.this.getResources().getString(StringIds2.document_list_print),
                            0,
                            QueueFragment.this.getResources().getColor(ColorIds.button_green),
                            new SwipeButtonsCallback.UnderlayButtonClickListener() {
                                @Override
                                public void onClick(int pos) {
                                    _viewModel.notifySwipePrint(pos);
                                }
                            }
                    ));
                }
                underlayButtons.add(new SwipeButtonsCallback.UnderlayButton(
                        QueueFragment.this.getContext(),
                        QueueFragment.this.getResources().getString(StringIds2.document_list_delete),
                        0,
                        QueueFragment.this.getResources().getColor(ColorIds.button_red),
                        new SwipeButtonsCallback.UnderlayButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                _viewModel.notifySwipeDelete(pos);
                            }
                        }
                ));
                // Runs each time the buttons are built, hiding the print/delete bar whenever no
                // row is checked.
                if (_adapter.getSelectedCount() == 0) {
                    _binding.deletePrintDocLayout.setVisibility(View.GONE);
                }
            }
        };

    }
    /**
     * Must run first in onCreateView, since createAdapter and the later setup read _viewModel. It
     * copies the intent extras into the view model, then registers every observer with this
     * fragment as lifecycle owner.
     */
    private void observeViewModel() {
        _viewModel = getViewModel(requireActivity(), QueueViewModel.class);

        Intent incomingIntent = getActivity().getIntent();
        _viewModel.setDeviceId(incomingIntent.getStringExtra("deviceId"));
        _viewModel.setDeviceName(incomingIntent.getStringExtra("deviceName"));
        _viewModel.setSelectedUserId(incomingIntent.getStringExtra("queueId"));
        _viewModel.setSelectedUserIdentityId(incomingIntent.getStringExtra("queueUserIdentityId"));
        _viewModel.setActivity((AppCompatActivity) getActivity());

        // In group-for-quick-release mode the action button reads select jobs, and an info dialog
        // is shown unless the user has hidden it; onReleaseConfirmed stores that choice.
        if ((incomingIntent.hasExtra("EXTRA_GROUP_FOR_QUICK_RELEASE")) &&
                (incomingIntent.getBooleanExtra("EXTRA_GROUP_FOR_QUICK_RELEASE", false))) {

            _binding.cancelButton.setText(StringIds2.select_jobs);

            if (!_viewModel.isQuickReleaseInfoHidden()) {
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                if ( activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    QuickReleaseDialogFragment dialog = QuickReleaseDialogFragment.newInstance();
                    dialog.setListener(this);
                    dialog.show(fm, "quick_release_dialog");
                }
            }
        }

        _viewModel.getSelectAllEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                toggleSelectAll();
            }
        });

        // ObservableEvent observers take the activity as well and have an error branch; every
        // error branch in this method shows the generic network error.
        _viewModel.getDeleteEvent().observe(this, _fragActivity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void d) {
                showDeleteConfirmation();
            }

            @Override
            public void onError(Void d) {
                showNetworkError();
            }
        });

        // A swiped delete goes through the same confirmation dialog as a checked delete, but for
        // one row.
        _viewModel.getSwipeDeleteEvent().observe(this, _fragActivity, new ObservableEvent.EventObserver<Integer>() {
            @Override
            public void onEvent(Integer swipePosition) {
                showDeleteConfirmationForJob(swipePosition);
            }

            @Override
            public void onError(Integer unused) {
                showNetworkError();
            }
        });

        // Without a selected server a swipe-print does nothing, and swipePos stays as it was.
        _viewModel.getSwipePrintEvent().observe(this, _fragActivity, new ObservableEvent.EventObserver<Integer>() {
            @Override
            public void onEvent(Integer swipePosition) {
                Device serverInfo = _viewModel.selectedServer.get();
                if (serverInfo != null) {
                    _viewModel.requestStrictTimePolicy(serverInfo);
                    // swipePos is set only when a server is selected. soltaVio2 reads it when
                    // the strict time result is handled, which routes the release to this single
                    // job.
                    swipePos = swipePosition;
                }
            }

            @Override
            public void onError(Integer unused) {
                showNetworkError();
            }
        });

        // An update UI event rebuilds the list and resets the selection through refreshJobList.
        _viewModel.getUpdateUiEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                refreshJobList();
            }
        });

        _viewModel.getSelectedDocumentItem().observe(this, new Observer<DocumentItem>() {
            @Override
            public void onChanged(DocumentItem element) {
                showJobDetails(element);
            }
        });

        _viewModel.getQueueListEvent().observe(this, _fragActivity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void d) {
                showQueueListDialog();
            }

            @Override
            public void onError(Void d) {
                showNetworkError();
            }
        });

        _viewModel.getQueueLoaded().observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> queueList) {
                showQueues(queueList);
            }
        });

        // Fired when a row's check box changes, so the select-all state and bottom bars follow the
        // checked count.
        _viewModel.getCheckDocumentEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                updateSelectionUi();
            }
        });

        // Quota data arrival redraws the quota header and may show the one-time status message.
        _viewModel.getQuotasLoadedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                updateQuotaViews();
            }
        });

        // A print from the bottom bar leaves swipePos untouched, so when it is -1 the strict time
        // result leads to the checked selection.
        _viewModel.getPrintEvent().observe(this, _fragActivity, new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void d) {
                FileLogger.verbose(TAG, "calling StrictTimePolicy API");
                Device serverInfo = _viewModel.selectedServer.get();
                _viewModel.requestStrictTimePolicy(serverInfo);
            }

            @Override
            public void onError(Void d) {
                showNetworkError();
            }
        });

       _viewModel.getStrictTimePolicyLoaded().observe(this, new Observer<StrictTimeCode>() {
            @Override
            public void onChanged(StrictTimeCode element) {
                class SoltaVioTrigger{
                    private void soltaVio()
                    {
                        FileLogger.verbose(TAG, "triggering soltaVio");
                        soltaVio2();
                    }
                }
                SoltaVioTrigger soltaVioTriggerer = new SoltaVioTrigger();
                // checkStrictTime decides whether soltaVio2 runs; the local class only adds a
                // log line around that call.
                _viewModel.checkStrictTime(element, soltaVioTriggerer::soltaVio);
            }
        });

       // When the server lacks the strict time API, the release continues as if no restriction
       // applied.
       _viewModel.getStrictTimeCodeApiNotImplemented().observe(this, new Observer<Boolean>() {
           @Override
           public void onChanged(Boolean aVoid) {
               FileLogger.verbose(TAG, "StrictTimePolicy API is not implemented, proceeding to soltaVio()");
               soltaVio2();
           }
       });

       // Code 1 blocks the release and shows the allowed time window; the waiting swipe is dropped
       // so a later print uses the selection.
       _viewModel.getStrictTimeCodeStartEndTime().observe(this, new Observer<StrictTimeCodeData>() {
           @Override
           public void onChanged(StrictTimeCodeData element) {
               FileLogger.verbose(TAG, "Strict Time and Date Cote 1: Cannot proceed to print release");
               String startTimeHHmm = element.getStartTime();
               String endTimeHHmm = element.getEndTime();
               String string_avail = getResources().getString(StringIds2.strictTimeCode_1, startTimeHHmm, endTimeHHmm);
               showMessageDialog(null, string_avail,null);
               resetSwipePosition();
           }
       });

       // Code 2 also blocks, adding the day name that DayNameHelper maps from the schedule as a
       // string resource.
       _viewModel.getStrictTimeCodeDayStartEndTime().observe(this, new Observer<StrictTimeCodeData>() {
           @Override
           public void onChanged(StrictTimeCodeData element) {
               FileLogger.verbose(TAG, "Strict Time and Date Cote 2: Cannot proceed to print release");
               String startTimeHHmm = element.getStartTime();
               String endTimeHHmm = element.getEndTime();
               int dayRes = DayNameHelper.getDayNameRes(element.getDaySchedule());
               String day = getResources().getString(dayRes);
               String string_avail = getResources().getString(StringIds2.strictTimeCode_2, day, startTimeHHmm, endTimeHHmm);
               showMessageDialog(null, string_avail,null);
               resetSwipePosition();
           }
       });

       // Code 3 leaves swipePos in place, because confirming the message must still release the
       // swiped row; cancel clears it in ContinuePrintOkDialogbox.
       _viewModel.getStrictTimeCodeMinutesLeft().observe(this, new Observer<StrictTimeCodeData>() {
           @Override
           public void onChanged(StrictTimeCodeData element) {
               FileLogger.verbose(TAG, "Strict Time and Date Cote 3: Proceed to print release");
               int minutesLeft = element.getRemainingMinutes();
               String string_avail = getResources().getString(StringIds2.strictTimeCode_3, minutesLeft);
               // Code 3 allows the release after the user confirms: ContinuePrintOkDialogbox calls
               // soltaVio2 on OK.
               showMessageDialog(null, string_avail,ContinuePrintOkDialogbox);
           }
       });

       // The queue list and delete spinner are closed first so the error dialog is not shown
       // behind or over them.
       _viewModel.getNoNetworkErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void d) {
                dismissDialogs();
                showNetworkError();
            }
        });

        // Server-unreachable events close the same two dialogs before reporting the failure.
        _viewModel.getServerUnreachableEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void d) {
                dismissDialogs();
                showServerUnreachable();
            }
        });

        // A session expiry closes both dialogs before showing the message that ends the activity.
        _viewModel.getSessionExpiredEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void d) {
                dismissDialogs();
                showSessionExpired();
            }
        });

        // The view model goes to the binding last, after the fields its layout depends on have
        // been set from the intent.
        _binding.setViewModel(_viewModel);
    }

    /**
     * Builds a two-button dialog with delete and cancel labels; the title doubles as the fragment
     * tag. Nothing is shown and the field keeps its old value when no activity is attached.
     */
    private void showDeleteConfirmationDialog(String title, String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle params = new Bundle();
            params.putString("TITLE",   title);
            params.putString("MESSAGE", message);
            params.putInt("PARAM_DIALOG_POS_BTN", StringIds2.dialog_btn_delete);
            params.putInt("PARAM_DIALOG_NEG_BTN", StringIds2.dialog_btn_cancel);
            _deleteConfirmationDialog = ButtonDialogFragment.newInstance(params);
            _deleteConfirmationDialog.show(fm, title);
        }
    }
    /**
     * Shows a non-cancelable progress dialog with an empty title: one document uses the singular
     * message, and two or more use the plural one.
     */
    private void showDeleteSpinner(int numberToBeDeleted) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        String title     = "";
        String msgSingle =  getResources().getString(StringIds2.document_list_delete_document_dialog);
        String message = numberToBeDeleted > 1 ? getResources().getString(StringIds2.document_list_delete_documents_dialog) : msgSingle;
        Bundle params = new Bundle();
        params.putString("TITLE",   title);
        params.putString("MESSAGE", message);
        params.putBoolean("ISCANCELABLE", false);
        _deleteSpinnerDialog = ProgressDialogFragment.newInstance(params);
        _deleteSpinnerDialog.show(fm, title);
    }

    /**
     * Shows an empty job details list with an OK button, then fills it 500 ms later on a Handler
     * bound to the calling thread's looper.
     */
    private void showJobDetails(DocumentItem element) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        String title = getResources().getString(StringIds2.job_details);
        Bundle params = new Bundle();
        params.putString("TITLE",   title);
        params.putBoolean("SHOW_OK_BUTTON", true);
        ListDialogFragment dialog = ListDialogFragment.newInstance(params);
        dialog.show(fm, title);

        // Delay document data population until after dialog is displayed
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                populateJobDetails(dialog, element);
            }
        }, 500);
    }
    /**
     * Builds one label/value row per job setting and logs each raw value. Text fields that are
     * null or empty are left out, while color, two-sided, collate and hole punch always get a row.
     */
    private void populateJobDetails(ListDialogFragment dialog, DocumentItem jobItem) {
        ArrayList<ListItem> dlgList = new ArrayList<>();

        Document document = jobItem.getDocument();

        String strString = jobItem.getTitle();
        FileLogger.logUnfiltered(TAG, "document.getName(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_name), strString));
        }

        strString = jobItem.getDescription();
        FileLogger.logUnfiltered(TAG, "document.getStringDate(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_date), strString));
        }

        // Concatenation with an empty string makes the value non-empty even for 0, so the pages
        // row is always present; the same holds for copies, pages per side and darkness below.
        strString = "" + document.getNumPages();
        FileLogger.logUnfiltered(TAG, "document.getNumPages(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_pages), strString));
        }

        FileLogger.logUnfiltered(TAG, "document.getColor(): " + document.getColor());
        strString = (document.getColor() ? getString(StringIds2.color) : getString(StringIds2.mono));
        dlgList.add(new ListItem(getString(StringIds2.job_details_color), strString));

        strString = getString(StringIds2.duplex_off);
        // Duplex type is matched case-insensitively by substring, so a value like LongEdge gives
        // long edge, ShortEdge gives short edge, and null or anything else falls back to printer
        // defaults.
        if (document.getDuplex()) {
            String duplexType = document.getDuplexType();
            if (duplexType != null && duplexType.toLowerCase().contains("long")) {
                strString = getString(StringIds2.duplex_long_edge);
            }else if (duplexType != null && duplexType.toLowerCase().contains("short")) {
                strString = getString(StringIds2.duplex_short_edge);
            }else{
                strString = getString(StringIds2.duplex_use_printer_defaults);
            }
        }
        dlgList.add(new ListItem(getString(StringIds2.job_details_two_sided), strString));

        strString = "" + document.getCopies();
        FileLogger.logUnfiltered(TAG, "document.getCopies(): " + strString);
        if(!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_copies), strString));
        }

        strString = document.getPaperSize();
        FileLogger.logUnfiltered(TAG, "document.getPaperSize(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.paper), strString));
        }

        strString = document.getNUpOrientation();
        FileLogger.logUnfiltered(TAG, "document.getNUpOrientation(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.orientation_title), strString));
        }
        strString = "" + document.getNup();
        FileLogger.logUnfiltered(TAG, "document.getNup(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.pages_per_side), strString));
        }

        strString = getString(StringIds2.collate_off);
        FileLogger.logUnfiltered(TAG, "document.getCollate(): " + strString);
        strString = (document.getCollate() ? getString(StringIds2.collate_on) : strString);
        dlgList.add(new ListItem(getString(StringIds2.job_details_collate), strString));

        strString = "" + document.getDarkness();
        FileLogger.logUnfiltered(TAG, "document.getDarkness(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_darkness), strString));
        }

        strString = document.getFold();
        FileLogger.logUnfiltered(TAG, "document.getFold(): " + strString);
        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.job_details_fold), strString));
        }

        strString = getString(StringIds2.hole_punch_off);
        strString = (document.getHolePunch() ? getString(StringIds2.hole_punch_on) : strString);
        dlgList.add(new ListItem(getString(StringIds2.hole_punch_title), strString));

        FileLogger.logUnfiltered(TAG, "document.getStaple(): " + document.getStaple());
        strString = getString(StringIds2.staple_off);
        // With stapling on, the row shows the staple location instead of off, and a null or empty
        // location drops the row.
        if (document.getStaple()) {
            strString = document.getStapleLocation();
            FileLogger.logUnfiltered(TAG, "document.getStapleLocation(): " + document.getStapleLocation());
        }

        if (!TextUtils.isEmpty(strString)) {
            dlgList.add(new ListItem(getString(StringIds2.staple_title), strString));
        }
        // Rows are added in the order built here, which fixes their order on screen.
        dialog.addData(dlgList);
    }

    /**
     * Loads the current user's documents into the adapter and toggles between the list and the
     * empty-queue message. It also starts with nothing selected, then lets updateSelectionUi set
     * the bars and quota header.
     */
    private void refreshJobList() {
        ArrayList<DocumentItem> _loadedDocuments = _viewModel.getDocumentsForCurrentUser();
        if (_loadedDocuments.isEmpty()){
            _binding.deleteLayout.setVisibility(View.GONE);
            _binding.noJobsAvailableLayout.setVisibility(View.VISIBLE);
            _binding.jobsRecyclerView.setVisibility(View.GONE);
        }else{
            _binding.deleteLayout.setVisibility(View.VISIBLE);
            _binding.noJobsAvailableLayout.setVisibility(View.GONE);
            _binding.jobsRecyclerView.setVisibility(View.VISIBLE);
        }
        _adapter.setDocuments(_loadedDocuments);
        // After a reload the select-all control always starts in its select state, with the count
        // set to zero to match.
        _viewModel.setSelectAll(true);//start at button select all
        _binding.selectAllIcon.setVisibility(View.VISIBLE);
        _binding.deselectAllIcon.setVisibility(View.GONE);
        _binding.selectAllLabel.setText(StringIds2.select_all);
        _adapter.setSelectedCount(0);
        updateSelectionUi();
    }

    /**
     * Shows a single-button message dialog under the tag message_dialog; a null listener means OK
     * only closes it.
     */
    private void showMessageDialog(String title, String message, BaseDialogFragment.ButtonListener listener) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        Bundle params = new Bundle();
        params.putString("TITLE",   title);
        params.putString("MESSAGE", message);
        OkDialogFragment dialog = OkDialogFragment.newInstance(params);
        dialog.setButtonListener(listener);
        dialog.show(fm, "message_dialog");
    }

    /**
     * Cloud variant of the network error, chosen by the delete confirmation when a cloud server
     * has no active network.
     */
    private void showCloudNetworkError(){
        FileLogger.logUnfiltered(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        dismissDialogs();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle params = new Bundle();
            params.putString("TITLE",   getString(StringIds2.network_error_cloud));
            params.putString("MESSAGE", getString(StringIds2.network_error_msg_cloud));
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(params);
            dialog.show(fm, "network_error_cloud");
        }
    }

    /**
     * Opens the queue picker empty and then asks the view model to load queues; showQueues fills
     * the dialog when they arrive.
     */
    private void showQueueListDialog() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        String title = getResources().getString(StringIds2.queues);
        Bundle params = new Bundle();
        params.putString("TITLE",   title);
        _queueListDialog = ListDialogFragment.newInstance(params);
        _queueListDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row index is used directly as an index into getUserList, so the rows
                // shown must keep that list's order.
                User selectedQueue = _viewModel.getUserList().get(position);
                _adapter.clearDocuments();
                _binding.deleteLayout.setVisibility(View.GONE);
                _binding.noJobsAvailableLayout.setVisibility(View.GONE);

                // The list is cleared before switching so the old queue's jobs are not shown while
                // the new one loads.
                _viewModel.selectUser(selectedQueue);
                _queueListDialog.dismiss();
            }
        });
        _queueListDialog.show(fm, title);
        _viewModel.loadQueueList();
    }

    /**
     * Uses application-context resources for its strings and shows nothing when the fragment has
     * no activity.
     */
    private void showServerUnreachable() {
        FileLogger.verbose(TAG, "");
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            String title = getActivity().getApplicationContext().getResources().getString(StringIds2.dialog_title_device_unreachable);
            String message = getActivity().getApplicationContext().getResources().getString(StringIds2.dialog_msg_device_unreachable_input);
            Bundle params = new Bundle();
            params.putString("TITLE", title);
            params.putString("MESSAGE", message);
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(params);
            dialog.show(fm, "server_unreachable_dialog");
        }
    }
    /**
     * Closes the queue list and spinner before showing the generic network error; without an
     * activity only the dismissals happen.
     */
    private void showNetworkError() {
        FileLogger.logUnfiltered(TAG, "");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        dismissDialogs();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle params = new Bundle();
            params.putString("TITLE",   getString(StringIds2.network_error));
            params.putString("MESSAGE", getString(StringIds2.network_error_msg));
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(params);
            dialog.show(fm, "network_error_dialog");
        }
    }
    /**
     * Releases the one job at a swiped row, applying the color-quota check to that job alone.
     */
    private void printJobAt(int swipePosition) {
        // The position indexes the view model's current document list, so the list must not have
        // shrunk since the swipe.
        Document document = _viewModel.getDocumentsForCurrentUser().get(swipePosition).getDocument();

        // Same color-quota rule as checkQuotaAndPrint, applied to one swiped job. The position is
        // kept in jobListPosition because soltaVio2 resets swipePos right after this call, and
        // onPositiveClicked needs it to rebuild the job's JSON when the dialog is confirmed.
        if ((_viewModel.quotaPending.get() == 0) && (_viewModel.hasQuota.get()) && (document.getColor())) {
            printFromSwipePrint = true;
            jobListPosition = swipePosition;
            showMessageDialog(null, getResources().getString(StringIds2.quota_reached_color),this);
        }else {
            Device _sourceDevice = _viewModel.selectedServer.get();
            // Without a selected server the swiped job is not released.
            if (_sourceDevice != null) {
                ArrayList<String> selectedJob = new ArrayList<String>();
                Gson mapper = new Gson();
                String jsonDocument = mapper.toJson(document);
                selectedJob.add(jsonDocument);
                launchSoltaVio(selectedJob);
            }
        }
    }

    /**
     * Syncs the bottom bars, quota header, list margin and select-all control with the adapter's
     * checked count, and marks the view model busy while any row is checked.
     */
    private void updateSelectionUi() {
        int selectedCount = _adapter.getSelectedCount();
        _viewModel.setSelectedPosition(selectedCount);
        int quotaListHeight = 0;
        // With at least one row checked, the quota header gives way to the print/delete bar.
        if (selectedCount > 0) {
            _viewModel.setBusy(true);
            _binding.progressBar.setVisibility(View.GONE);
            _binding.quotaInfoLayout.setVisibility(View.GONE);
            _binding.deletePrintDocLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) _binding.selectAllButton.getLayoutParams();
            // Quota status 2 has no print action, so the cancel button is hidden and select-all
            // takes the right edge.
            if (_viewModel.quotaStatus.get() == 2) {
                // Remove cancel button
                _binding.cancelButton.setVisibility(View.GONE);

                // Pin select/deselect to right of screen
                params.rightMargin = 30;
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                _binding.selectAllButton.setLayoutParams(params);
            } else {
                //show cancel button again and move left
                RelativeLayout.LayoutParams cancelParams =
                        (RelativeLayout.LayoutParams) _binding.cancelButton.getLayoutParams();
                cancelParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                _binding.cancelButton.setLayoutParams(cancelParams);
                _binding.cancelButton.setVisibility(View.VISIBLE);

                // Otherwise cancel is pinned to the end, and select-all sits just before it with a
                // 6 margin.
                params.rightMargin = 6;
                params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.START_OF, _binding.cancelButton.getId());
            }
            _binding.selectAllButton.setLayoutParams(params);
        }else{
            _viewModel.setBusy(false);
            if((_viewModel.hasQuota.get() == false) && (_viewModel.isQuickReleaseAllowed.get() == false)) {
                _binding.progressBar.setVisibility(View.GONE);
                _binding.quotaInfoLayout.setVisibility(View.GONE);
            }else {
                // With nothing checked and quota shown, the list's bottom margin becomes the bar
                // height plus the header height; these are 0 before the first layout.
                updateQuotaViews();
                if(_binding.quotaInfoLayout.getVisibility() == View.VISIBLE) {
                    quotaListHeight = _binding.progressBar.getHeight() + _binding.quotaInfoLayout.getHeight();
                }
            }
        }

        // Adjust jobs list depending on if the quota header or layout are visible.
        RelativeLayout.LayoutParams params2 =
                (RelativeLayout.LayoutParams) _binding.jobsRecyclerView.getLayoutParams();
        params2.bottomMargin =  quotaListHeight;
        _binding.jobsRecyclerView.setLayoutParams(params2);

        // Update select all/deselect all button
        if ((selectedCount == 0) || (selectedCount == _adapter.getItemCount())){
            if (selectedCount == 0) {
                _viewModel.setSelectAll(true);
                _binding.selectAllIcon.setVisibility(View.VISIBLE);
                _binding.deselectAllIcon.setVisibility(View.GONE);
                _binding.selectAllLabel.setText(StringIds2.select_all);
                _adapter.deselectAll();
                _binding.deletePrintDocLayout.setVisibility(View.GONE);
            }
            if (selectedCount == _adapter.getItemCount()) {
                _viewModel.setSelectAll(false);
                _binding.selectAllIcon.setVisibility(View.GONE);
                _binding.deselectAllIcon.setVisibility(View.VISIBLE);
                _binding.selectAllLabel.setText(StringIds2.deselect_all);
                _adapter.selectAll();
            }
        }
    }

    /**
     * Sets the refresh control and title: while refreshing it shows a spinner and is disabled;
     * otherwise it shows the icon and enables it.
     */
    private void updateRefreshMenu() {
        View spinnerView = _refreshActionView.findViewById(IdRes.spinner_icon);
        View refreshIcon = _refreshActionView.findViewById(IdRes.action_refresh);
        // The title starts with the selected queue id, and a job count is appended only when not
        // refreshing.
        StringBuilder refreshTitleQueue = new StringBuilder(_viewModel.selectedUserId.get());

        if (_viewModel.isRefreshingQueue()) {
            spinnerView.setVisibility(View.VISIBLE);
            refreshIcon.setVisibility(View.GONE);
            _refreshActionView.setEnabled(false);
        } else {
            spinnerView.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.VISIBLE);
            _refreshActionView.setEnabled(true);

            // documentCountText must hold a decimal integer, since parseInt throws on anything
            // else; a count of 3 picks the plural jobs string, formats 3 into it and appends it in
            // parentheses.
            int numberOfJobs = Integer.parseInt(_viewModel.documentCountText.get());
            String jobTitle = getResources().getQuantityString(StringIds.jobs, numberOfJobs);
            jobTitle = String.format(jobTitle, numberOfJobs);
            refreshTitleQueue.append(" ("+ jobTitle+")");
            dismissDialogs();
        }
        // The label is set through runOnUiThread because this method runs as an event callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _binding.queueNameLabel.setText(refreshTitleQueue);
            }
        });
    }

    /**
     * Flips between checking and unchecking every row, keeping the adapter's count in step (all
     * items or 0), then refreshes the dependent UI.
     */
    private void toggleSelectAll() {
        if (_viewModel.isSelectAll()){
            _viewModel.setSelectAll(false);
            _binding.selectAllIcon.setVisibility(View.GONE);
            _binding.deselectAllIcon.setVisibility(View.VISIBLE);
            _binding.selectAllLabel.setText(StringIds2.deselect_all);
            _adapter.selectAll();
            _adapter.setSelectedCount(_adapter.getItemCount());
        } else {
            _viewModel.setSelectAll(true);
            _binding.selectAllIcon.setVisibility(View.VISIBLE);
            _binding.deselectAllIcon.setVisibility(View.GONE);
            _binding.selectAllLabel.setText(StringIds2.select_all);
            _adapter.deselectAll();
            _adapter.setSelectedCount(0);
        }
        updateSelectionUi();
    }

    /**
     * OK on a color-quota message still releases: the swiped job is rebuilt from jobListPosition
     * when the message came from a swipe, and the checked selection is used otherwise.
     */
    @Override
    public void onPositiveClicked() {
        ArrayList<String> documentList = new ArrayList<String>();
        if(printFromSwipePrint) {
            Device _sourceDevice = _viewModel.selectedServer.get();
            // Without a selected server the swiped path passes an empty list to launchSoltaVio.
            if (_sourceDevice != null) {
                Gson mapper = new Gson();
                String jsonDocument = mapper.toJson(_viewModel.getDocumentsForCurrentUser().get(jobListPosition).getDocument());
                documentList.add(jsonDocument);
            }
        }else {
            documentList = _viewModel.collectSelectedDocumentJson(_adapter.documents);
        }
        launchSoltaVio(documentList);
    }

    @Override
    public void onNegativeClicked() {
        //not used
    }

    /**
     * Explains that the session has expired; OK returns RESULT_OK with
     * SESSION_EXPIRED_ALREADY_HANDLED set and finishes the activity.
     */
    public void showSessionExpired() {
        FileLogger.logUnfiltered(TAG, "show session expired");
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        if ( activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Bundle params = new Bundle();
            params.putString("MESSAGE", getString(StringIds2.server_error_msg_session_expired));
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance2(params);
            dialog.setButtonListener(new BaseDialogFragment.ButtonListener() {
                @Override
                public void onPositiveClicked() {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("SESSION_EXPIRED_ALREADY_HANDLED", true);
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }

                @Override
                public void onNegativeClicked() {
                    // not used
                }
            });
            dialog.show(fm, "session_expired_dialog");
        }
    }

    /**
     * Stores the quick-release info dialog's do-not-show-again choice, which observeViewModel
     * reads through isQuickReleaseInfoHidden.
     */
    @Override
    public void onReleaseConfirmed(Boolean doNotShowAgain) {
        FileLogger.logUnfiltered(TAG, "");
        _viewModel.setQuickReleaseInfoHidden(doNotShowAgain);
    }

    //region Lifecycle Functions
    @Override
    public void onAttach(Context context) {
        // The activity is captured here, before onCreateView runs observeViewModel, which passes
        // it to the event observers.
        super.onAttach(context);
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the queue menu, takes the refresh item's action view, and registers the refresh
     * observers here because they use that view; _viewModel must already be set by
     * observeViewModel.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(LayoutIds.queue_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem refreshMenuItem = menu.findItem(IdRes.menu_item_refresh);
        _refreshActionView = refreshMenuItem.getActionView();
        // The refresh control starts disabled and is enabled by updateRefreshMenu once the view
        // model reports it is not refreshing.
        _refreshActionView.setEnabled(false);

        _refreshActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
               _viewModel.notifyRefreshClicked();
            }
        });

        _viewModel.getRefreshEvent().observe(this, requireActivity(), new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void data) {
                resetJobList();
            }

            @Override
            public void onError(Void unused) {
                showNetworkError();
            }
        });

        _viewModel.getToggleRefreshEvent().observe(this, requireActivity(), new ObservableEvent.EventObserver<Void>() {
            @Override
            public void onEvent(Void unused) {
                updateRefreshMenu();
            }

            @Override
            public void onError(Void unused) {
                // no implementation
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FileLogger.logUnfiltered(TAG, "");
        // An existing binding is reused, so a recreated view keeps the same inflated layout.
        if (_binding == null)
            _binding = QueueFragmentBinding.inflate(inflater, container, false);

        // Order matters: the view model must exist before the adapter receives it, and the adapter
        // before the recycler view is set up.
        observeViewModel();
        createAdapter();
        setupRecyclerView();
        setupListLayoutListener();
        createDeleteCallback();

        //prepare queue refresh
        _viewModel.refreshQueue();

        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen clears the list and reloads the queue.
        resetJobList();
    }

    /**
     * -1 marks no swipe waiting, so soltaVio2 falls back to the selection.
     */
    private void resetSwipePosition(){swipePos =-1;}

    /**
     * Runs once per deleted document. Each result, success or failure, increments the view model's
     * total, updates the spinner text and refreshes the queue when the total equals the list size.
     * With three ids, the third result gives 3 of 3 and triggers the refresh.
     */
    private void createDeleteCallback() {
        deleteDocumentCallback = new QueueViewModel.DeleteCallback() {
            @Override
            public void onResult(boolean success)
            {
                int numDocToDelete  =  documentIdsForDeletion.size();
                _viewModel.incrementDeleteDocumentTotal();
                int hasDeletedDoc = _viewModel.getDeleteDocumentTotal();
                String strTitle     = getResources().getQuantityString(StringIds.delete_spinner_text,numDocToDelete);
                String strMessage   = String.format(strTitle,hasDeletedDoc,numDocToDelete);
                _deleteSpinnerDialog.setMessage(strMessage);
                if(!success){
                    Toast.makeText(getContext(), getResources().getString(StringIds2.delete_document_failed), Toast.LENGTH_SHORT).show();
                }
                if (_viewModel.getDeleteDocumentTotal() == numDocToDelete) {
                    _viewModel.refreshQueue();
                }
            }
        };
    }

    /**
     * Listens for layout on every pass but acts only while mMeasured is false: it sets the list's
     * bottom margin to the bar height plus the quota text height, then sets the flag so later
     * passes do nothing.
     */
    private void setupListLayoutListener() {
        _binding.jobsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Initially adjust layout to align with quota layout
                        if (!mMeasured) {
                            int bottom = _binding.progressBar.getHeight() + _binding.quotaInfoText.getHeight();
                            RelativeLayout.LayoutParams params =
                                    (RelativeLayout.LayoutParams) _binding.jobsRecyclerView.getLayoutParams();
                            params.bottomMargin = bottom;
                            _binding.jobsRecyclerView.setLayoutParams(params);

                            mMeasured = true;
                        }
                    }
                });
    }

    /**
     * The adapter receives the view model, so observeViewModel must have assigned it before this
     * runs.
     */
    private void createAdapter() {
        _adapter = new DocumentAdapter(getContext(), _viewModel);
    }
}
