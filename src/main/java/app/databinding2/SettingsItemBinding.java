/*
 * Binds a print-preview list item to a PrintPreviewViewModel. Nine observable fields of the
 * preview model drive the texts, visibilities and start padding of the item's views, and a tap on
 * the edit layout calls the model's onEditClick. Each observable owns one bit in dirtyFlags: its
 * change callback, routed through onFieldChange, sets that bit. executeBindings later snapshots
 * the flags, recomputes only the sections whose bits are set and writes only those views.
 * Replacing the preview model or calling invalidateAll sets a bit that every section's mask
 * includes, so all fields are re-read and their listeners re-registered.
 */
package app.databinding2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import app.print4.PrintPreviewViewModel;
import app.resources3.BR;
import app.resources3.Dimen;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;
import ui.listener2.IndexedClickListener;

public class SettingsItemBinding extends PrintPreviewBinding implements IndexedClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout messageLayout;
    private final LinearLayout editLayout;
    private final LinearLayout titleLayout;
    private final RelativeLayout previewFrame;
    // listeners
    private final View.OnClickListener editClickListener;
    /**
     * Bits 0x1-0x100 are local fields 0-8, 0x200 is a replaced preview model and 0x800 is a forced
     * rebind. Starting at -1 reports pending work until the constructor's invalidateAll overwrites
     * it.
     */
    private long dirtyFlags = -1;

    /**
     * Asks mapBindings for 12 view slots, with no included layouts and no views located by id
     * alone.
     */
    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Nine local fields, one for each preview-model observable registered in executeBindings
        // under ids 0 to 8. The superclass views are taken from slots 10, 11, 7, 2, 4, 5, 8 and 6,
        // in its parameter order.
        super(bindingComponent, root, 9
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (FlexboxLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
        );
        // bindings
        this.previewImage.setTag(null);
        // Each captured view has its tag cleared, so the tag that marked it for binding does not
        // stay on the view.
        this.iconView.setTag(null);
        this.chipContainer.setTag(null);
        this.messageLayout = (LinearLayout) bindings[0];
        this.messageLayout.setTag(null);
        this.editLayout = (LinearLayout) bindings[1];
        this.editLayout.setTag(null);
        this.titleLayout = (LinearLayout) bindings[3];
        this.titleLayout.setTag(null);
        this.previewFrame = (RelativeLayout) bindings[9];
        this.previewFrame.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        // listeners
        setRootTag(root);
        // onItemClick ignores the index and view it receives, so the 1 given here is never read in
        // this class.
        this.editClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x800, so the first executeBindings reads every field and also attaches the
        // click listener.
        invalidateAll();
    }

    /**
     * Each onChange method marks only the bit of its own local field, and only for BR._all, the id
     * an ObservableField or ObservableBoolean reports when set; returning true tells
     * ViewDataBinding to schedule a rebind. The bits map to fields as follows: title 0x1,
     * suggestion 0x2, message 0x4, jobName 0x8, isSuggestionVisible 0x10, description 0x20,
     * isErrorVisible 0x40, isMessageVisible 0x80, isPreviewLoaded 0x100.
     */
    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNumberPages(ObservableField<String> viewModelNumberPages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowImageOverlay(ObservableBoolean viewModelShowImageOverlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageMessage(ObservableField<SpannableString> viewModelImageMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHidePreview(ObservableBoolean viewModelHidePreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= ((long) 0x40);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(ObservableField<Spanned> viewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= ((long) 0x20);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowPreview(ObservableBoolean viewModelShowPreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= ((long) 0x100);
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean viewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= ((long) 0x80);
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is in every section mask, so the next pass re-reads all nine fields of the new
     * model and moves each registration to them. notifyPropertyChanged then tells observers of
     * this binding that its previewModel property changed.
     */
    @Override
    public void setPreviewModel(PrintPreviewViewModel previewModel) {
        this.previewModel = previewModel;
        synchronized (this) {
            dirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.previewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SoltaVioViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Assigning the flags instead of OR-ing them is enough here, because 0x800 alone selects every
     * section and the click listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = ((long) 0x800);
        }
        requestRebind();
    }

    /**
     * Forwards a tap on editLayout to the current preview model; when no model is set, the tap
     * does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        PrintPreviewViewModel viewModel = this.previewModel;
        if (viewModel != null) {
            viewModel.onEditClick();
        }
    }

    /**
     * Copies and zeroes dirtyFlags under the lock, so a change that arrives during the pass sets a
     * fresh bit and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local named viewModel is the preview model, and every observable below is read from
        // it; a null model leaves every value null or false.
        PrintPreviewViewModel viewModel = this.previewModel;
        String viewModelNumberPages;
        int editVisibility;
        float paddingValue;
        int descriptionVisibility;
        int imageMessageVisibility;
        String viewModelTitle;
        String viewModelName;
        int previewFrameVisibility;
        SpannableString viewModelImageMessage;
        Spanned viewModelDescription;
        int titleVisibility;
        int messageVisibility;
        int imageVisibility;
        int iconVisibility;
        int viewModelTitleVisibility;
        // the extra flag bits only record which branch of each expression was taken
        if ((dirtyFlags & 0xbffL) != 0) {
            // Each section masks its own field bit together with 0x200 and 0x800. For example, a
            // title change leaves only 0x1: titleFlags is 0x1, only this section reads, and the
            // batch step below writes only dateText under the same mask 0xa01.
            long titleFlags = dirtyFlags & 0xa01L;
            if (titleFlags != 0) {
                ObservableField<String> titleField = (viewModel != null) ? viewModel.title : null;
                // updateRegistration moves local field 0's listener to the current field object,
                // or drops it when the field is null, so later changes keep reaching
                // onChangeViewModelTitle.
                updateRegistration(0, titleField);
                viewModelTitle = (titleField != null) ? titleField.get() : null;
                // TextUtils.isEmpty treats null as empty, so a missing model or field hides
                // dateText.
                boolean titleEmpty = TextUtils.isEmpty(viewModelTitle);
                if (titleFlags != 0) {
                    dirtyFlags |= titleEmpty ? 0x80000000L : 0x40000000L;
                }
                viewModelTitleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                // 0 equals View.VISIBLE, but this placeholder never reaches a view, because the
                // batch step guards each write with the same mask that chose this branch.
                viewModelTitleVisibility = 0;
                viewModelTitle = null;
            }
            long imageMessageFlags = dirtyFlags & 0xa02L;
            if (imageMessageFlags != 0) {
                ObservableField<SpannableString> imageMessageField = (viewModel != null) ? viewModel.suggestion : null;
                updateRegistration(1, imageMessageField);
                viewModelImageMessage = (imageMessageField != null) ? imageMessageField.get() : null;
                boolean imageMessageEmpty = TextUtils.isEmpty(viewModelImageMessage);
                if (imageMessageFlags != 0) {
                    dirtyFlags |= imageMessageEmpty ? 0x2000000L : 0x1000000L;
                }
                imageMessageVisibility = imageMessageEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelImageMessage = null;
                imageMessageVisibility = 0;
            }
            long numberPagesFlags = dirtyFlags & 0xa04L;
            if (numberPagesFlags != 0) {
                ObservableField<String> numberPagesField = (viewModel != null) ? viewModel.message : null;
                updateRegistration(2, numberPagesField);
                viewModelNumberPages = (numberPagesField != null) ? numberPagesField.get() : null;
                boolean numberPagesEmpty = TextUtils.isEmpty(viewModelNumberPages);
                if (numberPagesFlags != 0) {
                    if (numberPagesEmpty) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                    }
                }
                // A null or empty message shows editLayout and hides titleLayout, and any text
                // does the opposite, so exactly one of the two is visible.
                titleVisibility = numberPagesEmpty ? View.GONE : View.VISIBLE;
                editVisibility = numberPagesEmpty ? View.VISIBLE : View.GONE;
            } else {
                viewModelNumberPages = null;
                editVisibility = 0;
                titleVisibility = 0;
            }
            // jobName feeds only nameText and has no visibility rule, so no branch bits are
            // recorded for it.
            if ((dirtyFlags & 0xa08L) != 0) {
                ObservableField<String> nameField = (viewModel != null) ? viewModel.jobName : null;
                updateRegistration(3, nameField);
                viewModelName = (nameField != null) ? nameField.get() : null;
            } else {
                viewModelName = null;
            }
            long overlayFlags = dirtyFlags & 0xa10L;
            if (overlayFlags != 0) {
                ObservableBoolean showImageOverlayField = (viewModel != null) ? viewModel.isSuggestionVisible : null;
                updateRegistration(4, showImageOverlayField);
                boolean showImageOverlay = (showImageOverlayField != null) ? showImageOverlayField.get() : false;
                if (overlayFlags != 0) {
                    dirtyFlags |= showImageOverlay ? 0x8000L : 0x4000L;
                }
                // Start padding is the dp_14 dimension, in pixels, when isSuggestionVisible is
                // true, and dp_0 otherwise; a null model or field counts as false and gives dp_0.
                paddingValue = showImageOverlay
                        ? previewFrame.getResources().getDimension(Dimen.dp_14)
                        : previewFrame.getResources().getDimension(Dimen.dp_0);
            } else {
                paddingValue = 0f;
            }
            long descriptionFlags = dirtyFlags & 0xa20L;
            if (descriptionFlags != 0) {
                ObservableField<Spanned> descriptionField = (viewModel != null) ? viewModel.description : null;
                updateRegistration(5, descriptionField);
                viewModelDescription = (descriptionField != null) ? descriptionField.get() : null;
                boolean descriptionEmpty = TextUtils.isEmpty(viewModelDescription);
                if (descriptionFlags != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x200000L : 0x100000L;
                }
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelDescription = null;
                descriptionVisibility = 0;
            }
            long hidePreviewFlags = dirtyFlags & 0xa40L;
            if (hidePreviewFlags != 0) {
                ObservableBoolean hidePreviewField = (viewModel != null) ? viewModel.isErrorVisible : null;
                updateRegistration(6, hidePreviewField);
                boolean hidePreview = (hidePreviewField != null) ? hidePreviewField.get() : false;
                if (hidePreviewFlags != 0) {
                    dirtyFlags |= hidePreview ? 0x2000L : 0x1000L;
                }
                // A true isErrorVisible hides previewFrame; false or a null field shows it.
                previewFrameVisibility = hidePreview ? View.GONE : View.VISIBLE;
            } else {
                previewFrameVisibility = 0;
            }
            long visibleFlags = dirtyFlags & 0xa80L;
            if (visibleFlags != 0) {
                ObservableBoolean visibleField = (viewModel != null) ? viewModel.isMessageVisible : null;
                updateRegistration(7, visibleField);
                boolean visible = (visibleField != null) ? visibleField.get() : false;
                if (visibleFlags != 0) {
                    dirtyFlags |= visible ? 0x8000000L : 0x4000000L;
                }
                // isMessageVisible maps directly: true shows messageLayout, while false or a null
                // field hides it.
                messageVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                messageVisibility = 0;
            }
            long showPreviewFlags = dirtyFlags & 0xb00L;
            if (showPreviewFlags != 0) {
                ObservableBoolean showPreviewField = (viewModel != null) ? viewModel.isPreviewLoaded : null;
                updateRegistration(8, showPreviewField);
                boolean showPreview = (showPreviewField != null) ? showPreviewField.get() : false;
                if (showPreviewFlags != 0) {
                    if (showPreview) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x10000000L;
                    }
                }
                // isPreviewLoaded switches between previewImage and iconView: true shows the image
                // and hides the icon, and false does the reverse, so exactly one is visible.
                imageVisibility = showPreview ? View.VISIBLE : View.GONE;
                iconVisibility = showPreview ? View.GONE : View.VISIBLE;
            } else {
                iconVisibility = 0;
                imageVisibility = 0;
            }
        } else {
            viewModelTitle = null;
            viewModelDescription = null;
            viewModelName = null;
            viewModelNumberPages = null;
            viewModelImageMessage = null;
            imageVisibility = 0;
            iconVisibility = 0;
            messageVisibility = 0;
            titleVisibility = 0;
            descriptionVisibility = 0;
            previewFrameVisibility = 0;
            viewModelTitleVisibility = 0;
            paddingValue = 0f;
            editVisibility = 0;
            imageMessageVisibility = 0;
        }
        // batch bindings
        if ((dirtyFlags & 0xb00L) != 0) {
            this.previewImage.setVisibility(imageVisibility);
            this.iconView.setVisibility(iconVisibility);
        }
        // The description drives the visibility of both chipContainer and statusText, so the chips
        // hide together with an empty description.
        if ((dirtyFlags & 0xa20L) != 0) {
            this.chipContainer.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.statusText, viewModelDescription);
            this.statusText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0xa80L) != 0) {
            this.messageLayout.setVisibility(messageVisibility);
        }
        // Only a full rebind sets the listener; replacing the preview model does not need it,
        // since onItemClick reads previewModel at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.editLayout.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            this.editLayout.setVisibility(editVisibility);
            this.titleLayout.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.sizeText, viewModelNumberPages);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // The value from getDimension is already in pixels and is applied as the start padding
            // of previewFrame.
            ViewBindingAdapter.setPaddingStart(this.previewFrame, paddingValue);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.previewFrame.setVisibility(previewFrameVisibility);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelTitle);
            this.dateText.setVisibility(viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelImageMessage);
            this.countText.setVisibility(imageMessageVisibility);
        }
    }

    /**
     * Any nonzero flag counts, including bits set by a change callback that have not been bound
     * yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than previewModel and viewModel, which tells the
     * caller this layout has no such variable. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.previewModel == variableId) {
            setPreviewModel((PrintPreviewViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SoltaVioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, so case n must call
     * the handler that sets that slot's bit. The raw casts match the types registered there, and
     * ids outside 0 to 8 return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelImageMessage((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelNumberPages((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelShowImageOverlay((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelDescription((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelHidePreview((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelShowPreview((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}
