/*
 * Shows the group-jobs screen and runs a quick-release flow through the activity-scoped
 * GroupJobsViewModel and NormeNoViewModel. When the group-jobs event fires, the fragment asks the
 * view model to load the user profile for the server captured at observe time. A one-shot userName
 * listener then opens the queue screen. The queue screen's result comes back in onActivityResult,
 * and its document ids are sent as a quick-release job. A success dialog appears when the view
 * model reports that the job was created. The activity field set in onAttach must exist before
 * onCreateView calls observeViewModels.
 */
package group.jobs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.Device;
import app.databinding3.GroupJobsBinding;
import intent.launcher.ActivityLauncherIntent;
import app.normeno.NormeNoViewModel;
import app.normeno.StringResources;
import app.normeno.ViewModelFactory;
import app.dialogs2.QuickReleaseSuccessDialog;
import app.log.FileLogger;

public class GroupJobsFragment extends Fragment {

    private static final String TAG = "GroupJobsFragment";
    /**
     * Links the queue launch in the userName listener to the result branch in onActivityResult, so
     * both must use the same value.
     */
    private static final int REQUEST_QUEUE_FOR_QUICK_RELEASE = 1515;

    private GroupJobsViewModel _groupJobsViewModel;
    private GroupJobsBinding _binding;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so observeViewModels
     * can use it for the view model lookups.
     */
    FragmentActivity activity;

    public static GroupJobsViewModel obtainGroupJobsViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(GroupJobsViewModel.class);
    }

    public static NormeNoViewModel obtainNormeNoViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        return new ViewModelProvider(activity, factory).get(NormeNoViewModel.class);
    }

    private NormeNoViewModel _normeNoViewModel;
    /**
     * Holds the listener added by the latest tap, so the next tap can remove it before adding its
     * own.
     */
    private androidx.databinding.Observable.OnPropertyChangedCallback _userNameCallback;

    protected void observeViewModels() {
        _groupJobsViewModel = obtainGroupJobsViewModel(activity);
        _normeNoViewModel = obtainNormeNoViewModel(activity);
        // Removing earlier observers first stops a repeat call, such as one from a recreated view,
        // from stacking handlers on the same events.
        _groupJobsViewModel.getServerError().removeObservers(this);
        _groupJobsViewModel.getGroupJobsEvent().removeObservers(this);
        // Server errors are observed but trigger nothing here; the view model has already cleared
        // loading before it fires the event.
        _groupJobsViewModel.getServerError().observe(this, aVoid -> {

        });
        // With no selected server, no group-jobs observer is registered, so the event does nothing
        // until observeViewModels runs again. The device read here is the one every later launch
        // uses.
        Device device = _normeNoViewModel.selectedServer.get();
        if (device == null) {
            return;
        }
        _groupJobsViewModel.getGroupJobsEvent().observe(this, aVoid -> {
            try {
                this._groupJobsViewModel.loading.set(true);
                // One-shot listener that removes itself on the first userName change.
                // loadUserProfile makes that change on a successful response, and the listener
                // then opens the queue screen for this server. A failed load makes no change, so
                // the listener of an earlier tap is dropped first and only one opens the screen.
                _groupJobsViewModel.userName.removeOnPropertyChangedCallback(_userNameCallback);
                _groupJobsViewModel.userName.addOnPropertyChangedCallback(_userNameCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable observable, int i) {
                        _groupJobsViewModel.userName.removeOnPropertyChangedCallback(this);
                        _groupJobsViewModel.loading.set(false);
                        ActivityLauncherIntent launchIntent = new ActivityLauncherIntent(GroupJobsFragment.this);
                        launchIntent.putExtra("deviceId", device.getId());
                        launchIntent.putExtra("deviceName", device.getName());
                        launchIntent.putExtra("queueId", _groupJobsViewModel.userName.get());
                        // A cloud queue is also asked for by the user's identity, which that user id names.
                        launchIntent.putExtra("queueUserIdentityId", _groupJobsViewModel.userName.get());
                        launchIntent.putExtra("EXTRA_GROUP_FOR_QUICK_RELEASE", true);
                        try {
                            // The action string and request code go to the launcher; if no
                            // activity handles them, a feature error toast is shown.
                            launchIntent.startActivityForResult(".QUEUE_ACTION", REQUEST_QUEUE_FOR_QUICK_RELEASE);
                        } catch (ActivityNotFoundException ignored) {
                            Toast.makeText(GroupJobsFragment.this.getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                _groupJobsViewModel.loadUserProfile(device);
            } catch (ActivityNotFoundException ignored) {
                Toast.makeText(GroupJobsFragment.this.getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FileLogger.logUnfiltered(TAG, "");
        _binding = GroupJobsBinding.inflate(inflater, container, false);

        observeViewModels();
        // Must follow observeViewModels, which assigns _groupJobsViewModel; binding earlier would
        // pass null.
        _binding.setViewModel(_groupJobsViewModel);


        return _binding.getRoot();
    }

    public static GroupJobsFragment newInstance() {
        return new GroupJobsFragment();
    }

    public GroupJobsFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logUnfiltered(GroupJobsFragment.TAG, "");
        super.onActivityResult(requestCode, resultCode, data);
        // Only the quick-release request is handled, and the result code is not checked, so any
        // non-null data is read as a list of chosen document ids.
        if (requestCode == REQUEST_QUEUE_FOR_QUICK_RELEASE) {
            if (data != null) {
                ArrayList<String> documentIdsList = data.getStringArrayListExtra("EXTRA_DOCUMENT_IDS");
                FileLogger.logUnfiltered(TAG, "Received documents for Quick Release: " + documentIdsList.toString());
                _groupJobsViewModel.getSuccessfullySentJob().removeObservers(this);
                // The dialog is shown only if the fragment still has an activity when the view
                // model reports success.
                _groupJobsViewModel.getSuccessfullySentJob().observe(this, aVoid -> {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if (activity != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        QuickReleaseSuccessDialog dialog = QuickReleaseSuccessDialog.newInstance();
                        dialog.show(fm, "success_dialog");
                    }
                });
                // Copying into a String[] of the list's size turns the Object[] from toArray into
                // the typed array the view model takes, e.g. [a, b] becomes String[]{a, b}. The
                // server used is the one selected now, not the one captured when the queue was
                // opened.
                _groupJobsViewModel.sendQuickReleaseJob(Arrays.copyOf(documentIdsList.toArray(), documentIdsList.size(), String[].class), _normeNoViewModel.selectedServer.get());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.logUnfiltered(GroupJobsFragment.TAG, "");
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
