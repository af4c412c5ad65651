/*
 * Keeps the selected-device views in step with SelectDeviceViewModel. The current-device LiveData
 * fills the list through BindingAdapters.setDevice, and the isCurrentDeviceVisible flag shows or
 * hides the root layout. Changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears the mask under the lock, then updates only the views
 * whose bits are set. Observer slot 0 watches the LiveData, slot 1 watches the flag, and
 * onFieldChange routes their notifications back into the mask.
 */
package devicelist.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.device.Device;
import app.res.Levels;
import app.res.SelectDeviceViewIds;

import com.dranotia.mobile.selectdevice.BindingAdapters;
import com.dranotia.mobile.selectdevice.SelectDeviceViewModel;

public class CurrentlySelectedFragBindingImpl extends CurrentlySelectedFragBinding
{
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static
   {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Only the label is found by view id, at binding index 2. Indexes 0 and 1 are the root and
      // the list, whose tags the constructor clears once they are mapped.
      sViewsWithIds.put(SelectDeviceViewIds.label, 2);
   }

   /**
    * Starting at -1 sets every bit, so bindings stay pending until the first executeBindings.
    */
   private long mDirtyFlags = -1L;

   public CurrentlySelectedFragBindingImpl(DataBindingComponent bindingComponent, View view)
   {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   private CurrentlySelectedFragBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      super(bindingComponent, view, 2, (LinearLayout) bindings[0],
              (ListView) bindings[1], (TextView) bindings[2]);
      this.root.setTag(null);
      this.list.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   private boolean onChangeViewModelData(LiveData<Device> telemetry, int fieldId)
   {
      // Only a LEVEL_ONE field id marks the device data dirty; any other id returns false and
      // triggers no rebind.
      if (fieldId == Levels.LEVEL_ONE)
      {
         synchronized (this)
         {
            mDirtyFlags |= 1L;
         }

         return true;
      }

      return false;
   }

   private boolean onChangeViewModelFlag(ObservableBoolean flag_1, int fieldId)
   {
      if (fieldId == Levels.LEVEL_ONE)
      {
         synchronized (this)
         {
            mDirtyFlags |= 2L;
         }

         return true;
      }

      return false;
   }

   @Override
   public void setViewModel(@Nullable SelectDeviceViewModel vm)
   {
      this.viewModel = vm;
      synchronized (this)
      {
         // Bit 4 lies in both the 13 and 14 masks, so a new view model refreshes the list and the
         // visibility together.
         mDirtyFlags |= 4L;
      }

      notifyPropertyChanged(Levels.viewModel);
      super.requestRebind();
   }

   public void invalidateAll()
   {
      synchronized (this)
      {
         mDirtyFlags = 8L;
      }

      requestRebind();
   }

   @Override
   protected void executeBindings()
   {
      int visibility;
      long dirtyFlags;
      synchronized (this)
      {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }

      // dirty bits: 1 = current device data, 2 = visibility flag, 4 = view model, 8 = all
      Device dev = null;
      ObservableBoolean isVisible = null;
      SelectDeviceViewModel vm = this.viewModel;
      visibility = View.VISIBLE;
      // Example: when only the flag changes, dirtyFlags is 2. Since 2 & 13 is 0, the device is
      // left alone, while 2 & 14 is 2, so visibility is recomputed.
      if ((dirtyFlags & 15L) != 0L)
      {
         if ((dirtyFlags & 13L) != 0L)
         {
            LiveData<Device> devVm = (vm != null) ? vm.getCurrentDevice() : null;

            // Slot 0 moves its observer to the new LiveData, or drops it when the view model is
            // null.
            updateLiveDataRegistration(0, devVm);

            dev = (devVm != null) ? devVm.getValue() : null;
         }
         else
         {
            dev = null;
         }

         if ((dirtyFlags & 14L) != 0L)
         {
            if (vm != null)
            {
               isVisible = vm.isCurrentDeviceVisible;
            }

            updateRegistration(1, isVisible);

            // A missing view model or flag counts as false, which leads to GONE.
            Boolean isVisibleFlag = (isVisible != null) ? isVisible.get() : false;

            if ((dirtyFlags & 14L) != 0L)
               dirtyFlags |= isVisibleFlag ? 32L : 16L;

            if (!isVisibleFlag)
               visibility = View.GONE;
         }
      }

      if ((dirtyFlags & 14L) != 0L)
         this.root.setVisibility(visibility);

      // dev may be null when there is no view model or the LiveData holds no value yet.
      if ((dirtyFlags & 13L) != 0L)
         BindingAdapters.setDevice(this.list, dev);
   }

   @Override
   public boolean hasPendingBindings()
   {
      synchronized (this)
      {
         return mDirtyFlags != 0L;
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (Levels.viewModel == variableId) {
            setViewModel((SelectDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
   {
      switch (localFieldId)
      {
         case 0:
            return onChangeViewModelData((LiveData<Device>) object, fieldId);

         case 1:
            return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
      }

      return false;
   }
}
