/*
 * Binds the scan options layout to the view model's scan source. A change to the source, or a new
 * view model, sets a dirty bit. executeBindings then rereads the source and hands it to two
 * helpers that draw the illustration image and the title text. Only one observable is watched, and
 * it is registered as local field id 0 on each pass. The settings list and the illustration guide
 * are only looked up by id; nothing here changes them.
 */
package app.scan.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.resources6.BR;
import app.resources6.NavActionIds;
import app.resources6.ScanSetting;
import app.resources6.ScanViewModel;
import app.scan.ScanSettingViews;

public class FragmentScanOptionsBindingImpl extends FragmentScanOptionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, found by id: the illustration guide goes in slot 3 and the
     * settings list in slot 4, while slots 0 to 2 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(NavActionIds.illustration_guide, 3);
        sViewsWithIds.put(NavActionIds.settingList, 4);
    }
    /**
     * Bits: 0x1 scan source, 0x2 view model, 0x4 full rebind. All bits start set until
     * invalidateAll() at the end of the constructor replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentScanOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScanOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, the scan source, handled as local field id 0 in onFieldChange().
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.illustrationImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every view field assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x7 mask in executeBindings(), so this one bit rebinds both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel, so generic callers can tell the variable
        // does not exist in this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIllustrations(((ObservableField<ScanSetting>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIllustrations(ObservableField<ScanSetting> object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        // Only bit 0x1 is set; returning true makes the library request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x7 mask, so the next pass reads the new model's scan source
            // and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a change that arrives during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanViewModel viewModel = mViewModel;
        ScanSetting viewModelIllustrationsGet = null;
        ObservableField<ScanSetting> viewModelIllustrations = null;

        // 0x7 covers every bit, so any pending change rebinds both views together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scanSource
                    viewModelIllustrations = viewModel.getScanSource();
                }
            // Registering null here, when there is no view model or no scan source, drops the
            // listener on any earlier scan source.
            updateRegistration(0, viewModelIllustrations);


                if (viewModelIllustrations != null) {
                    // read viewModel.scanSource.get
                    viewModelIllustrationsGet = viewModelIllustrations.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or an unset source, both helpers receive null.
            ScanSettingViews.bindSourceImage(this.illustrationImage, viewModelIllustrationsGet);
            ScanSettingViews.bindInstructionText(this.titleText, viewModelIllustrationsGet);
        }
    }
}
