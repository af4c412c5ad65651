/*
 * Shows the Wi-Fi help screen and turns the view model's events into activities: the system Wi-Fi
 * settings screen and a browser view of the supported devices page. In onCreateView, the activity
 * saved in onAttach is used to obtain the activity-scoped view model and register the observers,
 * and then the view model is bound to the layout.
 */
package app.wifi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.DeviceHelpFragBinding;
import app.resources2.StringResources;
import app.resources2.ViewModelFactory;

public class HelpFragment extends Fragment {
    private HelpViewModel _viewModel;

    private FragmentActivity _fragActivity;
    private DeviceHelpFragBinding _binding;

    public static HelpViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(HelpViewModel.class);
    }

    public HelpFragment() {
    }

    private void observeViewModel() {
        _viewModel = obtainViewModel(_fragActivity);
        // These observers use the fragment as lifecycle owner, so events are delivered while it is
        // started.
        _viewModel.getWifiSettingEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void param) {
                openWifiSettings();
            }
        });
        _viewModel.getSupportedDevicesEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void param) {
                openSupportedDevices();
            }
        });
    }

    public void openWifiSettings() {
        // Launch wifi settings.
        try {
            // When no activity handles this settings action, the user gets the feature error toast
            // instead of a crash.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void openSupportedDevices() {
        // Open link for the supported devices.
        try {
            // The page address comes from the view model; an ACTION_VIEW intent lets any app that
            // can show it open the page, and if there is none the same toast appears.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_viewModel.getSupportedDevicesUrl())));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), StringResources.feature_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _fragActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = DeviceHelpFragBinding.inflate(inflater, container, false);

        // Must run before setViewModel so the binding receives a non-null view model.
        observeViewModel();

        _binding.setViewModel(_viewModel);

        return _binding.getRoot();
    }

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }
}
