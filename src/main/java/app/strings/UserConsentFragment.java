/*
 * Collects user consent. It observes the consent, link and data-agreement events of the shared
 * OnBoardingViewModel and opens policy pages in a browser. Once the data agreement is confirmed,
 * it stores the choice, marks the terms as accepted and launches the next onboarding activity.
 * Every launch carries the share state from this fragment's arguments and finishes the host
 * activity on success. onAttach must precede onCreate, which fetches the view model, and onCreate
 * must precede onCreateView, which binds it.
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

import app.binding.UserConsentFragBinding;
import app.resources5.AppPackageUtil;
import app.util.SettingsHelper;
import intent.launcher.ActivityLauncherIntent;

// Acquire user consent before continuing.
public class UserConsentFragment extends Fragment
{
    private static final String TAG = "UserConsentFragment";

    private FragmentActivity _fragActivity;
    private UserConsentFragBinding _fragBinding;
    private OnBoardingViewModel _viewModel;

    public UserConsentFragment()
    {
        // Required empty public constructor
    }

    public static UserConsentFragment newInstance()
    {
        return new UserConsentFragment();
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
        _fragBinding = UserConsentFragBinding.inflate(inflater, container, false);
        _fragBinding.setViewModel(_viewModel);
        return _fragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public static OnBoardingViewModel obtainViewModel(FragmentActivity activity)
    {
        // Activity-scoped through the shared singleton factory, so all onboarding fragments in
        // this activity see the same events.
        return ViewModelProviders.of(activity, OnBoardingViewModelFactory.getInstance(activity.getApplication())).get(OnBoardingViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    private void observeViewModel()
    {
        _viewModel = obtainViewModel(_fragActivity);
        // Seeds the consent checkbox state from the terms-of-use migration result before
        // onCreateView binds the view model.
        _viewModel.consentChecked.set(SettingsHelper.migrateTermsOfUse(_viewModel.getConfigRepository()));

        _viewModel.consentChangedEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                // The continue button follows the consent checkbox, so it is enabled only while
                // the box is ticked.
                _fragBinding.actionButton.setEnabled(_fragBinding.consentCheckBox.isChecked());
            }
        });

        _viewModel.privacyPolicyEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                openUrl(_fragActivity.getString(StringResources.privacy_policy_url));
            }
        });

        _viewModel.userAgreementEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                openUrl(_fragActivity.getString(StringResources.user_agreement_url));
            }
        });

        _viewModel.enhanceServiceEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                openUrl(_fragActivity.getString(StringResources.enhance_service_url));
            }
        });

        _viewModel.dataAgreementEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                // The choice is saved as the string On or Off under DATA_AGREEMENT in the config
                // settings.
                String state = (_fragBinding.enabledCheckBox.isChecked()) ? "On" : "Off";
                _viewModel.getConfigRepository().saveConfigSettings("DATA_AGREEMENT", state);

                // mark user consent as requested
                _viewModel.getCommonRepository().setTermsAccepted(true);

                // Launching last means both the agreement choice and the terms flag are stored
                // even if the launch fails.
                continueAfterConsent();
            }
        });
    }

    /**
     * Unlike the get-started routing, this check ignores the data-imported and add-device flags:
     * with add-providers on, an installed app alone leads to import data. For example,
     * add-providers true and app not installed gives ADD_IMPORT_DEVICE_ACTION, and add-providers
     * false gives the dashboard.
     */
    private void continueAfterConsent()
    {
        // if add import provider not supported, just launch dashboard
        if (_viewModel.isAddProvidersEnabled())
        {
            // check if app installed and redirect
            if (AppPackageUtil.isAppInstalled(getContext()))
            {
                startImportData();
            }
            else
            {
                startAddImportDevice();
            }
        }
        else
        {
            startDashboard();
        }
    }

    // allow user to add / import device
    private void startAddImportDevice()
    {
        try
        {
            ActivityLauncherIntent intent = buildImportIntent();
            intent.startActivity(".ADD_IMPORT_DEVICE_ACTION");
            // Finishing only after a successful launch keeps the consent screen open when the
            // target activity is missing; the dashboard and import launchers below follow the same
            // pattern.
            _fragActivity.finish();
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getContext(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    // start dashboard
    private void startDashboard()
    {
        try
        {
            ActivityLauncherIntent intent = buildImportIntent();
            intent.startActivity(".DASHBOARD_ACTION");
            _fragActivity.finish();
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getContext(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    // start import activity
    private void startImportData()
    {
        try
        {
            ActivityLauncherIntent intent = buildImportIntent();
            intent.startActivity(".IMPORT_DATA_ACTION");
            _fragActivity.finish();
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getContext(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies FROM_SHARE, FROM_SHARE_WEB and EXTRA_TEXT from the arguments into a new launch
     * intent, with false, false and an empty string as defaults when there are no arguments.
     * Existing arguments that lack EXTRA_TEXT yield null instead.
     */
    private ActivityLauncherIntent buildImportIntent()
    {
        // pass on the share state
        boolean fromShare = false;
        boolean fromShareWeb = false;
        String shareTargetStr = "";

        if (getArguments() != null)
        {
            fromShare = getArguments().getBoolean("FROM_SHARE");
            fromShareWeb = getArguments().getBoolean("FROM_SHARE_WEB");
            shareTargetStr = getArguments().getString(Intent.EXTRA_TEXT);
        }
        ActivityLauncherIntent intent = new ActivityLauncherIntent(UserConsentFragment.this);
        intent.putExtra("FROM_SHARE", fromShare);
        intent.putExtra("FROM_SHARE_WEB", fromShareWeb);
        intent.putExtra(Intent.EXTRA_TEXT, shareTargetStr);
        return intent;
    }

    // open the URL in default browser
    private void openUrl(String url)
    {
        try
        {
            // Shows the no-browser dialog if no app handles ACTION_VIEW for the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }
}
