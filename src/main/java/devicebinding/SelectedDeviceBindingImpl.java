/*
 * Binds the selected-device layout: it locates the layout's views by index, listens to fourteen
 * observables of the bound SelectedDeviceViewModel, and copies their values into view visibility,
 * progress and text. Changes arrive through onFieldChange, whose slot handlers each set one bit in
 * mDirtyFlags; setState and invalidateAll set bits 0x10000 and 0x20000, which every block treats
 * as refresh-all. executeBindings takes and clears the bits under the instance lock, reads only
 * the values whose bits are set, re-registers each observable in its slot, then writes only the
 * views those bits cover. setDevice stores its value without scheduling any rebind.
 */
package devicebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device.Device;
import app.resources.Codes;
import app.resources.SelectedDeviceViewModel;
import app.resources.ViewIds;
import app.server.ServerViewModel;

import com.dranotia.mobile.common.ui.IconTextView;

public class SelectedDeviceBindingImpl extends SelectedDeviceBinding {
	/**
	 * Maps view IDs to bindings-array indices 16 to 25, so mapBindings also collects these views,
	 * which executeBindings never writes.
	 */
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Null tells mapBindings there are no included layouts to resolve.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;


	/**
	 * Pending rebind work as bits: bit 1<<n for observable slot n (0 to 13), 0x10000 for a new
	 * state and 0x20000 for a full invalidation. Guarded by this object's monitor after
	 * construction.
	 */
	private long mDirtyFlags;


	/**
	 * Root view, bindings index 0; kept so its tag can be cleared.
	 */
	private final LinearLayout mboundView0;


	/**
	 * This and the next two image views exist only here, not in the base class; isDeviceMatched
	 * sets all three visibilities.
	 */
	private final ImageView mboundView13;


	private final ImageView mboundView15;


	private final ImageView mboundView7;

