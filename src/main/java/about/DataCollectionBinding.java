/*
 * Declares the typed view references and the view-model slot for the data collection layout. Its
 * two inflate methods build an instance from layout data_collection_frag, using the default
 * binding component unless one is given. Subclasses supply setViewModel and the logic that pushes
 * model values into the views.
 */
package about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.datacollection.DataCollectionViewModel;
import app.more.Layout;

public abstract class DataCollectionBinding extends ViewDataBinding {

    public final TextView agreementTitle;
    public final TextView cookiesText;
    public final LinearLayout switchParent;
    public final LinearLayout cookiesParent;
    public final LinearLayout dataCollectionCookiesParent;
    public final RelativeLayout rootLayout;
    public final LinearLayout cookiesLayout;
    public final SwitchCompat dataCollectionSwitch;
    // variables
    protected DataCollectionViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass may register;
     * DataCollectionBindingImpl passes 1.
     */
    protected DataCollectionBinding(Object bindingComponent, View root, int localFieldCount
            , TextView agreementTitle
            , TextView cookiesText
            , LinearLayout switchParent
            , LinearLayout cookiesParent
            , LinearLayout dataCollectionCookiesParent
            , RelativeLayout rootLayout
            , LinearLayout cookiesLayout
            , SwitchCompat dataCollectionSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreementTitle = agreementTitle;
        this.cookiesText = cookiesText;
        this.switchParent = switchParent;
        this.cookiesParent = cookiesParent;
        this.dataCollectionCookiesParent = dataCollectionCookiesParent;
        this.rootLayout = rootLayout;
        this.cookiesLayout = cookiesLayout;
        this.dataCollectionSwitch = dataCollectionSwitch;
    }

    public static DataCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DataCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding. The cast requires that
        // binding to be a DataCollectionBinding.
        return (DataCollectionBinding) inflateInternal(inflater, Layout.data_collection_frag, root, attachToRoot, bindingComponent);
    }

    /**
     * In DataCollectionBindingImpl this stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(DataCollectionViewModel viewModel);
}
