/*
 * Keeps the scan screen in step with its view model. Observable changes and setter calls set bits
 * in a dirty mask, and the library then runs executeBindings, which takes and clears the mask
 * under a lock and redraws only the views whose inputs changed. The scan source and the busy flag
 * together set the add button's tint and enabled state. The scan device fills the two text views,
 * and the header flag shows or hides the web container. Add-button clicks come back through
 * onItemClick, which passes the current view model to the presenter.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.device.Device;
import app.resources6.BR;
import app.resources6.ColorIds;
import app.resources6.NavActionIds;
import app.resources6.ScanSetting;
import app.resources6.ScanViewModel;
import app.resources6.ScanViewModelListener;
import listener.PositionClickListener;

/**
 * Renders ScanViewModel state into the scan layout. Bits in mDirtyFlags: 0x1 scan source, 0x2 scan
 * device, 0x4 busy, 0x8 show-header, 0x10 presenter, 0x20 view model, 0x40 full rebind. Bits 0x80
 * and above are set only on the local copy inside executeBindings() and record which branch was taken.
 */
public class FragmentScanBindingImpl extends FragmentScanBinding implements PositionClickListener.OnPositionClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array;
     * slots 0 to 5 are filled from the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(NavActionIds.addPrinterIconLayout, 6);
        sViewsWithIds.put(NavActionIds.addPrinterIcon, 7);
        sViewsWithIds.put(NavActionIds.printerIconLayout, 8);
        sViewsWithIds.put(NavActionIds.printerIcon, 9);
        sViewsWithIds.put(NavActionIds.deviceLabels, 10);
        sViewsWithIds.put(NavActionIds.device_status_container, 11);
        sViewsWithIds.put(NavActionIds.status_icon, 12);
        sViewsWithIds.put(NavActionIds.status_message, 13);
    }
    /**
     * Starts with all bits set, but invalidateAll() at the end of the constructor replaces it with
     * 0x40 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;

    public FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks the library to find the layout's 14 views, by binding tag or by the id table above,
        // and passes them on as an array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed view model fields and must match the local field ids 0 to 3
        // handled in onFieldChange().
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The binding tags were needed only to find these views during mapping, so they are
        // cleared here.
        this.addPrinterButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.printerContainer.setTag(null);
        this.webContainer.setTag(null);
        // Stores this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 1);
        // Must come last, because the first pass needs every view field and mCallback4 already
        // assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask tested in executeBindings(), so this one bit rebinds all views and
            // attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        // Only schedules a pass; the views change when the library runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets generic code set a variable by id. It returns false for ids this layout does not
        // declare, and a value of the wrong type fails with a ClassCastException in the casts
        // below.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ScanViewModelListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the indices used with each observable in executeBindings(): 0 scan source, 1
        // scan device, 2 busy, 3 show-header. Only a whole-object change (BR._all) marks a field
        // dirty; false means this binding was not dirtied.
        switch (localFieldId) {
            case 0 :
                // Id 0 is the scan source registered in executeBindings; each handler below only
                // marks its bit, and a true result makes the library request a rebind.
                return onChangeViewModelPrinters(((ObservableField<ScanSetting>) object), fieldId);
            case 1 :
                return onChangeViewModelScanDevice(((MutableLiveData<Device>) object), fieldId);
            case 2 :
                return onChangeViewModelEnabled(((ObservableBoolean) object), fieldId);
            case 3 :
                return onChangeViewModelVisible(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * Only whole-value notifications set bit 0x1; any other field id returns false and schedules
     * nothing.
     */
    private boolean onChangeViewModelPrinters(ObservableField<ScanSetting> object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for the LiveData registered as id 1; bit 0x2 makes the next pass reread the device
     * and redraw both text views.
     */
    private boolean onChangeViewModelScanDevice(MutableLiveData<Device> object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Busy flag, id 2; bit 0x4 reruns both the add-button block and the printer container's
     * clickability.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Header flag, id 3; bit 0x8 only affects the web container's visibility.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ScanViewModelListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings() includes 0x10, so a new presenter redraws nothing; it takes effect on
            // the next click.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged tells outside observers of this binding about the change;
        // requestRebind schedules the pass.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ScanViewModel ViewModel) {
        // Bit 0x20 is in every redraw mask, so the next pass reads every observable again from the
        // new model and re-registers it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null, 0 or false, and that default is what the views get when the
        // view model or one of its fields is null.
        java.lang.String viewModelDeviceAddress = null;
        java.lang.String viewModelDeviceName = null;
        int viewModelShowScanHeaderViewVISIBLEViewGONE = 0;
        ScanViewModel viewModel = mViewModel;
        int addPrinterButtonTintColorInt = 0;
        ScanSetting viewModelPrintersGet = null;
        int viewModelWebContainerViewWEBVIEWBACKGROUNDColorInt = 0;
        Device viewModelScanDeviceValue = null;
        boolean viewModelPrintersIsEmpty = false;
        boolean viewModelBusyGet = false;
        boolean viewModelBusyGetNot = false;
        boolean addPrinterButtonEnabled = false;
        boolean viewModelShowScanHeaderGet = false;
        ObservableBoolean viewModelShowScanHeader = null;
        LiveData viewModelScanDevice = null;
        ObservableField<ScanSetting> viewModelPrinters = null;
        ObservableBoolean viewModelBusy = null;

        // 0x6f combines every input bit with 0x20 and 0x40; when only 0x10 is set (a new
        // presenter), the whole read phase is skipped.
        if ((dirtyFlags & 0x6fL) != 0) {

                // 0x65 covers scan source, busy, view model and full rebind, because the add
                // button depends on both the scan source and busy. Example: a busy change sets
                // only 0x4, and 0x4 & 0x65 is nonzero, so the scan source is read again too.
                if ((dirtyFlags & 0x65L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scanSource
                            viewModelPrinters = viewModel.getScanSource();
                        }
                    // Registers id 0 against the current scan source; passing null drops the
                    // listener on whatever was observed before, so an old model stops triggering
                    // passes.
                    updateRegistration(0, viewModelPrinters);


                        if (viewModelPrinters != null) {
                            // read viewModel.scanSource.get
                            viewModelPrintersGet = viewModelPrinters.get();
                        }


                        // The narrower 0x61 mask means a busy-only change (0x4) skips the
                        // background color lookup.
                        if((dirtyFlags & 0x61L) != 0) {
                                boolean viewModelPrintersGetNotNull = viewModelPrintersGet != null;
                                if((dirtyFlags & 0x61L) != 0) {
                                    if(viewModelPrintersGetNotNull) {
                                            dirtyFlags |= 0x1000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x800L;
                                    }
                                }


                                // without a scan source the web container keeps a transparent background
                                if(viewModelPrintersGetNotNull) {
                                        viewModelWebContainerViewWEBVIEWBACKGROUNDColorInt = getColorFromResource(this.webContainer, ColorIds.web_view_background);
                                }
                        }


                        // read viewModel.scanSource.get == null
                        viewModelPrintersIsEmpty = viewModelPrintersGet == null;
                        // Only bit 0x2000, set when a scan source is present, lets the busy flag
                        // be read again below; with 0x4000 the button is disabled whatever busy
                        // holds.
                        if((dirtyFlags & 0x65L) != 0) {
                                if(viewModelPrintersIsEmpty) {
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                }
                        }
                }

                // Device block, selected by 0x62: runs for a device change, a new view model or a
                // full rebind, independent of the scan source.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.scanDevice
                            viewModelScanDevice = viewModel.getScanDevice();
                        }
                        // Registers the LiveData as id 1 through the library's LiveData path
                        // rather than the one used for observable fields.
                        updateLiveDataRegistration(1, viewModelScanDevice);


                        if (viewModelScanDevice != null) {
                            // read viewModel.scanDevice.getValue()
                            viewModelScanDeviceValue = (Device) viewModelScanDevice.getValue();
                        }


                        // A null device leaves both strings null, which clears both text views
                        // below.
                        if (viewModelScanDeviceValue != null) {
                            viewModelDeviceAddress = viewModelScanDeviceValue.getAddress();
                            viewModelDeviceName = viewModelScanDeviceValue.getName();
                        }
                }

                // Busy is read here for the printer container's clickability and for the button
                // when 0x64 matches.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.busy
                            viewModelBusy = viewModel.getBusy();
                        }
                    updateRegistration(2, viewModelBusy);


                        if (viewModelBusy != null) {
                            viewModelBusyGet = viewModelBusy.get();
                        }


                        // A null busy field counts as not busy, so the printer container stays
                        // clickable.
                        viewModelBusyGetNot = !viewModelBusyGet;
                }

                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showScanHeader
                            viewModelShowScanHeader = viewModel.getShowScanHeader();
                        }
                        updateRegistration(3, viewModelShowScanHeader);


                        if (viewModelShowScanHeader != null) {
                            viewModelShowScanHeaderGet = viewModelShowScanHeader.get();
                        }

                        if((dirtyFlags & 0x68L) != 0) {
                                if(viewModelShowScanHeaderGet) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                        }


                        // A null header field counts as false, so the web container becomes GONE.
                        viewModelShowScanHeaderViewVISIBLEViewGONE = viewModelShowScanHeaderGet ? View.VISIBLE : View.GONE;
                }
        }

        // Runs only when a scan source is present. Example: if only the source changed (bit 0x1),
        // 0x1 & 0x64 is zero, so busy was not read above and would wrongly stay false; this read
        // gives the button the real busy value.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModel.getBusy();
                }
            updateRegistration(2, viewModelBusy);


                if (viewModelBusy != null) {
                    viewModelBusyGet = viewModelBusy.get();
                }
        }

            // The resulting rule is that the button is disabled when the scan source is null or
            // busy is true. Example: source set and busy false gives 0x80, colorAccent and
            // enabled; source null forces busy to true, giving 0x100, colorDisabled and disabled.
            if ((dirtyFlags & 0x65L) != 0) {
                        // the add button stays disabled while no scan source is selected
                        if(viewModelPrintersIsEmpty) {
                                viewModelBusyGet = true;
                        }


                        if((dirtyFlags & 0x65L) != 0) {
                                if(viewModelBusyGet) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                        }


                        addPrinterButtonTintColorInt = getColorFromResource(this.addPrinterButton, viewModelBusyGet ? ColorIds.colorDisabled : ColorIds.colorAccent);
                        addPrinterButtonEnabled = !viewModelBusyGet;
                        // setBackgroundTintList exists from API 21, so on older devices only the
                        // enabled state changes.
                        if (getBuildSdkInt() >= 21) {
                            this.addPrinterButton.setBackgroundTintList(Converters.convertColorToColorStateList(addPrinterButtonTintColorInt));
                        }
                        this.addPrinterButton.setEnabled(addPrinterButtonEnabled);
            }

        // Only a full rebind attaches the listener; mCallback4 never changes, so attaching it once
        // per invalidateAll is enough.
        if ((dirtyFlags & 0x40L) != 0) {
            this.addPrinterButton.setOnClickListener(mCallback4);
        }

        // Runs for device, view model or full-rebind bits; the title gets the device address and
        // the subtitle gets the device name.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelDeviceAddress);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDeviceName);
        }
            if ((dirtyFlags & 0x64L) != 0) {
                    // Clickable only while not busy; unlike the add button, this ignores the scan
                    // source.
                    this.printerContainer.setClickable(viewModelBusyGetNot);
            }

        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(this.webContainer, Converters.convertColorToDrawable(viewModelWebContainerViewWEBVIEWBACKGROUNDColorInt));
        }

        if ((dirtyFlags & 0x68L) != 0) {
            this.webContainer.setVisibility(viewModelShowScanHeaderViewVISIBLEViewGONE);
        }

    }

    /**
     * Called through mCallback4 when the add button is clicked, and both arguments are ignored.
     * The fields are copied to locals so a setter on another thread cannot change the presenter
     * between the null check and the call; the view model passed on may still be null.
     */
    @Override
    public final void onItemClick(int sourceElement, android.view.View callbackArg) {
        // localize variables for thread safety
        ScanViewModelListener presenter = mPresenter;
        ScanViewModel viewModel = mViewModel;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onScanViewModel(viewModel);
        }
    }
}
