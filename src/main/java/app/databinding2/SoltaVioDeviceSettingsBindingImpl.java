/*
 * Binds the print-release device panel. This covers which of the radio group or printer layout
 * shows, the cancel and confirm buttons' state, the selected device's name and address, and the
 * routing of clicks back to the view model. setModel stores the view model, and five of its
 * observable fields are watched in slots 0 to 4, each change marking its own dirty bit through
 * onFieldChange. executeBindings takes and clears the bits under the lock and runs only the
 * sections whose masks match; each view write is gated by the same mask as the value it uses.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.Device;
import app.resources3.AppIds;
import app.resources3.BR;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;
import ui.listener2.IndexedClickListener;

/**
 * Binds the print-release device panel to the SoltaVioViewModel held in model. Bits in
 * mDirtyFlags: 0x1 selected, 0x2 selectedDevice, 0x4 hasPrinter, 0x8 hasDocuments, 0x10
 * noDocuments, 0x20 model replaced, 0x40 full refresh.
 */
public class SoltaVioDeviceSettingsBindingImpl extends SoltaVioDeviceBinding implements IndexedClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight views are found by id at indices 7 to 14, and indices 0 to 6 are found by tag,
        // which gives the 15 slots passed to mapBindings.
        sViewsWithIds.put(AppIds.topLayout, 7);
        sViewsWithIds.put(AppIds.addPrinterIcon, 8);
        sViewsWithIds.put(AppIds.printerIconLayout, 9);
        sViewsWithIds.put(AppIds.printerIcon, 10);
        sViewsWithIds.put(AppIds.deviceLabels, 11);
        sViewsWithIds.put(AppIds.selected_device_status_container, 12);
        sViewsWithIds.put(AppIds.status_icon, 13);
        sViewsWithIds.put(AppIds.status_message, 14);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x40. Bits
     * above 0x40 are only ever set on the local copy inside executeBindings, never stored here.
     */
    private long mDirtyFlags = -1L;
    /**
     * Binding index 2, kept here rather than in the base. It opens device selection when clicked
     * and shows only when hasPrinter is false.
     */
    private final LinearLayout printerLayout;
    /**
     * Each listener is built once, in the constructor, with the id that onItemClick switches on: 1
     * for the radio group, 2 for the printer layout and 3 for the cancel button.
     */
    private final android.view.View.OnClickListener printerLayoutClickListener;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener radioGroupClickListener;

    public SoltaVioDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SoltaVioDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots: 0 printing, 1 selectedDevice, 2 hasPrinter, 3
        // hasDocuments, 4 noDocuments, as registered in executeBindings. Each slot index must
        // match the case in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.deviceRadioGroup.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.printerLayout = (android.widget.LinearLayout) bindings[2];
        this.printerLayout.setTag(null);
        this.nameText.setTag(null);
        this.removeText.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.printerLayoutClickListener = new IndexedClickListener(this, 2);
        this.cancelClickListener = new IndexedClickListener(this, 3);
        this.radioGroupClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x40, which every mask in executeBindings includes, so the first pass computes
        // all values, writes them and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and routed to setModel; other ids return false and leave
        // the model unchanged.
        if (BR.viewModel == variableId) {
            setModel((SoltaVioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot has its own handler and bit: slot 0 maps to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8
        // and 4 to 0x10. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePrinterList((androidx.databinding.ObservableField<Device>) object, fieldId);
            case 2 :
                return onChangeHasPrinter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBusy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeNoDocuments((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrinterList(androidx.databinding.ObservableField<Device> PrinterList, int fieldId) {
        // Like each handler below, it reacts only to BR._all, the id that ObservableField and
        // ObservableBoolean send on set. Other ids return false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(androidx.databinding.ObservableBoolean Busy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoDocuments(androidx.databinding.ObservableBoolean NoDocuments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasPrinter(androidx.databinding.ObservableBoolean HasPrinter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SoltaVioViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x20 is in every section mask, so a new model re-reads all five fields and
            // re-registers each slot against the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoltaVioViewModel viewModel = this.model;
        boolean notSelected = false;
        boolean selectedGet = false;
        boolean printerListHasPrinter = false;
        boolean selectedDeviceHasDocuments = false;
        boolean noDocumentsGet = false;
        String selectedDeviceAddress = null;
        String selectedDeviceName = null;
        int deviceRadioGroupVISIBLEGONE = 0;
        int printerLayoutVISIBLEGONE = 0;
        int cancelButtonVisibility = 0;
        int confirmButtonVisibility = 0;
        androidx.databinding.ObservableBoolean selected = null;
        androidx.databinding.ObservableField<Device> selectedDevice = null;
        Device selectedDeviceValue = null;
        androidx.databinding.ObservableBoolean hasPrinter = null;
        androidx.databinding.ObservableBoolean hasDocuments = null;
        androidx.databinding.ObservableBoolean noDocuments = null;

        // 0x7f matches any bit through 0x40. Each inner mask adds 0x20 and 0x40 to one field bit,
        // so a single field change runs only its own section. For example, when hasDocuments
        // flips, mDirtyFlags is 0x8, and only the 0x68 section and the cancel-button visibility
        // write run.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.printing
                            selected = viewModel.printing;
                        }
                    // Slot 0 watches viewModel.printing. With a null model the slot is left
                    // unwatched and the value stays false, so notSelected is true and cancel stays
                    // enabled.
                    updateRegistration(0, selected);

                    if (selected != null) {
                        // read viewModel.selected.get()
                        selectedGet = selected.get();
                    }

                    // Drives cancelButton's enabled state, which is therefore true exactly when
                    // printing is false.
                    notSelected = !selectedGet;
                }

                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedDevice
                            selectedDevice = viewModel.selectedDevice;
                        }
                    // Re-points slot 1 at selectedDevice. With no model, no field or no device,
                    // both name and address stay null and both texts are set from null.
                    updateRegistration(1, selectedDevice);

                    if (selectedDevice != null) {
                        // read viewModel.selectedDevice.get()
                        selectedDeviceValue = selectedDevice.get();
                    }

                    if (selectedDeviceValue != null) {
                        selectedDeviceAddress = selectedDeviceValue.getAddress();
                        selectedDeviceName = selectedDeviceValue.getName();
                    }
                }
            // Exactly one of the radio group and the printer layout shows: the radio group when
            // hasPrinter is true.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasPrinter
                    hasPrinter = viewModel.hasPrinter;
                }
                // Re-points slot 2 at hasPrinter. With no model the value is false, so the radio
                // group is GONE and the printer layout is VISIBLE.
                updateRegistration(2, hasPrinter);

                if (hasPrinter != null) {
                    // read viewModel.hasPrinter.get()
                    printerListHasPrinter = hasPrinter.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(printerListHasPrinter) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.hasPrinter.get() ? View.VISIBLE : View.GONE
                    deviceRadioGroupVISIBLEGONE = ((printerListHasPrinter)) ? (View.VISIBLE) : (View.GONE);
                    // read viewModel.hasPrinter.get() ? View.GONE : View.VISIBLE
                    printerLayoutVISIBLEGONE = ((printerListHasPrinter)) ? (View.GONE) : (View.VISIBLE);
            }
            // Slot 3 watches hasDocuments, and its change handler sets 0x8. The cancel button
            // shows only when the value is true, so with no model it is GONE.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasDocuments
                    hasDocuments = viewModel.hasDocuments;
                }
                updateRegistration(3, hasDocuments);

                if (hasDocuments != null) {
                    // read viewModel.hasDocuments.get()
                    selectedDeviceHasDocuments = hasDocuments.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(selectedDeviceHasDocuments) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.hasDocuments.get() ? View.VISIBLE : View.GONE
                    cancelButtonVisibility = ((selectedDeviceHasDocuments)) ? (View.VISIBLE) : (View.GONE);
            }
            // Slot 4 watches noDocuments. confirmButton shows only when it is true, so with no
            // model or field it is GONE.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noDocuments
                    noDocuments = viewModel.noDocuments;
                }
                updateRegistration(4, noDocuments);

                if (noDocuments != null) {
                    // read viewModel.noDocuments.get()
                    noDocumentsGet = noDocuments.get();
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(noDocumentsGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.noDocuments.get() ? View.VISIBLE : View.GONE
                    confirmButtonVisibility = ((noDocumentsGet)) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Gated by the same 0x64 mask as the computation, so the locals' initial 0 is never
        // written when that section was skipped; the same holds for each write below.
        if ((dirtyFlags & 0x64L) != 0) {

            this.deviceRadioGroup.setVisibility(deviceRadioGroupVISIBLEGONE);
            this.printerLayout.setVisibility(printerLayoutVISIBLEGONE);
        }
        // Listeners are attached only on a full refresh, not on model swaps. This is enough
        // because onItemClick reads this.model at click time rather than holding a model.
        if ((dirtyFlags & 0x40L) != 0) {

            this.deviceRadioGroup.setOnClickListener(radioGroupClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.printerLayout.setOnClickListener(printerLayoutClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.cancelButton.setEnabled(notSelected);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.cancelButton.setVisibility(cancelButtonVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        // nameText gets the device name and removeText gets its address, both re-read whenever
        // selectedDevice changes or the model is replaced.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, selectedDeviceName);
            TextViewBindingAdapter.setText(this.removeText, selectedDeviceAddress);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View clickCallback1) {
        SoltaVioViewModel model = this.model;

        switch(position) {
            // Ids 1 and 2 both call triggerSelectDevice, so clicks on the radio group and on the
            // printer layout act the same.
            case 1: {
                if ((model != null ? 1 : 0) != 0) {

                    model.triggerSelectDevice();
                }
                break;
            }
            case 2: {
                if ((model != null ? 1 : 0) != 0) {

                    model.triggerSelectDevice();
                }
                break;
            }
            // Id 3 comes from cancelButton's listener and calls triggerPrintClick; any other id
            // falls through the switch and is ignored.
            case 3: {
                if ((model != null ? 1 : 0) != 0) {

                    model.triggerPrintClick();
                }
                break;
            }
        }
    }
}
