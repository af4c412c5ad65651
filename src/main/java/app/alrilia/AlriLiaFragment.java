/*
 * Hosts a login-code screen with a QR-scan entry point. onCreateView inflates the binding, and
 * observeViewModels then fetches three activity-scoped view models and wires their events to the
 * views before loadLoginInfo starts loading. Login-code events carry a new code and timeout, a
 * reset, or an expiry, and each is written to the code and timer text views; a property callback
 * keeps the timer text current. A QR click either shows QrInfoDialog or goes straight to
 * onConfirm, which launches the ZXing scanner. onActivityResult hands the scanned text to the QR
 * view model, whose success event shows QrAuthSuccessDialog.
 */
package app.alrilia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;

import app.databinding3.AlriLiaFragmentBinding;
import app.dialogs2.QrAuthSuccessDialog;
import app.dialogs2.QrInfoDialog;
import app.log.FileLogger;
import app.normeno.StringResources;
import app.normeno.ViewModelFactory;
import login.LoginCodeViewModel;
import garvomex.GarvoMexViewModel;

public class AlriLiaFragment extends Fragment implements QrInfoDialog.QrInfoListener {
    private static final String TAG = "AlriLiaFragment";

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so observeViewModels
     * can use it as the owner of every view model it fetches.
     */
    FragmentActivity activity;
    private LoginCodeViewModel _loginCodeViewModel;
    private GarvoMexViewModel _qrCodeViewModel;
    private AlriLiaViewModel _alriLiaViewModel;
    private AlriLiaFragmentBinding _binding;
    private Observable.OnPropertyChangedCallback _timerCallback;

