/*
 * Binds a PrintPreviewViewModel to the print preview views through dirty bits. Ten observable
 * fields of the model are watched under local ids 0 to 9. When one reports a change, its onChange
 * handler sets that id's bit in mDirtyFlags and returns true, which the base class takes as a cue
 * to schedule a rebind. executeBindings then snapshots and clears the bits, re-reads only the
 * fields whose masks are hit, and writes only the views those fields feed. setViewModel and
 * invalidateAll set bits that every mask contains, so either one forces a full pass; onItemClick
 * forwards clicks to the model's onEditClick.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.dranotia.mobile.common.ui.IconTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import app.binding.ViewBindingAdapter;
import app.print4.PrintPreviewViewModel;
import app.resources3.BR;
import app.resources3.ColorRes;
import app.resources3.Dimen;
import ui.listener2.IndexedClickListener;

public class PrintPreviewFragmentBindingImpl extends PrintPreviewFragmentBinding implements IndexedClickListener.OnItemClickCallback {

    /**
     * Both stay null, so mapBindings is given no included layouts and no extra views to look up by
     * id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views that receive bound values but have no public field in the parent class; each suffix is
     * the view's index in the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final TextView mboundView12;

    @NonNull
    private final LinearLayout mboundView3;

    @NonNull
    private final RelativeLayout mboundView9;

    /**
     * Built once in the constructor with this as its callback and id 1. Because it never changes,
     * it is attached to mboundView1 only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    // one bit per observed field (0x1-0x200), 0x400 for the view model, 0x800 for a full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PrintPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array that mapBindings fills, matching the indices 0 to
        // 12 read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }

    private PrintPreviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed model fields, matching the local ids 0 to 9 used by
        // updateRegistration and onFieldChange. The array indices decide which view each public
        // field points at; bindings[10], for example, becomes imageView.
        super(bindingComponent, root, 10,
                (ImageView) bindings[10],
                (IconTextView) bindings[11],
                (FlexboxLayout) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[6]);
        // Each looked-up view has its tag reset to null, so the binding tag from the layout does
        // not remain on the view.
        imageView.setTag(null);
        iconTextView.setTag(null);
        tagsLayout.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView9 = (RelativeLayout) bindings[9];
        mboundView9.setTag(null);
        titleView.setTag(null);
        headerView.setTag(null);
        valueView.setTag(null);
        detailView.setTag(null);
        summaryView.setTag(null);
        // setRootTag links this binding to root, so DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings computes every view, even before a
        // view model is set.
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to BR._all, the field id an ObservableField or
     * ObservableBoolean sends when its value is set. Any other id returns false and leaves
     * mDirtyFlags alone. Local id n marks bit 1 << n, so this handler, id 7, marks 0x80.
     */
    private boolean onChangeViewModelHidePreview(ObservableBoolean ViewModelHidePreview, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTransparentBackground(ObservableBoolean ViewModelTransparentBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelJobName(ObservableField<String> ViewModelJobName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9 gives 1 << 9 = 0x200, the highest per-field bit.
     */
    private boolean onChangeViewModelShowImage(ObservableBoolean ViewModelShowImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIndented(ObservableBoolean ViewModelIndented, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpannableTitle(ObservableField<SpannableString> ViewModelSpannableTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpannedText(ObservableField<Spanned> ViewModelSpannedText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PrintPreviewViewModel Viewmodel) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // model. Null is accepted; that pass then drops every field registration and, because
        // isMessageVisible then reads as false, hides mboundView0.
        this.viewModel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged reports a change to this binding's viewModel property, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough, because 0x800 is part of every mask in
            // executeBindings and so covers any pending per-field bits.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.viewModel so the caller knows the variable was
        // not handled here. A value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PrintPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local ids passed to updateRegistration in executeBindings. The
        // two lists must stay in step, or a change would mark the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelSpannableTitle((ObservableField<SpannableString>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelJobName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelIndented((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelTransparentBackground((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelSpannedText((ObservableField<Spanned>) object, fieldId);
            case 7:
                return onChangeViewModelHidePreview((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelShowImage((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        PrintPreviewViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onEditClick();
        }
    }

    @Override
    protected void executeBindings() {
        String valueViewModelTitle = null;
        String valueViewModelJobName = null;
        SpannableString valueViewModelSpannableTitle = null;
        Spanned valueViewModelSpannedText = null;
        String valueViewModelSubtitle = null;
        int noSubtitleVisibility = 0;
        int titleVisibility = 0;
        float view_paddingStart = 0.0f;
        int spannedTextVisibility = 0;
        int subtitleVisibility = 0;
        int previewVisibility = 0;
        int rootVisibility = 0;
        int spannableTitleVisibility = 0;
        int backgroundColor = 0;
        int imageVisibility = 0;
        int iconVisibility = 0;

        long dirtyFlags;
        // Snapshot and clear under the lock. A change that lands while views are being written
        // sets fresh bits and leads to another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so every field in this pass comes from the same model, even if setViewModel
        // runs meanwhile.
        PrintPreviewViewModel viewModel = this.viewModel;
        // 0xFFF covers all twelve bits, 0x1 through 0x800. The blocks inside compute values, and
        // the writes further down apply them.
        if ((dirtyFlags & 0xFFFL) != 0) {
            // Each mask is one field bit plus 0x400 and 0x800. 0xC01 is 0x800 | 0x400 | 0x1, so
            // the title is recomputed on a full rebind, a new view model or a title change, and
            // skipped when, say, only 0x80 is set.
            if ((dirtyFlags & 0xC01L) != 0) {
                ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                // updateRegistration moves the change listener for id 0 onto the current field
                // object, or removes it when the model or field is null, so an old model no longer
                // triggers rebinds.
                updateRegistration(0, viewModelTitle);
                valueViewModelTitle = (viewModelTitle != null) ? viewModelTitle.get() : null;
                boolean empty = TextUtils.isEmpty(valueViewModelTitle);
                if ((dirtyFlags & 0xC01L) != 0) {
                    dirtyFlags |= empty ? 0x200000000L : 0x100000000L;
                }
                // A null or empty title hides valueView.
                titleVisibility = empty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xC02L) != 0) {
                // The value comes from viewModel.suggestion and feeds detailView, which is shown
                // only when that text is non-empty.
                ObservableField<SpannableString> viewModelSpannableTitle = (viewModel != null) ? viewModel.suggestion : null;
                updateRegistration(1, viewModelSpannableTitle);
                valueViewModelSpannableTitle = (viewModelSpannableTitle != null) ? viewModelSpannableTitle.get() : null;
                boolean empty = TextUtils.isEmpty(valueViewModelSpannableTitle);
                if ((dirtyFlags & 0xC02L) != 0) {
                    dirtyFlags |= empty ? 0x2000000L : 0x1000000L;
                }
                spannableTitleVisibility = empty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xC04L) != 0) {
                // The message chooses between two rows. Non-empty text shows mboundView3, with the
                // text in headerView, and hides mboundView1; empty or null text does the reverse,
                // so exactly one of the two is visible.
                ObservableField<String> viewModelSubtitle = (viewModel != null) ? viewModel.message : null;
                updateRegistration(2, viewModelSubtitle);
                valueViewModelSubtitle = (viewModelSubtitle != null) ? viewModelSubtitle.get() : null;
                boolean empty = TextUtils.isEmpty(valueViewModelSubtitle);
                if ((dirtyFlags & 0xC04L) != 0) {
                    dirtyFlags |= empty ? 0x800000L : 0x400000L;
                    dirtyFlags |= empty ? 0x80000L : 0x40000L;
                }
                subtitleVisibility = empty ? View.GONE : View.VISIBLE;
                noSubtitleVisibility = empty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xC08L) != 0) {
                // jobName has no visibility rule, and a null value is passed straight to
                // titleView.
                ObservableField<String> viewModelJobName = (viewModel != null) ? viewModel.jobName : null;
                updateRegistration(3, viewModelJobName);
                valueViewModelJobName = (viewModelJobName != null) ? viewModelJobName.get() : null;
            }
            if ((dirtyFlags & 0xC10L) != 0) {
                // isSuggestionVisible sets mboundView9's start padding. True gives Dimen.dp_14;
                // false or a null field gives Dimen.dp_0, both read as pixels from mboundView9's
                // resources.
                ObservableBoolean viewModelIndented = (viewModel != null) ? viewModel.isSuggestionVisible : null;
                updateRegistration(4, viewModelIndented);
                boolean viewModelIndentedValue = (viewModelIndented != null) ? viewModelIndented.get() : false;
                if ((dirtyFlags & 0xC10L) != 0) {
                    dirtyFlags |= viewModelIndentedValue ? 0x8000L : 0x4000L;
                }
                view_paddingStart = viewModelIndentedValue ? this.mboundView9.getResources().getDimension(Dimen.dp_14) : this.mboundView9.getResources().getDimension(Dimen.dp_0);
            }
            if ((dirtyFlags & 0xC20L) != 0) {
                // isPreviewPlaceholderVisible true makes mboundView9's tint transparent; otherwise
                // the tint is ColorRes.white, resolved through mboundView9.
                ObservableBoolean viewModelTransparentBackground = (viewModel != null) ? viewModel.isPreviewPlaceholderVisible : null;
                updateRegistration(5, viewModelTransparentBackground);
                boolean viewModelTransparentBackgroundValue = (viewModelTransparentBackground != null) ? viewModelTransparentBackground.get() : false;
                if ((dirtyFlags & 0xC20L) != 0) {
                    dirtyFlags |= viewModelTransparentBackgroundValue ? 0x80000000L : 0x40000000L;
                }
                backgroundColor = viewModelTransparentBackgroundValue ? ViewDataBinding.getColorFromResource(this.mboundView9, android.R.color.transparent) : ViewDataBinding.getColorFromResource(this.mboundView9, ColorRes.white);
            }
            if ((dirtyFlags & 0xC40L) != 0) {
                // The description feeds summaryView, and its emptiness also controls tagsLayout,
                // so both appear or hide together.
                ObservableField<Spanned> viewModelSpannedText = (viewModel != null) ? viewModel.description : null;
                updateRegistration(6, viewModelSpannedText);
                valueViewModelSpannedText = (viewModelSpannedText != null) ? viewModelSpannedText.get() : null;
                boolean empty = TextUtils.isEmpty(valueViewModelSpannedText);
                if ((dirtyFlags & 0xC40L) != 0) {
                    dirtyFlags |= empty ? 0x200000L : 0x100000L;
                }
                spannedTextVisibility = empty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xC80L) != 0) {
                // isErrorVisible true hides mboundView9; false or a missing field leaves it
                // visible.
                ObservableBoolean viewModelHidePreview = (viewModel != null) ? viewModel.isErrorVisible : null;
                updateRegistration(7, viewModelHidePreview);
                boolean viewModelHidePreviewValue = (viewModelHidePreview != null) ? viewModelHidePreview.get() : false;
                if ((dirtyFlags & 0xC80L) != 0) {
                    dirtyFlags |= viewModelHidePreviewValue ? 0x2000L : 0x1000L;
                }
                previewVisibility = viewModelHidePreviewValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xD00L) != 0) {
                // isMessageVisible drives mboundView0. Because a missing field reads as false, a
                // null view model leaves it GONE.
                ObservableBoolean viewModelVisible = (viewModel != null) ? viewModel.isMessageVisible : null;
                updateRegistration(8, viewModelVisible);
                boolean viewModelVisibleValue = (viewModelVisible != null) ? viewModelVisible.get() : false;
                if ((dirtyFlags & 0xD00L) != 0) {
                    dirtyFlags |= viewModelVisibleValue ? 0x8000000L : 0x4000000L;
                }
                rootVisibility = !viewModelVisibleValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xE00L) != 0) {
                // isPreviewLoaded switches between imageView and the pair iconTextView and
                // mboundView12. True shows only the image; false shows only the other two.
                ObservableBoolean viewModelShowImage = (viewModel != null) ? viewModel.isPreviewLoaded : null;
                updateRegistration(9, viewModelShowImage);
                boolean viewModelShowImageValue = (viewModelShowImage != null) ? viewModelShowImage.get() : false;
                if ((dirtyFlags & 0xE00L) != 0) {
                    dirtyFlags |= viewModelShowImageValue ? 0x20000L : 0x10000L;
                    dirtyFlags |= viewModelShowImageValue ? 0x20000000L : 0x10000000L;
                }
                iconVisibility = viewModelShowImageValue ? View.GONE : View.VISIBLE;
                imageVisibility = viewModelShowImageValue ? View.VISIBLE : View.GONE;
            }
        }

        // The writes use the same masks as above, so each view is touched only when the values it
        // depends on were recomputed in this pass.
        if ((dirtyFlags & 0xE00L) != 0) {
            this.imageView.setVisibility(imageVisibility);

            this.iconTextView.setVisibility(iconVisibility);
            this.mboundView12.setVisibility(iconVisibility);

        }
        if ((dirtyFlags & 0xC40L) != 0) {
            this.tagsLayout.setVisibility(spannedTextVisibility);
            TextViewBindingAdapter.setText(this.summaryView, valueViewModelSpannedText);
            this.summaryView.setVisibility(spannedTextVisibility);
        }
        if ((dirtyFlags & 0xD00L) != 0) {
            this.mboundView0.setVisibility(rootVisibility);

        }
        // Only the 0x800 bit attaches the listener, since mCallback1 stays the same object for the
        // life of the binding.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xC04L) != 0) {
            this.mboundView1.setVisibility(noSubtitleVisibility);

            this.mboundView3.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.headerView, valueViewModelSubtitle);
        }
        if ((dirtyFlags & 0xC20L) != 0) {
            // The resolved color int is wrapped in a ColorStateList before it is handed to the
            // app's own ViewBindingAdapter.
            ViewBindingAdapter.setBackgroundTint(this.mboundView9, Converters.convertColorToColorStateList(backgroundColor));
        }
        if ((dirtyFlags & 0xC10L) != 0) {
            // Written with the full package name because app.binding.ViewBindingAdapter is
            // imported under the same simple name.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView9, view_paddingStart);
        }
        if ((dirtyFlags & 0xC80L) != 0) {
            this.mboundView9.setVisibility(previewVisibility);

        }
        if ((dirtyFlags & 0xC08L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, valueViewModelJobName);
        }
        if ((dirtyFlags & 0xC01L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueViewModelTitle);
            this.valueView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xC02L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, valueViewModelSpannableTitle);
            this.detailView.setVisibility(spannableTitleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits in mDirtyFlags, including bits set since the last
        // executeBindings cleared them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
