/*
 * Declares a page tile for the reorder grid: the page image, its number, the layouts around them,
 * and the ScanPage the tile shows. setItem is left to the subclass, which stores the page and
 * schedules a rebind. The static inflate overloads inflate preview_reorder_item through
 * inflateInternal.
 */
package app.scan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.resources6.AppLayouts;
import app.scan.pages.ScanPage;

public abstract class PreviewReorderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final LinearLayout pageNumHolder;

  @Nullable
  public final RelativeLayout pageHolder;

  @NonNull
  public final TextView pageNumber;

  @Bindable
  protected ScanPage item;

  protected PreviewReorderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pageImage, RelativeLayout pageLayout, LinearLayout pageNumHolder,
      RelativeLayout pageHolder, TextView pageNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageImage = pageImage;
    this.pageLayout = pageLayout;
    this.pageNumHolder = pageNumHolder;
    this.pageHolder = pageHolder;
    this.pageNumber = pageNumber;
  }

  /**
   * Accepts null, in which case the tile shows no image path and the number 0.
   */
  public abstract void setItem(@Nullable ScanPage item);

  @NonNull
  public static PreviewReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, AppLayouts.preview_reorder_item, root, attachToRoot, component);
  }
}
