/*
 * Abstract base for the media_tray_frag layout. It holds the layout's RecyclerView and root
 * RelativeLayout, plus the MediaSettingsViewModel that a subclass stores. inflate goes through the
 * data binding library with the default component unless one is given, and casts the result for
 * that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.AppLayouts;
import com.dranotia.mobile.printui.settings.media.MediaSettingsViewModel;

public abstract class MediaTrayBinding extends ViewDataBinding {

    /**
     * Protected and without a getter here; it is written only through a subclass's setViewModel.
     */
    protected MediaSettingsViewModel viewModel;

    public final RecyclerView mediaList;

    public final RelativeLayout mediaTrayLayout;

    /**
     * Subclasses pass the list first and then the layout, matching the two final fields.
     */
    protected MediaTrayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView mediaList
        , RelativeLayout mediaTrayLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaList = mediaList;
        this.mediaTrayLayout = mediaTrayLayout;
    }

    public static MediaTrayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaTrayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (MediaTrayBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.media_tray_frag, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(MediaSettingsViewModel viewModel);
}
