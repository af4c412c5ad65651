/*
 * Fills one job row from a JobHistoryItem and forwards its two clicks to a JobActionListener.
 * Dirty bit 0x2 marks a new item, 0x1 a new listener and 0x4 a full refresh. Only 0x2 and 0x4
 * (mask 0x6) make the row reread, and only 0x4 attaches the click listeners. The item's state code
 * chooses which status views are shown, its strings go into four text views, and its job's
 * progress goes into the progress bar.
 */
package app.jobs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jobs.BR;
import app.jobs3.JobActionListener;
import app.jobs3.JobHistoryItem;
import app.jobs3.ViewIds;
import listeners.IndexClickListener;
import app.jobs.model.Job;

import com.dranotia.mobile.common.ui.IconTextView;

public class JobItemBindingImpl extends JobItemBinding implements IndexClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 13 to 15 come from view ids and fill cancelLayout, detailsLayout and rowLayout, in
     * that order; slots 0 to 12 are tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rowItemLL, 13);
        sViewsWithIds.put(ViewIds.deviceLabels, 14);
        sViewsWithIds.put(ViewIds.cancel, 15);
    }


    /**
     * The row's root view; clicking it calls listener.onDelete through mCallback4.
     */
    private final RelativeLayout mboundView0;

    /**
     * Shown only for state code 1, together with statusIcon; clicking it calls listener.onRetry
     * through mCallback5.
     */
    private final IconTextView mboundView12;

    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback4;

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public JobItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: 0 to 12 for tagged views plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private JobItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, because the item is read through plain getters. Later changes
        // inside an item show only after setItem or invalidateAll.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[10]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[6]
            );
        this.statusIcon.setTag(null);
        this.progressIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.warningIcon.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.arrowIcon.setTag(null);
        // These two views have no field in the base class, so this subclass keeps them itself.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (IconTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.deleteIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexClickListener(this, 2);
        mCallback4 = new IndexClickListener(this, 1);
        // Runs last, so both listeners exist when the first pass attaches them under bit 0x4.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts BR.item and BR.listener; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((JobHistoryItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((JobActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(JobHistoryItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, so the next pass rereads the whole row from the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setListener(JobActionListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings. It only keeps hasPendingBindings true
            // until the next pass, because clicks read the listener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, which is in both masks, so the next pass rereads the
            // item and attaches both click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock lets a setter called during the
            // update queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobHistoryItem item = this.item;
        int itemStatusCode = 0;
        String itemDestinationName = null;
        String itemJobMessage = null;
        Job itemJob = null;
        String itemJobName = null;
        String itemTitle = null;
        boolean itemStatusCode3 = false;
        boolean itemStatusCode0 = false;
        boolean itemStatusCode4 = false;
        boolean itemStatusCode5 = false;
        boolean itemStatusCode1 = false;
        boolean itemStatusCode2 = false;
        int itemGetJobProgress = 0;
        int itemStatusCode3Visibility = 0;
        int itemStatusCode0Visibility = 0;
        int itemStatusCode4Visibility = 0;
        int itemStatusCode5Visibility = 0;
        int itemStatusCode1Visibility = 0;
        int itemStatusCode2Visibility = 0;

        // Runs for a new item or a full refresh. With a null item every getter is skipped: the
        // state code stays 0, so arrowIcon is the only status view shown, all four texts are set
        // to null and progress is set to 0.
        if ((dirtyFlags & 0x6L) != 0) {


            if (item != null) {
                // read item.statusCode
                itemStatusCode = item.getState();
                // read item.jobMessage
                itemJobMessage = item.getMessage();
                // read item.destinationName
                itemDestinationName = item.getDestination();
                // read item.job
                itemJob = item.getJob();
                // read item.jobName
                itemJobName = item.getJobName();
                // read item.title
                itemTitle = item.getCompletedDate();
            }


                // read item.statusCode == 3
                itemStatusCode3 = (itemStatusCode) == (3);
                // read item.statusCode == 0
                itemStatusCode0 = (itemStatusCode) == (0);
                // read item.statusCode == 4
                itemStatusCode4 = (itemStatusCode) == (4);
                // read item.statusCode == 5
                itemStatusCode5 = (itemStatusCode) == (5);
                // read item.statusCode == 1
                itemStatusCode1 = (itemStatusCode) == (1);
                // read item.statusCode == 2
                itemStatusCode2 = (itemStatusCode) == (2);
            // Each flag compares the state code with one value, so at most one of the six is true;
            // a code outside 0 to 5 hides every status view.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode4) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode5) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemStatusCode2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Progress stays 0 when the item has no job.
                if (itemJob != null) {
                    // read item.job.progress
                    itemGetJobProgress = itemJob.getProgress();
                }


                // read item.statusCode == 3 ? View.VISIBLE : View.GONE
                itemStatusCode3Visibility = ((itemStatusCode3) ? (View.VISIBLE) : (View.GONE));
                // read item.statusCode == 0 ? View.VISIBLE : View.GONE
                itemStatusCode0Visibility = ((itemStatusCode0) ? (View.VISIBLE) : (View.GONE));
                // read item.statusCode == 5 ? View.VISIBLE : View.GONE
                itemStatusCode5Visibility = ((itemStatusCode5) ? (View.VISIBLE) : (View.GONE));
                // read item.statusCode == 4 ? View.VISIBLE : View.GONE
                itemStatusCode4Visibility = ((itemStatusCode4) ? (View.VISIBLE) : (View.GONE));
                // read item.statusCode == 2 ? View.VISIBLE : View.GONE
                itemStatusCode2Visibility = ((itemStatusCode2) ? (View.VISIBLE) : (View.GONE));
                // read item.statusCode == 1 ? View.VISIBLE : View.GONE
                itemStatusCode1Visibility = ((itemStatusCode1) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The state code decides visibility: 1 shows statusIcon and mboundView12, 5
            // progressIcon, 3 checkIcon, 2 warningIcon, 0 arrowIcon and 4 deleteIcon. For example,
            // code 4 makes only deleteIcon VISIBLE and sets the others to GONE.
            this.statusIcon.setVisibility(itemStatusCode1Visibility);
            this.progressIcon.setVisibility(itemStatusCode5Visibility);
            this.checkIcon.setVisibility(itemStatusCode3Visibility);
            this.warningIcon.setVisibility(itemStatusCode2Visibility);
            // nameText shows the destination and sizeText shows the message.
            TextViewBindingAdapter.setText(this.nameText, itemDestinationName);
            TextViewBindingAdapter.setText(this.sizeText, itemJobMessage);
            this.arrowIcon.setVisibility(itemStatusCode0Visibility);
            this.mboundView12.setVisibility(itemStatusCode1Visibility);
            // titleText shows getCompletedDate() and subtitleText shows getJobName().
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleText, itemJobName);
            this.progressBar.setProgress(itemGetJobProgress);
            this.deleteIcon.setVisibility(itemStatusCode4Visibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full refresh (0x4); setting a new item keeps the
            // listeners already in place.
            this.mboundView0.setOnClickListener(mCallback4);
            this.mboundView12.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads item and listener at click time. Position 1 calls onDelete and 2 calls onRetry,
        // both with the current item, which may be null. Nothing happens when no listener is set.
        JobHistoryItem item = this.item;
        JobActionListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        switch (position) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onDelete(item);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onRetry(item);
                }
                break;
            }
        }
    }
}
