/*
 * Connects a DuplexSettingViewModel to four radio options. executeBindings reads the model's
 * duplexMode and usePrinterDefaults observables, checks the one radio matching the mode, shows the
 * icon tied to modes 1, 2 or 3, and shows optionFiveContainer only when usePrinterDefaults is
 * true. Clicks flow the other way: eight IndexedClickListener objects carry indices 1 to 8 into
 * onItemClick, which maps each pair of indices to one mode and calls setDuplexMode. The bits of
 * mDirtyFlags are shared under a lock by the setters, the change callbacks and executeBindings.
 * They record what must be refreshed: 1 for the mode, 2 for the defaults flag, 4 for a new view
 * model and 8 for a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.duplex.DuplexSettingViewModel;
import ui.listener2.IndexedClickListener;
import app.resources3.AppIds;
import app.resources3.BR;

/**
 * Implements the click callback itself, so each listener only carries an index and the view model
 * is looked up when a click happens, not when the listener is made.
 */
public class DuplexSettingsBinding extends DuplexSettingFragmentBinding implements IndexedClickListener.OnItemClickCallback {

    /**
     * No included layouts. sViewsWithIds puts the views found by id rather than by binding tag
     * into slots 12 to 16 of the array from mapBindings, after the tagged views in slots 0 to 11.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.duplex_options, 12);
        sViewsWithIds.put(AppIds.printerSettingsTextView, 13);
        sViewsWithIds.put(AppIds.offTextView, 14);
        sViewsWithIds.put(AppIds.longEdgeTextView, 15);
        sViewsWithIds.put(AppIds.shortEdgeTextView, 16);
    }

    /**
     * mCallback26 through mCallback33 carry indices 1 to 8 in order, so mCallback26 reports 1 and
     * mCallback33 reports 8.
     */
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;
    /**
     * Bit set of pending work, guarded by synchronized (this); executeBindings takes and clears it
     * in one step.
     */
    private long mDirtyFlags;

