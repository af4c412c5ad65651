/*
 * Base view binding for the sources grid screen. It exposes the container, an auto-fit recycler
 * view, and header and footer text views, and keeps the SourcesViewModel that a subclass uses when
 * the header is clicked. inflate builds the screen from the sources_grid_frag layout and casts the
 * result, using the default binding component unless one is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.AutofitRecyclerView;

import app.resources4.LayoutIds;
import app.sources2.SourcesViewModel;

public abstract class SourcesGridFragBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final AutofitRecyclerView recyclerView;

  public final TextView header;

  public final TextView footer;

  /**
   * Set through setViewModel. The subclass reads it at click time rather than binding it into any
   * view.
   */
  protected SourcesViewModel mViewModel;

  protected SourcesGridFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, AutofitRecyclerView recyclerView, TextView header, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.header = header;
    this.footer = footer;
  }

  public static SourcesGridFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SourcesGridFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SourcesGridFragBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.sources_grid_frag, root, attachToRoot, component);
  }

  public abstract void setViewModel(SourcesViewModel viewModel);
}
