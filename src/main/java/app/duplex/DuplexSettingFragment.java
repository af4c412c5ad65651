/*
 * Shows the two-sided print setting. bindViewModel copies the current choice and the show-defaults
 * flag from the activity's intent extras into an activity-scoped DuplexSettingViewModel, then
 * binds it to the layout. Whenever duplexMode changes, a property callback maps the mode number to
 * a label and reports it to the host DuplexSettingActivity. The callback is added when the view is
 * created and removed in onDestroyView.
 */
package app.duplex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.printui.settings.twosided.DuplexSettingActivity;

import app.databinding2.DuplexSettingFragmentBinding;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import app.log.FileLogger;

public class DuplexSettingFragment extends Fragment {
    private final static String TAG = "DuplexSettingFragment";

    /**
     * Set in onCreate by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private DuplexSettingActivity _activity;
    private DuplexSettingViewModel _viewModel;
    private DuplexSettingFragmentBinding _binding;
    private Observable.OnPropertyChangedCallback _duplexModeCallback;

    public static DuplexSettingViewModel createViewModel(FragmentActivity activity) {
        FileLogger.logUnfiltered(TAG, "");
        DuplexSettingViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(DuplexSettingViewModel.class);
        return viewModel;
    }

    /**
     * Reverses DuplexSettingViewModel.setTwoSidedSetting: 0 is printer defaults, 1 is off, 2 is
     * long edge and 3 is short edge. Any other number leaves the activity's label unchanged.
     */
    private void updateDuplexLabel(int duplexMode) {
        switch(duplexMode) {
            case 0:
                _activity.setSelectedTwoSidedOption(getResources().getString(StringResources.duplex_use_printer_defaults));
                break;

            case 1:
                _activity.setSelectedTwoSidedOption(getResources().getString(StringResources.duplex_off));
                break;

            case 2:
                _activity.setSelectedTwoSidedOption(getResources().getString(StringResources.on_long_edge));
                break;

            case 3:
                _activity.setSelectedTwoSidedOption(getResources().getString(StringResources.on_short_edge));
                break;
        }
    }

    public static DuplexSettingFragment newInstance() {
        DuplexSettingFragment fragment = new DuplexSettingFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logUnfiltered(TAG, "");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _activity = (DuplexSettingActivity) getActivity();
    }

    private void bindViewModel() {
        _viewModel = createViewModel(requireActivity());

        _duplexModeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateDuplexLabel(_viewModel.duplexMode.get());
            }
        };
        // Registered before the intent value is applied, so a mode that changes there updates the
        // label through this callback.
        _viewModel.duplexMode.addOnPropertyChangedCallback(_duplexModeCallback);

        Intent intent = getActivity().getIntent();
        String twoSided = intent.getStringExtra("selectedTwoSided");
        // The caller passes the current choice as its display label, plus whether to offer the
        // printer-defaults option; that flag defaults to false.
        boolean showUsePrinterDefaults = intent.getBooleanExtra("showUsePrinterDefaults", false);
        _viewModel.setTwoSidedSetting(twoSided);
        // ObservableField.set notifies only when the value changes. A reused view model that
        // already holds the mode (for example 2 set to 2 again) fires no callback, so the label is
        // updated here directly.
        Integer currentMode = _viewModel.duplexMode.get();
        if (currentMode != null) {
            updateDuplexLabel(currentMode);
        }
        _viewModel.setShowUsePrinterDefaults(showUsePrinterDefaults);

        // Bound last, so the layout sees the mode and flag already set.
        _binding.setViewModel(_viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = DuplexSettingFragmentBinding.inflate(inflater, container, false);

        bindViewModel();

        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Both checks cover a view destroyed before bindViewModel finished. Removing the callback
        // stops the activity-scoped view model from calling into this fragment after its view is
        // gone.
        if (_viewModel != null && _duplexModeCallback != null) {
            _viewModel.duplexMode.removeOnPropertyChangedCallback(_duplexModeCallback);
            _duplexModeCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
