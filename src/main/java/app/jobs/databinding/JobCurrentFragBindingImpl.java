/*
 * Keeps the current-jobs layout in step with five observable values on JobsViewModel and sends its
 * two button clicks back to that model. Each observable has a local field id from 0 to 4 and a
 * matching dirty bit (0x1, 0x2, 0x4, 0x8, 0x10); a new view model uses bit 0x20 and a full refresh
 * uses 0x40. Setters and change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears the bits, rereads and re-registers only
 * the values whose masks match, and pushes visibility and text into the views. Clicks read the
 * current viewModel at click time.
 */
package app.jobs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jobs.BR;
import app.jobs3.JobsViewModel;
import app.jobs3.ViewIds;
import listeners.IndexClickListener;

import com.dranotia.mobile.common.ui.IconTextView;

public class JobCurrentFragBindingImpl extends JobCurrentFragBinding implements IndexClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots in the bindings array for views found by id rather than by
     * tag. Slots 8 to 12 come from here and fill icon, emptyLabel, activeList, label and
     * failedList, in that order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.empty, 8);
        sViewsWithIds.put(ViewIds.emptyLabel, 9);
        sViewsWithIds.put(ViewIds.active_list, 10);
        sViewsWithIds.put(ViewIds.label, 11);
        sViewsWithIds.put(ViewIds.failed_list, 12);
    }


    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces this value with 0x40.
     */
    private long mDirtyFlags = -1;

    public JobCurrentFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array: slots 0 to 7 hold tagged views and slots 8 to 12
        // hold the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private JobCurrentFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves one local field slot for each observable that executeBindings registers,
        // ids 0 to 4.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[10]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[5]
            , (IconTextView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[12]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.emptyContainer.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.activeContainer.setTag(null);
        this.failedContainer.setTag(null);
        this.historyContainer.setTag(null);
        this.rootContainer.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexClickListener(this, 2);
        mCallback1 = new IndexClickListener(this, 1);
        // Must come after the listeners are created: it sets bit 0x40, and the next
        // executeBindings attaches mCallback1 and mCallback2 only when that bit is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including the initial -1. Only executeBindings resets the
        // flags to zero.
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing; a value
        // of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((JobsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is
        // failedState, 1 historyEmpty, 2 activeEmpty, 3 statusText and 4 statusTextVisibility. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFailedState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistoryEmpty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeLabelState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other fieldId leaves
     * the flags alone and returns false. The four handlers below follow the same rule, each with
     * its own bit.
     */
    private boolean onChangeFailedState(ObservableBoolean androidxDatabindingObservableBooleanModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the activeEmpty observable, and sets bit 0x4.
     */
    private boolean onChangeEmptyState(ObservableBoolean androidxDatabindingObservableBooleanModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, the statusTextVisibility observable, and sets bit 0x10.
     */
    private boolean onChangeLabelState(ObservableBoolean androidxDatabindingObservableBooleanModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryEmpty(ObservableBoolean androidxDatabindingObservableBooleanModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the statusText observable, and sets bit 0x8.
     */
    private boolean onChangeStatusText(ObservableField<String> androidxDatabindingObservableFieldString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(JobsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask in executeBindings, so the next pass rereads and
            // re-registers all five observables from the new model. The click listeners are not
            // reattached, because they read this.viewModel at click time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Earlier bits can be dropped because 0x40 alone is in every
            // mask, so the next pass rebuilds every view and also attaches the click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a change that arrives while
            // the views update sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobsViewModel viewModel = this.viewModel;
        int viewModelFailedStateVisibilityViewGone = 0;
        String viewModelStatusTextGet = null;
        boolean viewModelStatusTextVisibilityGet = false;
        boolean viewModelFailedStateGet = false;
        int viewModelHistoryEmptyVisibilityViewGone = 0;
        ObservableBoolean viewModelStatusTextVisibility = null;
        int viewModelActiveEmptyVisibilityViewGone = 0;
        ObservableBoolean viewModelFailedState = null;
        boolean viewModelHistoryEmptyGet = false;
        ObservableBoolean viewModelHistoryEmpty = null;
        ObservableField<String> viewModelStatusText = null;
        int viewModelStatusTextVisibilityViewGone = 0;
        ObservableBoolean viewModelActiveEmpty = null;
        boolean viewModelActiveEmptyGet = false;

        // 0x7f covers bits 0x1 through 0x40. Example: if only historyEmpty changed, dirtyFlags is
        // 0x2, so only the 0x62 block runs and only historyContainer is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the failedState bit, the viewModel bit or a full refresh. The value maps
            // true to GONE and false to VISIBLE; a null viewModel leaves the value false, so
            // emptyContainer becomes VISIBLE.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.failedState
                        viewModelFailedState = viewModel.failedState;
                    }
                    // Ties slot 0 to the observable just read, so its later changes reach
                    // onFieldChange with id 0.
                    updateRegistration(0, viewModelFailedState);


                    if (viewModelFailedState != null) {
                        // read viewModel.failedState.get()
                        viewModelFailedStateGet = viewModelFailedState.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelFailedStateGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.failedState.get() ? View.GONE : View.VISIBLE
                    viewModelFailedStateVisibilityViewGone = ((viewModelFailedStateGet) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyEmpty
                        viewModelHistoryEmpty = viewModel.historyEmpty;
                    }
                    updateRegistration(1, viewModelHistoryEmpty);


                    if (viewModelHistoryEmpty != null) {
                        // read viewModel.historyEmpty.get()
                        viewModelHistoryEmptyGet = viewModelHistoryEmpty.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelHistoryEmptyGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.historyEmpty.get() ? View.GONE : View.VISIBLE
                    viewModelHistoryEmptyVisibilityViewGone = ((viewModelHistoryEmptyGet) ? (View.GONE) : (View.VISIBLE));
            }

            // statusText has no visibility step. A null viewModel or a null field leaves the text
            // null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(3, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.activeEmpty
                        viewModelActiveEmpty = viewModel.activeEmpty;
                    }
                    updateRegistration(2, viewModelActiveEmpty);


                    if (viewModelActiveEmpty != null) {
                        // read viewModel.activeEmpty.get()
                        viewModelActiveEmptyGet = viewModelActiveEmpty.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelActiveEmptyGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.activeEmpty.get() ? View.GONE : View.VISIBLE
                    viewModelActiveEmptyVisibilityViewGone = ((viewModelActiveEmptyGet) ? (View.GONE) : (View.VISIBLE));
            }
            // This mapping is the reverse of the other blocks: true gives VISIBLE, and false,
            // which includes a null viewModel, gives GONE.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusTextVisibility
                        viewModelStatusTextVisibility = viewModel.statusTextVisibility;
                    }
                    updateRegistration(4, viewModelStatusTextVisibility);


                    if (viewModelStatusTextVisibility != null) {
                        // read viewModel.statusTextVisibility.get()
                        viewModelStatusTextVisibilityGet = viewModelStatusTextVisibility.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelStatusTextVisibilityGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.statusTextVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelStatusTextVisibilityViewGone = ((viewModelStatusTextVisibilityGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        if ((dirtyFlags & 0x61L) != 0) {

            // emptyContainer is driven by failedState and is hidden while that value is true.
            this.emptyContainer.setVisibility(viewModelFailedStateVisibilityViewGone);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full refresh (0x40), so once after construction and
            // again on each later invalidateAll.
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Both views take the activeEmpty result and are hidden together while activeEmpty is
            // true.
            this.activeContainer.setVisibility(viewModelActiveEmptyVisibilityViewGone);
            this.statusText.setVisibility(viewModelActiveEmptyVisibilityViewGone);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // failedContainer is driven by statusTextVisibility and is shown only while that value
            // is true.
            this.failedContainer.setVisibility(viewModelStatusTextVisibilityViewGone);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.historyContainer.setVisibility(viewModelHistoryEmptyVisibilityViewGone);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The field is read at click time, so a click before setViewModel, or after it has been
        // set to null, does nothing. Positions other than 1 and 2 are ignored.
        JobsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (position) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrimaryButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSecondaryButtonClick();
                }
                break;
            }
        }
    }
}
