/*
 * Shows the feature-benefit slides in a pager. When the get-started event fires, it picks the next
 * onboarding activity from repository flags and config settings, passes the share state from its
 * arguments along, and finishes the host activity. onAttach stores the activity that onCreate
 * needs to fetch the shared view model, and onCreate runs before onCreateView binds that model and
 * builds the pager. The slides come from getBenefitLayouts, one ViewPagerAdapter page per layout
 * id.
 */
package app.strings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

import app.binding.FeatureBenefitFragBinding;
import app.resources5.AppPackageUtil;
import intent.launcher.ActivityLauncherIntent;

import java.util.ArrayList;

public class FeatureBenefitFragment extends Fragment
{
    private static final String TAG = "FeatureBenefitFragment";

    private FragmentActivity _fragActivity;
    private FeatureBenefitFragBinding _fragBinding;
    private OnBoardingViewModel _viewModel;

    public FeatureBenefitFragment()
    {
        // Required empty public constructor
    }

    public static FeatureBenefitFragment newInstance()
    {
        return new FeatureBenefitFragment();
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
        _fragBinding = FeatureBenefitFragBinding.inflate(inflater, container, false);
        _fragBinding.setViewModel(_viewModel);
        // Uses the child fragment manager because the slide pages are nested inside this fragment.
        _fragBinding.pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),
                                      getBenefitLayouts()));
        return _fragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    public static OnBoardingViewModel obtainViewModel(FragmentActivity activity)
    {
        // Activity-scoped, so this fragment and the other onboarding fragments in the same
        // activity share one view model.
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

        _viewModel.getStartedEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(@Nullable Void v)
            {
                try
                {
                    // pass on the share state
                    boolean fromShare = false;
                    boolean fromShareWeb = false;
                    String shareTargetStr = "";

                    if (getArguments() != null)
                    {
                        fromShare = getArguments().getBoolean("FROM_SHARE");
                        fromShareWeb = getArguments().getBoolean("FROM_SHARE_WEB");
                        // Null when the arguments lack EXTRA_TEXT; that null is then put into the
                        // launch intent as is.
                        shareTargetStr = getArguments().getString(Intent.EXTRA_TEXT);

                    }
                    ActivityLauncherIntent intent = new ActivityLauncherIntent(FeatureBenefitFragment.this);
                    intent.putExtra("FROM_SHARE", fromShare);
                    intent.putExtra("FROM_SHARE_WEB", fromShareWeb);
                    intent.putExtra(Intent.EXTRA_TEXT, shareTargetStr);

                    // user consent may have been needed
                    if (_viewModel.isOnboardingRequired() || _viewModel.isUserConsentRequired())
                    {
                        // if add import provider not supported, just launch dashboard
                        if (_viewModel.isAddProvidersEnabled())
                        {
                            // check if app installed and redirect
                            if (AppPackageUtil.isAppInstalled(getContext()) &&
                                !_viewModel.isDataImported() && !_viewModel.isImportDeviceRequired())
                            {
                                intent.startActivity(".IMPORT_DATA_ACTION");
                            }
                            else
                            {
                                intent.startActivity(".ADD_IMPORT_DEVICE_ACTION");
                            }
                        }
                        else
                        {
                            intent.startActivity(".DASHBOARD_ACTION");
                        }
                    }
                    else
                    {
                        intent.startActivity(".USER_CONSENT_ACTION");
                    }
                    // Reached only after a successful launch; if the launch throws, the toast
                    // shows and the activity stays open.
                    getActivity().finish();
               }
               catch (ActivityNotFoundException e)
               {
                   Toast.makeText(getContext(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
               }
            }
        });
    }

    private ArrayList<Integer> getBenefitLayouts()
    {
        // Order sets slide order. ViewPagerAdapter.getCount returns one page per entry.
        ArrayList<Integer> viewResources = new ArrayList<>();
        viewResources.add(LayoutIds.stream_line_printing_view);
        viewResources.add(LayoutIds.print_anywhere_view);
        return viewResources;
    }
}
