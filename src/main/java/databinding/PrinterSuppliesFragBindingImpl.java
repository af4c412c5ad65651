/*
 * Copies six observable fields of PrinterSuppliesViewModel into the views of the supplies layout.
 * Field changes and a new view model only set bits in a dirty mask and ask for a rebind.
 * executeBindings later takes and clears the mask, re-registers listeners on the current fields
 * and writes the name, the colour or mono visibility and the four progress values. The constructor
 * ends with invalidateAll, so the first pass binds whatever view model is set by then.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.PrinterSuppliesFragmentBinding;
import app.device.Device;
import app.resources2.BindingIds;
import printer.supplies.PrinterSuppliesViewModel;

/**
 * Binds the printer name, the colour or mono layout and the four cartridge levels of printer_supplies_frag.
 */
public class PrinterSuppliesFragBindingImpl extends PrinterSuppliesFragmentBinding {

    /**
     * There are no included layouts and no views listed by id, so mapBindings locates every bound
     * view through its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private long mDirtyFlags = -1L;

    public PrinterSuppliesFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the number of bound views, indices 0 to 14 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PrinterSuppliesFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable field slots, matching cases 0 to 5 of onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags were only needed to find the views during mapping, so each mapped view has its
        // tag cleared.
        this.mboundView0.setTag(null);
        this.deviceProgress.setTag(null);
        this.saveProgress.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.statusBanner.setTag(null);
        this.statusProgress.setTag(null);
        this.printerNameText.setTag(null);
        this.printerProgress.setTag(null);
        this.detailsProgress.setTag(null);
        this.detailsSection.setTag(null);
        this.colorIconLayout.setTag(null);
        this.levelProgress.setTag(null);
        this.saveLayout.setTag(null);
        this.monoLabel.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing: 0x80 on its own is enough, because executeBindings
            // rereads everything when any of the low eight bits is set.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable exists in this layout; any other id returns false, so the
        // caller knows it was not taken.
        if (BindingIds.viewModel == variableId) {
            setViewModel((PrinterSuppliesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PrinterSuppliesViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x40 marks the view model as replaced; the lock keeps this from interleaving with
        // executeBindings reading and clearing the mask.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to the bit 1 shifted left by the slot number: a change in slot 5, the
        // yellow level, sets 0x20. Only a whole-field change (_all) counts; any other property id
        // returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == BindingIds._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change arriving during binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrinterSuppliesViewModel viewModel = this.viewModel;
        String printerName = null;
        boolean colorEnabled = false;
        int blackLevel = 0;
        int cyanLevel = 0;
        int magentaLevel = 0;
        int yellowLevel = 0;

        // Bits 0x1..0x20 are the six observed fields in declaration order, 0x40 the view model,
        // 0x80 a full rebind. Every field is read again on any change; a missing model gives the
        // defaults above.
        if ((dirtyFlags & 0xffL) != 0) {
            ObservableField<Device> printerInfo = null;
            ObservableBoolean colorEnabledField = null;
            ObservableInt blackField = null;
            ObservableInt cyanField = null;
            ObservableInt magentaField = null;
            ObservableInt yellowField = null;
            // Without a view model every field stays null and the defaults are shown: no name, the
            // mono label visible and all four bars at 0.
            if (viewModel != null) {
                printerInfo = viewModel.printerInfo;
                colorEnabledField = viewModel.colorEnabled;
                blackField = viewModel.blackLevel;
                cyanField = viewModel.cyanLevel;
                magentaField = viewModel.magentaLevel;
                yellowField = viewModel.yellowLevel;
            }
            // Registration follows the current objects, so after setViewModel the new model's
            // fields are observed in their slots; a null field leaves its slot without a listener.
            updateRegistration(0, printerInfo);
            updateRegistration(1, colorEnabledField);
            updateRegistration(2, blackField);
            updateRegistration(3, cyanField);
            updateRegistration(4, magentaField);
            updateRegistration(5, yellowField);
            // A missing printer and a printer without a name both give null as the name text.
            Device printer = printerInfo != null ? printerInfo.get() : null;
            if (printer != null) {
                printerName = printer.getName();
            }
            if (colorEnabledField != null) {
                colorEnabled = colorEnabledField.get();
            }
            if (blackField != null) {
                blackLevel = blackField.get();
            }
            if (cyanField != null) {
                cyanLevel = cyanField.get();
            }
            if (magentaField != null) {
                magentaLevel = magentaField.get();
            }
            if (yellowField != null) {
                yellowLevel = yellowField.get();
            }

            TextViewBindingAdapter.setText(this.printerNameText, printerName);
            // A colour printer shows the colour cartridges, a mono printer its label instead.
            this.colorIconLayout.setVisibility(colorEnabled ? View.VISIBLE : View.GONE);
            this.monoLabel.setVisibility(colorEnabled ? View.GONE : View.VISIBLE);
            // The four level bars take black, cyan, magenta and yellow in declaration order.
            this.saveProgress.setProgress(blackLevel);
            this.statusProgress.setProgress(cyanLevel);
            this.printerProgress.setProgress(magentaLevel);
            this.levelProgress.setProgress(yellowLevel);
        }
    }
}
