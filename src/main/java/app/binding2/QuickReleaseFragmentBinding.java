/*
 * Holds typed references to the views of the quick_release_fragment layout and the
 * QuickReleaseViewModel variable, with setViewModel left for a subclass to implement. The inflate
 * methods build the layout through the data binding runtime and cast the result to this type.
 */
package app.binding2;

import app.queue.LayoutRes;
import app.queue.QuickReleaseViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuickReleaseFragmentBinding extends ViewDataBinding {
    // variables
    protected QuickReleaseViewModel viewModel;

    // views
    public final ListView printerList;
    public final RecyclerView recentPrintersList;
    public final ProgressBar progressBar;
    public final TextView progressTitle;
    public final TextView progressSubText;
    public final LinearLayout recentPrintersHolder;
    public final RelativeLayout progressLayout;

    /**
     * Each view reference is fixed in a final field when the binding is built; only viewModel can
     * be swapped later.
     */
    protected QuickReleaseFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            ListView printerList, RecyclerView recentPrintersList, ProgressBar progressBar,
            TextView progressTitle, TextView progressSubText, LinearLayout recentPrintersHolder,
            RelativeLayout progressLayout) {
        super(bindingComponent, root, localFieldCount);
        this.printerList = printerList;
        this.recentPrintersList = recentPrintersList;
        this.progressBar = progressBar;
        this.progressTitle = progressTitle;
        this.progressSubText = progressSubText;
        this.recentPrintersHolder = recentPrintersHolder;
        this.progressLayout = progressLayout;
    }

    public abstract void setViewModel(QuickReleaseViewModel viewModel);

    public static QuickReleaseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent, so binding adapters supplied through a component
        // apply here as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuickReleaseFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only when the binding created for quick_release_fragment extends this
        // class.
        return (QuickReleaseFragmentBinding) inflateInternal(inflater, LayoutRes.quick_release_fragment, root, attachToRoot,
                bindingComponent);
    }
}
