package com.dranotia.mobile.normeno.cloudlaunch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding3.CloudLaunchBinding;
import app.log.FileLogger;

/**
 * Binds the cloud launch layout to the activity-scoped CloudLaunchViewModel; button presses reach
 * CloudLaunchActivity through that shared instance.
 */
public class CloudLaunchFragment extends Fragment
{
    private static final String TAG = "CloudLaunchFragment";
    //--------------------------------------------------------------------------

    private CloudLaunchBinding _binding;
    private CloudLaunchViewModel _viewModel;
    FragmentActivity activity;
    protected String deviceId;

    public static CloudLaunchFragment newInstance()
    {
        return new CloudLaunchFragment();
    }

    //--------------------------------------------------------------------------

    protected void initViewModel()
    {
        _viewModel = CloudLaunchActivity.obtainViewModel(requireActivity());
        _viewModel.setDeviceId(deviceId);
    }

    //--------------------------------------------------------------------------

    /**
     * Called when the Fragment has been created. This method is called after onCreateView()
     * @param savedInstanceState A Bundle containing saved state information
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }


    //--------------------------------------------------------------------------

    @Override
    public void onAttach(Context context)
    {
        FileLogger.logUnfiltered(TAG,"");
        super.onAttach(context);

        // Cached here because onCreate reads the launching intent through it, and onAttach always
        // runs before onCreate.
        activity = getActivity();
    }

    //--------------------------------------------------------------------------

    /**
     * Initialize a fragment. Called after onAttach(Activity) and before onCreateView(LayoutInflater,
     * ViewGroup, Bundle). Save all configuration information here and perform all work that does
     * not require the view to be created here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG,"");
        super.onCreate(savedInstanceState);

        // Null when the launching intent has no DEVICE_ID extra; the value is passed on unchanged.
        deviceId = activity.getIntent().getStringExtra("DEVICE_ID");

        // Must run before onCreateView, which binds _viewModel into the layout.
        initViewModel();

    }
    //--------------------------------------------------------------------------
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG,"");
        // With attachToRoot false, the fragment manager adds the returned root to the container.
        _binding = CloudLaunchBinding.inflate(inflater, container, false);
        _binding.setViewModel(_viewModel);

        return _binding.getRoot();
    }
}
