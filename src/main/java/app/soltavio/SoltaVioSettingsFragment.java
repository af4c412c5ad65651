/*
 * Shows the device settings for printing and job release, bound to two view models scoped to the
 * host activity and so shared with anything else that asks that activity for them. onAttach
 * records the activity. onCreateView then looks up both view models, copies the delete-after-print
 * flag into SoltaVioViewModel, and keeps copying it on every change through a property callback
 * before inflating and binding the layout. onDestroyView removes that callback, because the
 * observable lives as long as the activity-scoped view model and would otherwise keep calling into
 * this fragment.
 */
package app.soltavio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.SoltaVioDeviceSettingsBinding;
import app.log.FileLogger;
import app.resources3.ViewModelFactory;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;

import com.dranotia.mobile.printui.release.SoltaVioViewModel;

/**
 * Fragment for the settings that modify printing and job release behavior
 */
public class SoltaVioSettingsFragment extends Fragment {

    private static final String TAG = "SoltaVioSettingsFragment";

    private SoltaVioDeviceSettingsBinding _binding;
    private DeleteAfterPrintSettingViewModel _vmDeleteAfterPrint;
    private SoltaVioViewModel _viewModel;
    private FragmentActivity _fragmentActivity;
    private Observable.OnPropertyChangedCallback _deleteAfterPrintCallback;

    public SoltaVioSettingsFragment() {}

    public static SoltaVioSettingsFragment newInstance() {
        FileLogger.debug(TAG, "");
        return new SoltaVioSettingsFragment();
    }

    /**
     * Both lookups go through ViewModelFactory and the activity's store, so repeated calls for the
     * same activity return the same instance.
     */
    public static DeleteAfterPrintSettingViewModel getDeleteAfterPrintViewModel(FragmentActivity fragmentActivity) {
        return ViewModelProviders.of(fragmentActivity, ViewModelFactory.getInstance(fragmentActivity.getApplication()))
                .get(DeleteAfterPrintSettingViewModel.class);
    }

    public static SoltaVioViewModel getSoltaVioViewModel(FragmentActivity fragmentActivity) {
        return ViewModelProviders.of(fragmentActivity, ViewModelFactory.getInstance(fragmentActivity.getApplication()))
                .get(SoltaVioViewModel.class);
    }

    private void bindViewModels() {
        _viewModel = getSoltaVioViewModel(_fragmentActivity);
        _vmDeleteAfterPrint = getDeleteAfterPrintViewModel(_fragmentActivity);
        // Seeds the current value, since the callback below fires only on later changes.
        _viewModel.setDeleteAfterPrint(_vmDeleteAfterPrint.deleteAfterPrint.get());
        // Keep the print release view model in sync with the delete-after-print setting
        _deleteAfterPrintCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _viewModel.setDeleteAfterPrint(_vmDeleteAfterPrint.deleteAfterPrint.get());
            }
        };
        _vmDeleteAfterPrint.deleteAfterPrint.addOnPropertyChangedCallback(_deleteAfterPrintCallback);
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.debug(TAG, "");
        super.onAttach(context);
        // bindViewModels reads this field, so attach must come before onCreateView.
        _fragmentActivity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.debug(TAG, "");
        // Runs before inflation so the binding receives view models that are already set up.
        bindViewModels();
        _binding = SoltaVioDeviceSettingsBinding.inflate(inflater, container, false);
        _binding.setViewModel(_viewModel);
        _binding.setDeleteAfterPrintViewModel(_vmDeleteAfterPrint);
        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The null check makes a second onDestroyView harmless; onCreateView registers a fresh
        // callback each time it runs.
        if (_deleteAfterPrintCallback != null) {
            _vmDeleteAfterPrint.deleteAfterPrint.removeOnPropertyChangedCallback(_deleteAfterPrintCallback);
            _deleteAfterPrintCallback = null;
        }
        super.onDestroyView();
    }
}