	/**
	 * mapBindings walks the inflated views and fills a 26-slot array indexed 0 to 25, using
	 * sViewsWithIds for the views found by ID.
	 */
	public SelectedDeviceBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
	}

	/**
	 * The 14 passed up is the observable slot count, 0 to 13, shared by updateRegistration and
	 * onFieldChange. Each cast must match the view type at that index in the layout, or
	 * construction throws ClassCastException.
	 */
	private SelectedDeviceBindingImpl(DataBindingComponent bindingComponent, View view, 
			Object[] bindings) {
		super(bindingComponent, 
				view, 
				14,
				(IconTextView) bindings[25],
				
				(ImageView) bindings[23],
				(ImageView) bindings[20],
				(ImageView) bindings[24],
				
				(LinearLayout) bindings[21], 
				(ProgressBar) bindings[8], 
				(LinearLayout) bindings[22], 
				(ProgressBar) bindings[9],
				(ProgressBar) bindings[10],
				(ProgressBar) bindings[11],
				(LinearLayout) bindings[12], 
				(LinearLayout) bindings[16], 
				(LinearLayout) bindings[17], 
				(TextView) bindings[2],
				(RelativeLayout) bindings[1], 
				(TextView) bindings[3], 
				(TextView) bindings[5], 
				(LinearLayout) bindings[4], 
				(ImageView) bindings[19], 
				(TextView) bindings[18], 
				(LinearLayout) bindings[14],
				(LinearLayout) bindings[6]);
		// Set to all bits, then narrowed to 0x20000 by invalidateAll(), so the first pass
		// binds every view.
		mDirtyFlags = -1L;
		mboundView0 = (LinearLayout) bindings[0];
		// Clears the tag each bound view carried; mapBindings has already used it to find the
		// view.
		mboundView0.setTag(null);
		mboundView13 = (ImageView) bindings[13];
		mboundView13.setTag(null);
		mboundView15 = (ImageView) bindings[15];
		mboundView15.setTag(null);
		mboundView7 = (ImageView) bindings[7];
		mboundView7.setTag(null);
		inkProgress.setTag(null);
		firstProgress.setTag(null);
		secondProgress.setTag(null);
		thirdProgress.setTag(null);
		firstProgressLayout.setTag(null);
		deviceNameText.setTag(null);
		deviceRelativeLayout.setTag(null);
		deviceStatusText.setTag(null);
		deviceDetailText.setTag(null);
		statusLayout.setTag(null);
		lastLayout.setTag(null);
		inkContainerLayout.setTag(null);
		// Links the root view to this binding so the binding can be found from the view.
		setRootTag(view);
		// Until this first pass runs, the views show only their layout defaults.
		invalidateAll();
	}

	/**
	 * Each handler reacts only when fieldId equals Codes.STATE_IDLE: it sets its slot's bit under
	 * the lock and returns true so ViewDataBinding schedules a rebind; any other id returns false.
	 * Slot 3 here, selectedDevice, sets 0x8 and refreshes deviceNameText.
	 */
	private boolean onChangeStateDevice(ObservableField<Device> observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 8L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 8, hasSelectedDevice: bit 0x100 toggles deviceRelativeLayout.
	 */
	private boolean onChangeStateShowDeviceLayout(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 9, deviceTitle: bit 0x200 rewrites deviceStatusText.
	 */
	private boolean onChangeStateStatusText(ObservableField<String> observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 5, isDeviceEnabled: bit 0x20 toggles inkContainerLayout.
	 */
	private boolean onChangeStateShowInkContainer(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 13, statusText: bit 0x2000 rewrites deviceDetailText.
	 */
	private boolean onChangeStateDetailText(ObservableField<String> observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 2, isPrinter: bit 0x4 toggles all three progress bars.
	 */
	private boolean onChangeStateShowProgress(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 12, jobCount: bit 0x1000 sets inkProgress.
	 */
	private boolean onChangeStateInkProgress(ObservableInt observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 6, isDeviceEnabled again: bit 0x40 toggles firstProgressLayout.
	 */
	private boolean onChangeStateShowFirstProgressLayout(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 11, warningCount: bit 0x800 sets secondProgress.
	 */
	private boolean onChangeStateSecondProgress(ObservableInt observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 10, isPrinter again: bit 0x400 toggles lastLayout.
	 */
	private boolean onChangeStateShowLastLayout(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 1, errorCount: bit 0x2 sets thirdProgress.
	 */
	private boolean onChangeStateThirdProgress(ObservableInt observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 4, queueCount: bit 0x10 sets firstProgress.
	 */
	private boolean onChangeStateFirstProgress(ObservableInt observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 0, isReady: bit 0x1 toggles statusLayout.
	 */
	private boolean onChangeStateShowStatus(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Slot 7, isDeviceMatched: bit 0x80 toggles the three unnamed image views.
	 */
	private boolean onChangeStateShowImages(ObservableBoolean observable, int fieldId) {
		switch (fieldId) {
		default:
			break;

		case Codes.STATE_IDLE:
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;

		}
		return false;
	}

	/**
	 * Only stores the value; unlike setState it sets no dirty bit and requests no rebind.
	 */
	@Override
	public void setDevice(ServerViewModel serverViewModel) {
		device = serverViewModel;
	}

	@Override
	public void setState(SelectedDeviceViewModel viewModel) {
		state = viewModel;
		// Bit 0x10000 is in every block's mask, so the next pass re-reads all fourteen values from
		// the new state and re-points every slot; a null state leaves the views hidden, at zero or
		// empty.
		synchronized (this) {
			mDirtyFlags |= 0x10000L;
		}
		// Tells observers of this binding that the state variable changed, then schedules
		// executeBindings.
		notifyPropertyChanged(Codes.STATE_ACTIVE);
		super.requestRebind();
	}

	static {
		// Filled at class initialization, before any constructor passes sViewsWithIds to
		// mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.selected_device_container, 16);
		sViewsWithIds.put(ViewIds.selected_device_labels, 17);
		sViewsWithIds.put(ViewIds.selected_device_title, 18);
		sViewsWithIds.put(ViewIds.selected_device_status_icon, 19);
		sViewsWithIds.put(ViewIds.ivDeviceImage, 20);
		sViewsWithIds.put(ViewIds.layoutInkLevels, 21);
		sViewsWithIds.put(ViewIds.progress_container, 22);
		sViewsWithIds.put(ViewIds.ivCloudImage, 23);
		sViewsWithIds.put(ViewIds.ivPremiseImage, 24);
		sViewsWithIds.put(ViewIds.iconRightCaret, 25);
	}


	public void invalidateAll() {
		synchronized (this) {
			// Overwrites any pending slot bits rather than adding to them; nothing is lost,
			// because 0x20000 alone selects every block.
			mDirtyFlags = 131072L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		String detailText = null;
		int statusLayoutVisibility = 0;
		int errorCount = 0;
		int progressVisibility = 0;
		String name = null;
		int progressCount = 0;
		int firstProgressLayoutVisibility = 0;
		int inkContainerVisibility = 0;
		int deviceRelativeLayoutVisibility = 0;
		String deviceTitle = null;
		int lastLayoutVisibility = 0;
		int printPausedWarningCount = 0;
		int deviceMatchedVisibility = 0;
		int jobCount = 0;
		long dirtyFlags = 0L;
		
		// Takes and clears the pending bits in one locked step, so a change arriving during this
		// pass sets a fresh bit and gets its own pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		
		// Read once so every block in this pass sees the same state.
		SelectedDeviceViewModel viewModel = state;
		
		// 0x33fff is the union of all block masks. Example: after setState, dirtyFlags is 0x10000
		// and all fourteen blocks run; if only jobCount changed, it is 0x1000, only the 0x31000
		// block runs, and only inkProgress is written.
		if ((0x33fffL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0x30001L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isReady;
				// Moves slot 0's listener to this state's isReady, so an earlier state's
				// observable no longer triggers rebinds here.
				updateRegistration(0, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30001L) != 0L)
					dirtyFlags |= value ? 0x200000L : 0x100000L;
				visible = !value ? false : true;
				// A null state or observable yields false, so the view is gone.
				statusLayoutVisibility = visible ? View.VISIBLE : View.GONE;
			}
			
			if ((dirtyFlags & 0x30002L) != 0L) {
				ObservableInt observable = null;
				if (viewModel != null)
					observable = viewModel.errorCount;
				updateRegistration(1, observable);
				// errorCount stays 0 when the state or its field is null.
				if (observable != null)
					errorCount = observable.get();
			}
			if ((dirtyFlags & 0x30004L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isPrinter;
				updateRegistration(2, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30004L) != 0L)
					dirtyFlags |= value ? 0x20000000L : 0x10000000L;
				visible = !value ? false : true;
				progressVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30008L) != 0L) {
				Device selectedDevice = null;
				ObservableField<Device> observable = null;
				if (viewModel != null)
					observable = viewModel.selectedDevice;
				updateRegistration(3, observable);
				if (observable != null)
					selectedDevice = observable.get();
				// name stays null if the state, field or device is missing, and that null later
				// clears deviceNameText.
				if (selectedDevice != null)
					name = selectedDevice.getName();
			}
			if ((dirtyFlags & 0x30010L) != 0L) {

				ObservableInt observable = null;
				if (viewModel != null)
					observable = viewModel.queueCount;
				updateRegistration(4, observable);
				if (observable != null)
					progressCount = observable.get();
			}
			if ((dirtyFlags & 0x30020L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isDeviceEnabled;
				updateRegistration(5, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30020L) != 0L)
					dirtyFlags |= value ? 0x8000000L : 0x4000000L;
				visible = !value ? false : true;
				inkContainerVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30040L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isDeviceEnabled;
				// The same isDeviceEnabled is registered in slot 5 and here in slot 6, so one
				// change marks both bits.
				updateRegistration(6, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30040L) != 0L)
					dirtyFlags |= value ? 0x80000L : 0x40000L;
				visible = !value ? false : true;
				firstProgressLayoutVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30080L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isDeviceMatched;
				updateRegistration(7, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30080L) != 0L)
					dirtyFlags |= value ? 0x2000000L : 0x1000000L;
				visible = !value ? false : true;
				deviceMatchedVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30100L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.hasSelectedDevice;
				updateRegistration(8, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30100L) != 0L)
					dirtyFlags |= value ? 0x80000000L : 0x40000000L;
				visible = !value ? false : true;
				deviceRelativeLayoutVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30200L) != 0L) {
				ObservableField<String> observable = null;
				if (viewModel != null)
					observable = viewModel.deviceTitle;
				updateRegistration(9, observable);
				if (observable != null)
					deviceTitle = observable.get();
			}
			if ((dirtyFlags & 0x30400L) != 0L) {
				boolean visible = false;
				boolean value = false;
				ObservableBoolean observable = null;
				if (viewModel != null)
					observable = viewModel.isPrinter;
				// isPrinter again, registered in slot 10 as well as slot 2.
				updateRegistration(10, observable);
				if (observable != null)
					value = observable.get();
				if ((dirtyFlags & 0x30400L) != 0L)
					dirtyFlags |= value ? 0x800000L : 0x400000L;
				visible = !value ? false : true;
				lastLayoutVisibility = visible ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x30800L) != 0L) {

				ObservableInt observable = null;
				if (viewModel != null)
					observable = viewModel.warningCount;
				updateRegistration(11, observable);
				if (observable != null)
					printPausedWarningCount = observable.get();
			}
			if ((dirtyFlags & 0x31000L) != 0L) {

				ObservableInt observable = null;
				if (viewModel != null)
					observable = viewModel.jobCount;
				updateRegistration(12, observable);
				if (observable != null)
					jobCount = observable.get();
			}
			if ((dirtyFlags & 0x32000L) != 0L) {
				ObservableField<String> observable = null;
				if (viewModel != null)
					observable = viewModel.statusText;
				updateRegistration(13, observable);
				// statusText goes to deviceDetailText, while deviceTitle above goes to
				// deviceStatusText.
				if (observable != null)
					detailText = observable.get();
			}
		}
		// From here each view is written only if its bit is in the snapshot, so views outside the
		// change keep their current state.
		if ((dirtyFlags & 0x30080L) != 0L) {

			// isDeviceMatched drives these three unnamed image views together.
			mboundView13.setVisibility(deviceMatchedVisibility);
			mboundView15.setVisibility(deviceMatchedVisibility);
			mboundView7.setVisibility(deviceMatchedVisibility);
		}
		// ProgressBar clamps jobCount into its own range.
		if ((dirtyFlags & 0x31000L) != 0L)


			inkProgress.setProgress(jobCount);
		if ((dirtyFlags & 0x30010L) != 0L)


			firstProgress.setProgress(progressCount);
		// isPrinter shows or hides all three bars at once. Each bar's value comes from its own
		// slot.
		if ((dirtyFlags & 0x30004L) != 0L) {

			firstProgress.setVisibility(progressVisibility);
			secondProgress.setVisibility(progressVisibility);
			thirdProgress.setVisibility(progressVisibility);
		}
		if ((dirtyFlags & 0x30800L) != 0L)


			secondProgress.setProgress(printPausedWarningCount);
		// errorCount feeds the third bar, warningCount the second and queueCount the first.
		if ((dirtyFlags & 0x30002L) != 0L)


			thirdProgress.setProgress(errorCount);
		if ((dirtyFlags & 0x30040L) != 0L)


			firstProgressLayout.setVisibility(firstProgressLayoutVisibility);
		if ((dirtyFlags & 0x30008L) != 0L)


			TextViewBindingAdapter.setText(deviceNameText, name);
		if ((dirtyFlags & 0x30100L) != 0L)


			deviceRelativeLayout.setVisibility(deviceRelativeLayoutVisibility);
		if ((dirtyFlags & 0x30200L) != 0L)


			TextViewBindingAdapter.setText(deviceStatusText, deviceTitle);
		if ((dirtyFlags & 0x32000L) != 0L)


			TextViewBindingAdapter.setText(deviceDetailText, detailText);
		if ((dirtyFlags & 0x30001L) != 0L)


			statusLayout.setVisibility(statusLayoutVisibility);
		if ((dirtyFlags & 0x30400L) != 0L)


			lastLayout.setVisibility(lastLayoutVisibility);
		if ((dirtyFlags & 0x30020L) != 0L)


			inkContainerLayout.setVisibility(inkContainerVisibility);
	}

	/**
	 * True while any slot or full-refresh bit still waits for executeBindings.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

    /**
     * Returns false for ids other than device and state, telling the caller this layout has no
     * such variable; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (Codes.device == variableId) {
            setDevice((ServerViewModel) variable);
        }
        else if (Codes.STATE_ACTIVE == variableId) {
            setState((SelectedDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	/**
	 * Routes a change from slot localFieldId to its handler; the slot numbers are those passed to
	 * updateRegistration in executeBindings. An unknown slot returns false and requests no rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;

		case 0:
			return onChangeStateShowStatus((ObservableBoolean) object, fieldId);

		case 1:
			return onChangeStateThirdProgress((ObservableInt) object, fieldId);

		case 2:
			return onChangeStateShowProgress((ObservableBoolean) object, fieldId);

		case 3:
			return onChangeStateDevice((ObservableField) object, fieldId);

		case 4:
			return onChangeStateFirstProgress((ObservableInt) object, fieldId);

		case 5:
			return onChangeStateShowInkContainer((ObservableBoolean) object, fieldId);

		case 6:
			return onChangeStateShowFirstProgressLayout((ObservableBoolean) object, fieldId);

		case 7:
			return onChangeStateShowImages((ObservableBoolean) object, fieldId);

		case 8:
			return onChangeStateShowDeviceLayout((ObservableBoolean) object, fieldId);

		case 9:
			return onChangeStateStatusText((ObservableField) object, fieldId);

		case 10:
			return onChangeStateShowLastLayout((ObservableBoolean) object, fieldId);

		case 11:
			return onChangeStateSecondProgress((ObservableInt) object, fieldId);

		case 12:
			return onChangeStateInkProgress((ObservableInt) object, fieldId);

		case 13:
			return onChangeStateDetailText((ObservableField) object, fieldId);
		}
	}

}
