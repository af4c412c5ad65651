/*
 * Abstract data-binding class for the more_devices_frag layout. It holds final references to the
 * app bar, view pager, title text, container, two tab items and tab layout, plus a
 * SelectDeviceViewModel slot that subclasses set through setViewModel. Callers create it through
 * the inflate overloads, and the views stay fixed for the binding's lifetime.
 */
package devicelist.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

abstract public class MoreDevicesFragBinding extends ViewDataBinding
{
   public final AppBarLayout appBar;
   public final ViewPager viewPager;
   public final TextView titleText;
   public final LinearLayout container;
   public final TabItem tabItemOne;
   public final TabItem tabItemTwo;
   public final TabLayout tabLayout;

   // variables
   protected SelectDeviceViewModel viewModel;

   public abstract void setViewModel(@Nullable SelectDeviceViewModel vm);

   /**
    * Subclasses must pass the views in exactly this parameter order, since each argument is stored
    * straight into the matching field.
    */
   protected MoreDevicesFragBinding(Object bindingComponent, View root,
         int localFieldCount, final AppBarLayout appBar,
         final ViewPager viewPager, final TextView titleText,
         final LinearLayout container, final TabItem tabItemOne,
         final TabItem tabItemTwo, final TabLayout tabLayout)
   {
      super(bindingComponent, root, localFieldCount);
      this.appBar = appBar;
      this.viewPager = viewPager;
      this.titleText = titleText;
      this.container = container;
      this.tabItemOne = tabItemOne;
      this.tabItemTwo = tabItemTwo;
      this.tabLayout = tabLayout;
   }

   public static @NonNull
   MoreDevicesFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
   {
      // Delegates to the four-argument form with the default DataBindingComponent, which keeps
      // call sites off the deprecated overload.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static @NonNull
   MoreDevicesFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Fails with a cast error if the binding created for more_devices_frag is not a
      // MoreDevicesFragBinding.
      return (MoreDevicesFragBinding) inflateInternal(inflater, LayoutIds.more_devices_frag, root, attachToRoot, component);
   }
}
