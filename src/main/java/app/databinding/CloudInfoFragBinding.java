/*
 * Declares the typed binding for the cloud-info screen layout. It holds final references to the
 * layout's views and one ServerInfoViewModel variable, which a concrete subclass binds. The views
 * are handed in once, through the constructor in a fixed parameter order, and never reassigned.
 * Callers get an instance through inflate, which inflates the layout and casts the binding the
 * runtime creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import app.resources2.LayoutIds;
import app.serverinfo.ServerInfoViewModel;

public abstract class CloudInfoFragBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setCloudInfo; nothing in this class reads it.
     */
    protected ServerInfoViewModel mCloudInfo;
    /**
     * Each view field from here down is assigned once in the constructor, so screen code reaches
     * these views without findViewById.
     */
    public final LinearLayout container;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout header;
    public final LinearLayout footer;
    public final LinearLayout summary;
    public final LinearLayout detailsPanel;
    public final LinearLayout statusPanel;
    /**
     * titleIcon and actionIcon are typed as IconTextView, not TextView, so callers can use that
     * class's members on them without a cast.
     */
    public final IconTextView titleIcon;
    public final IconTextView actionIcon;
    public final ImageView logoImage;
    public final ImageView statusImage;
    public final ImageView arrowImage;
    public final LinearLayout bodyPanel;
    public final LinearLayout progressPanel;
    public final LinearLayout errorPanel;
    /**
     * Two separate ProgressBar references are kept, so the two progress indicators can be shown or
     * hidden independently.
     */
    public final ProgressBar progressBar;
    public final ProgressBar refreshProgress;
    public final ListView listView;
    public final LinearLayout footerPanel;
    public final LinearLayout emptyPanel;
    public final RelativeLayout overlay;
    public final LinearLayout toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView countText;
    public final TextView typeText;
    public final TextView linkText;
    /**
     * The parameter order is the contract with the subclass that maps the views. Swapping two
     * parameters of the same type, such as two TextViews, would still compile but would silently
     * store the wrong views.
     */
    protected CloudInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , Button primaryButton
        , Button secondaryButton
        , LinearLayout header
        , LinearLayout footer
        , LinearLayout summary
        , LinearLayout detailsPanel
        , LinearLayout statusPanel
        , IconTextView titleIcon
        , IconTextView actionIcon
        , ImageView logoImage
        , ImageView statusImage
        , ImageView arrowImage
        , LinearLayout bodyPanel
        , LinearLayout progressPanel
        , LinearLayout errorPanel
        , ProgressBar progressBar
        , ProgressBar refreshProgress
        , ListView listView
        , LinearLayout footerPanel
        , LinearLayout emptyPanel
        , RelativeLayout overlay
        , LinearLayout toolbar
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , TextView labelText
        , TextView noteText
        , TextView dateText
        , TextView sizeText
        , TextView countText
        , TextView typeText
        , TextView linkText
    ) {
        // Hands the component, root view and count of observed fields to ViewDataBinding before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.header = header;
        this.footer = footer;
        this.summary = summary;
        this.detailsPanel = detailsPanel;
        this.statusPanel = statusPanel;
        this.titleIcon = titleIcon;
        this.actionIcon = actionIcon;
        this.logoImage = logoImage;
        this.statusImage = statusImage;
        this.arrowImage = arrowImage;
        this.bodyPanel = bodyPanel;
        this.progressPanel = progressPanel;
        this.errorPanel = errorPanel;
        this.progressBar = progressBar;
        this.refreshProgress = refreshProgress;
        this.listView = listView;
        this.footerPanel = footerPanel;
        this.emptyPanel = emptyPanel;
        this.overlay = overlay;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.countText = countText;
        this.typeText = typeText;
        this.linkText = linkText;
    }
    /**
     * Only the signature is fixed here; how the model reaches the views is decided by the concrete
     * subclass.
     */
    public abstract void setCloudInfo(ServerInfoViewModel cloudInfo);
    public static CloudInfoFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with whatever component was registered through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CloudInfoFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout id, and the cast relies on
        // that binding being a subclass of this type.
        return (CloudInfoFragBinding)inflateInternal(inflater, LayoutIds.cloud_info_frag, root, attachToRoot, component);
    }
}
