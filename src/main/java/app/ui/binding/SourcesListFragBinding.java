/*
 * Base view binding for the sources list screen. It exposes two relative-layout containers and two
 * recycler views, named for a source list and an account list, and keeps a SourcesViewModel for a
 * subclass. inflate builds it from the sources_list_frag layout and casts the result, using the
 * default binding component unless one is supplied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import app.sources2.SourcesViewModel;

public abstract class SourcesListFragBinding extends ViewDataBinding {
  public final RelativeLayout listContainer;

  public final RelativeLayout emptyContainer;

  public final RecyclerView sourceList;

  public final RecyclerView accountList;

  protected SourcesViewModel mViewModel;

  /**
   * The subclass passes the four views in the order listContainer, emptyContainer, sourceList,
   * accountList.
   */
  protected SourcesListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout listContainer, RelativeLayout emptyContainer, RecyclerView sourceList,
      RecyclerView accountList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContainer = listContainer;
    this.emptyContainer = emptyContainer;
    this.sourceList = sourceList;
    this.accountList = accountList;
  }

  public static SourcesListFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SourcesListFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SourcesListFragBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.sources_list_frag, root, attachToRoot, component);
  }

  public abstract void setViewModel(SourcesViewModel viewModel);
}
