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
import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import com.dranotia.mobile.android.provider.file.LxkFileProvider;
import com.dranotia.mobile.more.about.LogsWorker;

import f1.d_2;
import f1.l_2;
import f1.s_2;

import app.more.AppViewModelFactory;
import app.more.InternalStringIds;
import app.log.FileLogger;
import app.resources5.AppPackageUtil;
import about.AboutFragmentBinding;
import intent.launcher.ActivityLauncherIntent;
import permissions.PermissionHelper;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The About screen opens links and screens, turns event logging on for an 8-hour window, and
 * shares exported logs. Every action arrives as a view-model event.
 */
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

        // This is stored before onCreate, which needs it to obtain the view model.
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _permissions = new PermissionHelper();

        // The view model is requested with the activity rather than this fragment, so it can
        // outlive the fragment's view.
        bindViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _fragBinding = AboutFragmentBinding.inflate(inflater, container, false);
        _fragBinding.bindViewModel(_viewModel);
        return _fragBinding.q();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the texts pick up settings that changed while the screen
        // was hidden.
        _viewModel.refresh(_fragActivity);
    }

    public static AboutFragment newInstance() {
        AboutFragment Fragment = new AboutFragment();
        return Fragment;
    }

    public static AboutViewModel obtainViewModel(FragmentActivity activity) {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return v0_2.b(activity, factory).a(AboutViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * When no app can open the URL, a dialog is shown instead of letting the exception escape.
     */
    private void openUserAgreement() {
        try {
            String url = _fragActivity.getResources().getString(InternalStringIds.user_agreement_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    private void openUserGuide() {
        try {
            String url = _fragActivity.getResources().getString(InternalStringIds.user_guide_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    private void openDataCollection() {
        try {
            // When nothing handles the action, only a short toast is shown.
            new ActivityLauncherIntent(this).startActivity(".DATA_COLLECTION_ACTION");
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), InternalStringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openOpenSource() {
        try {
            new ActivityLauncherIntent(this).startActivity(".OPEN_SOURCE_ACTION");
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getActivity(), InternalStringIds.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void openPrivacyPolicy() {
        try {
            String url = _fragActivity.getString(InternalStringIds.privacy_policy_url);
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
        // Permission results are only logged; nothing here depends on them.
        FileLogger.verbose(TAG, "onRequestPermissionsResult");

    }

    private void bindViewModel() {
        _viewModel = obtainViewModel(_fragActivity);
        _viewModel.userAgreementClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                openUserAgreement();
            }
        });

        _viewModel.userGuideClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                openUserGuide();
            }
        });

        _viewModel.privacyPolicyClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                openPrivacyPolicy();
            }
        });

        _viewModel.openSourceClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                openOpenSource();
            }
        });

        _viewModel.dataCollectionClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                openDataCollection();
            }
        });

        _viewModel.loggingToggleClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                toggleEventLogging();
            }
        });

        _viewModel.shareLogsClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                shareLogs();
            }
        });

        _viewModel.crashTestClick.i(this, new c0_2<Void>() {
            @Override
            public void a(Void voidArg) {
                // The crash-test event always ends in an uncaught exception.
                throw new RuntimeException("Test Crash");
            }
        });

        // Logging may still be running from an earlier session, so the work is watched again to
        // switch the UI off when it finishes.
        if (_viewModel.isEventLoggingOn()) {
            observeLoggingWork();
        }
    }

    private void updateLoggingSwitch() {
        // The switch stays available while logging is on, even when no log files exist yet.
        if (_viewModel.isLoggingAvailable(_fragActivity) || _viewModel.eventLoggingEnabled.get()) {
            _viewModel.loggingAvailable.set(true);
        } else {
            _viewModel.loggingAvailable.set(false);
        }
    }

    private void toggleEventLogging() {
        // the new logging state is the inverse of the switch's current state
        boolean enabled = !_fragBinding.toggleSwitch.isChecked();

        // Enabling records the start time that LogTimeStampUtil later uses to work out the
        // remaining window.
        if (enabled) {
            FileLogger.verbose(TAG, "Event logging is enabled.");
            _viewModel.setLoggingTimestamp(System.currentTimeMillis());
            scheduleEventLogging();
        } else {
            // A timestamp of 0 marks logging as off, and LogTimeStampUtil then schedules nothing.
            _viewModel.setLoggingTimestamp(0);
        }

        // Order matters: file logging, then the stored setting, then the UI flag and text.
        // updateLoggingSwitch goes last because it reads eventLoggingEnabled.
        _viewModel.applyLoggingState(enabled);
        _viewModel.setEventLogging(enabled ? "On" : "Off");
        _viewModel.eventLoggingEnabled.set(enabled);
        _viewModel.loggingText.d(enabled ? getString(InternalStringIds.logging_enabled) : getString(InternalStringIds.logging_disabled));
        updateLoggingSwitch();
    }

    private void shareLogs() {
        if (_fragActivity != null) {
            shareLogFile(_fragActivity);
        }
    }

    private void shareLogFile(Context context) {
        if (_fragActivity != null) {
            final String AUTHORITY = AppPackageUtil.getPackageName(context);
            // The zip is named for the current minute.
            File zip = _viewModel.createLogsZip(context, AUTHORITY);
            final Intent selectIntent = new Intent(Intent.ACTION_SEND);
            Uri zipUri = LxkFileProvider.getFileUri(context, zip);
            // A null zip means there is nothing to share, so no chooser is shown.
            if (zip != null) {
                selectIntent.setType("application/zip");
                selectIntent.putExtra(Intent.EXTRA_STREAM, zipUri);
                // The receiving app needs this grant to read the file behind the content URI.
                selectIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                int share_text = InternalStringIds.logging_share_text;
                selectIntent.putExtra(Intent.EXTRA_SUBJECT, getString(share_text));
                selectIntent.putExtra(Intent.EXTRA_TEXT, getString(share_text));
                startActivity(Intent.createChooser(selectIntent, getString(share_text)));
            }
        }
    }

    private void scheduleEventLogging() {
        // A delay of 28,800,000 ms is 8 h (8 × 3,600,000), the same window LogTimeStampUtil
        // checks.
        l_2 workRequest =
                new l_2.a_2(LogsWorker.class)
                .e(28800000L, TimeUnit.MILLISECONDS)
                .a("EVENTS_LOGGING_WORKER_UUID")
                .b();

        // The name string must match the one in observeLoggingWork and LogTimeStampUtil, or they
        // would follow different work.
        _viewModel.getLogWorkerManager()
                .a("EVENTS_LOGGING_WORKER_UUID", d_2.REPLACE, workRequest).a();

        observeLoggingWork();
    }

    private void observeLoggingWork() {
        // This runs from both bindViewModel and scheduleEventLogging, so it can be called more
        // than once for the same fragment.
        _viewModel.getLogWorkerManager().j("EVENTS_LOGGING_WORKER_UUID").o(this);

        _viewModel.getLogWorkerManager().j("EVENTS_LOGGING_WORKER_UUID").i(this,
                new c0_2<List<s_2>>() {
                    @Override
                    public void a(List<s_2> workInfos) {

                        // A null or empty result is ignored, and only the first entry's state is
                        // read.
                        if (workInfos != null && !workInfos.isEmpty()) {

                            s_2.a_2 state = workInfos.get(0).a();
                            // Succeeded or cancelled work means the window is over, so the switch
                            // shows off and the timestamp is cleared.
                            if (state == s_2.a_2.SUCCEEDED || state == s_2.a_2.CANCELLED) {
                                _viewModel.eventLoggingEnabled.set(false);
                                _viewModel.loggingText.d(getString(InternalStringIds.logging_disabled));
                                _viewModel.setLoggingTimestamp(0);
                            }
                        }
                    }
                });
    }
}
