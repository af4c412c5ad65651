/*
 * Drives the held-job settings screen: it binds an activity-scoped BriroTiaSettingViewModel to the
 * layout and turns the model's one-shot events into UI actions. An option change shows an info
 * dialog, a username click opens another activity, and a PIN click opens a PIN dialog. The dialog
 * writes the PIN back into the model and stores it. A property callback on the model's pin field
 * keeps the PIN view masked whenever a PIN is present. The callback is added in onCreateView and
 * removed in onDestroyView, so the model, which outlives the view, does not keep calling into a
 * dead binding.
 */
package app.brirotia;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.BriroTiaFragmentBinding;
import app.dialog.OkDialogFragment;
import app.dialog.PinDialogFragment;
import app.log.FileLogger;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import intent.launcher.ActivityLauncherIntent;

import com.dranotia.mobile.printui.settings.brirotia.BriroTiaSettingActivity;

public class BriroTiaSettingFragment extends Fragment
{
    private static final String TAG = "BriroTiaSettingFragment";

    /**
     * Comes from obtainViewModel, so it is the same instance for every caller that uses this host
     * activity.
     */
    private BriroTiaSettingViewModel _viewModel;
    private BriroTiaFragmentBinding _binding;
    private BriroTiaSettingActivity _activity;
    /**
     * Kept in a field only so onDestroyView can detach exactly this callback from the model's pin
     * field.
     */
    private Observable.OnPropertyChangedCallback _pinCallback;

    public BriroTiaSettingFragment()
    {
        // Required empty public constructor
    }

    /**
     * The model is scoped to the activity and built through the shared factory, so repeated calls
     * for one activity return the same object and its state survives this fragment's view being
     * recreated.
     */
    public static BriroTiaSettingViewModel obtainViewModel(FragmentActivity activity)
    {
        FileLogger.logUnfiltered(TAG, "");
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(BriroTiaSettingViewModel.class);
    }

    /**
     * Builds a title and message from string resources for options 1 to 4 and shows them in an OK
     * dialog.
     */
    private void showBriroTiaInfo(int option)
    {
        StringBuffer title = new StringBuffer();
        StringBuffer message = new StringBuffer();

        switch (option)
        {
            // Option 0, and any value outside 1 to 4, leaves both buffers empty, and the dialog
            // below is still shown with an empty title and message.
            case 0:
                break;

            case 1: // Verify
                title.append(getString(StringResources.held_job_info_title_verify));
                message.append(getString(StringResources.held_job_info_verify));
                break;

            case 2: // Reserve
                title.append(getString(StringResources.held_job_info_title_reserve));
                message.append(getString(StringResources.held_job_info_reserve));
                break;

            case 3: // Repeat
                title.append(getString(StringResources.held_job_info_title_repeat));
                message.append(getString(StringResources.held_job_info_repeat));
                break;

            case 4: // Confidential
                title.append(getString(StringResources.held_job_info_title_confidential));
                message.append(getString(StringResources.held_job_info_confidential));

                break;
        }

        showMessageDialog(title.toString(), message.toString());
    }

    private void showPinDialog()
    {
        // The dialog is placed on the host activity's fragment manager, not on this fragment's
        // child manager, whatever the variable is called.
        FragmentManager childFragmentManager = requireActivity().getSupportFragmentManager();

        Bundle settings = new Bundle();
        settings.putString("TITLE", getString(StringResources.held_job_confidential_pin_title));
        settings.putString("MESSAGE", "");
        // Passes the PIN currently held in the model, so the dialog can start from the existing
        // value.
        settings.putString("CURRENT_PIN", _viewModel.pin.get());
        // Both length bounds are set to 4 and passed as strings, so the dialog is given a fixed
        // length of four.
        settings.putString("MAX_PIN_LENGTH", "4");
        settings.putString("MIN_PIN_LENGTH", "4");

        PinDialogFragment pinDialog = PinDialogFragment.newInstance(settings);

        pinDialog.setListener(new PinDialogFragment.PinListener()
        {
            @Override
            public void onCancel()
            {
                pinDialog.dismiss();
                // On cancel the PIN is left as it was, but a PIN that already exists still clears
                // a stale invalid flag.
                updatePinState();
            }

            @Override
            public void onPinEntered(String pin)
            {
                // Setting the observable first fires _pinCallback, which re-masks the view.
                // savePin then stores the value at once, without waiting for the model's save().
                _viewModel.pin.set(pin);
                _viewModel.savePin(pin);
                pinDialog.dismiss();
                // With a non-empty PIN, this clears any earlier invalid flag, and the model then
                // recomputes canSave.
                updatePinState();
            }
        });

        pinDialog.show(childFragmentManager, "confidential pin dialog");
    }

