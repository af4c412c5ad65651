/*
 * Shows the data collection setting and keeps three things in step: the switch, the stored
 * DATA_AGREEMENT setting and analytics collection. Clicks reach the view model as single events,
 * and the fragment turns them into a switch toggle or a browser launch. A property callback
 * forwards every change of isEnabled to AnalyticsManager. Lifecycle order matters: onAttach stores
 * the activity, onCreate obtains the view model and observes it, onCreateView binds it, and
 * onActivityCreated loads the saved agreement.
 */
package app.datacollection;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import about.DataCollectionBinding;

import analytics.AnalyticsManager;

import app.more.AppViewModelFactory;
import app.more.Id;
import app.more.StringIds;
import app.resources5.AppPackageUtil;

public class DataCollectionFragment extends Fragment
{
    private final static String TAG = "DataCollectionFragment";

    private DataCollectionBinding _fragBinding;
    private FragmentActivity _fragActivity;
    private DataCollectionViewModel _viewModel;
    private Observable.OnPropertyChangedCallback _enabledCallback;

    /**
     * The view model is scoped to the activity, so each call with the same activity returns the
     * same instance. The factory supplies the constructor's ConfigRepository.
     */
    @NonNull
    static public DataCollectionViewModel obtainViewModel(FragmentActivity activity)
    {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(DataCollectionViewModel.class);
    }

    public DataCollectionFragment()
    {
    }

    @NonNull
    static public DataCollectionFragment newInstance()
    {
        return new DataCollectionFragment();
    }

    /**
     * If no installed app can handle the ACTION_VIEW intent, a no-browser dialog is shown instead
     * of letting the exception escape.
     */
    private void openEnhanceServiceUrl()
    {
        try
        {
            String url = _fragActivity.getResources().getString(StringIds.enhance_service_url);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            _fragActivity.startActivity(browserIntent);
        }
        catch (ActivityNotFoundException e)
        {
            AppPackageUtil.showNoBrowserDialog(_fragActivity);
        }
    }

    /**
     * The switch is looked up in the activity's view hierarchy, not through _fragBinding, and is
     * flipped before its new state is read.
     */
    private void toggleDataCollection()
    {
        SwitchCompat swData = _fragActivity.findViewById(Id.swDataCollection);
        swData.setChecked(!swData.isChecked());

        String isOnOrOff = swData.isChecked() ? "On" : "Off";
        // Setting the flag fires _enabledCallback, which passes the new state to analytics. The
        // same On or Off text is stored so that loadAgreement can read it back.
        _viewModel.isEnabled.set(isOnOrOff == "On");
        _viewModel.getConfigRepository().saveConfigSettings("DATA_AGREEMENT", isOnOrOff);
    }

    /**
     * Called from onCreate, so it relies on _fragActivity having been set in onAttach. The
     * observers use this fragment as their lifecycle owner.
     */
    private void observeViewModel()
    {
        _viewModel = obtainViewModel(_fragActivity);

        _viewModel.toggleEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void v)
            {
                toggleDataCollection();
            }
        });

        _viewModel.enhanceServiceEvent.observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void v)
            {
                openEnhanceServiceUrl();
            }
        });

        // Kept in a field so onDestroy can remove it from the activity-scoped view model, which
        // outlives this fragment.
        _enabledCallback = new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propid)
            {
                AnalyticsManager.getInstance().setAnalyticsCollectionEnabled(_viewModel.isEnabled.get());
            }
        };
        _viewModel.isEnabled.addOnPropertyChangedCallback(_enabledCallback);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // ObservableBoolean notifies only when its value changes. A stored Off on a fresh view
        // model therefore sends nothing to analytics; a stored On does.
        _viewModel.loadAgreement();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        _fragActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        _fragBinding = DataCollectionBinding.inflate(inflater, container, false);
        // _viewModel was assigned in onCreate, which runs before onCreateView.
        _fragBinding.setViewModel(_viewModel);

        return _fragBinding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        // Both checks cover a fragment whose onCreate never got as far as registering the
        // callback.
        if (_viewModel != null && _enabledCallback != null)
        {
            _viewModel.isEnabled.removeOnPropertyChangedCallback(_enabledCallback);
        }
        super.onDestroy();
    }
 }
