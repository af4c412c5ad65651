/*
 * Shows the About screen and carries out the actions its view model reports: opening web pages or
 * in-app screens, switching file event logging on or off, sharing a zip of the logs, and a test
 * crash. The activity-scoped AboutViewModel is fetched in onCreate, after onAttach has stored the
 * activity it needs, and must exist before onCreateView binds it to the layout. Click events flow
 * from the view model's one-shot events to the private handlers here. Turning logging on stores a
 * start time and enqueues a unique WorkManager job for eight hours later. When that job succeeds
 * or is cancelled, an observer resets the logging state and timestamp.
 */
package app.about;

import android.content.ActivityNotFoundException;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.android.provider.file.LxkFileProvider;
import com.dranotia.mobile.more.about.LogsWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import app.more.AppViewModelFactory;
import app.more.StringIds;
import app.log.FileLogger;
import app.resources5.AppPackageUtil;
import about.AboutFragmentBinding;
import intent.launcher.ActivityLauncherIntent;
import permissions.PermissionHelper;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class AboutFragment extends Fragment {
    private static final String TAG = "AboutFragment";
    private AboutViewModel _viewModel;
    private AboutFragmentBinding _fragBinding;
    private FragmentActivity _fragActivity;
    private UUID logWorkerID = null;
    private PermissionHelper _permissions = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate, so the activity is already set when bindViewModel looks
        // up the activity-scoped view model.
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _permissions = new PermissionHelper();

        // Observers are registered with this fragment as lifecycle owner, so they stop receiving
        // events once the fragment is destroyed.
        bindViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _fragBinding = AboutFragmentBinding.inflate(inflater, container, false);
        // Needs _viewModel, which onCreate has already set.
        _fragBinding.bindViewModel(_viewModel);
        return _fragBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads version, data-collection and logging settings on each resume, so the screen
        // matches stored values after returning from another activity.
        _viewModel.refresh(_fragActivity);
    }

    public static AboutFragment newInstance() {
        AboutFragment Fragment = new AboutFragment();
        return Fragment;
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one instance and it survives
     * configuration changes; the factory supplies the constructor arguments.
     */
    public static AboutViewModel obtainViewModel(FragmentActivity activity) {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(AboutViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void openUserAgreement() {
        // If no app handles ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException and a no-browser dialog is shown instead; openUserGuide and
        // openPrivacyPolicy follow the same pattern with other URL resources.
        try {
            String url = _fragActivity.getResources().getString(StringIds.user_agreement_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    private void openUserGuide() {
        try {
            String url = _fragActivity.getResources().getString(StringIds.user_guide_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    private void openDataCollection() {
        try {
            // The launcher builds an intent from this action suffix; if no activity matches, a
            // short feature-error toast appears instead.
            new ActivityLauncherIntent(this).startActivity(".DATA_COLLECTION_ACTION");
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openOpenSource() {
        try {
            new ActivityLauncherIntent(this).startActivity(".OPEN_SOURCE_ACTION");
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), StringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openPrivacyPolicy() {
        try {
            String url = _fragActivity.getString(StringIds.privacy_policy_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Only logs; no permission result is acted on.
        FileLogger.verbose(TAG, "onRequestPermissionsResult");

    }

    private void bindViewModel() {
        _viewModel = obtainViewModel(_fragActivity);
        _viewModel.userAgreementClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                openUserAgreement();
            }
        });

        _viewModel.userGuideClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                openUserGuide();
            }
        });

        _viewModel.privacyPolicyClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                openPrivacyPolicy();
            }
        });

        _viewModel.openSourceClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                openOpenSource();
            }
        });

        _viewModel.dataCollectionClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                openDataCollection();
            }
        });

        _viewModel.loggingToggleClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                toggleEventLogging();
            }
        });

        _viewModel.shareLogsClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                shareLogs();
            }
        });

        _viewModel.crashTestClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void voidArg) {
                // Throws inside the observer on the main thread, which crashes the app when the
                // event fires.
                throw new RuntimeException("Test Crash");
            }
        });

        // When logging is still on, for example after recreation, this re-attaches to the pending
        // worker so its completion still resets the state.
        if (_viewModel.isEventLoggingOn()) {
            observeLoggingWork();
        }
    }

    private void updateLoggingSwitch() {
        // True if log files exist or logging is currently on; logging freshly turned on with no
        // files yet still gives true.
        if (_viewModel.isLoggingAvailable(_fragActivity) || _viewModel.eventLoggingEnabled.get()) {
            _viewModel.loggingAvailable.set(true);
        } else {
            _viewModel.loggingAvailable.set(false);
        }
    }

    private void toggleEventLogging() {
        // the new logging state is the inverse of the switch's current state
        boolean enabled = !_fragBinding.toggleSwitch.isChecked();

        // Enabling records now as the start time and starts the eight-hour timer; disabling writes
        // 0, which LogTimeStampUtil treats as no running timer.
        if (enabled) {
            FileLogger.verbose(TAG, "Event logging is enabled.");
            _viewModel.setLoggingTimestamp(System.currentTimeMillis());
            scheduleEventLogging();
        } else {
            _viewModel.setLoggingTimestamp(0);
        }

        // FileLogger is switched first, then the setting is persisted as "On" or "Off", then the
        // bound observables and switch availability are updated.
        _viewModel.applyLoggingState(enabled);
        _viewModel.setEventLogging(enabled ? "On" : "Off");
        _viewModel.eventLoggingEnabled.set(enabled);
        _viewModel.loggingText.set(enabled ? getString(StringIds.logging_enabled) : getString(StringIds.logging_disabled));
        updateLoggingSwitch();
    }

    private void shareLogs() {
        if (_fragActivity != null) {
            shareLogFile(_fragActivity);
        }
    }

    private void shareLogFile(Context context) {
        if (_fragActivity != null) {
            // The package name is passed as the authority argument when building the zip.
            final String AUTHORITY = AppPackageUtil.getPackageName(context);
            File zip = _viewModel.createLogsZip(context, AUTHORITY);
            // The zip is shared as a content URI with a read grant so the receiving app can open
            // it; if createLogsZip returns null, no chooser is shown.
            final Intent selectIntent = new Intent(Intent.ACTION_SEND);
            Uri zipUri = LxkFileProvider.getUriForFile(context, zip);
            if (zip != null) {
                selectIntent.setType("application/zip");
                selectIntent.putExtra(Intent.EXTRA_STREAM, zipUri);
                selectIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // One string serves as subject, body text and chooser title.
                int share_text = StringIds.logging_share_text;
                selectIntent.putExtra(Intent.EXTRA_SUBJECT, getString(share_text));
                selectIntent.putExtra(Intent.EXTRA_TEXT, getString(share_text));
                startActivity(Intent.createChooser(selectIntent, getString(share_text)));
            }
        }
    }

    private void scheduleEventLogging() {
        // An initial delay of 28800000 ms is eight hours; REPLACE under the unique name cancels
        // any pending timer, so only the latest enable counts.
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(LogsWorker.class)
                .setInitialDelay(28800000L, TimeUnit.MILLISECONDS)
                .addTag("EVENTS_LOGGING_WORKER_UUID")
                .build();

        _viewModel.getLogWorkerManager()
                .beginUniqueWork("EVENTS_LOGGING_WORKER_UUID", ExistingWorkPolicy.REPLACE, workRequest).enqueue();

        observeLoggingWork();
    }

    private void observeLoggingWork() {
        // Observers this fragment holds on the returned LiveData are removed before a new one is
        // added, since this runs from both bindViewModel and scheduleEventLogging.
        _viewModel.getLogWorkerManager().getWorkInfosForUniqueWorkLiveData("EVENTS_LOGGING_WORKER_UUID").removeObservers(this);

        _viewModel.getLogWorkerManager().getWorkInfosForUniqueWorkLiveData("EVENTS_LOGGING_WORKER_UUID").observe(this,
                new Observer<List<WorkInfo>>() {
                    @Override
                    public void onChanged(List<WorkInfo> workInfos) {

                        if (workInfos != null && !workInfos.isEmpty()) {

                            // Only the first WorkInfo is checked; states other than SUCCEEDED or
                            // CANCELLED, such as enqueued or running, leave the logging state
                            // unchanged.
                            WorkInfo.State state = workInfos.get(0).getState();
                            if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.CANCELLED) {
                                _viewModel.eventLoggingEnabled.set(false);
                                _viewModel.loggingText.set(getString(StringIds.logging_disabled));
                                _viewModel.setLoggingTimestamp(0);
                            }
                        }
                    }
                });
    }
}
