/*
 * Builds the more-options screen by fetching activity-scoped view models through a shared factory,
 * attaching them to the layout binding, and wiring syncs between each per-setting view model and
 * MoreOptionsViewModel. Property callbacks go through addCallback so onDestroyView can remove them
 * in pairs, while LiveData observers end with the view lifecycle. onAttach must run before
 * onCreateView because view models and intent extras are reached through the stored activity. The
 * loading flag drives a progress dialog, and the loaded flag decides which finishing options
 * appear. Staple, hole punch and output bin callbacks keep each other consistent: finishing other
 * than OFF forces the UPPER bin, and any bin other than UPPER turns finishing OFF.
 */
package app.ui.moreoptions;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;

import app.colorsetting.ColorSettingViewModel;
import app.databinding2.MoreOptionsFragBinding;
import app.dialog.ProgressDialogFragment;
import app.log.FileLogger;
import app.resources3.AppLayouts;
import app.resources3.StringResources;
import app.resources3.ViewModelFactory;
import intent.launcher.ActivityLauncherIntent;
import pagerange.PageRangeSettingViewModel;

public class MoreOptionsFragment extends Fragment {
    private static final String TAG = "MoreOptionsFragment";
    public static int briroTiaRequestCode = 1;
    /**
     * Host activity captured in onAttach; the view-model lookups in onCreateView, the intent
     * extras read in bindViewModels and launchBriroTiaAction all go through this field, so it must
     * be set before the view is created.
     */
    FragmentActivity activity;
    private MoreOptionsFragBinding _binding;
    private MoreOptionsViewModel _vmMoreOptions;
    private PageRangeSettingViewModel _vmPageRange;
    private ColorSettingViewModel _vmColor;
    private PagesPerSideViewModel _vmPagesPerSide;
    private OrientationSettingViewModel _vmOrientation;
    private ProgressDialogFragment _progressDialog;
    private StapleViewModel _vmStaple;
    private HolePunchViewModel _vmHolePunch;
    private OutputBinSettingViewModel _vmOutputBin;
    /**
     * _observed and _callbacks are parallel lists: entry i of _callbacks was registered on entry i
     * of _observed by addCallback, which is what lets onDestroyView unregister them by index.
     */
    private final List<Observable> _observed = new ArrayList<>();
    private final List<Observable.OnPropertyChangedCallback> _callbacks = new ArrayList<>();

    /**
     * Passes the stored held-job type and credentials. The result comes back under
     * briroTiaRequestCode.
     */
    private void launchBriroTiaAction() {
        // Navigate to held jobs action screen
        ActivityLauncherIntent launchIntent = new ActivityLauncherIntent(activity);
        // Values are read from the view model at click time, so the launched screen gets whatever
        // the common repository holds at that moment.
        launchIntent.putExtra("selectedBriroTia", _vmMoreOptions.getBriroTia());
        launchIntent.putExtra("username", _vmMoreOptions.getUsername());
        launchIntent.putExtra("pin", _vmMoreOptions.getPin());
        launchIntent.startActivityForResult(".HELD_JOB_ACTION", briroTiaRequestCode);
    }

    public static MoreOptionsFragment newInstance() {
        return new MoreOptionsFragment();
    }

