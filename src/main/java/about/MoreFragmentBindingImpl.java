/*
 * Connects the more menu layout to a MenuViewModel. Clicks on five menu rows become calls to the
 * view model's trigger methods, and its loadingVisible flag shows or hides a divider and two rows.
 * The constructor resolves the views, builds one listener per row with a numeric source id, and
 * calls invalidateAll. mDirtyFlags gathers changes from invalidateAll, setViewModel and the
 * observable's change callback, and executeBindings consumes them on the next rebind pass.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.more.BR;
import app.more.Id;
import app.ui.listclick.ItemClickListener;
import app.viewmodels.MenuViewModel;

public class MoreFragmentBindingImpl extends MoreFragmentBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.textView2, 8);
        sViewsWithIds.put(Id.divider1, 9);
        // mapBindings puts the views found by these ids at the given indices of an eleven-slot
        // array. Indices 0 to 7 are resolved from tags on the views, which the constructor clears
        // afterwards.
        sViewsWithIds.put(Id.divider3, 10);
    }
    // views
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final LinearLayout itemLayout1;
    @NonNull
    private final LinearLayout itemLayout2;
    @NonNull
    private final LinearLayout itemLayout4;
    @NonNull
    private final LinearLayout itemLayout5;
    @NonNull
    private final LinearLayout itemLayout6;
    @NonNull
    private final LinearLayout itemLayout7;
    // listeners
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback2;
    /**
     * Bit 0x1 means the loadingVisible observable changed, 0x2 means the view model was replaced,
     * and 0x4 means a full rebind. Starting at -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;

    public MoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
@SuppressWarnings("unchecked")
    private MoreFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, which executeBindings registers as id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.divider2.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.itemLayout1 = (android.widget.LinearLayout) bindings[1];
        this.itemLayout1.setTag(null);
        this.itemLayout2 = (android.widget.LinearLayout) bindings[2];
        this.itemLayout2.setTag(null);
        this.itemLayout4 = (android.widget.LinearLayout) bindings[4];
        this.itemLayout4.setTag(null);
        this.itemLayout5 = (android.widget.LinearLayout) bindings[5];
        this.itemLayout5.setTag(null);
        this.itemLayout6 = (android.widget.LinearLayout) bindings[6];
        this.itemLayout6.setTag(null);
        this.itemLayout7 = (android.widget.LinearLayout) bindings[7];
        this.itemLayout7.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback5 = new ItemClickListener(this, 5);
        clickCallback3 = new ItemClickListener(this, 3);
        clickCallback4 = new ItemClickListener(this, 4);
        clickCallback1 = new ItemClickListener(this, 1);
        clickCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set, but it also drives the visibility work, because 0x4
            // falls inside the 0x7 mask in executeBindings.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Replacing the view model redoes only the visibility work. 0x2 is inside the 0x7 mask
            // but not the 0x4 listener mask, and the listeners read this.viewModel at click time
            // anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, @Nullable View view) {
        // callbacks
        switch (sourceId) {
            case 1: {
                MenuViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerScan();
                }
                break;
            }
            case 5: {
                MenuViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerCancel();
                }
                break;
            }
            case 3: {
                MenuViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerPrint();
                }
                break;
            }
            case 4: {
                MenuViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerHelp();
                }
                break;
            }
            case 2: {
                MenuViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerSettings();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the loadingVisible observable registered in executeBindings. No
            // other ids are registered, so they fall through to false.
            case 0 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        // Only BR._all counts, which is the id an ObservableBoolean sends when its value is set.
        // Returning true makes the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        int visibleViewModelVisibleGoneGone = 0;
        boolean visibleViewModelVisibleGet = false;
        androidx.databinding.ObservableBoolean visibleViewModelVisible = null;
        MenuViewModel viewModel = this.viewModel;

        // This block runs for any of the three bits: after invalidateAll (0x4), setViewModel (0x2)
        // or an observable change (0x1).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    visibleViewModelVisible = viewModel.loadingVisible;
                }
                // The call is made even when the observable is null, so a listener on a previous
                // view model's observable is dropped when the model is replaced or cleared.
                updateRegistration(0, visibleViewModelVisible);


                if (visibleViewModelVisible != null) {
                    // read viewModel.loadingVisible.get()
                    visibleViewModelVisibleGet = visibleViewModelVisible.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(visibleViewModelVisibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // With loadingVisible true, the value stays 0, which is View.VISIBLE. When it is
                // false, or the observable or view model is null, the value is View.GONE (8),
                // which hides divider2, itemLayout4 and itemLayout5.
                if (!visibleViewModelVisibleGet) {
                    visibleViewModelVisibleGoneGone = View.GONE;
                }

            this.divider2.setVisibility(visibleViewModelVisibleGoneGone);
            this.itemLayout4.setVisibility(visibleViewModelVisibleGoneGone);
            this.itemLayout5.setVisibility(visibleViewModelVisibleGoneGone);
        }
        // Listeners are attached only on a full rebind; itemLayout5 is not given one.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout1.setOnClickListener(clickCallback1);
            this.itemLayout2.setOnClickListener(clickCallback2);
            this.itemLayout4.setOnClickListener(clickCallback3);
            this.itemLayout6.setOnClickListener(clickCallback4);
            this.itemLayout7.setOnClickListener(clickCallback5);
        }
    }

}
