/*
 * Binds a DataCollectionViewModel to the data collection layout: a switch reflects the model's
 * isEnabled observable, and two row layouts forward taps to the model. The dirty mask uses bit 0x1
 * for isEnabled changes, 0x2 for a new model and 0x4 for full invalidation. executeBindings takes
 * and clears the mask under the object's lock. The constructor calls invalidateAll, so the first
 * pass attaches both listeners and reads isEnabled.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.datacollection.DataCollectionViewModel;
import app.more.BR;
import app.ui.listclick.ItemClickListener;

public class DataCollectionBindingImpl extends DataCollectionBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 7 are views that have ids but no binding expressions; slots 0 to 3 are not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.more.Id.dataCollectionSwitchParent, 4);
        sViewsWithIds.put(app.more.Id.agreementTitle, 5);
        sViewsWithIds.put(app.more.Id.dataCollectionCookies, 6);
        sViewsWithIds.put(app.more.Id.cookies, 7);
    }

    // listeners
    private final View.OnClickListener callback16;
    private final View.OnClickListener callback17;
    /**
     * Starts at all ones so hasPendingBindings is true at once. invalidateAll then sets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public DataCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DataCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for isEnabled in onFieldChange case 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (SwitchCompat) bindings[2]
        );
        // Each view cleared here is written by executeBindings: two click listeners, the root, and
        // the switch's checked state.
        this.switchParent.setTag(null);
        this.cookiesParent.setTag(null);
        this.rootLayout.setTag(null);
        this.dataCollectionSwitch.setTag(null);
        setRootTag(root);
        // callback16 carries source 1 (onToggleClick) and goes on cookiesParent. callback17
        // carries source 2 (onEnhanceServiceClick) and goes on switchParent.
        this.callback16 = new ItemClickListener(this, 1);
        this.callback17 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DataCollectionViewModel) variable);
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
                return onChangeBoolField1((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBoolField1(ObservableBoolean isEnabled, int fieldId) {
        // Only BR._all notifications set bit 0x1. Returning true asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DataCollectionViewModel viewModel) {
        // Bit 0x2 is inside mask 0x7, so a new model makes the next pass re-read isEnabled and
        // register the new observable.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment; bit 0x4 alone is enough, since both blocks in executeBindings test
            // masks that include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // With no model bound, a click does nothing. Ids other than 1 and 2 are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                DataCollectionViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DataCollectionViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEnhanceServiceClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a change that arrives during the pass
            // is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isEnabled = false;
        DataCollectionViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change re-reads isEnabled. The listener block below
        // needs 0x4.
        if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel != null ? viewModel.isEnabled : null
            ObservableBoolean isEnabled1 = null;
            isEnabled1 = ((viewModel) != (null)) ? (viewModel.isEnabled) : (null);


            // Registers slot 0 so later changes reach onChangeBoolField1. With a null model, null
            // is registered.
            updateRegistration(0, isEnabled1);

            // read viewModel.isEnabled.get()
            if (isEnabled1 != null) {
                isEnabled = isEnabled1.get();
            }
        }
        // The listeners depend on no model value, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.switchParent.setOnClickListener(this.callback17);
            this.cookiesParent.setOnClickListener(this.callback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, isEnabled stays false and the switch is shown unchecked.
            CompoundButtonBindingAdapter.setChecked(this.dataCollectionSwitch, isEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
