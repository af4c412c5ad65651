/*
 * Declares the shape of the print_release_preview binding. It has eight final view references set
 * once in the constructor, and two models that subclasses store through the abstract setters. Its
 * inflate helpers create the binding through the data binding library. The four-argument inflate
 * casts the binding returned for that layout, so the layout must produce a PrintPreviewBinding
 * subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.print4.PrintPreviewViewModel;
import app.resources3.AppLayouts;
import com.google.android.flexbox.FlexboxLayout;
import com.dranotia.mobile.printui.release.SoltaVioViewModel;

/**
 * Base for the print_release_preview layout. It holds eight views and the SoltaVioViewModel
 * and PrintPreviewViewModel that subclasses bind.
 */
public abstract class PrintPreviewBinding extends ViewDataBinding {
    public final FlexboxLayout chipContainer;
    public final TextView countText;
    public final TextView dateText;
    public final ImageView iconView;
    public final TextView nameText;
    public final ImageView previewImage;
    public final TextView sizeText;
    public final TextView statusText;
    /**
     * Both models are protected and stay null until a subclass setter stores them; there are no
     * getters here.
     */
    protected SoltaVioViewModel viewModel;
    protected PrintPreviewViewModel previewModel;

    /**
     * The parameter order differs from the field order. Subclasses pass previewImage, iconView,
     * chipContainer, nameText, sizeText, dateText, countText, then statusText. Swapping two views
     * of the same type would still compile but bind the wrong widget.
     */
    protected PrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView previewImage
        , android.widget.ImageView iconView
        , com.google.android.flexbox.FlexboxLayout chipContainer
        , android.widget.TextView nameText
        , android.widget.TextView sizeText
        , android.widget.TextView dateText
        , android.widget.TextView countText
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipContainer = chipContainer;
        this.countText = countText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.nameText = nameText;
        this.previewImage = previewImage;
        this.sizeText = sizeText;
        this.statusText = statusText;
    }
    public static PrintPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PrintPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PrintPreviewBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.print_release_preview, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(SoltaVioViewModel viewModel);
    public abstract void setPreviewModel(PrintPreviewViewModel previewModel);
}
