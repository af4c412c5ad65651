/*
 * Binds a print-device screen layout to six view models. It looks up its views once, listens on
 * nineteen observable slots, and pushes their values into view visibility, text and child view
 * models. Setters and observable callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then updates only the
 * views whose mask meets them. Bit 0x2000000, set by invalidateAll, is in every mask, so a full
 * invalidate refreshes every view and is the only path that attaches the seven click listeners,
 * whose clicks return through onItemClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.auth.AuthViewModel;
import app.callbacks.PrintDeviceViewModel;
import app.evtaria.EvtaRiaViewModel;
import app.device.Device;
import app.duplex.TwoSidedSettingViewModel;
import app.resources3.BR;
import app.resources3.R;
import app.viewmodel3.DeleteAfterPrintSettingViewModel;
import com.dranotia.mobile.common.ui.IconTextView;
import com.dranotia.mobile.printui.settings.copy.EvtaRiaView;
import com.dranotia.mobile.printui.settings.deleteafterprint.DeleteAfterPrintSettingView;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;
import com.dranotia.mobile.printui.settings.twosided.TwoSidedSettingView;
import ui.listener2.IndexedClickListener;

/**
 * Implements the callback that IndexedClickListener invokes. Each listener built in the
 * constructor reports its clicks back to this binding together with the index it was created with.
 */
