/*
 * Binds one scan setting row: its texts come from the ScanSetting, and a click on settingContainer
 * is passed to the SettingClickListener. Each setter stores its value, ORs a dirty bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and applies only the groups whose bits are set. The constructor maps the six views, creates
 * the click callback and then invalidates all, so the first pass sets both texts and the listener.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.clicks.PositionClickListener;
import app.resources6.BR;
import app.resources6.ScanSetting;
import app.resources6.ScanViewModel;
import app.scan.ScanSettingViews;
import app.scan.SettingClickListener;

/**
 * Binds a scan setting row of scan_setting_item: its name and value, and a click on the row to the listener.
 */
public class ScanSettingItemBindingImpl extends ScanSettingItemBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ScanSettingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 is the count of bound views: the root at index 0 and the five passed to the
        // superclass at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScanSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingContainer.setTag(null);
        this.valueHolder.setTag(null);
        this.iconHolder.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // This call must come after mCallback1 is assigned, because the full rebind it requests
        // attaches that callback to settingContainer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id is compared with this package's BR constants. An unknown id changes nothing and
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.nameItem == variableId) {
            setNameItem((ScanSetting) variable);
        }
        else if (BR.typeItem == variableId) {
            setTypeItem((ScanViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SettingClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNameItem(ScanSetting nameItem) {
        this.nameItem = nameItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nameItem);
        super.requestRebind();
    }

    @Override
    public void setTypeItem(ScanViewModel typeItem) {
        this.typeItem = typeItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.typeItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The listener is not pushed into any view; onItemClick reads this.viewModel at click
            // time, so a new listener applies from the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass was given 0 local field ids,
        // so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means that bits set by a setter
            // during binding survive for the next pass.
            mDirtyFlags = 0;
        }
        ScanSetting nameItem = this.nameItem;

        // 0x1 nameItem, 0x2 typeItem, 0x4 viewModel, 0x8 full rebind. Only the setting feeds the
        // texts: its name and its chosen value, as the strings of its key and display text.
        if ((dirtyFlags & 0x9L) != 0) {
            ScanSettingViews.bindKeyText(this.titleText, nameItem);
            ScanSettingViews.bindValueText(this.valueText, nameItem);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set only on a full rebind, which happens after construction or any
            // invalidateAll; the callback object itself never changes.
            this.settingContainer.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        SettingClickListener viewModel = this.viewModel;
        // A click without a listener or a setting does nothing.
        if (viewModel != null && this.nameItem != null) {
            // The setting passed on is the current field. If a setter ran since the last bind,
            // that can differ from the setting the texts show.
            viewModel.onClick(this.nameItem);
        }
    }
}
