/*
 * Shows the login code screen for a view model shared at activity scope, and turns that view
 * model's one-shot events into text on the bound layout. onAttach stores the activity,
 * onCreateView inflates the binding and registers the observers, and onResume clears state and
 * starts loading, so the observers are in place before any request runs. The start-timer event
 * carries "code,duration"; the fragment shows the code and starts the countdown. Reset, timeout
 * and refresh events change the text or ask for a new code.
 */
package login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.normeno.StringResources;
import app.normeno.ViewModelFactory;

import app.databinding3.LoginCodeBinding;

import app.log.FileLogger;

public class LoginCodeFragment extends Fragment
{
    private static final String TAG = "LoginCodeFragment";

    private LoginCodeBinding _binding;
    private LoginCodeViewModel _loginCodeViewModel;

    FragmentActivity activity;

    /**
     * Scoped to the activity, so every fragment of the same activity that calls this gets the same
     * LoginCodeViewModel instance, built through the shared factory.
     */
    public static LoginCodeViewModel obtainViewModel(FragmentActivity activity)
    {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());

        return ViewModelProviders.of(activity, factory).get(LoginCodeViewModel.class);
    }

    /**
     * Needs activity, which onAttach sets. The bundle and the refresh observer are set up only
     * when device is non-null at this moment, so a device chosen later never gets refresh requests
     * from this fragment.
     */
    protected void setupObservers()
    {
        _loginCodeViewModel = obtainViewModel(activity);
        Bundle bundle = new Bundle();

        if (_loginCodeViewModel.device.get() != null)
        {
            bundle.putString("address", _loginCodeViewModel.device.get().getAddress());
            bundle.putString("deviceType", _loginCodeViewModel.device.get().getType());
            bundle.putString("deviceId", _loginCodeViewModel.device.get().getId());

            _loginCodeViewModel.getRefreshCodeEvent().observe(this, new Observer<Void>()
            {
                @Override
                public void onChanged(Void unused)
                {
                    // Reuses the bundle captured when the observers were registered, so a refresh
                    // goes to the device that was selected at that time.
                    _loginCodeViewModel.refreshCode(bundle);
                }
            });
        }

        _loginCodeViewModel.getStartTimerEvent().observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String data)
            {
                _loginCodeViewModel.hideLoading();
                // The payload is built by requestLoginCode as the formatted code, a comma, then
                // the duration in minutes; for "123 456,5" the subtitle shows "123 456" and a
                // 5-minute countdown starts.
                String[] temp = data.split(",");
                String code = temp[0];
                int duration = Integer.valueOf(temp[1]);
                _binding.titleText.setText(StringResources.login_code_message);
                _binding.subtitleText.setText(code);
                _loginCodeViewModel.startCountdown(duration);
            }
        });
        _loginCodeViewModel.getResetEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void unused)
            {
                _binding.titleText.setText("");
                _binding.subtitleText.setText("");
                _binding.messageText.setText("");
            }
        });
        _loginCodeViewModel.getTimeoutEvent().observe(this, new Observer<Void>()
        {
            @SuppressLint("DefaultLocale")
            @Override
            public void onChanged(Void unused)
            {
                // Shows the timer at 00:00 once the countdown has finished, replacing the text
                // from the last tick.
                String timer = getString(StringResources.login_code_timer, String.format("%02d:%02d", 0, 0));
                _binding.messageText.setText(timer);
                _binding.titleText.setText(getString(StringResources.login_code_expiry_msg));
            }
        });
        _loginCodeViewModel.getServerErrorEvent().observe(this, new Observer<Void>()
        {
            @Override
            public void onChanged(Void unused)
            {
            }
        });

    }

    @Override
    public void onAttach(Context context)
    {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        // Stored for setupObservers, which runs later from onCreateView.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG, "");

        _binding = LoginCodeBinding.inflate(inflater, container, false);
        // Must come before setViewModel, because setupObservers is what assigns
        // _loginCodeViewModel.
        setupObservers();
        _binding.setViewModel(_loginCodeViewModel);
        return _binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each return to the screen cancels any running countdown and restarts the whole server
        // chain, so a code shown before the pause is not kept.
        _loginCodeViewModel.resetState();
        _loginCodeViewModel.loadLoginInfo();
    }

    public static LoginCodeFragment newInstance()
    {
        return new LoginCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
