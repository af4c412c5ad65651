/*
 * Binds a printer details view model to a scrolling screen of text, progress bars, icons and
 * layouts, and sends five kinds of clicks back into the view model. Fourteen observables of the
 * view model are registered by index. A change to one of them sets the matching bit in
 * mDirtyFlags, a new view model sets 0x8000, and invalidateAll sets 0x10000. executeBindings takes
 * and clears those bits, recomputes only the values whose masks they hit, and pushes them to the
 * views, using static helpers in DeviceInfoBinding for icons, background and default text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.Device;
import app.device.PrinterAttributes;
import app.devices2.DeviceInfoBinding;
import app.devices2.DeviceInfoViewModel;
import app.ui.indexclick.IndexClickListener;
import app.printer.info.PrinterInfoViewModel;
import app.print5.PrinterCapabilities;
import app.resources2.BindingIds;
import app.resources2.ViewIds;

//@formatter:off
public class DeviceDetailsBinding2 extends PrinterInfoFragmentBinding implements IndexClickListener.IndexClickCallback {
	/**
	 * No layouts are included, so mapBindings has no included bindings to build.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to fixed slots 23 to 39 of the bindings array, while slots 0 to 22 come from
	 * views located by their binding tags. The constructor reads every slot by these numbers, so a
	 * slot number changed here must also change there.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(ViewIds.shimmer_device_status_view1, 23);
		sViewsWithIds.put(ViewIds.layout_select_device, 24);
		sViewsWithIds.put(ViewIds.deviceBannerLayout, 25);
		sViewsWithIds.put(ViewIds.ivDeviceImage, 26);
		sViewsWithIds.put(ViewIds.layout_device_details, 27);
		sViewsWithIds.put(ViewIds.tvDeviceName, 28);
		sViewsWithIds.put(ViewIds.monoMarkerLayout, 29);
		sViewsWithIds.put(ViewIds.ivPrinterMono, 30);
		sViewsWithIds.put(ViewIds.ivPrinterColored, 31);
		sViewsWithIds.put(ViewIds.printerBannerLayout, 32);
		sViewsWithIds.put(ViewIds.buttonsSectionBannerLayout, 33);
		sViewsWithIds.put(ViewIds.statusSectionBannerLayout, 34);
		sViewsWithIds.put(ViewIds.tvStatusLabel, 35);
		sViewsWithIds.put(ViewIds.detailsSectionBannerLayout, 36);
		sViewsWithIds.put(ViewIds.tvDetailsLabel, 37);
		sViewsWithIds.put(ViewIds.defaultDeviceBannerLayout, 38);
		sViewsWithIds.put(ViewIds.saveDeviceBannerLayout, 39);
	}
	// views
	private final LinearLayout boundView11;
	/**
	 * These views, together with boundView11 above, have no field in the base class. boundView11
	 * and boundView12 toggle on isColor, boundView18 takes the default background, and boundView21
	 * follows saveSuccess.
	 */
	private final LinearLayout boundView12;
	private final LinearLayout boundView18;
	private final LinearLayout boundView21;
	private final ScrollView scrollView;
	// listeners
	private final View.OnClickListener clickCallback23;
	/**
	 * Each listener is built with a source id from 1 to 5 that onItemClick switches on. The id is
	 * the number in the field name minus 20, so clickCallback23 carries 3.
	 */
	private final View.OnClickListener clickCallback24;
	private final View.OnClickListener clickCallback25;
	private final View.OnClickListener clickCallback21;
	private final View.OnClickListener clickCallback22;

	/**
	 * Walks the inflated view tree once into a 40-slot array, one slot for each index 0 to 39, and
	 * hands that array to the private constructor.
	 */
	public DeviceDetailsBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
	}
	private DeviceDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 14 is the count of observable local fields, matching indices 0 to 13 in
		// onFieldChange and updateRegistration. The views follow in the order the base constructor
		// declares them, and each cast must match the widget at that slot or construction throws
		// ClassCastException.
		super(bindingComponent, root, 14
			, (ProgressBar) bindings[5]
			, (Button) bindings[22]
			, (Button) bindings[10]
			, (LinearLayout) bindings[33]
			, (LinearLayout) bindings[6]
			, (ProgressBar) bindings[7]
			, (LinearLayout) bindings[38]
			, (LinearLayout) bindings[17]
			, (LinearLayout) bindings[36]
			, (LinearLayout) bindings[25]
			, (IconTextView) bindings[1]
			, (ImageView) bindings[26]
			, (ImageView) bindings[31]
			, (ImageView) bindings[30]
			, (ImageView) bindings[13]
			, (ImageView) bindings[19]
			, (LinearLayout) bindings[27]
			, (LinearLayout) bindings[24]
			, (ProgressBar) bindings[8]
			, (LinearLayout) bindings[4]
			, (LinearLayout) bindings[29]
			, (LinearLayout) bindings[32]
			, (LinearLayout) bindings[39]
			, (View) bindings[23]
			, (LinearLayout) bindings[34]
			, (TextView) bindings[20]
			, (TextView) bindings[16]
			, (TextView) bindings[37]
			, (TextView) bindings[15]
			, (TextView) bindings[3]
			, (TextView) bindings[2]
			, (TextView) bindings[28]
			, (TextView) bindings[14]
			, (TextView) bindings[35]
			, (ProgressBar) bindings[9]
			);
		// Clearing each bound view's tag removes the binding marker that mapBindings used to find
		// it.
		this.progressBar.setTag(null);
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.deviceBannerLayout.setTag(null);
		this.queuesProgressBar.setTag(null);
		this.accountHeaderLayout.setTag(null);
		this.logIconTextView.setTag(null);
		this.cloudImage.setTag(null);
		this.statusImage.setTag(null);
		this.queuesLoadingBar.setTag(null);
		this.errorLayout.setTag(null);
		// Slot 0 holds the ScrollView, which has no field in the base class, so it is kept here.
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.boundView11 = (LinearLayout) bindings[11];
		this.boundView11.setTag(null);
		this.boundView12 = (LinearLayout) bindings[12];
		this.boundView12.setTag(null);
		this.boundView18 = (LinearLayout) bindings[18];
		this.boundView18.setTag(null);
		this.boundView21 = (LinearLayout) bindings[21];
		this.boundView21.setTag(null);
		this.accountTextView.setTag(null);
		this.titleTextView.setTag(null);
		this.statusTextView.setTag(null);
		this.serverTextView.setTag(null);
		this.summaryTextView.setTag(null);
		this.queueHeaderTextView.setTag(null);
		this.queuesProgressBarLarge.setTag(null);
		// Tags the root so that this binding can later be found from its root view.
		setRootTag(root);
		// listeners
		this.clickCallback23 = new IndexClickListener(this, 3);
		this.clickCallback24 = new IndexClickListener(this, 4);
		this.clickCallback25 = new IndexClickListener(this, 5);
		this.clickCallback21 = new IndexClickListener(this, 1);
		this.clickCallback22 = new IndexClickListener(this, 2);
		// Sets only the full-refresh bit and schedules a rebind. Every compute and apply mask
		// includes 0x10000, so the first pass runs every block, and the click listeners are
		// attached only in passes that carry this bit.
		invalidateAll();
	}
	/**
	 * Reports pending work whenever any dirty bit is set, reading the bits under the same lock
	 * that the writers use.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) return true;
		}
		return false;
	}
    /**
     * Accepts only the viewModel id and passes it through setViewModel. Any other id returns false
     * to signal that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((PrinterInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	/**
	 * The index is the slot that executeBindings passes to updateRegistration, so case n must
	 * handle the observable registered as n. An unknown index returns false.
	 */
	@Override
	protected boolean onFieldChange(int index, Object observable, int bindingId) {
		switch (index) {
			case 0: return onChangeAllProgress((ObservableInt) observable, bindingId);
			case 1: return onChangeBannerVisible((ObservableBoolean) observable, bindingId);
			case 2: return onChangeDeviceInfo((ObservableField<Device>) observable, bindingId);
			case 3: return onChangeStatusProgress((ObservableInt) observable, bindingId);
			case 4: return onChangeDetailsVisible((ObservableBoolean) observable, bindingId);
			case 5: return onChangeDeviceVisible((ObservableBoolean) observable, bindingId);
			case 6: return onChangeStatusVisible((ObservableBoolean) observable, bindingId);
			case 7: return onChangeSaveProgress((ObservableInt) observable, bindingId);
			case 8: return onChangeDefaultProgress((ObservableInt) observable, bindingId);
			case 9: return onChangeNickname((ObservableField<String>) observable, bindingId);
			case 10: return onChangePrinterVisible((ObservableBoolean) observable, bindingId);
			case 11: return onChangeProgressValue((ObservableInt) observable, bindingId);
			case 12: return onChangeDetailsText((ObservableField<String>) observable, bindingId);
			case 13: return onChangeSecondaryVisible((ObservableBoolean) observable, bindingId);
		}
		return false;
	}
	/**
	 * Each handler sets one bit, 1 shifted left by its index (index 3 gives 0x8), and does so only
	 * for the whole-object notification id. It then returns true so the base class schedules a
	 * rebind, while other ids leave the flags untouched.
	 */
	private boolean onChangeAllProgress(ObservableInt variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBannerVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * A new Device in the field, or a notify on it, marks 0x4, which refreshes the three texts
	 * drawn from the device together.
	 */
	private boolean onChangeDeviceInfo(ObservableField<Device> variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStatusProgress(ObservableInt variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDetailsVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDeviceVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStatusVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSaveProgress(ObservableInt variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDefaultProgress(ObservableInt variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeNickname(ObservableField<String> variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePrinterVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeProgressValue(ObservableInt variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDetailsText(ObservableField<String> variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSecondaryVisible(ObservableBoolean variable, int bindingId) {
		if (bindingId == BindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Stores the view model before setting 0x8000 so the next pass reads the new object. Because
	 * every mask includes 0x8000, all fourteen observables are re-read and re-registered. The
	 * click listeners are not re-attached, but they read this.viewModel at click time.
	 */
	@Override
	public void setViewModel(PrinterInfoViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x8000L;
		}
		notifyPropertyChanged(BindingIds.viewModel);
		super.requestRebind();
	}

	/**
	 * Assigns rather than ORs, because the full-refresh bit already covers every block and any
	 * pending per-field bits would add nothing.
	 */
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x10000L;
		}
		requestRebind();
	}

	/**
	 * Works in two phases. First, each block whose mask meets the snapshot reads its observable,
	 * re-registers it at its index and derives a local value. Then each view is written under the
	 * same mask, so views outside the snapshot keep their state.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock. A change that arrives while the views are being
		// written then sets a fresh bit and is handled on the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		PrinterInfoViewModel viewModel = this.viewModel;
		int viewModelAllProgressGet = 0;
		int viewModelBannerVisibleViewVISIBLEViewGONE = 0;
		String viewModelDeviceInfoName = null;
		String viewModelDeviceInfoAttributesStatusText = null;
		String viewModelDeviceInfoCapabilitiesDescription = null;
		int viewModelStatusProgressGet = 0;
		boolean viewModelDetailsVisibleGet = false;
		int viewModelDeviceVisibleViewVISIBLEViewGONE = 0;
		int viewModelStatusVisibleViewVISIBLEViewGONE = 0;
		int viewModelSaveProgressGet = 0;
		int viewModelDefaultProgressGet = 0;
		String viewModelNicknameGet = null;
		int viewModelPrinterVisibleViewGONEViewVISIBLE = 0;
		int viewModelPrinterVisibleViewVISIBLEViewGONE = 0;
		int viewModelProgressValueGet = 0;
		String viewModelDetailsTextGet = null;
		int viewModelSecondaryVisibleViewGONEViewVISIBLE = 0;
		// 0x1bfff is the union of the fourteen field bits, 0x8000 and 0x10000. For example, when
		// only isColor fires the snapshot is 0x400: it meets this mask and 0x18400, so only
		// isColor is read and only boundView11 and boundView12 change below.
		if ((dirtyFlags & 0x1bfffL) != 0) {
			if ((dirtyFlags & 0x18001L) != 0) {
				ObservableInt viewModelAllProgress = null;
				if (viewModel != null) {
					// read viewModel.yellowLevel
					viewModelAllProgress = viewModel.yellowLevel;
				}
				// updateRegistration moves slot 0's listener to this observable. Without a view
				// model it receives null, which drops the old listener, and the progress stays 0.
				updateRegistration(0, viewModelAllProgress);
				if (viewModelAllProgress != null) {
					viewModelAllProgressGet = viewModelAllProgress.get();
				}
			}
			if ((dirtyFlags & 0x18002L) != 0) {
				ObservableBoolean viewModelBannerVisible = null;
				boolean viewModelBannerVisibleGet = false;
				if (viewModel != null) {
					// read viewModel.showMakerLevel
					viewModelBannerVisible = viewModel.showMakerLevel;
				}
				updateRegistration(1, viewModelBannerVisible);
				if (viewModelBannerVisible != null) {
					viewModelBannerVisibleGet = viewModelBannerVisible.get();
				}
				if ((dirtyFlags & 0x18002L) != 0) {
					if (viewModelBannerVisibleGet) {
						dirtyFlags |= 0x10000000L;
					}
					else {
						dirtyFlags |= 0x8000000L;
					}
				}
				// Without a view model the banner defaults to GONE.
				viewModelBannerVisibleViewVISIBLEViewGONE = viewModelBannerVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x18004L) != 0) {
				ObservableField<Device> viewModelDeviceInfo = null;
				Device viewModelDeviceInfoGet = null;
				PrinterAttributes viewModelDeviceInfoAttributes = null;
				PrinterCapabilities viewModelDeviceInfoCapabilities = null;
				if (viewModel != null) {
					// read viewModel.device
					viewModelDeviceInfo = ((DeviceInfoViewModel) viewModel).device;
				}
				updateRegistration(2, viewModelDeviceInfo);
				if (viewModelDeviceInfo != null) {
					viewModelDeviceInfoGet = viewModelDeviceInfo.get();
				}
				// Each step of the device chain is checked for null. A missing device leaves the
				// name, status and make-and-model all null, and a device without attributes still
				// shows its name.
				if (viewModelDeviceInfoGet != null) {
					viewModelDeviceInfoName = viewModelDeviceInfoGet.getName();
					viewModelDeviceInfoAttributes = viewModelDeviceInfoGet.getDeviceDetails();
					viewModelDeviceInfoCapabilities = viewModelDeviceInfoGet.getPrinterDetails();
				}
				if (viewModelDeviceInfoAttributes != null) {
					viewModelDeviceInfoAttributesStatusText = viewModelDeviceInfoAttributes.getPrinterStateMessage();
				}
				if (viewModelDeviceInfoCapabilities != null) {
					viewModelDeviceInfoCapabilitiesDescription = viewModelDeviceInfoCapabilities.getPrinterMakeAndModel();
				}
			}
			if ((dirtyFlags & 0x18008L) != 0) {
				ObservableInt viewModelStatusProgress = null;
				if (viewModel != null) {
					// read viewModel.cyanLevel
					viewModelStatusProgress = viewModel.cyanLevel;
				}
				updateRegistration(3, viewModelStatusProgress);
				if (viewModelStatusProgress != null) {
					viewModelStatusProgressGet = viewModelStatusProgress.get();
				}
			}
			if ((dirtyFlags & 0x18010L) != 0) {
				ObservableBoolean viewModelDetailsVisible = null;
				if (viewModel != null) {
					// read viewModel.isDefault
					viewModelDetailsVisible = viewModel.isDefault;
				}
				updateRegistration(4, viewModelDetailsVisible);
				if (viewModelDetailsVisible != null) {
					viewModelDetailsVisibleGet = viewModelDetailsVisible.get();
				}
			}
			if ((dirtyFlags & 0x18020L) != 0) {
				ObservableBoolean viewModelDeviceVisible = null;
				boolean viewModelDeviceVisibleGet = false;
				if (viewModel != null) {
					// read viewModel.isLoaded
					viewModelDeviceVisible = viewModel.isLoaded;
				}
				updateRegistration(5, viewModelDeviceVisible);
				if (viewModelDeviceVisible != null) {
					viewModelDeviceVisibleGet = viewModelDeviceVisible.get();
				}
				if ((dirtyFlags & 0x18020L) != 0) {
					if (viewModelDeviceVisibleGet) {
						dirtyFlags |= 0x40000L;
					}
					else {
						dirtyFlags |= 0x20000L;
					}
				}
				viewModelDeviceVisibleViewVISIBLEViewGONE = viewModelDeviceVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x18040L) != 0) {
				ObservableBoolean viewModelStatusVisible = null;
				boolean viewModelStatusVisibleGet = false;
				if (viewModel != null) {
					// read viewModel.saveSuccess
					viewModelStatusVisible = ((DeviceInfoViewModel) viewModel).saveSuccess;
				}
				updateRegistration(6, viewModelStatusVisible);
				if (viewModelStatusVisible != null) {
					viewModelStatusVisibleGet = viewModelStatusVisible.get();
				}
				if ((dirtyFlags & 0x18040L) != 0) {
					if (viewModelStatusVisibleGet) {
						dirtyFlags |= 0x400000L;
					}
					else {
						dirtyFlags |= 0x200000L;
					}
				}
				viewModelStatusVisibleViewVISIBLEViewGONE = viewModelStatusVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x18080L) != 0) {
				ObservableInt viewModelSaveProgress = null;
				if (viewModel != null) {
					// read viewModel.printerState
					viewModelSaveProgress = viewModel.printerState;
				}
				updateRegistration(7, viewModelSaveProgress);
				if (viewModelSaveProgress != null) {
					viewModelSaveProgressGet = viewModelSaveProgress.get();
				}
			}
			if ((dirtyFlags & 0x18100L) != 0) {
				ObservableInt viewModelDefaultProgress = null;
				if (viewModel != null) {
					// read viewModel.magentaLevel
					viewModelDefaultProgress = viewModel.magentaLevel;
				}
				updateRegistration(8, viewModelDefaultProgress);
				if (viewModelDefaultProgress != null) {
					viewModelDefaultProgressGet = viewModelDefaultProgress.get();
				}
			}
			if ((dirtyFlags & 0x18200L) != 0) {
				ObservableField<String> viewModelNickname = null;
				if (viewModel != null) {
					// read viewModel.deviceDescription (the device kind and colour line that
					// onDeviceDetailsLoaded builds)
					viewModelNickname = viewModel.deviceDescription;
				}
				updateRegistration(9, viewModelNickname);
				if (viewModelNickname != null) {
					viewModelNicknameGet = viewModelNickname.get();
				}
			}
			if ((dirtyFlags & 0x18400L) != 0) {
				ObservableBoolean viewModelPrinterVisible = null;
				boolean viewModelPrinterVisibleGet = false;
				if (viewModel != null) {
					// read viewModel.isColor
					viewModelPrinterVisible = viewModel.isColor;
				}
				updateRegistration(10, viewModelPrinterVisible);
				if (viewModelPrinterVisible != null) {
					viewModelPrinterVisibleGet = viewModelPrinterVisible.get();
				}
				if ((dirtyFlags & 0x18400L) != 0) {
					if (viewModelPrinterVisibleGet) {
						dirtyFlags |= 0x100000L | 0x1000000L;
					}
					else {
						dirtyFlags |= 0x80000L | 0x800000L;
					}
				}
				// One flag drives two views in opposite ways. boundView11 shows when
				// isColor is false, and boundView12 when it is true.
				viewModelPrinterVisibleViewGONEViewVISIBLE = viewModelPrinterVisibleGet ? View.GONE : View.VISIBLE;
				viewModelPrinterVisibleViewVISIBLEViewGONE = viewModelPrinterVisibleGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x18800L) != 0) {
				ObservableInt viewModelProgressValue = null;
				if (viewModel != null) {
					// read viewModel.blackLevel
					viewModelProgressValue = viewModel.blackLevel;
				}
				updateRegistration(11, viewModelProgressValue);
				if (viewModelProgressValue != null) {
					viewModelProgressValueGet = viewModelProgressValue.get();
				}
			}
			// 0x19000 = 0x1000 (deviceId) + 0x8000 + 0x10000.
			if ((dirtyFlags & 0x19000L) != 0) {
				ObservableField<String> viewModelDetailsText = null;
				if (viewModel != null) {
					// read viewModel.deviceId
					viewModelDetailsText = ((DeviceInfoViewModel) viewModel).deviceId;
				}
				updateRegistration(12, viewModelDetailsText);
				if (viewModelDetailsText != null) {
					viewModelDetailsTextGet = viewModelDetailsText.get();
				}
			}
			// 0x1a000 = 0x2000 (saveSuccess) + 0x8000 + 0x10000.
			if ((dirtyFlags & 0x1a000L) != 0) {
				ObservableBoolean viewModelSecondaryVisible = null;
				boolean viewModelSecondaryVisibleGet = false;
				if (viewModel != null) {
					// read viewModel.saveSuccess
					viewModelSecondaryVisible = viewModel.saveSuccess;
				}
				updateRegistration(13, viewModelSecondaryVisible);
				if (viewModelSecondaryVisible != null) {
					viewModelSecondaryVisibleGet = viewModelSecondaryVisible.get();
				}
				if ((dirtyFlags & 0x1a000L) != 0) {
					if (viewModelSecondaryVisibleGet) {
						dirtyFlags |= 0x4000000L;
					}
					else {
						dirtyFlags |= 0x2000000L;
					}
				}
				// This one is inverted: boundView21 is GONE when saveSuccess is true.
				viewModelSecondaryVisibleViewGONEViewVISIBLE = viewModelSecondaryVisibleGet ? View.GONE : View.VISIBLE;
			}
		}
		// Second phase: each view is written only when its block's bits are in the snapshot.
		// Skipped blocks leave their locals at default values, which must not reach the views.
		if ((dirtyFlags & 0x18800L) != 0) {
			this.progressBar.setProgress(viewModelProgressValueGet);
		}
		// The listeners depend on no observable, so they are attached only on a full refresh.
		if ((dirtyFlags & 0x10000L) != 0) {
			this.primaryButton.setOnClickListener(clickCallback25);
			this.secondaryButton.setOnClickListener(clickCallback23);
			this.accountHeaderLayout.setOnClickListener(clickCallback24);
			this.logIconTextView.setOnClickListener(clickCallback21);
			this.errorLayout.setOnClickListener(clickCallback22);
		}
		if ((dirtyFlags & 0x18002L) != 0) {
			this.deviceBannerLayout.setVisibility(viewModelBannerVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x18008L) != 0) {
			this.queuesProgressBar.setProgress(viewModelStatusProgressGet);
		}
		if ((dirtyFlags & 0x18040L) != 0) {
			this.accountHeaderLayout.setVisibility(viewModelStatusVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x18020L) != 0) {
			this.logIconTextView.setVisibility(viewModelDeviceVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x18080L) != 0) {
			// The printer state integer is handed unchanged to DeviceInfoBinding.setProgressIcon,
			// which sets cloudImage from it.
			DeviceInfoBinding.setProgressIcon(this.cloudImage, viewModelSaveProgressGet);
		}
		// The single isDefault boolean drives the icon, the background and the name text
		// together.
		if ((dirtyFlags & 0x18010L) != 0) {
			DeviceInfoBinding.setStatusIcon(this.statusImage, viewModelDetailsVisibleGet);
			DeviceInfoBinding.setSelectableBackground(this.boundView18, viewModelDetailsVisibleGet);
			DeviceInfoBinding.setDefaultText(this.accountTextView, viewModelDetailsVisibleGet);
		}
		if ((dirtyFlags & 0x18100L) != 0) {
			this.queuesLoadingBar.setProgress(viewModelDefaultProgressGet);
		}
		if ((dirtyFlags & 0x18400L) != 0) {
			this.boundView11.setVisibility(viewModelPrinterVisibleViewGONEViewVISIBLE);
			this.boundView12.setVisibility(viewModelPrinterVisibleViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x1a000L) != 0) {
			this.boundView21.setVisibility(viewModelSecondaryVisibleViewGONEViewVISIBLE);
		}
		if ((dirtyFlags & 0x18200L) != 0) {
			// A null description, as when there is no view model, is passed to setText as null.
			TextViewBindingAdapter.setText(this.titleTextView, viewModelNicknameGet);
		}
		// A single Device change rewrites all three texts, even if only one of them differs.
		if ((dirtyFlags & 0x18004L) != 0) {
			TextViewBindingAdapter.setText(this.statusTextView, viewModelDeviceInfoAttributesStatusText);
			TextViewBindingAdapter.setText(this.serverTextView, viewModelDeviceInfoName);
			TextViewBindingAdapter.setText(this.summaryTextView, viewModelDeviceInfoCapabilitiesDescription);
		}
		if ((dirtyFlags & 0x19000L) != 0) {
			TextViewBindingAdapter.setText(this.queueHeaderTextView, viewModelDetailsTextGet);
		}
		if ((dirtyFlags & 0x18001L) != 0) {
			this.queuesProgressBarLarge.setProgress(viewModelAllProgressGet);
		}
	}
	// callback impls
	// dispatches the clicks of the IndexClickListener instances by their source id
	@Override
	public final void onItemClick(int sourceId, View callbackArg) {
		// Source id 1 comes from logIconTextView, 2 from errorLayout, 3 from secondaryButton, 4
		// from accountHeaderLayout and 5 from primaryButton. Each case reads the current view
		// model once and does nothing when it is null, and an unknown id is ignored.
		switch (sourceId) {
			case 1: {
				PrinterInfoViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.triggerOpenMakerLevelDetails();
				}
				break;
			}
			case 2: {
				PrinterInfoViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.requestSaveDevice();
				}
				break;
			}
			case 3: {
				PrinterInfoViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.triggerPrintTestPage();
				}
				break;
			}
			case 4: {
				DeviceInfoViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.requestSetDefault();
				}
				break;
			}
			case 5: {
				DeviceInfoViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.requestEditNickname();
				}
				break;
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
//@formatter:on