public class PrinterStatusBinding extends PrintDeviceBinding implements IndexedClickListener.OnItemClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's layout id to its slot in the bindings array, for views that have an id but no
     * bound expression. The static block fills slots 29 to 39 this way. The remaining slots, 0 to
     * 28, are located by mapBindings from the binding tags on the views themselves.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addPrinterIcon, 29);
        sViewsWithIds.put(R.id.printerIcon, 30);
        sViewsWithIds.put(R.id.CloudIcon, 31);
        sViewsWithIds.put(R.id.PremiseIcon, 32);
        sViewsWithIds.put(R.id.deviceLabels, 33);
        sViewsWithIds.put(R.id.device_status_container, 34);
        sViewsWithIds.put(R.id.status_icon, 35);
        sViewsWithIds.put(R.id.paperSettingLl, 36);
        sViewsWithIds.put(R.id.tv_paper_lbl, 37);
        sViewsWithIds.put(R.id.paper_dropdown, 38);
        sViewsWithIds.put(R.id.tv_more_setting_lbl, 39);
    }

    // views
    private final IconTextView printerStatusIcon;
    /**
     * Together with printerStatusIcon, these views are not passed to the superclass constructor.
     * This class casts them from bindings slots 2, 23, 4, 5, 6 and 13 and keeps them itself.
     */
    private final RelativeLayout printerStatusRow;
    private final View printerStatusDivider;
    private final TextView printerStatusText;
    private final IconTextView printerStatusChevron;
    private final LinearLayout printerStatusDetails;
    // listeners
    private final View.OnClickListener mCallback23;
    /**
     * Each listener carries the index that onItemClick switches on: mCallback17 through
     * mCallback23 carry 1 through 7 in order. They are created once and are reused for the
     * lifetime of the binding.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 40-slot array. Slots 0 to 28 come
     * from tagged views and 29 to 39 from sViewsWithIds; the private constructor then casts the
     * slots to their view types.
     */
    public PrinterStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private PrinterStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of observable registration slots. It must match localFieldId 0 to
        // 18 in onFieldChange and the indices passed to updateRegistration in executeBindings. The
        // views after it are passed by position, so their order must match the superclass
        // constructor's parameters.
        super(bindingComponent, root, 19

                , (ImageView) bindings[31]
                , (ImageView) bindings[32]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[3]
                , (Button) bindings[16]
                , (Button) bindings[14]
                , (Button) bindings[15]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[26]
                , (EvtaRiaView) bindings[27]
                , (LinearLayout) bindings[19]
                , (DeleteAfterPrintSettingView) bindings[20]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[34]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[30]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[18]
                , (ImageView) bindings[35]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[39]
                , (TextView) bindings[37]
                , (TextView) bindings[22]
                , (TwoSidedSettingView) bindings[25]
                , (LinearLayout) bindings[24]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so the views' tag property is free again.
        this.copyContainer.setTag(null);
        this.copyDecrementButton.setTag(null);
        this.copyIncrementButton.setTag(null);
        this.printButton.setTag(null);
        this.mediaContainer.setTag(null);
        this.deviceContainer.setTag(null);
        this.evtaRiaView.setTag(null);
        this.deleteAfterPrintContainer.setTag(null);
        this.deleteAfterPrintSettingView.setTag(null);
        this.advancedLayout.setTag(null);
        this.printerStatusIcon = (IconTextView) bindings[13];
        this.printerStatusIcon.setTag(null);
        this.printerStatusRow = (RelativeLayout) bindings[2];
        this.printerStatusRow.setTag(null);
        this.printerStatusDivider = (View) bindings[23];
        this.printerStatusDivider.setTag(null);
        this.printerStatusText = (TextView) bindings[4];
        this.printerStatusText.setTag(null);
        this.printerStatusChevron = (IconTextView) bindings[5];
        this.printerStatusChevron.setTag(null);
        this.printerStatusDetails = (LinearLayout) bindings[6];
        this.printerStatusDetails.setTag(null);
        this.headerContainer.setTag(null);
        this.deviceNameText.setTag(null);
        this.printerRow.setTag(null);
        this.mediaNameText.setTag(null);
        this.orientationRow.setTag(null);
        this.copiesLayout.setTag(null);
        this.staplerRow.setTag(null);
        this.bottomContainer.setTag(null);
        this.copiesText.setTag(null);
        this.deleteLayout.setTag(null);
        this.optionsText.setTag(null);
        this.twoSidedSettingView.setTag(null);
        this.footerContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new IndexedClickListener(this, 7);
        // The second argument is the sourceId handed back to onItemClick. Which view gets which
        // listener is decided in executeBindings' full-invalidate block.
        mCallback19 = new IndexedClickListener(this, 3);
        mCallback17 = new IndexedClickListener(this, 1);
        mCallback21 = new IndexedClickListener(this, 5);
        mCallback20 = new IndexedClickListener(this, 4);
        mCallback22 = new IndexedClickListener(this, 6);
        mCallback18 = new IndexedClickListener(this, 2);
        // Runs last so that every view and listener field is assigned before the first rebind is
        // requested. It also replaces the -1L start value with the single full-invalidate bit.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x2000000: that bit is in every mask tested in executeBindings, so
     * any other pending bit would add nothing. Bit layout: 0x1 to 0x40000 are observable slots 0
     * to 18 (slot N is 1 << N). 0x80000 to 0x1000000 are the six view-model setters. 0x2000000 is
     * full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. executeBindings zeroes the field when it takes
     * the flags, so this turns false as soon as a pass has claimed them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Generic entry point keyed by BR id. It returns false for an id this layout does not declare,
     * so the caller can tell the value was ignored. For a known id, an object of the wrong type
     * fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.printDeviceViewModel == variableId) {
            setPrintDeviceViewModel((PrintDeviceViewModel) variable);
        }
        else if (BR.copyViewModel == variableId) {
            setCopyViewModel((EvtaRiaViewModel) variable);
        }
        else if (BR.deleteAfterPrintViewModel == variableId) {
            setDeleteAfterPrintViewModel((DeleteAfterPrintSettingViewModel) variable);
        }
        else if (BR.optionsViewModel == variableId) {
            setOptionsViewModel((AuthViewModel) variable);
        }
        else if (BR.mediaViewModel == variableId) {
            setMediaViewModel((MediaSettingsViewModel) variable);
        }
        else if (BR.twoSidedViewModel == variableId) {
            setTwoSidedViewModel((TwoSidedSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called by the listeners that updateRegistration installs. localFieldId is the slot number
     * given there, so case N must stay in step with updateRegistration(N, ...) in executeBindings.
     * Returning true makes the base class schedule a rebind. The unchecked casts hold because each
     * slot is only ever registered with one field type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrintDeviceViewModelIsDeviceSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeMediaViewModelStatusText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangePrintDeviceViewModelIsMediaSettingVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePrintDeviceViewModelIsPrinterInfoVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePrintDeviceViewModelIsTwoSidedVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeOptionsViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 6:
                return onChangePrintDeviceViewModelIsDeleteAfterPrintVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangePrintDeviceViewModelPrintButtonText((ObservableField<String>) object, fieldId);
            case 8:
                return onChangePrintDeviceViewModelIsSettingsVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangePrintDeviceViewModelStatusMessage((ObservableField<String>) object, fieldId);
            case 10:
                return onChangePrintDeviceViewModelIsPrintEnabled((ObservableBoolean) object, fieldId);
            case 11:
                return onChangePrintDeviceViewModelIsDeviceInfoVisible((ObservableBoolean) object, fieldId);
            case 12:
                return onChangePrintDeviceViewModelIsDeviceSelectionVisible((ObservableBoolean) object, fieldId);
            case 13:
                return onChangePrintDeviceViewModelIsCopyVisible((ObservableBoolean) object, fieldId);
            case 14:
                return onChangePrintDeviceViewModelIsMoreOptionsVisible((ObservableBoolean) object, fieldId);
            case 15:
                return onChangePrintDeviceViewModelIsDeviceDetailsVisible((ObservableBoolean) object, fieldId);
            case 16:
                return onChangePrintDeviceViewModelDevice((ObservableField<Device>) object, fieldId);
            case 17:
                return onChangeOptionsViewModelLoginButtonVisible((ObservableBoolean) object, fieldId);
            case 18:
                return onChangePrintDeviceViewModelSelectedDeviceText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below reacts only to fieldId BR._all, which ObservableBoolean and
     * ObservableField send when their value is set. It ORs its slot's bit, here 0x1 for slot 0,
     * and returns true. Any other fieldId returns false and leaves the flags unchanged. Slot 0 is
     * printDeviceViewModel.isDeviceSelected, which drives copyContainer and printerStatusDetails.
     */
    private boolean onChangePrintDeviceViewModelIsDeviceSelected(ObservableBoolean PrintDeviceViewModelIsDeviceSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is mediaViewModel.statusText. Bit 0x2 causes only optionsText to be re-read and
     * rewritten.
     */
    private boolean onChangeMediaViewModelStatusText(ObservableField<String> MediaViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered on printDeviceViewModel.isMediaEnabled. Bit 0x4 drives only
     * headerContainer's visibility.
     */
    private boolean onChangePrintDeviceViewModelIsMediaSettingVisible(ObservableBoolean PrintDeviceViewModelIsMediaSettingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is printDeviceViewModel.isPrinterType. Bit 0x8 sets the visibility of both
     * printerStatusDivider and staplerRow from one value.
     */
    private boolean onChangePrintDeviceViewModelIsPrinterInfoVisible(ObservableBoolean PrintDeviceViewModelIsPrinterInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is printDeviceViewModel.isSettingsEnabled. Bit 0x10 drives footerContainer's
     * visibility.
     */
    private boolean onChangePrintDeviceViewModelIsTwoSidedVisible(ObservableBoolean PrintDeviceViewModelIsTwoSidedVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is optionsViewModel.isLoading. Bit 0x20 drives advancedLayout's visibility.
     */
    private boolean onChangeOptionsViewModelIsLoading(ObservableBoolean OptionsViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is printDeviceViewModel.isCloudType. Bit 0x40 drives deleteAfterPrintContainer's
     * visibility.
     */
    private boolean onChangePrintDeviceViewModelIsDeleteAfterPrintVisible(ObservableBoolean PrintDeviceViewModelIsDeleteAfterPrintVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is printDeviceViewModel.printButtonText. Bit 0x80 rewrites copyIncrementButton's
     * label.
     */
    private boolean onChangePrintDeviceViewModelPrintButtonText(ObservableField<String> PrintDeviceViewModelPrintButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is isSettingsEnabled again, the same observable as slot 4. Bit 0x100 drives
     * bottomContainer's visibility.
     */
    private boolean onChangePrintDeviceViewModelIsSettingsVisible(ObservableBoolean PrintDeviceViewModelIsSettingsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is printDeviceViewModel.statusMessage. Bit 0x200 rewrites copiesText.
     */
    private boolean onChangePrintDeviceViewModelStatusMessage(ObservableField<String> PrintDeviceViewModelStatusMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is printDeviceViewModel.isPrintEnabled. Bit 0x400 sets copyIncrementButton and
     * printButton to opposite visibilities.
     */
    private boolean onChangePrintDeviceViewModelIsPrintEnabled(ObservableBoolean PrintDeviceViewModelIsPrintEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 is printDeviceViewModel.isDeviceActionEnabled. Bit 0x800 drives mediaContainer's
     * visibility.
     */
    private boolean onChangePrintDeviceViewModelIsDeviceInfoVisible(ObservableBoolean PrintDeviceViewModelIsDeviceInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 is printDeviceViewModel.isSetupVisible. Bit 0x1000 drives deleteLayout's visibility.
     */
    private boolean onChangePrintDeviceViewModelIsDeviceSelectionVisible(ObservableBoolean PrintDeviceViewModelIsDeviceSelectionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is isSettingsEnabled a third time. Bit 0x2000 drives deviceContainer's visibility.
     */
    private boolean onChangePrintDeviceViewModelIsCopyVisible(ObservableBoolean PrintDeviceViewModelIsCopyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is printDeviceViewModel.isOptionsEnabled. Bit 0x4000 drives printerRow's visibility.
     */
    private boolean onChangePrintDeviceViewModelIsMoreOptionsVisible(ObservableBoolean PrintDeviceViewModelIsMoreOptionsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is printDeviceViewModel.isPreviewEnabled. Bit 0x8000 drives orientationRow's
     * visibility.
     */
    private boolean onChangePrintDeviceViewModelIsDeviceDetailsVisible(ObservableBoolean PrintDeviceViewModelIsDeviceDetailsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is printDeviceViewModel.destinationDevice. Bit 0x10000 fires when a new Device is
     * set into the field. Changes made inside the current Device are not observed here.
     */
    private boolean onChangePrintDeviceViewModelDevice(ObservableField<Device> PrintDeviceViewModelDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 is optionsViewModel.loginButtonVisible. Bit 0x20000 drives copyDecrementButton's
     * visibility.
     */
    private boolean onChangeOptionsViewModelLoginButtonVisible(ObservableBoolean OptionsViewModelLoginButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 is printDeviceViewModel.selectedDeviceText. Bit 0x40000 rewrites printerStatusText.
     */
    private boolean onChangePrintDeviceViewModelSelectedDeviceText(ObservableField<String> PrintDeviceViewModelSelectedDeviceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400000 is in the mask of every printDeviceViewModel block, so a new view model makes
     * executeBindings re-read all sixteen of its slots. Re-registering there also drops the
     * listeners on the previous model's observables. requestRebind schedules a pass rather than
     * binding immediately. Click handling picks up the new model at once, because onItemClick
     * reads the field at click time.
     */
    @Override
    public void setPrintDeviceViewModel(PrintDeviceViewModel PrintDeviceViewModel) {
        this.printDeviceViewModel = PrintDeviceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.printDeviceViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 reaches only the 0x2080000 block, which hands the view model to evtaRiaView.
     * Nothing else is re-read.
     */
    @Override
    public void setCopyViewModel(EvtaRiaViewModel CopyViewModel) {
        this.copyViewModel = CopyViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.copyViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 reaches only deleteAfterPrintSettingView. The visibility of its container
     * comes from printDeviceViewModel.isCloudType instead.
     */
    @Override
    public void setDeleteAfterPrintViewModel(DeleteAfterPrintSettingViewModel DeleteAfterPrintViewModel) {
        this.deleteAfterPrintViewModel = DeleteAfterPrintViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.deleteAfterPrintViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 re-reads isLoading and loginButtonVisible, slots 5 and 17, from the new view
     * model and moves their listeners to it.
     */
    @Override
    public void setOptionsViewModel(AuthViewModel OptionsViewModel) {
        this.optionsViewModel = OptionsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.optionsViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 re-reads statusText, slot 1, from the new view model into optionsText.
     */
    @Override
    public void setMediaViewModel(MediaSettingsViewModel MediaViewModel) {
        this.mediaViewModel = MediaViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.mediaViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x800000 reaches only twoSidedSettingView. footerContainer's visibility follows
     * printDeviceViewModel.isSettingsEnabled, not this view model.
     */
    @Override
    public void setTwoSidedViewModel(TwoSidedSettingViewModel TwoSidedViewModel) {
        this.twoSidedViewModel = TwoSidedViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.twoSidedViewModel);
        super.requestRebind();
    }

    /**
     * The flags are taken and cleared in one locked step. Any change that arrives during the pass
     * sets fresh bits and leads to another pass instead of being lost. Each block tests its own
     * mask, fetches its observable (null when the view model is null), re-registers the slot and
     * reads the value with a null or false default. A last stage writes each view under the same
     * mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view models are copied to locals once, so every block in this pass sees the same
        // objects even if a setter runs in the meantime.
        EvtaRiaViewModel copyViewModel = this.copyViewModel;
        MediaSettingsViewModel mediaViewModel = this.mediaViewModel;
        AuthViewModel optionsViewModel = this.optionsViewModel;
        PrintDeviceViewModel printDeviceViewModel = this.printDeviceViewModel;
        TwoSidedSettingViewModel twoSidedViewModel = this.twoSidedViewModel;
        DeleteAfterPrintSettingViewModel deleteAfterPrintViewModel = this.deleteAfterPrintViewModel;

        String mediaStatusText;
        // Mask 0x2100002 means a full invalidate, a new mediaViewModel, or a statusText change.
        // Calling updateRegistration with a null field removes the slot's listener, so a null view
        // model leaves no old subscription behind.
        if ((dirtyFlags & 0x2100002L) != 0L) {
            ObservableField<String> mediaStatusTextField;
            if (mediaViewModel != null) {
                mediaStatusTextField = mediaViewModel.statusText;
            } else {
                mediaStatusTextField = null;
            }
            updateRegistration(1, mediaStatusTextField);
            if (mediaStatusTextField != null) {
                mediaStatusText = mediaStatusTextField.get();
            } else {
                mediaStatusText = null;
            }
        } else {
            mediaStatusText = null;
        }

        int loadingVisibility;
        int loginButtonVisibility;
        // The outer mask 0x2220020 is the union of the two inner masks. The whole block is skipped
        // when neither the loading value nor the login value can have changed.
        if ((0x2220020L & dirtyFlags) != 0L) {
            long loadingDirty = dirtyFlags & 0x2200020L;
            if (loadingDirty != 0L) {
                ObservableBoolean isLoadingField;
                if (optionsViewModel != null) {
                    isLoadingField = optionsViewModel.isLoading;
                } else {
                    isLoadingField = null;
                }
                updateRegistration(5, isLoadingField);
                boolean isLoading;
                if (isLoadingField != null) {
                    isLoading = isLoadingField.get();
                } else {
                    isLoading = false;
                }
                if (loadingDirty != 0L) {
                    // remember which branch of the visibility expression was taken
                    dirtyFlags |= isLoading ? 35184372088832L : 17592186044416L;
                }
                // A missing view model or field reads as false. Example: with optionsViewModel
                // null, isLoading is false and advancedLayout becomes GONE.
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is only a placeholder. advancedLayout is updated under the same 0x2200020
                // mask, so this value is never written to the view.
                loadingVisibility = 0;
            }
            long loginButtonDirty = dirtyFlags & 0x2220000L;
            if (loginButtonDirty != 0L) {
                ObservableBoolean loginButtonVisibleField;
                if (optionsViewModel != null) {
                    loginButtonVisibleField = optionsViewModel.loginButtonVisible;
                } else {
                    loginButtonVisibleField = null;
                }
                // Slot 17 is re-registered whenever optionsViewModel changes, moving the listener
                // from the old model's loginButtonVisible to the new one's.
                updateRegistration(17, loginButtonVisibleField);
                boolean loginButtonVisible;
                if (loginButtonVisibleField != null) {
                    loginButtonVisible = loginButtonVisibleField.get();
                } else {
                    loginButtonVisible = false;
                }
                if (loginButtonDirty != 0L) {
                    dirtyFlags |= loginButtonVisible ? 8796093022208L : 4398046511104L;
                }
                // copyDecrementButton is shown only when loginButtonVisible reads true; a null
                // view model or field hides it.
                loginButtonVisibility = loginButtonVisible ? View.VISIBLE : View.GONE;
            } else {
                loginButtonVisibility = 0;
            }
        } else {
            loginButtonVisibility = 0;
            loadingVisibility = 0;
        }

        int deviceSelectedVisibility;
        String deviceDescription;
        String deviceName;
        String selectedDeviceText;
        String printButtonText;
        int twoSidedVisibility;
        int deviceDetailsVisibility;
        int deleteAfterPrintVisibility;
        int settingsVisibility;
        String statusMessage;
        int printEnabledVisibility;
        int printDisabledVisibility;
        int deviceInfoVisibility;
        int deviceSelectionVisibility;
        int moreOptionsVisibility;
        int mediaSettingVisibility;
        int noDeviceVisibility;
        int copyVisibility;
        int printerInfoVisibility;
        // Mask 0x245ffdd covers a full invalidate, a new printDeviceViewModel, and slots 0, 2 to
        // 4, 6 to 16 and 18, which are every printDeviceViewModel slot. Slots 1, 5 and 17 belong
        // to the other view models handled above.
        if ((0x245ffddL & dirtyFlags) != 0L) {
            long deviceSelectedDirty = dirtyFlags & 0x2400001L;
            if (deviceSelectedDirty != 0L) {
                ObservableBoolean isDeviceSelectedField;
                if (printDeviceViewModel != null) {
                    isDeviceSelectedField = printDeviceViewModel.isDeviceSelected;
                } else {
                    isDeviceSelectedField = null;
                }
                updateRegistration(0, isDeviceSelectedField);
                boolean isDeviceSelected;
                if (isDeviceSelectedField != null) {
                    isDeviceSelected = isDeviceSelectedField.get();
                } else {
                    isDeviceSelected = false;
                }
                if (deviceSelectedDirty != 0L) {
                    if (isDeviceSelected) {
                        dirtyFlags |= 0x8000000000L | 9007199254740992L;
                    } else {
                        dirtyFlags |= 0x4000000000L | 4503599627370496L;
                    }
                }
                // One boolean gives two opposite visibilities. With isDeviceSelected true,
                // printerStatusDetails shows and copyContainer is GONE. With false, or with no
                // view model, copyContainer shows and the details are hidden.
                deviceSelectedVisibility = isDeviceSelected ? View.VISIBLE : View.GONE;
                noDeviceVisibility = isDeviceSelected ? View.GONE : View.VISIBLE;
            } else {
                deviceSelectedVisibility = 0;
                noDeviceVisibility = 0;
            }
            long mediaSettingDirty = dirtyFlags & 0x2400004L;
            if (mediaSettingDirty != 0L) {
                ObservableBoolean isMediaSettingVisibleField;
                if (printDeviceViewModel != null) {
                    // The value read here is printDeviceViewModel.isMediaEnabled. It is what
                    // headerContainer's visibility follows.
                    isMediaSettingVisibleField = printDeviceViewModel.isMediaEnabled;
                } else {
                    isMediaSettingVisibleField = null;
                }
                updateRegistration(2, isMediaSettingVisibleField);
                boolean isMediaSettingVisible;
                if (isMediaSettingVisibleField != null) {
                    isMediaSettingVisible = isMediaSettingVisibleField.get();
                } else {
                    isMediaSettingVisible = false;
                }
                if (mediaSettingDirty != 0L) {
                    dirtyFlags |= isMediaSettingVisible ? 562949953421312L : 281474976710656L;
                }
                mediaSettingVisibility = isMediaSettingVisible ? View.VISIBLE : View.GONE;
            } else {
                mediaSettingVisibility = 0;
            }
            long printerInfoDirty = dirtyFlags & 0x2400008L;
            if (printerInfoDirty != 0L) {
                ObservableBoolean isPrinterInfoVisibleField;
                if (printDeviceViewModel != null) {
                    isPrinterInfoVisibleField = printDeviceViewModel.isPrinterType;
                } else {
                    isPrinterInfoVisibleField = null;
                }
                updateRegistration(3, isPrinterInfoVisibleField);
                boolean isPrinterInfoVisible;
                if (isPrinterInfoVisibleField != null) {
                    isPrinterInfoVisible = isPrinterInfoVisibleField.get();
                } else {
                    isPrinterInfoVisible = false;
                }
                if (printerInfoDirty != 0L) {
                    dirtyFlags |= isPrinterInfoVisible ? 2199023255552L : 1099511627776L;
                }
                printerInfoVisibility = isPrinterInfoVisible ? View.VISIBLE : View.GONE;
            } else {
                printerInfoVisibility = 0;
            }
            long twoSidedDirty = dirtyFlags & 0x2400010L;
            if (twoSidedDirty != 0L) {
                ObservableBoolean isTwoSidedVisibleField;
                if (printDeviceViewModel != null) {
                    // Slots 4, 8 and 13 all register isSettingsEnabled, so one change to it marks
                    // bits 0x10, 0x100 and 0x2000. footerContainer, bottomContainer and
                    // deviceContainer therefore always follow the same value.
                    isTwoSidedVisibleField = printDeviceViewModel.isSettingsEnabled;
                } else {
                    isTwoSidedVisibleField = null;
                }
                updateRegistration(4, isTwoSidedVisibleField);
                boolean isTwoSidedVisible;
                if (isTwoSidedVisibleField != null) {
                    isTwoSidedVisible = isTwoSidedVisibleField.get();
                } else {
                    isTwoSidedVisible = false;
                }
                if (twoSidedDirty != 0L) {
                    dirtyFlags |= isTwoSidedVisible ? 2251799813685248L : 1125899906842624L;
                }
                twoSidedVisibility = isTwoSidedVisible ? View.VISIBLE : View.GONE;
            } else {
                twoSidedVisibility = 0;
            }
            long deleteAfterPrintDirty = dirtyFlags & 0x2400040L;
            if (deleteAfterPrintDirty != 0L) {
                ObservableBoolean isDeleteAfterPrintVisibleField;
                if (printDeviceViewModel != null) {
                    isDeleteAfterPrintVisibleField = printDeviceViewModel.isCloudType;
                } else {
                    isDeleteAfterPrintVisibleField = null;
                }
                updateRegistration(6, isDeleteAfterPrintVisibleField);
                boolean isDeleteAfterPrintVisible;
                if (isDeleteAfterPrintVisibleField != null) {
                    isDeleteAfterPrintVisible = isDeleteAfterPrintVisibleField.get();
                } else {
                    isDeleteAfterPrintVisible = false;
                }
                if (deleteAfterPrintDirty != 0L) {
                    dirtyFlags |= isDeleteAfterPrintVisible ? 36028797018963968L : 18014398509481984L;
                }
                deleteAfterPrintVisibility = isDeleteAfterPrintVisible ? View.VISIBLE : View.GONE;
            } else {
                deleteAfterPrintVisibility = 0;
            }
            // Text blocks keep null as the fallback rather than a placeholder string. A missing
            // view model or field gives copyIncrementButton a null label.
            if ((dirtyFlags & 0x2400080L) != 0L) {
                ObservableField<String> printButtonTextField;
                if (printDeviceViewModel != null) {
                    printButtonTextField = printDeviceViewModel.printButtonText;
                } else {
                    printButtonTextField = null;
                }
                updateRegistration(7, printButtonTextField);
                if (printButtonTextField != null) {
                    printButtonText = printButtonTextField.get();
                } else {
                    printButtonText = null;
                }
            } else {
                printButtonText = null;
            }
            long settingsDirty = dirtyFlags & 0x2400100L;
            if (settingsDirty != 0L) {
                ObservableBoolean isSettingsVisibleField;
                if (printDeviceViewModel != null) {
                    isSettingsVisibleField = printDeviceViewModel.isSettingsEnabled;
                } else {
                    isSettingsVisibleField = null;
                }
                // Slot 8 holds its own registration on the same isSettingsEnabled object that slot
                // 4 registered a few lines above.
                updateRegistration(8, isSettingsVisibleField);
                boolean isSettingsVisible;
                if (isSettingsVisibleField != null) {
                    isSettingsVisible = isSettingsVisibleField.get();
                } else {
                    isSettingsVisible = false;
                }
                if (settingsDirty != 0L) {
                    dirtyFlags |= isSettingsVisible ? 140737488355328L : 70368744177664L;
                }
                settingsVisibility = isSettingsVisible ? View.VISIBLE : View.GONE;
            } else {
                settingsVisibility = 0;
            }
            if ((dirtyFlags & 0x2400200L) != 0L) {
                ObservableField<String> statusMessageField;
                if (printDeviceViewModel != null) {
                    statusMessageField = printDeviceViewModel.statusMessage;
                } else {
                    statusMessageField = null;
                }
                updateRegistration(9, statusMessageField);
                if (statusMessageField != null) {
                    statusMessage = statusMessageField.get();
                } else {
                    statusMessage = null;
                }
            } else {
                statusMessage = null;
            }
            long printEnabledDirty = dirtyFlags & 0x2400400L;
            if (printEnabledDirty != 0L) {
                ObservableBoolean isPrintEnabledField;
                if (printDeviceViewModel != null) {
                    isPrintEnabledField = printDeviceViewModel.isPrintEnabled;
                } else {
                    isPrintEnabledField = null;
                }
                updateRegistration(10, isPrintEnabledField);
                boolean isPrintEnabled;
                if (isPrintEnabledField != null) {
                    isPrintEnabled = isPrintEnabledField.get();
                } else {
                    isPrintEnabled = false;
                }
                if (printEnabledDirty != 0L) {
                    if (isPrintEnabled) {
                        dirtyFlags |= 0x80000000L | 137438953472L;
                    } else {
                        dirtyFlags |= 0x40000000L | 68719476736L;
                    }
                }
                // Opposite visibilities again. When printing is enabled, copyIncrementButton shows
                // and printButton is GONE. When it is disabled, or there is no view model, only
                // printButton shows.
                printDisabledVisibility = isPrintEnabled ? View.GONE : View.VISIBLE;
                printEnabledVisibility = isPrintEnabled ? View.VISIBLE : View.GONE;
            } else {
                printEnabledVisibility = 0;
                printDisabledVisibility = 0;
            }
            long deviceInfoDirty = dirtyFlags & 0x2400800L;
            if (deviceInfoDirty != 0L) {
                ObservableBoolean isDeviceInfoVisibleField;
                if (printDeviceViewModel != null) {
                    // The value read here is isDeviceActionEnabled, which mediaContainer's
                    // visibility follows.
                    isDeviceInfoVisibleField = printDeviceViewModel.isDeviceActionEnabled;
                } else {
                    isDeviceInfoVisibleField = null;
                }
                updateRegistration(11, isDeviceInfoVisibleField);
                boolean isDeviceInfoVisible;
                if (isDeviceInfoVisibleField != null) {
                    isDeviceInfoVisible = isDeviceInfoVisibleField.get();
                } else {
                    isDeviceInfoVisible = false;
                }
                if (deviceInfoDirty != 0L) {
                    dirtyFlags |= isDeviceInfoVisible ? 536870912L : 268435456L;
                }
                deviceInfoVisibility = isDeviceInfoVisible ? View.VISIBLE : View.GONE;
            } else {
                deviceInfoVisibility = 0;
            }
            long deviceSelectionDirty = dirtyFlags & 0x2401000L;
            if (deviceSelectionDirty != 0L) {
                ObservableBoolean isDeviceSelectionVisibleField;
                if (printDeviceViewModel != null) {
                    // isSetupVisible feeds deleteLayout's visibility through slot 12.
                    isDeviceSelectionVisibleField = printDeviceViewModel.isSetupVisible;
                } else {
                    isDeviceSelectionVisibleField = null;
                }
                updateRegistration(12, isDeviceSelectionVisibleField);
                boolean isDeviceSelectionVisible;
                if (isDeviceSelectionVisibleField != null) {
                    isDeviceSelectionVisible = isDeviceSelectionVisibleField.get();
                } else {
                    isDeviceSelectionVisible = false;
                }
                if (deviceSelectionDirty != 0L) {
                    dirtyFlags |= isDeviceSelectionVisible ? 134217728L : 67108864L;
                }
                deviceSelectionVisibility = isDeviceSelectionVisible ? View.VISIBLE : View.GONE;
            } else {
                deviceSelectionVisibility = 0;
            }
            long copyDirty = dirtyFlags & 0x2402000L;
            if (copyDirty != 0L) {
                ObservableBoolean isCopyVisibleField;
                if (printDeviceViewModel != null) {
                    isCopyVisibleField = printDeviceViewModel.isSettingsEnabled;
                } else {
                    isCopyVisibleField = null;
                }
                updateRegistration(13, isCopyVisibleField);
                boolean isCopyVisible;
                if (isCopyVisibleField != null) {
                    isCopyVisible = isCopyVisibleField.get();
                } else {
                    isCopyVisible = false;
                }
                if (copyDirty != 0L) {
                    dirtyFlags |= isCopyVisible ? 144115188075855872L : 72057594037927936L;
                }
                copyVisibility = isCopyVisible ? View.VISIBLE : View.GONE;
            } else {
                copyVisibility = 0;
            }
            long moreOptionsDirty = dirtyFlags & 0x2404000L;
            if (moreOptionsDirty != 0L) {
                ObservableBoolean isMoreOptionsVisibleField;
                if (printDeviceViewModel != null) {
                    isMoreOptionsVisibleField = printDeviceViewModel.isOptionsEnabled;
                } else {
                    isMoreOptionsVisibleField = null;
                }
                updateRegistration(14, isMoreOptionsVisibleField);
                boolean isMoreOptionsVisible;
                if (isMoreOptionsVisibleField != null) {
                    isMoreOptionsVisible = isMoreOptionsVisibleField.get();
                } else {
                    isMoreOptionsVisible = false;
                }
                if (moreOptionsDirty != 0L) {
                    dirtyFlags |= isMoreOptionsVisible ? 8589934592L : 4294967296L;
                }
                moreOptionsVisibility = isMoreOptionsVisible ? View.VISIBLE : View.GONE;
            } else {
                moreOptionsVisibility = 0;
            }
            long deviceDetailsDirty = dirtyFlags & 0x2408000L;
            if (deviceDetailsDirty != 0L) {
                ObservableBoolean isDeviceDetailsVisibleField;
                if (printDeviceViewModel != null) {
                    isDeviceDetailsVisibleField = printDeviceViewModel.isPreviewEnabled;
                } else {
                    isDeviceDetailsVisibleField = null;
                }
                updateRegistration(15, isDeviceDetailsVisibleField);
                boolean isDeviceDetailsVisible;
                if (isDeviceDetailsVisibleField != null) {
                    isDeviceDetailsVisible = isDeviceDetailsVisibleField.get();
                } else {
                    isDeviceDetailsVisible = false;
                }
                if (deviceDetailsDirty != 0L) {
                    dirtyFlags |= isDeviceDetailsVisible ? 34359738368L : 17179869184L;
                }
                deviceDetailsVisibility = isDeviceDetailsVisible ? View.VISIBLE : View.GONE;
            } else {
                deviceDetailsVisibility = 0;
            }
            // Only the destinationDevice field itself is observed. Setting a different Device
            // refreshes both texts, but nothing marks them dirty when properties of the current
            // Device change.
            if ((0x2410000L & dirtyFlags) != 0L) {
                ObservableField<Device> deviceField;
                if (printDeviceViewModel != null) {
                    deviceField = printDeviceViewModel.destinationDevice;
                } else {
                    deviceField = null;
                }
                updateRegistration(16, deviceField);
                Device device;
                if (deviceField != null) {
                    device = deviceField.get();
                } else {
                    device = null;
                }
                // getName feeds deviceNameText and getAddress feeds mediaNameText. A null Device,
                // field or view model leaves both texts null.
                if (device != null) {
                    deviceName = device.getName();
                    deviceDescription = device.getAddress();
                } else {
                    deviceDescription = null;
                    deviceName = null;
                }
            } else {
                deviceDescription = null;
                deviceName = null;
            }
            if ((dirtyFlags & 0x2440000L) != 0L) {
                ObservableField<String> selectedDeviceTextField;
                if (printDeviceViewModel != null) {
                    selectedDeviceTextField = printDeviceViewModel.selectedDeviceText;
                } else {
                    selectedDeviceTextField = null;
                }
                updateRegistration(18, selectedDeviceTextField);
                if (selectedDeviceTextField != null) {
                    selectedDeviceText = selectedDeviceTextField.get();
                } else {
                    selectedDeviceText = null;
                }
            } else {
                selectedDeviceText = null;
            }
        } else {
            // Nothing related to printDeviceViewModel is dirty. These defaults are never applied,
            // because every view update that uses them tests a mask made only of bits from
            // 0x245ffdd.
            printEnabledVisibility = 0;
            printDisabledVisibility = 0;
            printButtonText = null;
            deviceInfoVisibility = 0;
            printerInfoVisibility = 0;
            noDeviceVisibility = 0;
            deviceSelectedVisibility = 0;
            copyVisibility = 0;
            deleteAfterPrintVisibility = 0;
            mediaSettingVisibility = 0;
            moreOptionsVisibility = 0;
            deviceDetailsVisibility = 0;
            settingsVisibility = 0;
            deviceSelectionVisibility = 0;
            twoSidedVisibility = 0;
            selectedDeviceText = null;
            deviceName = null;
            deviceDescription = null;
            statusMessage = null;
        }
        // 0x2800000 means a full invalidate or a new twoSidedViewModel. 0x3000000 means a full
        // invalidate or a new deleteAfterPrintViewModel.
        long twoSidedViewModelDirty = dirtyFlags & 0x2800000L;
        long deleteAfterPrintViewModelDirty = dirtyFlags & 0x3000000L;
        // Every view update below repeats the mask of the block that computed its value. A view is
        // therefore written only when its inputs may have changed, and placeholder values are
        // never written.
        if ((dirtyFlags & 0x2400001L) != 0L) {
            this.copyContainer.setVisibility(noDeviceVisibility);
            this.printerStatusDetails.setVisibility(deviceSelectedVisibility);
        }
        // Listeners are attached only on a full invalidate. The listener objects never change, and
        // the click handler reads printDeviceViewModel at click time, so swapping view models
        // needs no reattachment.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            // copyDecrementButton gets index 5 (fireLoginClicked), copyIncrementButton index 4
            // (firePrintClicked) and printerStatusIcon index 3. printerStatusRow gets 1 and
            // printerStatusChevron 2; all three status indices call resetDeviceSelection.
            // headerContainer gets 6 and printerRow gets 7.
            this.copyDecrementButton.setOnClickListener(mCallback21);
            this.copyIncrementButton.setOnClickListener(mCallback20);
            this.printerStatusIcon.setOnClickListener(mCallback19);
            this.printerStatusRow.setOnClickListener(mCallback17);
            this.printerStatusChevron.setOnClickListener(mCallback18);
            this.headerContainer.setOnClickListener(mCallback22);
            this.printerRow.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x2220000L) != 0L) {
            // copyDecrementButton's visibility comes from optionsViewModel.loginButtonVisible, not
            // from printDeviceViewModel.
            this.copyDecrementButton.setVisibility(loginButtonVisibility);
        }
        if ((dirtyFlags & 0x2400080L) != 0L) {
            // copyIncrementButton takes its label from printButtonText here and its visibility
            // from isPrintEnabled just below.
            TextViewBindingAdapter.setText(this.copyIncrementButton, printButtonText);
        }
        if ((dirtyFlags & 0x2400400L) != 0L) {
            this.copyIncrementButton.setVisibility(printEnabledVisibility);
            this.printButton.setVisibility(printDisabledVisibility);
        }
        if ((dirtyFlags & 0x2400800L) != 0L) {
            this.mediaContainer.setVisibility(deviceInfoVisibility);
        }
        if ((dirtyFlags & 0x2402000L) != 0L) {
            this.deviceContainer.setVisibility(copyVisibility);
        }
        if ((0x2080000L & dirtyFlags) != 0L) {
            // Child views receive whole view models. A null view model is handed to the child as
            // it is.
            this.evtaRiaView.setVm(copyViewModel);
        }
        if ((dirtyFlags & 0x2400040L) != 0L) {
            this.deleteAfterPrintContainer.setVisibility(deleteAfterPrintVisibility);
        }
        if (deleteAfterPrintViewModelDirty != 0L) {
            // The child view gets the current deleteAfterPrintViewModel on a full invalidate or
            // after setDeleteAfterPrintViewModel.
            this.deleteAfterPrintSettingView.setViewModel(deleteAfterPrintViewModel);
        }
        if ((dirtyFlags & 0x2200020L) != 0L) {
            this.advancedLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x2400008L) != 0L) {
            // A single printerInfoVisibility value, from isPrinterType, drives both the divider
            // and staplerRow.
            this.printerStatusDivider.setVisibility(printerInfoVisibility);
            this.staplerRow.setVisibility(printerInfoVisibility);
        }
        if ((dirtyFlags & 0x2440000L) != 0L) {
            // printerStatusText shows selectedDeviceText. It is refreshed on slot 18 changes, a
            // new printDeviceViewModel, or a full invalidate.
            TextViewBindingAdapter.setText(this.printerStatusText, selectedDeviceText);
        }
        if ((dirtyFlags & 0x2400004L) != 0L) {
            this.headerContainer.setVisibility(mediaSettingVisibility);
        }
        if ((0x2410000L & dirtyFlags) != 0L) {
            // Both texts come from the same Device read, so they always describe the same device.
            TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
            TextViewBindingAdapter.setText(this.mediaNameText, deviceDescription);
        }
        if ((dirtyFlags & 0x2404000L) != 0L) {
            this.printerRow.setVisibility(moreOptionsVisibility);
        }
        if ((dirtyFlags & 0x2408000L) != 0L) {
            this.orientationRow.setVisibility(deviceDetailsVisibility);
        }
        if ((dirtyFlags & 0x2400100L) != 0L) {
            this.bottomContainer.setVisibility(settingsVisibility);
        }
        if ((dirtyFlags & 0x2400200L) != 0L) {
            // copiesText shows printDeviceViewModel.statusMessage.
            TextViewBindingAdapter.setText(this.copiesText, statusMessage);
        }
        if ((dirtyFlags & 0x2401000L) != 0L) {
            this.deleteLayout.setVisibility(deviceSelectionVisibility);
        }
        if ((0x2100002L & dirtyFlags) != 0L) {
            // optionsText shows mediaViewModel.statusText, the only view that mediaViewModel
            // drives.
            TextViewBindingAdapter.setText(this.optionsText, mediaStatusText);
        }
        if (twoSidedViewModelDirty != 0L) {
            // Reached on a full invalidate or after setTwoSidedViewModel.
            this.twoSidedSettingView.setViewModel(twoSidedViewModel);
        }
        if ((dirtyFlags & 0x2400010L) != 0L) {
            this.footerContainer.setVisibility(twoSidedVisibility);
        }
    }

    /**
     * The listener index picks the action. Indices 1 to 3 (printerStatusRow, printerStatusChevron,
     * printerStatusIcon) call resetDeviceSelection. Index 4 calls firePrintClicked, 5
     * fireLoginClicked, 6 onMediaSettingClicked and 7 onMoreOptionsClicked. An unknown index
     * matches no case and does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PrintDeviceViewModel printDeviceViewModel = this.printDeviceViewModel;
        // printDeviceViewModel != null
        boolean printDeviceViewModelJavaLangObjectNull = false;

        switch(sourceId)
        {
            // Cases 1 to 3 do the same thing, so the status row, its chevron and its icon all
            // reset the device selection.
            case 1: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                // A null view model makes the click a no-op rather than throwing. Each case below
                // repeats this guard.
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.resetDeviceSelection();
                }
                break;
            }
            case 2: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.resetDeviceSelection();
                }
                break;
            }
            case 3: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.resetDeviceSelection();
                }
                break;
            }
            // Index 4 comes from copyIncrementButton, the view that shows printButtonText.
            case 4: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.firePrintClicked();
                }
                break;
            }
            // Index 5 comes from copyDecrementButton, whose visibility follows
            // optionsViewModel.loginButtonVisible. The click itself goes to printDeviceViewModel.
            case 5: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.fireLoginClicked();
                }
                break;
            }
            // Index 6 comes from headerContainer, which is visible only while isMediaEnabled is
            // true.
            case 6: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.onMediaSettingClicked();
                }
                break;
            }
            // Index 7 comes from printerRow, which is visible only while isOptionsEnabled is true.
            case 7: {
                // printDeviceViewModel != null
                printDeviceViewModelJavaLangObjectNull = (printDeviceViewModel) != (null);
                if (printDeviceViewModelJavaLangObjectNull) {
                    printDeviceViewModel.onMoreOptionsClicked();
                }
                break;
            }
        }
    }
}
