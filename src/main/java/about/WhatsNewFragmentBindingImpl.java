/*
 * Writes two strings from a WhatsNewViewModel into text views: version goes to whatsNewTitle and
 * configText to whatsNewSummary. Both are ObservableField<String> values registered as local
 * fields 0 and 1, so a change to either one dirties only its own text. mDirtyFlags collects
 * changes from invalidateAll, setViewModel and the two observable callbacks, and executeBindings
 * consumes them on the next rebind pass.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.more.BR;
import app.more.Id;
import app.whatsnew.WhatsNewViewModel;

public class WhatsNewFragmentBindingImpl extends WhatsNewFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.whatsNewLayout, 3);
        sViewsWithIds.put(Id.versionNumberLayout, 4);
        sViewsWithIds.put(Id.whatsNewInfoLayout, 5);
        sViewsWithIds.put(Id.whatsNewFooter, 6);
        sViewsWithIds.put(Id.whatsNewContact, 7);
        // mapBindings places the views found by these ids at the given indices of a nine-slot
        // array. Indices 0 to 2 (scroll view, title and summary) are resolved from tags, which the
        // constructor then clears.
        sViewsWithIds.put(Id.whatsNewMoreInfo, 8);
    }
    /**
     * Bit 0x1 means the title observable changed, 0x2 the summary observable changed, 0x4 the view
     * model was replaced, and 0x8 a full rebind. The starting value -1 marks everything pending.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
@SuppressWarnings("unchecked")
    private WhatsNewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable local fields: id 0 for the title and id 1 for the summary.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[0]
            );
        this.whatsNewTitle.setTag(null);
        this.whatsNewSummary.setTag(null);
        this.whatsNewScroll.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The accepted variable id is BR.viewModel. Any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((WhatsNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WhatsNewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked casts hold because only ObservableField<String> values are
                // registered under ids 0 and 1.
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // BR._all is the id an ObservableField sends when its value is set. Returning true makes
        // the library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(androidx.databinding.ObservableField<java.lang.String> Summary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        java.lang.String summaryString = null;
        java.lang.String titleString = null;
        androidx.databinding.ObservableField<java.lang.String> summary = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        WhatsNewViewModel viewModel = this.viewModel;

        // 0xe combines 0x2, 0x4 and 0x8. The summary is reread when its observable changed, when
        // the view model was replaced, or on a full rebind, but not on a title-only change (0x1).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.configText
                    summary = viewModel.configText;
                }
                // Registering even a null value drops the listener on a previous view model's
                // configText.
                updateRegistration(1, summary);


                if (summary != null) {
                    // read viewModel.configText.get()
                    summaryString = summary.get();
                }
        }
        // 0xd combines 0x1, 0x4 and 0x8. For example, a version change sets only 0x1, so this
        // block runs and the summary block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.version
                    title = viewModel.version;
                }
                updateRegistration(0, title);


                if (title != null) {
                    // read viewModel.version.get()
                    titleString = title.get();
                }
        }
        // With a null view model or a null observable, titleString stays null and the title is
        // written as null.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whatsNewTitle, titleString);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whatsNewSummary, summaryString);
        }
    }

}