    private void launchUsernameActivity()
    {
        ActivityLauncherIntent intent = new ActivityLauncherIntent(getActivity());
        intent.putExtra("username", _viewModel.username.get());
        // Request code 1 identifies this launch. The current username goes along as the "username"
        // extra.
        intent.startActivityForResult(".HELD_JOB_USERNAME_ACTION", 1 );
    }

    /**
     * An empty or null PIN is shown as plain text. Any other value is shown through the password
     * transformation, so its characters are hidden.
     */
    private void updatePinMask()
    {
        if (_viewModel.pin.get() == null || _viewModel.pin.get().isEmpty())
        {
            _binding.pinTextView.setTransformationMethod(null);
        }
        else
        {
            _binding.pinTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void bindViewModel()
    {
        // Bind the view model to the view
        _viewModel = obtainViewModel(requireActivity());
        // Starts every new view with all flags valid, so errors left from an earlier save attempt
        // are not shown. ObservableBoolean notifies only when the value actually changes.
        _viewModel.canSave.set(true);
        _viewModel.usernameValid.set(true);
        _viewModel.pinValid.set(true);

        _pinCallback = new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                updatePinMask();
            }
        };
        // Added to the model, which outlives this view, so it must be removed in onDestroyView.
        _viewModel.pin.addOnPropertyChangedCallback(_pinCallback);

        // The observers are tied to this fragment's view lifecycle.
        _viewModel.optionChangedEvent.observe(getViewLifecycleOwner(), new Observer<Integer>()
            {
                @Override
                public void onChanged(Integer t)
                {
                    // showBriroTiaInfo takes an int, so a null value here would throw on unboxing.
                    showBriroTiaInfo(_viewModel.optionChangedEvent.getValue());
                }
            });

        // The username click event from the model opens the username screen.
        _viewModel.usernameClickEvent.observe(getViewLifecycleOwner(), new Observer<Void>()
        {
            @Override
            public void onChanged(Void unused)
            {
                launchUsernameActivity();
            }
        });

        // The PIN click event from the model opens the PIN dialog.
        _viewModel.pinClickEvent.observe(getViewLifecycleOwner(), new Observer<Void>()
        {
            @Override
            public void onChanged(Void unused)
            {
                showPinDialog();
            }
        });

        // The binding gets the model only after the flags and listeners are in place, so the first
        // bind already sees valid flags.
        _binding.setBriroTia(_viewModel);
    }

    public static BriroTiaSettingFragment newInstance()
    {
        return new BriroTiaSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        FileLogger.logUnfiltered(TAG, "");
        _binding = BriroTiaFragmentBinding.inflate(inflater, container, false);

        // bindViewModel needs _binding, so the inflate above must come first.
        bindViewModel();
        // Applies the mask once for the PIN the model already holds, because the callback fires
        // only on later changes.
        updatePinMask();

        return _binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        if (_pinCallback != null)
        {
            _viewModel.pin.removeOnPropertyChangedCallback(_pinCallback);
            // Cleared so a second onDestroyView, or one that runs without a matching bind, does
            // not try to remove it again.
            _pinCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedState)
    {
        super.onActivityCreated(savedState);

        // Asks the host to give this fragment options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host activity must be a BriroTiaSettingActivity, or this cast throws.
        _activity = (BriroTiaSettingActivity) context;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Only ever sets pinValid back to true, and only when a PIN exists. An empty PIN leaves the
     * flag as it is, so an error set by save() stays visible.
     */
    private void updatePinState()
    {
        if (!TextUtils.isEmpty(_viewModel.pin.get()))
        {
           if (!_viewModel.pinValid.get())
           {
               _viewModel.pinValid.set(true);
           }
        }
    }

    /**
     * Show the specified message dialog
     *
     * @param title   String title
     * @param message String
     */
    public void showMessageDialog(String title, String message)
    {
        // The OK dialog goes on the activity's fragment manager under a fixed tag.
        FragmentManager childFragmentManager = requireActivity().getSupportFragmentManager();

        Bundle settings = new Bundle();
        settings.putString("TITLE", title);
        settings.putString("MESSAGE", message);
        OkDialogFragment dialog = OkDialogFragment.newInstance(settings);
        dialog.show(childFragmentManager, "held_job_message_dialog");
    }
}