    /**
     * Scoped to the activity, so any caller passing the same activity gets the same instance, and
     * it survives this fragment's view being recreated. The factory is passed because
     * AlriLiaViewModel takes a ConfigRepository in its constructor.
     */
    public static <T extends ViewModel> T createViewModel(final FragmentActivity activity, final Class<T> resType) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(resType);
    }

    protected void observeViewModels() {
        _loginCodeViewModel = createViewModel(activity, LoginCodeViewModel.class);
        _alriLiaViewModel = createViewModel(activity, AlriLiaViewModel.class);
        _qrCodeViewModel = createViewModel(activity, GarvoMexViewModel.class);

        // The device fields are read once, when the view is built. The refresh observer reuses
        // this same Bundle, so every later refresh sends the device captured here.
        final Bundle args = new Bundle();
        // With no device, no refresh observer is registered, and nothing in this fragment responds
        // to refresh events.
        if (_loginCodeViewModel.device.get() != null) {
            args.putString("address", _loginCodeViewModel.device.get().getAddress());
            args.putString("deviceType", _loginCodeViewModel.device.get().getType());
            args.putString("deviceId", _loginCodeViewModel.device.get().getId());
            // Like every observer here, it is tied to the view's lifecycle owner. It is therefore
            // dropped when the view is destroyed and registered again when a new view runs
            // observeViewModels.
            _alriLiaViewModel.getRefreshCodeEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
                @Override
                public void onChanged(Void aVoid) {
                    _loginCodeViewModel.refreshCode(args);
                }
            });
        }

        _alriLiaViewModel.getQrClickedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                FileLogger.logUnfiltered(TAG, "");
                // While the stored flag is false, the info dialog is shown with this fragment as
                // its listener, so its confirmation arrives in onConfirm. Once the flag is true,
                // onConfirm is called directly with true, which keeps the flag set and opens the
                // scanner at once.
                if (!_alriLiaViewModel.isQrInfoHidden()) {
                    // The dialog needs the activity's fragment manager, so the click does nothing
                    // when getActivity returns null.
                    final AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if (activity != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        QrInfoDialog dialog = QrInfoDialog.newInstance();
                        dialog.setListener(AlriLiaFragment.this);
                        dialog.show(fm, "qr_info_dialog");
                    }
                } else {
                    onConfirm(true); // Skip pop up and set to hide info screen
                }
            }
        });

        // This is a data-binding callback, not a LiveData observer, so it is not tied to the
        // view's lifecycle the way the observers are; onDestroyView removes it.
        _timerCallback = new Observable.OnPropertyChangedCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Copies the timer field's current value into the timeout text each time the view
                // model changes it.
                _binding.loginCodeTimeout.setText(_loginCodeViewModel.timer.get());
            }
        };
        _loginCodeViewModel.timer.addOnPropertyChangedCallback(_timerCallback);

        _loginCodeViewModel.getStartTimerEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String data) {
                _loginCodeViewModel.hideLoading();
                // The payload is "code,timeout". For example, "ABC123,60" gives code "ABC123" and
                // starts a countdown of 60.
                String[] s = data.split(",");
                String code = s[0];
                int timeout = Integer.valueOf(s[1]);
                // Show UI for new code and timer
                _binding.loginCodeValue.setText(code);
                _loginCodeViewModel.startCountdown(timeout);
            }
        });

        _loginCodeViewModel.getResetEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                _binding.loginCodeValue.setText("");
                _binding.loginCodeTimeout.setText("");
            }
        });

        _loginCodeViewModel.getTimeoutEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onChanged(Void aVoid) {
                // Builds "00:00", inserts it into the timer string resource, and replaces the code
                // with the short expiry message.
                String formatted = String.format("%02d:%02d", 0, 0);
                String timeout = getString(StringResources.login_code_timer, formatted);
                _binding.loginCodeTimeout.setText(timeout);
                _binding.loginCodeValue.setText(StringResources.login_code_short_expiry);
            }
        });

        _qrCodeViewModel.getSuccessfullyAuthenticated().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Shows the success dialog only while an activity is attached.
                final AppCompatActivity activity = (AppCompatActivity) getActivity();
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    QrAuthSuccessDialog dialog = QrAuthSuccessDialog.newInstance();
                    dialog.show(fm, "success_dialog");
                }
            }
        });

        _qrCodeViewModel.getServerError().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
            }
        });

        _loginCodeViewModel.getServerErrorEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
            }
        });

        // Called last, after every observer is registered, so events raised by loading reach them.
        _loginCodeViewModel.loadLoginInfo();
    }

    public static AlriLiaFragment newInstance() {
        AlriLiaFragment fragment = new AlriLiaFragment();
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        FileLogger.logUnfiltered(TAG, "");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = AlriLiaFragmentBinding.inflate(inflater, container, false);
        // Must come before setViewModel, because observeViewModels is what assigns
        // _alriLiaViewModel.
        observeViewModels();
        _binding.setViewModel(_alriLiaViewModel);
        return _binding.getRoot();
    }

    @Override
    public void onConfirm(Boolean hideNextTime) {
        FileLogger.logUnfiltered(TAG, "");
        _alriLiaViewModel.setQrInfoHidden(hideNextTime);

        IntentIntegrator qrScanner = IntentIntegrator.forSupportFragment(this);
        qrScanner.setCaptureActivity(AnyOrientationCaptureActivity.class);
        qrScanner.setPrompt(getString(StringResources.scan_qr_code_title));
        qrScanner.setOrientationLocked(true);
        qrScanner.setBeepEnabled(true);
        qrScanner.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logUnfiltered(TAG, "");
        super.onActivityResult(requestCode, resultCode, data);
        // Only ZXing's request code is handled. A cancelled scan yields a null result or null
        // contents and is ignored.
        if(requestCode == IntentIntegrator.REQUEST_CODE){
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result == null || result.getContents() == null){
                return;
            }
            FileLogger.logUnfiltered(TAG, "qr code scanned");
            // The raw scanned text goes to the QR view model; a successful check returns through
            // getSuccessfullyAuthenticated, observed above.
            _qrCodeViewModel.authenticateQrCode(result.getContents());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        FileLogger.logUnfiltered(TAG, "");
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        // The view model outlives this view. Without this removal, a later timer change would
        // still write into the old binding.
        if (_timerCallback != null) {
            _loginCodeViewModel.timer.removeOnPropertyChangedCallback(_timerCallback);
            _timerCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
