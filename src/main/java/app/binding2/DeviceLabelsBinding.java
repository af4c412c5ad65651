/*
 * Binds a Printer and a DeviceModel handler to a printer row. Each setter records which input
 * changed as a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears
 * that mask under the object's lock. It pushes the printer's title, name and icon into three text
 * views, and on a full rebind it attaches the row's click listener. Clicks come back through
 * onItemClick, which forwards the current printer to the handler, and the constructor ends with
 * invalidateAll so the first pass sets everything.
 */
package app.binding2;

import app.queue.DataBindingIds;
import app.queue.IdRes;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.printers.DeviceModel;
import app.ui.printers.Printer;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.listener.ClickHandler;

import com.dranotia.mobile.common.ui.IconTextView;

public class DeviceLabelsBinding extends PrinterItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The deviceLabels view is located by id and stored at index 4 of the bindings array; the
        // views at indices 0 to 3 are the ones whose tags the private constructor clears.
        sViewsWithIds.put(IdRes.deviceLabels, 4);
    }

    // bit 0x1: printerHandler, 0x2: printer, 0x4: full rebind
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    // listener
    private final View.OnClickListener mCallback5;

    public DeviceLabelsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views from the inflated hierarchy into the array that the private
        // constructor casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPrinterHandler(DeviceModel printerHandler) {
        this.printerHandler = printerHandler;
        synchronized (this) {
            // Setting the bit under the lock keeps it from being lost when executeBindings
            // snapshots and zeros the mask at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.printerHandler);
        super.requestRebind();
    }

    @Override
    public void setPrinter(Printer printer) {
        this.printer = printer;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.printer);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced by the full-rebind bit
            // alone; both checks in executeBindings include 0x4, so that pass still updates every
            // view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callBackArg_0) {
        // localize variables for thread safety
        // printerHandler
        DeviceModel printerHandler = this.printerHandler;
        // printer
        Printer printer = this.printer;

        boolean printerHandlerJavaLangObjectNull = false;
        // printerHandler != null
        printerHandlerJavaLangObjectNull = (printerHandler) != (null);
        // Only the handler is checked; a null printer is passed on to onPrinterClick as it is.
        if (printerHandlerJavaLangObjectNull) {
            printerHandler.onPrinterClick(printer);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask here means that changes arriving while views are being written set
            // fresh bits and trigger another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        String caluculatedPrinterTitle = null;
        String caluculatedPrinterHostName = null;
        String caluculatedPrinterIcon = null;

        // printer
        Printer printer = this.printer;

        // printer != null ? printer.title : null
        caluculatedPrinterTitle = (printer != null) ? printer.title : null;
        // printer != null ? printer.name : null
        caluculatedPrinterHostName = (printer != null) ? printer.name : null;
        // printer != null ? printer.icon : null
        caluculatedPrinterIcon = (printer != null) ? printer.icon : null;

        // 0x6 matches a printer change (0x2) or a full rebind (0x4). A handler-only change (0x1)
        // skips the text updates, because the handler is read only on click. With a null printer,
        // all three views receive null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleLabel, caluculatedPrinterTitle);
            TextViewBindingAdapter.setText(this.subtitleLabel, caluculatedPrinterHostName);
            TextViewBindingAdapter.setText(this.icon, caluculatedPrinterIcon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on the full-rebind pass the
            // constructor triggers, not on each printer change.
            mboundView0.setOnClickListener(mCallback5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any bit from a setter or invalidateAll has not yet been consumed
            // by an executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private DeviceLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this layout observes no fields, which is why
        // onFieldChange never matches a case.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (IconTextView) bindings[1]);
        this.titleLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleLabel.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.printerHandler == variableId) {
            setPrinterHandler((DeviceModel) variable);
        }
        else if (DataBindingIds.printer == variableId) {
            setPrinter((Printer) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id, so
            // the value was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
