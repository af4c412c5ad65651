/*
 * Runs the add-device step of onboarding. It observes the skip, add-device and supported-printers
 * events on the activity-scoped OnBoardingViewModel and turns each into an activity launch, a
 * browser launch or finishing the host activity. The share flags and URL read from the fragment
 * arguments decide where skip and add-device lead. In a share flow the device search is started
 * for a result, and onActivityResult then finishes the activity or hands the URL to web printing.
 * onAttach must run before onCreate, which needs the activity to fetch the view model, and
 * onCreate must run before onCreateView, which binds that model.
 */
package app.strings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.binding.AddDeviceFragBinding;
import app.resources5.AppPackageUtil;
import intent.launcher.ActivityLauncherIntent;

public class AddDeviceFragment extends Fragment
{
    private static final String TAG = "AddDeviceFragment";
    private static final String ACTION_SKIP = "skip";
    private static final String ACTION_ADD_DEVICE = "add device";
    /**
     * Request code for the device search started from a share flow; onActivityResult reacts only
     * to this code.
     */
    private static final int ACTION_SHARE = 1;

    private FragmentActivity _fragActivity;
    private AddDeviceFragBinding _fragBinding;
    private OnBoardingViewModel _viewModel;
    /**
     * Share state taken from the arguments in onCreateView; these defaults stay when the fragment
     * has no arguments.
     */
    private boolean _fromShare = false;
    private boolean _fromShareWeb = false;
    private String _urlStr = "";

    public AddDeviceFragment()
    {
        // Required empty public constructor
    }

    public static AddDeviceFragment newInstance()
    {
        return new AddDeviceFragment();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        _fragActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _fragBinding = AddDeviceFragBinding.inflate(inflater, container, false);
        _fragBinding.setViewModel(_viewModel);
        if (getArguments() != null)
        {
            _fromShare = getArguments().getBoolean("FROM_SHARE");
            _fromShareWeb = getArguments().getBoolean("FROM_SHARE_WEB");
            // getString yields null when the arguments lack EXTRA_TEXT, which replaces the empty
            // default; printFromWeb checks for that null.
            _urlStr = getArguments().getString(Intent.EXTRA_TEXT);
        }
        return _fragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public static OnBoardingViewModel obtainViewModel(FragmentActivity activity)
    {
        // The view model is scoped to the activity, so every onboarding fragment in the same
        // activity gets the same instance and events, and the singleton factory supplies its
        // repositories.
        return ViewModelProviders.of(activity, OnBoardingViewModelFactory.getInstance(activity.getApplication())).get(OnBoardingViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs here rather than in onCreateView so that _viewModel is already set when
        // onCreateView binds it.
        observeViewModel();
    }

    private void observeViewModel()
    {
        _viewModel = obtainViewModel(_fragActivity);

        _viewModel.skipEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                // Skipping marks privacy, notifications and the add-device step all as accepted
                // before leaving, so these flags are written even if the launch that follows
                // fails.
                Boolean accepted = true;

                _viewModel.getCommonRepository().setPrivacyAccepted(accepted);
                _viewModel.getCommonRepository().setNotificationsEnabled(accepted);
                _viewModel.getCommonRepository().setAddDeviceDone(accepted);

                openTarget(ACTION_SKIP);
            }
        });

        _viewModel.supportedPrintersEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                openUrl(_fragActivity.getString(StringResources.supported_printers_url));
            }
        });

        _viewModel.addDeviceEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                openTarget(ACTION_ADD_DEVICE);

                // Written after the launch call returns; in a share flow, onActivityResult checks
                // this flag before finishing or printing.
                _viewModel.getCommonRepository().setAddDeviceDone(true);
            }
        });
    }

    /**
     * Chooses the next screen. Add device opens the device search, for a result when shared. Skip
     * prints a shared web URL, finishes on a plain share, or otherwise opens the dashboard as a
     * fresh task. A missing target activity shows a toast instead.
     */
    private void openTarget(String target)
    {
        try
        {
            ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
            if (target.equals(ACTION_ADD_DEVICE))
            {
                intent.setAction(".FIND_DEVICE_ACTION");
                intent.putExtra("TITLE", getString(StringResources.title_add_device));
                intent.putExtra("FROM_ON_BOARDING", true);
                intent.putExtra("FROM_SHARE", _fromShare);

                if (_fromShare)
                {
                    // From a share, the result returns to onActivityResult with ACTION_SHARE, so
                    // this fragment can close out the share flow afterward.
                    startActivityForResult(intent, ACTION_SHARE);
                }
                else
                {
                    startActivity(intent);
                }
            }
            else // user skipped add device, launch dashboard
            {
                // if triggered from web share, print the web url
                if (_fromShareWeb)
                {
                    printFromWeb();
                }
                // if from share, exit the activity
                else if (_fromShare)
                {
                    getActivity().finish();
                }
                // otherwise, launch the dashboard
                else
                {
                    intent.setAction(".DASHBOARD_ACTION");
                    // Clearing the task removes the onboarding screens from the back stack, so
                    // pressing back on the dashboard does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getContext(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Falls back to a no-browser dialog when no app handles ACTION_VIEW for the URL.
     */
    private void openUrl(String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    // start the web print activity
    public void printFromWeb()
    {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(this);
        // When the arguments carried no EXTRA_TEXT, the intent goes out without a URL extra.
        if (_urlStr != null)
        {
            intent.putExtra(Intent.EXTRA_TEXT, _urlStr);  // pass in the URL
        }
        try
        {
            // The activity finishes only if the launch succeeded; on failure the toast shows and
            // onboarding stays open.
            intent.startActivity(".PRINT_FROM_WEB_ACTION");
            _fragActivity.finish();
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(_fragActivity, StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or an add-device flag that is still false, leaves the activity
        // as it is.
        if ((requestCode == ACTION_SHARE) && _viewModel.getCommonRepository().isAddDeviceDone())
        {
            // if triggered from web share, print the web url
            if (_fromShareWeb)
            {
                printFromWeb();
            }
            else
            {
                _fragActivity.finish();
            }
        }
    }
}
