/*
 * Declares the binding for the selected-device fragment layout: public final references to its
 * views, the two bound variables device and state, and factories that inflate the layout into this
 * type. A subclass fills the view fields through the constructor and implements the two setters,
 * which decide how a new value reaches the views.
 */
package devicebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.DashboardLayouts;
import app.resources.SelectedDeviceViewModel;
import app.server.ServerViewModel;

import com.dranotia.mobile.common.ui.IconTextView;

public abstract class SelectedDeviceBinding extends ViewDataBinding {
	/**
	 * Set through setDevice, or through setVariable with the device id.
	 */
	protected ServerViewModel device;
	public final IconTextView iconRightCaret;
	public final LinearLayout inkContainerLayout;
	public final LinearLayout inkLevelsLayout;
	public final ProgressBar inkProgress;
	public final LinearLayout lastLayout;
	
   public final ImageView ivCloudImage;
	public final ImageView ivDeviceImage;
	public final ImageView ivPremiseImage;
	
	public final ProgressBar firstProgress;
	public final LinearLayout firstProgressLayout;
	public final ProgressBar secondProgress;
	public final ProgressBar thirdProgress;

	public final LinearLayout progressContainer;
	public final TextView deviceNameText;
	public final TextView deviceDetailText;
	public final TextView deviceStatusText;
	public final RelativeLayout deviceRelativeLayout;
	public final LinearLayout selectedDeviceContainer;
	public final LinearLayout selectedDeviceLabels;
	public final ImageView selectedDeviceStatusIcon;
	public final TextView selectedDeviceTitle;

	/**
	 * The view model whose observables the subclass reads when it binds; replaced through
	 * setState.
	 */
	protected SelectedDeviceViewModel state;
	
	public final LinearLayout statusLayout;

	/**
	 * Takes views in its own parameter order, which differs from the field order, so a subclass
	 * must pass each view in the matching position. localFieldCount is how many observables
	 * ViewDataBinding tracks for rebinding.
	 */
	protected SelectedDeviceBinding(Object bindingComponent, 
			View view,
			int localFieldCount, 
			IconTextView iconRightCaret, 
			
			ImageView ivCloudImage,
			ImageView ivDeviceImage,
			ImageView ivPremiseImage,
			
			LinearLayout inkLevelsLayout,
			ProgressBar inkProgress, 
			LinearLayout progressContainer, 
			ProgressBar firstProgress,
			ProgressBar secondProgress, 
			ProgressBar thirdProgress, 
			LinearLayout firstProgressLayout, 
			LinearLayout selectedDeviceContainer,
			LinearLayout selectedDeviceLabels,
			TextView deviceNameText, 
			RelativeLayout deviceRelativeLayout, 
			TextView deviceStatusText, 
			TextView deviceDetailText,
			LinearLayout statusLayout, 
			ImageView selectedDeviceStatusIcon, 
			TextView selectedDeviceTitle, 
			LinearLayout lastLayout,
			LinearLayout inkContainerLayout) {
		// Hands the root view and the observable slot count to ViewDataBinding before the view
		// fields are stored.
		super(bindingComponent, view, localFieldCount);
		this.iconRightCaret = iconRightCaret;
		
		this.ivCloudImage = ivCloudImage;
		this.ivDeviceImage = ivDeviceImage;
		this.ivPremiseImage = ivPremiseImage;
		
		this.inkLevelsLayout = inkLevelsLayout;
		this.inkProgress = inkProgress;
		this.progressContainer = progressContainer;
		this.firstProgress = firstProgress;
		this.secondProgress = secondProgress;
		this.thirdProgress = thirdProgress;
		this.firstProgressLayout = firstProgressLayout;
		this.selectedDeviceContainer = selectedDeviceContainer;
		this.selectedDeviceLabels = selectedDeviceLabels;
		this.deviceNameText = deviceNameText;
		this.deviceRelativeLayout = deviceRelativeLayout;
		this.deviceStatusText = deviceStatusText;
		this.deviceDetailText = deviceDetailText;
		this.statusLayout = statusLayout;
		this.selectedDeviceStatusIcon = selectedDeviceStatusIcon;
		this.selectedDeviceTitle = selectedDeviceTitle;
		this.lastLayout = lastLayout;
		this.inkContainerLayout = inkContainerLayout;
	}

	/**
	 * Supplies DataBindingUtil's default component to the four-argument form.
	 */
	public static SelectedDeviceBinding inflate(LayoutInflater inflater, 
			ViewGroup root, 
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SelectedDeviceBinding inflate(LayoutInflater inflater,
			ViewGroup root, 
			boolean attachToRoot, 
			Object component) {
		// inflateInternal inflates selected_device_frag and returns its binding; the cast throws
		// ClassCastException if that binding is not this type.
		return (SelectedDeviceBinding) ViewDataBinding.inflateInternal(inflater, DashboardLayouts.selected_device_frag, root, attachToRoot, component);
	}

	/**
	 * How a new device reaches the views is left to the implementation.
	 */
	public abstract void setDevice(ServerViewModel serverViewModel);

	/**
	 * Replaces the view model; the implementation decides whether this triggers a rebind.
	 */
	public abstract void setState(SelectedDeviceViewModel viewModel);
}
