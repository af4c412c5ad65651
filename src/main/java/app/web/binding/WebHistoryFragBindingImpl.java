/*
 * Keeps the three panel visibilities of the history screen in step with three ObservableBoolean
 * values of WebHistoryViewModel, and routes the clear button's clicks to the model. Changes are
 * recorded as bits in mDirtyFlags: 0x1, 0x2 and 0x4 for observable slots 0, 1 and 2, 0x8 for a new
 * model and 0x10 for a full invalidate. Setters and onFieldChange only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, reads the observables,
 * re-registers them and updates only the views whose bits are set.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import listeners.IndexClickListener;
import com.dranotia.mobile.common.ui.AutofitRecyclerView;
import history2.WebHistoryViewModel;
import ui.resources.BR;

public class WebHistoryFragBindingImpl extends WebHistoryFragBinding implements IndexClickListener.ItemClickCallback {


    /**
     * Array constants.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Element controls.
     */
    private final RelativeLayout mboundView0;

    private final Button mboundView4;

    private final View.OnClickListener mCallback1;

    public WebHistoryFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the five bound views, indices 0 to 4, from the inflated root into
        // the array used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 holds the observable from getShowEmptyView. Only a BR._all change marks bit 0x1; any
     * other property id returns false, so no rebind follows.
     */
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean propertyObservable, int bindingFlag) {
        if (bindingFlag == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the observable from getShowBottomView, tracked by bit 0x2.
     */
    private boolean onChangeModelError(androidx.databinding.ObservableBoolean propertyObservable, int bindingFlag) {
        if (bindingFlag == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the observable from getShowList, tracked by bit 0x4.
     */
    private boolean onChangeModelShowList(androidx.databinding.ObservableBoolean propertyObservable, int bindingFlag) {
        if (bindingFlag == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(WebHistoryViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x8 is inside all three masks 0x19, 0x1A and 0x1C, so a new model recomputes
            // every panel's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x10 lies in every mask used by executeBindings,
            // so all views are still rebound and the click listener is attached as well.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int viewId, View callbackArg_0) {
        // Binding: WebHistoryViewModel.
        WebHistoryViewModel theModel = model;

        if (theModel != null) {
                    theModel.fireClearClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Model.
        WebHistoryViewModel theModel = model;

        // View description.
        androidx.databinding.ObservableBoolean loading = null;

        int viewVisibility3 = 0;

        androidx.databinding.ObservableBoolean modelError = null;

        androidx.databinding.ObservableBoolean itemLoading = null;

        int viewVisibility2 = 0;

        int viewVisibility1 = 0;

        // 0x1F is the union of the five input bits; with none set, no observable is read or
        // registered.
        long dirtyFlagsAnd = dirtyFlags & 0x1FL;
        if (dirtyFlagsAnd != 0L) {
            // 0x19 is 0x10, 0x8 and 0x1. For example, setModel leaves 0x8, and 0x8 & 0x19 = 0x8,
            // so the empty-view observable is fetched again.
            long dirtyFlagsAnd2 = dirtyFlags & 0x19L;
            if (dirtyFlagsAnd2 != 0L) {
                int value = 0;
                boolean status = false;
                if (theModel != null) {
                    loading = theModel.getShowEmptyView();
                }
                // This points listener slot 0 at the observable just read, so its later changes
                // arrive at onFieldChange case 0.
                updateRegistration(0, loading);

                // A null model or null observable counts as false, which hides the panel with
                // GONE.
                status = (loading != null) ? loading.get() : false;
                if (dirtyFlagsAnd2 != 0L) {
                    if (status) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Layout.
                value = (status) ? View.VISIBLE : View.GONE;
                viewVisibility3 = value;
            }
            // 0x1A is 0x10, 0x8 and 0x2, so the progress panel is recomputed for a full
            // invalidate, a new model or a bottom-view change.
            long dirtyFlagsAnd3 = dirtyFlags & 0x1AL;
            if (dirtyFlagsAnd3 != 0L) {
                int value = 0;
                boolean status = false;
                if (theModel != null) {
                    modelError = theModel.getShowBottomView();
                }
                updateRegistration(1, modelError);

                status = (modelError != null) ? modelError.get() : false;
                if (dirtyFlagsAnd3 != 0L) {
                    if (status) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Layout.
                value = (status) ? View.VISIBLE : View.GONE;
                viewVisibility2 = value;
            }
            // 0x1C is 0x10, 0x8 and 0x4, covering the history list's observable.
            long dirtyFlagsAnd4 = dirtyFlags & 0x1CL;
            if (dirtyFlagsAnd4 != 0L) {
                int value = 0;
                boolean status = false;
                if (theModel != null) {
                    itemLoading = theModel.getShowList();
                }
                updateRegistration(2, itemLoading);

                status = (itemLoading != null) ? itemLoading.get() : false;
                if (dirtyFlagsAnd4 != 0L) {
                    if (status) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Layout.
                value = (status) ? View.VISIBLE : View.GONE;
                viewVisibility1 = value;
            }
        }

        // Each view update uses the same mask as its computation, so a view whose inputs did not
        // change keeps its current visibility.
        if ((dirtyFlags & 0x19L) != 0L) {
            // View visibility.
            this.emptyPanel.setVisibility(viewVisibility3);
        }
        // The click listener is attached only on a full invalidate, which the constructor triggers
        // once.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.mboundView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1AL) != 0L) {
            // View visibility.
            this.progressPanel.setVisibility(viewVisibility2);
        }
        if ((dirtyFlags & 0x1CL) != 0L) {
            // View visibility.
            this.historyList.setVisibility(viewVisibility1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Binding constructor.
     */
    private WebHistoryFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the observable slots. Bindings indices 3, 2 and 1 become
        // emptyPanel, progressPanel and historyList, while 0 and 4 stay private.
        super(bindingComponent, root, 3
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[2]
        , (AutofitRecyclerView) bindings[1]
        );
        // Tags on the bound views are reset to null once the bindings array has been built from
        // them.
        this.emptyPanel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.progressPanel.setTag(null);
        this.historyList.setTag(null);
        // The binding is stored on the root view so it can be found again from that view.
        setRootTag(root);
        // This wraps this binding as the callback with id 1. onItemClick does not look at the id.
        mCallback1 = new IndexClickListener(this, 1);
        // This requests the first full binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (BR.model == variableId) {
            setModel((WebHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingFlag) {
        // Unknown slot ids return false, so no rebind is requested.
        switch (localFieldId) {
        case 0:
            return onChangeModelLoading((androidx.databinding.ObservableBoolean) variable, bindingFlag);
        case 1:
            return onChangeModelError((androidx.databinding.ObservableBoolean) variable, bindingFlag);
        case 2:
            return onChangeModelShowList((androidx.databinding.ObservableBoolean) variable, bindingFlag);
        }
        return false;
    }

}