    /**
     * Each of these getters scopes its view model to the activity through the shared factory, so
     * every caller passing the same activity gets one shared instance, and that instance survives
     * configuration changes of the activity.
     */
    public static ColorSettingViewModel getColorViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ColorSettingViewModel.class);
    }

    public static StapleViewModel getStapleViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(StapleViewModel.class);
    }

    public static HolePunchViewModel getHolePunchViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(HolePunchViewModel.class);
    }

    public static OutputBinSettingViewModel getOutputBinViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(OutputBinSettingViewModel.class);
    }

    public static OrientationSettingViewModel getOrientationViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(OrientationSettingViewModel.class);
    }

    public static PagesPerSideViewModel getPagesPerSideViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(PagesPerSideViewModel.class);
    }

    public static PageRangeSettingViewModel getPageRangeViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(PageRangeSettingViewModel.class);
    }

    public static MoreOptionsViewModel getMoreOptionsViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MoreOptionsViewModel.class);
    }

    /**
     * Registers the callback and records the observable/callback pair in the same order in both
     * lists; the observables belong to activity-scoped view models, so without this record
     * onDestroyView could not detach them.
     */
    private void addCallback(Observable observable, Observable.OnPropertyChangedCallback callback) {
        observable.addOnPropertyChangedCallback(callback);
        _observed.add(observable);
        _callbacks.add(callback);
    }

    private void bindViewModels() {
        // Seeds pageCount from copies, which the MoreOptionsViewModel constructor sets to -1 until
        // something else changes it.
        _vmPageRange.pageCount.set(_vmMoreOptions.copies.get());

        // Page-range visibility comes from the launching intent; without the EXTRA_SHOW_PR extra
        // it is false.
        _vmMoreOptions.showPageRange.set(activity.getIntent().getBooleanExtra("EXTRA_SHOW_PR", false));

        // A range kept from an earlier visit is restored; a null or empty one falls back to
        // selecting every page.
        if (!TextUtils.isEmpty(_vmMoreOptions.pageRange.get())) {
            _vmPageRange.setPageRange(_vmMoreOptions.pageRange.get());
        } else {
            _vmPageRange.selectAllPages();
        }

        // Tied to the view lifecycle, so the observer stops at onDestroyView without manual
        // removal; null values are skipped rather than passed to setImageResource.
        _vmMoreOptions.iconEvent.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer resId) {
                if (resId != null) {
                    _binding.imageIcon.setImageResource(resId);
                }
            }
        });

        // If the value in the color setting is changed here, update the model so the settings is
        // applied
        _vmColor.cloudEnabled.set(_vmMoreOptions.colorEnabled.get());
        // Writing back is followed by updateIcon because the icon name includes the color or mono
        // part.
        addCallback(_vmColor.cloudEnabled, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _vmMoreOptions.colorEnabled.set(_vmColor.cloudEnabled.get());
                _vmMoreOptions.updateIcon();
            }
        });

        // Each child view model is seeded from MoreOptionsViewModel before its change callback is
        // added, so any change the seeding makes is not written back and does not trigger
        // updateIcon.
        _vmPagesPerSide.updateSelection(_vmMoreOptions.pagesPerSide.get());

        // Printer default and supported values arrive later, when loadDevice runs
        // applyPrinterDetails, so these two callbacks forward them into the pages-per-side view
        // model whenever they change.
        addCallback(_vmMoreOptions.pagesPerSideSetting, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _vmPagesPerSide.defaultValue.set(_vmMoreOptions.pagesPerSideSetting.get());
            }
        });

        addCallback(_vmMoreOptions.pagesPerSideSupport, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _vmPagesPerSide.setPrinterSupportedValues(_vmMoreOptions.pagesPerSideSupport.get());
            }
        });
        // The user's choice flows the other way; e.g. a selected value of "4" makes updateIcon
        // look up a drawable named ic_4pps followed by the color and orientation parts.
        addCallback(_vmPagesPerSide.selectedValue, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _vmMoreOptions.pagesPerSide.set(_vmPagesPerSide.selectedValue.get());
                _vmMoreOptions.updateIcon();
            }
        });

        _vmOrientation.updateOrientation(_vmMoreOptions.orientation.get());

        // Orientation follows the same pattern as pages per side: seeded first, then each change
        // is written back and the icon rebuilt.
        addCallback(_vmOrientation.orientation, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                _vmMoreOptions.orientation.set(_vmOrientation.orientation.get());
                _vmMoreOptions.updateIcon();
            }
        });

        // Fired by onBriroTiaClicked in the view model.
        _vmMoreOptions.navigateEvent.observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                launchBriroTiaAction();
            }
        });

        // Keeps the stored range in step with the page-range label, so the next bindViewModels
        // call can restore it through setPageRange.
        addCallback(_vmPageRange.pageRangeLabel, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                _vmMoreOptions.pageRange.set(_vmPageRange.pageRangeLabel.get());
            }
        });

        // Every change of loading, to true or to false, reaches updateProgressDialog, which shows
        // or dismisses the dialog.
        addCallback(_vmMoreOptions.loading, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateProgressDialog();
            }
        });

        // Runs on every change of loaded, including the reset to false at the start of loadDevice,
        // but acts only once it is true. Because loadDevice sets loaded to true before
        // applyDestinationDevice, the flags set here are already in place when applyPrinterDetails
        // derives finishingOptionsVisible from them.
        addCallback(_vmMoreOptions.loaded, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (_vmMoreOptions.loaded.get()) {

                    // Each finishing option is shown only when the job details carry a non-empty
                    // value for it; its view model is then configured from the matching intent
                    // extra and the job value.
                    if (_vmMoreOptions.hasStaple()) {
                        _vmMoreOptions.stapleVisible.set(true);
                        _vmStaple.setStapleUtil(_vmStaple);
                        _vmStaple.applyConfig(activity.getIntent().getStringExtra("staple"), _vmMoreOptions.getJob().getStaple());
                    } else {
                        _vmMoreOptions.stapleVisible.set(false);
                    }
                    if (_vmMoreOptions.hasHolePunch()) {
                        _vmMoreOptions.holePunchEnabled.set(true);
                        _vmHolePunch.setHolePunchUtil(_vmHolePunch);
                        _vmHolePunch.loadHolePunch(activity.getIntent().getStringExtra("hole_punch"), _vmMoreOptions.getJob().getHolePunchMode());
                    } else {
                        _vmMoreOptions.holePunchEnabled.set(false);
                    }
                    if (_vmMoreOptions.hasOutputBin()) {
                        _vmOutputBin.setStringFilter(_vmOutputBin);
                        _vmOutputBin.updateFromPrinter(activity.getIntent().getStringExtra("outputBin"), _vmMoreOptions.getJob());
                        // A single bin leaves nothing to choose, so the picker is enabled only for
                        // two or more; e.g. a count of 1 disables it even though the job has an
                        // output bin value.
                        if (_vmOutputBin.getOutBinCount() > 1) {
                            _vmMoreOptions.outputBinEnabled.set(true);
                        } else {
                            _vmMoreOptions.outputBinEnabled.set(false);
                        }
                    } else {
                        _vmMoreOptions.outputBinEnabled.set(false);
                    }
                }
            }
        });

        // A staple choice other than OFF moves the bin to UPPER. Each side writes only when its
        // key is not OFF or not UPPER, so the chain stops after one round: e.g. choosing a bin
        // other than UPPER sets staple to OFF, and the staple callback then leaves the bin alone.
        addCallback(_vmStaple.selectedValue, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String selectedStapleValue = _vmStaple.getSelectedKey();
                _vmMoreOptions.stapleSetting.set(selectedStapleValue);
                if (!selectedStapleValue.equals("OFF")) {
                    _vmOutputBin.outputBin.set(_vmOutputBin.getLabel("UPPER"));
                }
            }
        });

        // Hole punch follows the same rule as staple: anything but OFF pulls the bin to UPPER.
        addCallback(_vmHolePunch.selectedValue, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String holePunchSetting = _vmHolePunch.getSelectedKey();
                _vmMoreOptions.holePunchSetting.set(holePunchSetting);
                if (!holePunchSetting.equals("OFF")) {
                    _vmOutputBin.outputBin.set(_vmOutputBin.getLabel("UPPER"));
                }
            }
        });

        addCallback(_vmOutputBin.outputBin, new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String selectedOutputBinSetting = _vmOutputBin.getSelectedKey();
                // The selected key, not the display label, is stored in outputBinSetting and
                // compared against UPPER.
                _vmMoreOptions.outputBinSetting.set(selectedOutputBinSetting);
                // Reset staple and hole punch values to off if a bin other than upper is selected
                if (!selectedOutputBinSetting.equals("UPPER")) {
                    _vmStaple.selectedValue.set(_vmStaple.getDisplayValue("OFF"));
                    _vmHolePunch.selectedValue.set(_vmHolePunch.getHolePunchLabel("OFF"));
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog with the retrieving-details message while loading is
     * true and dismisses it when false. Without an activity the show step is skipped; dismiss does
     * nothing if no dialog was ever created; each later true creates a new dialog and replaces the
     * stored reference.
     */
    private void updateProgressDialog() {
        FileLogger.verbose(TAG, "");

        if (_vmMoreOptions.loading.get()) {
            // show progress dialog
            if (getActivity() != null) {
                FragmentManager fragManager = getActivity().getSupportFragmentManager();

                String msg = getString(StringResources.retrieving_details);
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "");
                bundle.putString("MESSAGE", msg);
                bundle.putBoolean("ISCANCELABLE", false);

                _progressDialog = ProgressDialogFragment.newInstance(bundle);
                _progressDialog.show(fragManager, "");
            }
        } else {
            // dismiss progress dialog
            if (_progressDialog != null) {
                _progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        FileLogger.verbose(TAG, "");

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        FileLogger.verbose(TAG, "");
        super.onAttach(context);
        // Cached for onCreateView, bindViewModels and launchBriroTiaAction, which reach the
        // activity only through this field.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(AppLayouts.more_options_frag, container, false);

        if (_binding == null) {
            _binding = MoreOptionsFragBinding.bind(view);
        }

        // All view models are fetched before the binding setters and bindViewModels run, because
        // both dereference these fields.
        _vmMoreOptions = getMoreOptionsViewModel(activity);
        _vmColor = getColorViewModel(activity);
        _vmPagesPerSide = getPagesPerSideViewModel(activity);
        _vmPageRange = getPageRangeViewModel(activity);
        _vmOrientation = getOrientationViewModel(activity);
        _vmStaple = getStapleViewModel(activity);
        _vmHolePunch = getHolePunchViewModel(activity);
        _vmOutputBin = getOutputBinViewModel(activity);

        _binding.setDuplex(_vmMoreOptions);
        _binding.setColorMode(_vmColor);
        _binding.setPagesPerSide(_vmPagesPerSide);
        _binding.setStapleSelect(_vmPageRange);
        _binding.setOrientation(_vmOrientation);
        _binding.setStaple(_vmStaple);
        _binding.setHolePunch(_vmHolePunch);
        _binding.setOutputBin(_vmOutputBin);

        bindViewModels();

        return _binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        FileLogger.verbose(TAG, "");
        // Removes callbacks by index, relying on the pairing kept by addCallback; the
        // activity-scoped observables outlive this view, so callbacks left attached would keep
        // running and keep this fragment referenced. Clearing both lists lets the next
        // onCreateView register a fresh set without duplicates.
        for (int i = 0; i < _observed.size(); i++) {
            _observed.get(i).removeOnPropertyChangedCallback(_callbacks.get(i));
        }
        _observed.clear();
        _callbacks.clear();

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed on every start so the icon and label show current values, including after the
        // screen started by launchBriroTiaAction returns.
        _vmMoreOptions.updateIcon();
        _vmMoreOptions.updateBriroTiaLabel(activity);
    }
}
