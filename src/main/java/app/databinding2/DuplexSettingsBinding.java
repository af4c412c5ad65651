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
 * Binds the duplex settings screen to a DuplexSettingViewModel. Four duplex modes (0..3) each have
 * one container and one radio button, and clicking either of them selects that mode.
 */
public class DuplexSettingsBinding extends DuplexSettingFragmentBinding implements IndexedClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are only looked up by id and carry no binding expressions. They map to slots
     * 12..16 of the array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppIds.duplex_options, 12);
        sViewsWithIds.put(AppIds.printerSettingsTextView, 13);
        sViewsWithIds.put(AppIds.offTextView, 14);
        sViewsWithIds.put(AppIds.longEdgeTextView, 15);
        sViewsWithIds.put(AppIds.shortEdgeTextView, 16);
    }

    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback33;
    /**
     * Dirty bits: 1 means duplexMode changed, 2 means usePrinterDefaults changed, 4 means a view
     * model was set, and 8 means a full rebind. Read and cleared only under the lock on this.
     */
    private long mDirtyFlags;

    @Override
    public final void onItemClick(int i, View view) {
        DuplexSettingViewModel viewModel = this.viewModel;
        boolean z = false;
        boolean z2 = true;
        switch (i) {
            case 1:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(0);
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(0);
                    return;
                }
                return;
            case 3:
                if (viewModel == null) {
                    z2 = false;
                }
                if (z2) {
                    viewModel.setDuplexMode(1);
                    return;
                }
                return;
            case 4:
                if (viewModel == null) {
                    z2 = false;
                }
                if (z2) {
                    viewModel.setDuplexMode(1);
                    return;
                }
                return;
            case 5:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(2);
                    return;
                }
                return;
            case 6:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(2);
                    return;
                }
                return;
            case 7:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(3);
                    return;
                }
                return;
            case 8:
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.setDuplexMode(3);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public DuplexSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 17 is the total view count, so array slots run 0..16.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private DuplexSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the number of observable slots: 0 for duplexMode and 1 for usePrinterDefaults.
        // The slot numbers must match updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 2, (LinearLayout) objArr[12], (LinearLayout) objArr[0], (ImageView) objArr[2], (RadioButton) objArr[9], (TextView) objArr[15], (LinearLayout) objArr[8], (ImageView) objArr[1], (LinearLayout) objArr[6], (RadioButton) objArr[7], (TextView) objArr[14], (LinearLayout) objArr[4], (RadioButton) objArr[5], (TextView) objArr[13], (ImageView) objArr[3], (LinearLayout) objArr[10], (RadioButton) objArr[11], (TextView) objArr[16]);
        // All bits are set while the parent constructor runs. invalidateAll then narrows them to the
        // full-rebind bit.
        this.mDirtyFlags = -1;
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
        // Listeners are built once and tied to a fixed index. Each pair of indices selects the
        // same mode.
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
     * This assigns rather than ORs. It is still a full rebind, because bit 8 is part of every mask
     * in executeBindings.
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
        // Only bit 4 is set here. Click listeners stay as they are because they read viewModel
        // when clicked.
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
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeSelectedValue((ObservableField) obj, i2);
            case 1:
                return onChangeSelectedFlag((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeSelectedValue(ObservableField<Integer> observableField, int i) {
        // Only whole-field change notifications mark the binding dirty. Notifications for a
        // specific property return false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSelectedFlag(ObservableField<Boolean> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        int i;
        int i2;
        int i3;
        int i4;
        boolean z7;
        boolean z8;
        boolean z9;
        boolean z10;
        boolean z11;
        long j2;
        long j3;
        long j4;
        // The flags are taken and cleared together. A change made during this pass sets fresh
        // bits, which triggers a later pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DuplexSettingViewModel duplexSettingViewModel = this.viewModel;
        // Mask 13 covers bits 1, 4 and 8, which affect duplexMode. Mask 14 covers bits 2, 4 and 8,
        // which affect usePrinterDefaults.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                ObservableField<Integer> observableField = duplexSettingViewModel != null ? duplexSettingViewModel.duplexMode : null;
                updateRegistration(0, observableField);
                // A null view model or an empty field unboxes to 0. In that case mode 0 is shown
                // and optionThreeRadio is checked.
                int safeUnboxInteger = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
                // the selected duplex mode (0..3) decides which option is checked
                z8 = safeUnboxInteger == 2;
                z9 = safeUnboxInteger == 3;
                z10 = safeUnboxInteger == 1;
                z11 = safeUnboxInteger == 0;
                if ((j & 13) != 0) {
                    if (z8) {
                        j = j | 32768 | 524288;
                    } else {
                        j = j | 16384 | 262144;
                    }
                }
                if ((j & 13) != 0) {
                    if (z9) {
                        j = j | 2048 | 131072;
                    } else {
                        j = j | 1024 | 65536;
                    }
                }
                if ((j & 13) != 0) {
                    if (z10) {
                        j = j | 512 | 8192;
                    } else {
                        j = j | 256 | 4096;
                    }
                }
                if ((j & 13) != 0) {
                    if (z11) {
                        j4 = j | 128;
                        j3 = 128;
                    } else {
                        j4 = j | 64;
                        j3 = 64;
                    }
                    j = j4 | j3;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, mode 2 shows optionOneIcon
                // and hides optionTwoIcon and optionThreeIcon.
                i3 = z8 ? 0 : 8;
                i2 = z9 ? 0 : 8;
                i4 = z10 ? 0 : 8;
            } else {
                // This branch runs when only usePrinterDefaults changed. These values go unused
                // because the radio and icon updates are also gated by mask 13.
                i3 = 0;
                i2 = 0;
                i4 = 0;
                z8 = false;
                z9 = false;
                z10 = false;
                z11 = false;
            }
            if ((j & 14) != 0) {
                ObservableField<Boolean> observableField2 = duplexSettingViewModel != null ? duplexSettingViewModel.usePrinterDefaults : null;
                updateRegistration(1, observableField2);
                // A null value unboxes to false, which hides optionFiveContainer.
                z7 = ViewDataBinding.safeUnbox(observableField2 != null ? observableField2.get() : null);
                if ((j & 14) != 0) {
                    if (z7) {
                        j2 = j | 32;
                        j = j2;
                    } else {
                        j2 = j | 16;
                        j = j2;
                    }
                }
                i = z7 ? 0 : 8;
            } else {
                i = 0;
            }
        } else {
            z8 = false;
            z9 = false;
            z10 = false;
            z11 = false;
            i3 = 0;
            i4 = 0;
            i = 0;
            i2 = 0;
        }
        if ((j & 13) != 0) {
            this.optionOneIcon.setVisibility(i3);
            CompoundButtonBindingAdapter.setChecked(this.optionOneRadio, z8);
            this.optionTwoIcon.setVisibility(i4);
            CompoundButtonBindingAdapter.setChecked(this.optionTwoRadio, z10);
            CompoundButtonBindingAdapter.setChecked(this.optionThreeRadio, z11);
            this.optionThreeIcon.setVisibility(i2);
            CompoundButtonBindingAdapter.setChecked(this.optionFourRadio, z9);
        }
        // Listeners are attached only on a full rebind, not on every data change.
        if ((j & 8) != 0) {
            // Radio and container pairs by mode: mode 2 is optionOneRadio and
            // optionThreeContainer, mode 1 is optionTwoRadio and optionFourContainer, mode 0 is
            // optionThreeRadio and optionFiveContainer, and mode 3 is optionFourRadio and
            // optionSixContainer.
            this.optionOneRadio.setOnClickListener(this.mCallback31);
            this.optionThreeContainer.setOnClickListener(this.mCallback30);
            this.optionFourContainer.setOnClickListener(this.mCallback28);
            this.optionTwoRadio.setOnClickListener(this.mCallback29);
            this.optionFiveContainer.setOnClickListener(this.mCallback26);
            this.optionThreeRadio.setOnClickListener(this.mCallback27);
            this.optionSixContainer.setOnClickListener(this.mCallback32);
            this.optionFourRadio.setOnClickListener(this.mCallback33);
        }
        if ((j & 14) != 0) {
            this.optionFiveContainer.setVisibility(i);
        }
    }
}