    @Override
    public final void onItemClick(int sourceId, View view) {
        DuplexSettingViewModel viewModel = this.viewModel;
        boolean viewModelSet = false;
        boolean hasViewModel = true;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(0);
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(0);
                    return;
                }
                return;
            case 3:
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.setDuplexMode(1);
                    return;
                }
                return;
            case 4:
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel.setDuplexMode(1);
                    return;
                }
                return;
            case 5:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(2);
                    return;
                }
                return;
            case 6:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(2);
                    return;
                }
                return;
            case 7:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(3);
                    return;
                }
                return;
            case 8:
                if (viewModel != null) {
                    viewModelSet = true;
                }
                if (viewModelSet) {
                    viewModel.setDuplexMode(3);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Maps 17 views from the inflated hierarchy: 12 tagged views plus the 5 id-only views listed
     * in sViewsWithIds.
     */
    public DuplexSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 as the local field count because executeBindings registers two observables:
     * duplexMode in slot 0 and usePrinterDefaults in slot 1. The casts follow the slot numbers, so
     * a layout change that moves a view to another slot must be matched here.
     */
    private DuplexSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (LinearLayout) bindings[12], (LinearLayout) bindings[0], (ImageView) bindings[2], (RadioButton) bindings[9], (TextView) bindings[15], (LinearLayout) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[6], (RadioButton) bindings[7], (TextView) bindings[14], (LinearLayout) bindings[4], (RadioButton) bindings[5], (TextView) bindings[13], (ImageView) bindings[3], (LinearLayout) bindings[10], (RadioButton) bindings[11], (TextView) bindings[16]);
        // All bits are set while the parent constructor runs. invalidateAll then narrows them to the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers mapBindings used to find these views, and
        // setRootTag then ties the root view to this binding.
        this.optionTwoContainer.setTag(null);
        this.optionOneIcon.setTag(null);
        this.optionOneRadio.setTag(null);
        this.optionThreeContainer.setTag(null);
        this.optionTwoIcon.setTag(null);
        this.optionFourContainer.setTag(null);
        this.optionTwoRadio.setTag(null);
        this.optionFiveContainer.setTag(null);
        this.optionThreeRadio.setTag(null);
        this.optionThreeIcon.setTag(null);
        this.optionSixContainer.setTag(null);
        this.optionFourRadio.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll, so the first executeBindings, which sees
        // bit 8, attaches non-null listeners.
        this.mCallback27 = new IndexedClickListener(this, 2);
        this.mCallback30 = new IndexedClickListener(this, 5);
        this.mCallback28 = new IndexedClickListener(this, 3);
        this.mCallback32 = new IndexedClickListener(this, 7);
        this.mCallback31 = new IndexedClickListener(this, 6);
        this.mCallback33 = new IndexedClickListener(this, 8);
        this.mCallback29 = new IndexedClickListener(this, 4);
        this.mCallback26 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 8, then asks for a rebind. executeBindings treats 8 as a
     * full refresh because it lies inside each of its masks 13, 14 and 15.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(DuplexSettingViewModel duplexSettingViewModel) {
        this.viewModel = duplexSettingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DuplexSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedValue((ObservableField) object, fieldId);
            case 1:
                return onChangeSelectedFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-value change (BR._all), which ObservableField reports from set, marks bit 1;
     * other property ids are ignored.
     */
    private boolean onChangeSelectedValue(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onChangeSelectedValue, but marks bit 2 for usePrinterDefaults.
     */
    private boolean onChangeSelectedFlag(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int optionFiveContainerVisibility;
        int optionThreeIconVisibility;
        int optionOneIconVisibility;
        int optionTwoIconVisibility;
        boolean usePrinterDefaults;
        boolean isLongEdge;
        boolean isShortEdge;
        boolean isOff;
        boolean isPrinterDefaults;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets a bit again and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DuplexSettingViewModel duplexSettingViewModel = this.viewModel;
        // Mask 15 covers every bit. Mask 13 (bits 1, 4, 8) covers anything that can alter the
        // mode, and mask 14 (bits 2, 4, 8) covers anything that can alter the defaults flag.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // With no view model the field is null and safeUnbox yields 0, so mode 0 applies:
                // optionThreeRadio is checked and all three icons are hidden.
                ObservableField<Integer> observableField = duplexSettingViewModel != null ? duplexSettingViewModel.duplexMode : null;
                // Slot 0 listens to the current field and drops any listener left on a field from
                // a previous view model.
                updateRegistration(0, observableField);
                int safeUnboxInteger = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
                // the selected duplex mode (0..3) decides which option is checked
                isLongEdge = safeUnboxInteger == 2;
                isShortEdge = safeUnboxInteger == 3;
                isOff = safeUnboxInteger == 1;
                isPrinterDefaults = safeUnboxInteger == 0;
                if ((dirtyFlags & 13) != 0) {
                    if (isLongEdge) {
                        dirtyFlags = dirtyFlags | 32768 | 524288;
                    } else {
                        dirtyFlags = dirtyFlags | 16384 | 262144;
                    }
                }
                if ((dirtyFlags & 13) != 0) {
                    if (isShortEdge) {
                        dirtyFlags = dirtyFlags | 2048 | 131072;
                    } else {
                        dirtyFlags = dirtyFlags | 1024 | 65536;
                    }
                }
                if ((dirtyFlags & 13) != 0) {
                    if (isOff) {
                        dirtyFlags = dirtyFlags | 512 | 8192;
                    } else {
                        dirtyFlags = dirtyFlags | 256 | 4096;
                    }
                }
                if ((dirtyFlags & 13) != 0) {
                    if (isPrinterDefaults) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // For example, mode 2 shows optionOneIcon and hides optionTwoIcon and
                // optionThreeIcon.
                optionOneIconVisibility = isLongEdge ? View.VISIBLE : View.GONE;
                optionThreeIconVisibility = isShortEdge ? View.VISIBLE : View.GONE;
                optionTwoIconVisibility = isOff ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, because the view writes below check the
                // same mask 13.
                optionOneIconVisibility = 0;
                optionThreeIconVisibility = 0;
                optionTwoIconVisibility = 0;
                isLongEdge = false;
                isShortEdge = false;
                isOff = false;
                isPrinterDefaults = false;
            }
            if ((dirtyFlags & 14) != 0) {
                // A null model or a null value gives false through safeUnbox, which hides
                // optionFiveContainer.
                ObservableField<Boolean> observableField2 = duplexSettingViewModel != null ? duplexSettingViewModel.usePrinterDefaults : null;
                updateRegistration(1, observableField2);
                usePrinterDefaults = ViewDataBinding.safeUnbox(observableField2 != null ? observableField2.get() : null);
                if ((dirtyFlags & 14) != 0) {
                    if (usePrinterDefaults) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                optionFiveContainerVisibility = usePrinterDefaults ? View.VISIBLE : View.GONE;
            } else {
                optionFiveContainerVisibility = 0;
            }
        } else {
            isLongEdge = false;
            isShortEdge = false;
            isOff = false;
            isPrinterDefaults = false;
            optionOneIconVisibility = 0;
            optionTwoIconVisibility = 0;
            optionFiveContainerVisibility = 0;
            optionThreeIconVisibility = 0;
        }
        // Writes all four checked states together, so exactly one radio is checked for modes 0 to
        // 3 and none for any other value. For example, mode 1 checks optionTwoRadio and shows only
        // optionTwoIcon.
        if ((dirtyFlags & 13) != 0) {
            this.optionOneIcon.setVisibility(optionOneIconVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionOneRadio, isLongEdge);
            this.optionTwoIcon.setVisibility(optionTwoIconVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionTwoRadio, isOff);
            CompoundButtonBindingAdapter.setChecked(this.optionThreeRadio, isPrinterDefaults);
            this.optionThreeIcon.setVisibility(optionThreeIconVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionFourRadio, isShortEdge);
        }
        // Listeners are attached only on a full refresh. optionOneRadio and optionThreeContainer
        // both select mode 2; optionTwoRadio and optionFourContainer select mode 1;
        // optionThreeRadio and optionFiveContainer select mode 0; optionFourRadio and
        // optionSixContainer select mode 3.
        if ((dirtyFlags & 8) != 0) {
            this.optionOneRadio.setOnClickListener(this.mCallback31);
            this.optionThreeContainer.setOnClickListener(this.mCallback30);
            this.optionFourContainer.setOnClickListener(this.mCallback28);
            this.optionTwoRadio.setOnClickListener(this.mCallback29);
            this.optionFiveContainer.setOnClickListener(this.mCallback26);
            this.optionThreeRadio.setOnClickListener(this.mCallback27);
            this.optionSixContainer.setOnClickListener(this.mCallback32);
            this.optionFourRadio.setOnClickListener(this.mCallback33);
        }
        // Rewritten only when the flag or the view model changed, or on a full refresh; a mode
        // change alone leaves it untouched.
        if ((dirtyFlags & 14) != 0) {
            this.optionFiveContainer.setVisibility(optionFiveContainerVisibility);
        }
    }
}
