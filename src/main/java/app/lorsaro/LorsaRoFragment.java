/*
 * Runs the cloud setup screen on a view model obtained from LorsaRoActivity. On creation it
 * refreshes the selected data center and cloud availability, then observes two events. Login
 * finishes the activity with RESULT_OK, LOGIN set to true and the selected gateway name. A data
 * center click opens a bottom sheet whose selections flow back to the view model's listener.
 */
package app.lorsaro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.datacenter.DataCenterBottomSheetFragment;
import app.databinding.LorsaRoFragmentBinding;
import app.log.FileLogger;

import com.dranotia.mobile.device.find.cloud.LorsaRoActivity;

public class LorsaRoFragment extends Fragment
{
    private static final String TAG = "LorsaRoFragment";

    FragmentActivity activity;

    private LorsaRoFragmentBinding _binding;
    private LorsaRoViewModel _viewModel;

    @NonNull
    public static LorsaRoFragment newInstance()
    {
        return new LorsaRoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        // Stored for the data center handler, which uses its fragment manager.
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG, "");
        super.onCreate(savedInstanceState);

        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG, "");
        _binding = LorsaRoFragmentBinding.inflate(inflater, container, false);
        _binding.setViewModel(_viewModel);
        return _binding.getRoot();
    }

    protected void observeViewModel()
    {
        // requireActivity succeeds here because onCreate runs after onAttach.
        _viewModel = LorsaRoActivity.getLorsaRoViewModel(requireActivity());
        _viewModel.updateGatewaySelection(getContext());
        _viewModel.updateCloudAvailability();

        _viewModel.getLoginButtonPressedEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void v)
            {
                Activity activity = getActivity();
                if (activity != null)
                {
                    // Disabled before finishing so it cannot be pressed again while the activity
                    // closes.
                    _binding.actionButton.setEnabled(false);
                    Intent data = new Intent();
                    data.putExtra("LOGIN", true);
                    // The gateway name comes from the selection made by updateGatewaySelection or
                    // the bottom sheet, so one must exist at this point.
                    data.putExtra("SERVER_GATEWAY", _viewModel.getServerGatewayName());
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            }
        });

        _viewModel.getDataCenterClickEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void v)
            {
                FragmentManager fm = activity.getSupportFragmentManager();
                DataCenterBottomSheetFragment dataCenterBS = DataCenterBottomSheetFragment.newInstance();
                dataCenterBS.setSetup(true);
                // Selections in the sheet update the view model's chosen gateway; confirming
                // refreshes its status message.
                dataCenterBS.setListener(_viewModel.getDataCenterListener());
                dataCenterBS.show(fm, TAG);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Lets this fragment contribute items to the activity's options menu.
        setHasOptionsMenu(true);
    }
 }
