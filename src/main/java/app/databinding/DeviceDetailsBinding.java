/*
 * Keeps the device details screen in step with a ServerInfoViewModel. Changes in any of its
 * thirteen observable fields or its LiveData arrive through onFieldChange, which sets one bit in
 * mDirtyFlags and triggers a rebind. executeBindings then takes those bits, re-reads only the
 * fields that changed, works out visibility and text values, and writes them to the views.
 * onItemClick sends clicks from five PositionClickListener instances back to the view model held
 * in mCloudInfo. A new view model from setCloudInfo, or a full refresh from invalidateAll, marks
 * every field dirty because each field mask also covers bits 0x4000 and 0x8000.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.click.PositionClickListener;
import app.device.Device;
import app.devices2.DeviceInfoBinding;
import app.devices2.DeviceInfoViewModel;
import app.print.User;
import app.resources2.BindingIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.serverinfo.ServerInfoViewModel;
import app.serverinfo.UserListBinding;

import com.dranotia.mobile.common.ui.IconTextView;

import java.util.List;

/**
 * Binding for the device details layout. It is also the callback that receives every click from
 * the PositionClickListener instances built in its constructor.
 */
public class DeviceDetailsBinding extends CloudInfoFragBinding implements PositionClickListener.ItemClickCallback {
	/**
	 * Each callback field is built once in the constructor with an id that onItemClick switches
	 * on: callback4 is 1, callback5 is 2, callback6 is 3, callback7 is 4 and callback8 is 5.
	 */
	private final View.OnClickListener callback6;
	private final View.OnClickListener callback5;
	private final View.OnClickListener callback8;
	private final View.OnClickListener callback4;
	private final View.OnClickListener callback7;
	
	/**
	 * This layout has no included layouts, so mapBindings gets null here.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Gives views that have ids but no binding expressions their slots, 28 to 41, in the array
	 * mapBindings fills. Slots 0 to 27 hold the views that are bound.
	 */
	private static final SparseIntArray viewsWithIds;
	
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.deviceBannerLayout, 28);
		viewsWithIds.put(ViewIds.layout_device_details, 29);
		viewsWithIds.put(ViewIds.defaultDeviceBannerLayout, 30);
		viewsWithIds.put(ViewIds.serverBannerLayout, 31);
		viewsWithIds.put(ViewIds.tvAccountHeader, 32);
		viewsWithIds.put(ViewIds.progressBar, 33);
		viewsWithIds.put(ViewIds.dataCenterSectionBannerLayout, 34);
		viewsWithIds.put(ViewIds.tvDataCenterHeader, 35);
		viewsWithIds.put(ViewIds.iconRightCaret, 36);
		viewsWithIds.put(ViewIds.tvDataCenterFooter, 37);
		viewsWithIds.put(ViewIds.tvQueuesHeader, 38);
		viewsWithIds.put(ViewIds.tvErrorJobQueue, 39);
		viewsWithIds.put(ViewIds.progressBarQueues, 40);
		viewsWithIds.put(ViewIds.queuesLL, 41);
	}
	
	/**
	 * These bound views are not exposed by CloudInfoFragBinding, so the constructor reads them
	 * from their slots and keeps them here.
	 */
	private final LinearLayout boundLayout14;
	private final LinearLayout boundLayout15;
	private final LinearLayout boundLayout17;
	private final LinearLayout boundLayout20;
	private final LinearLayout boundLayout21;
	private final TextView boundText22;
	private final LinearLayout boundLayout23;
	private final LinearLayout boundLayout25;
	private final LinearLayout boundLayout26;
	// Bits 0x1..0x1000 track the observed fields, 0x4000 the variable, 0x8000 a full rebind;
	// higher bits record which branch of a conditional expression was taken.
	private long mDirtyFlags = -1L;
	
	public DeviceDetailsBinding(DataBindingComponent bindingComponent, View view) {
		// 42 is the total number of view slots. It covers 0 to 41, the highest index in
		// viewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 42, includes, viewsWithIds));
	}
	
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.cloudInfo is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BindingIds.cloudInfo == variableId) {
            setCloudInfo((ServerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the first argument that executeBindings passes to updateRegistration or
		// updateLiveDataRegistration for the same observable, so case numbers and bits must stay
		// matched: field n sets bit 1 shifted left by n.
		switch ( localFieldId ) {
			case 0 :
				return onChangePolling((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeUserName((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeDevice((ObservableField<Device>) object, fieldId);
			case 3 :
				return onChangeAccountName((ObservableField<String>) object, fieldId);
			case 4 :
				return onChangeIsCloud((ObservableBoolean) object, fieldId);
			case 5 :
				return onChangeConnected((ObservableBoolean) object, fieldId);
			case 6 :
				return onChangeQueuesVisible((ObservableBoolean) object, fieldId);
			case 7 :
				return onChangeLoggedIn((ObservableBoolean) object, fieldId);
			case 8 :
				return onChangeStatusVisible((ObservableBoolean) object, fieldId);
			case 9 :
				return onChangeBusy((ObservableBoolean) object, fieldId);
			case 10 :
				return onChangeDataCenterClickable((ObservableBoolean) object, fieldId);
			case 11 :
				return onChangeUsers((androidx.lifecycle.MutableLiveData<List<User>>) object, fieldId);
			case 12 :
				return onChangeEditable((ObservableBoolean) object, fieldId);
		}
		// Ids that were never registered report no change, so no rebind follows.
		return false;
	}
	
	/**
	 * All thirteen onChange methods follow one pattern. They react only to a whole-object change
	 * (BindingIds._all), set their own bit under the lock, and return true so that a rebind is
	 * requested. Any other fieldId returns false. For example, when showProgress changes, bit 0x1
	 * is set here.
	 */
	private boolean onChangePolling(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeUserName(ObservableField<String> object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeDevice(ObservableField<Device> object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeAccountName(ObservableField<String> object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeIsCloud(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeConnected(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeQueuesVisible(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLoggedIn(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeStatusVisible(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeBusy(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeDataCenterClickable(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeUsers(androidx.lifecycle.MutableLiveData<List<User>> object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeEditable(ObservableBoolean object, int fieldId) {
		if ( fieldId == BindingIds._all ) {
			synchronized (this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Indicates if there are binding changes that have not been applied yet.
	 *
	 * @return
	 * - true if any dirty flag is set. <br>
	 * - false otherwise.
	 */
	@Override
	public boolean hasPendingBindings() {
		// mDirtyFlags starts at -1, so a new binding reports pending work until its first
		// executeBindings clears the flags.
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}
	
	/**
	 * Attach new ViewModel to binding and refresh the layout.
	 *
	 * @param cloudInfo - ViewModel to bind.
	 */
	@Override
	public void setCloudInfo(ServerInfoViewModel cloudInfo) {
		// The field is written before the dirty bit so that the pass scheduled below reads the new
		// model. Setting bit 0x4000 makes every field mask match, which re-registers all thirteen
		// observables on the new model.
		this.mCloudInfo = cloudInfo;
		synchronized (this) {
			mDirtyFlags |= 0x4000L;
		}
		// Tells listeners of this binding about the change before the views are rebound.
		notifyPropertyChanged(BindingIds.cloudInfo);
		super.requestRebind();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs. No bits are lost, because 0x8000 is in every mask and
			// is also the only bit that attaches the click listeners.
			mDirtyFlags = 0x8000L;
		}
		requestRebind();
	}
	
	@Override
	public final void onItemClick(int id, View view) {
		// id 1 comes from titleIcon, 2 from primaryButton, 3 from secondaryButton, 4 from
		// detailsPanel and 5 from footer. A null view model turns a click into a no-op.
		switch ( id ) {
			case 1 :
				// localize variables for thread safety
				ServerInfoViewModel cloudInfo = this.mCloudInfo;
				boolean cloudInfoJavaLangObjectNull = false;
				
				
				cloudInfoJavaLangObjectNull = ( cloudInfo ) != ( null );
				if (cloudInfoJavaLangObjectNull) {
					( ( DeviceInfoViewModel ) cloudInfo ).requestEditNickname();
				}
				break;
			case 2 :
				// localize variables for thread safety
				ServerInfoViewModel cloudInfo2 = this.mCloudInfo;
				boolean cloudInfoJavaLangObjectNull2 = false;
				
				
				cloudInfoJavaLangObjectNull2 = ( cloudInfo2 ) != ( null );
				if (cloudInfoJavaLangObjectNull2) {
					cloudInfo2.requestLogin();
				}
				break;
			case 3 :
				// localize variables for thread safety
				ServerInfoViewModel cloudInfo3 = this.mCloudInfo;
				boolean cloudInfoJavaLangObjectNull3 = false;
				
				
				cloudInfoJavaLangObjectNull3 = ( cloudInfo3 ) != ( null );
				if (cloudInfoJavaLangObjectNull3) {
					cloudInfo3.requestLogout();
				}
				break;
			case 4 :
				// localize variables for thread safety
				DeviceInfoViewModel cloudInfo4 = ( DeviceInfoViewModel ) this.mCloudInfo;
				boolean cloudInfoJavaLangObjectNull4 = false;
				
				
				cloudInfoJavaLangObjectNull4 = ( cloudInfo4 ) != ( null );
				if (cloudInfoJavaLangObjectNull4) {
					cloudInfo4.requestSetDefault();
				}
				break;
			case 5 :
				// localize variables for thread safety
				ServerInfoViewModel cloudInfo5 = this.mCloudInfo;
				boolean cloudInfoJavaLangObjectNull5 = false;
				
				
				cloudInfoJavaLangObjectNull5 = ( cloudInfo5 ) != ( null );
				if (cloudInfoJavaLangObjectNull5) {
					cloudInfo5.onDataCenterClick();
				}
				break;
		}
	}
	
	@Override
	protected void executeBindings() {
		// The flags are copied and cleared in one locked step. A change that arrives during this
		// pass sets fresh bits and causes another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		ServerInfoViewModel cloudInfo = this.mCloudInfo;
		boolean connected;
		String nickname;
		int busyVisibility;
		int pollingVisibility;
		int loggedInVisibility;
		boolean isCloud;
		int noUserNameVisibility;
		int editableVisibility;
		boolean dataCenterClickable;
		int loggedOutVisibility;
		int statusVisibility;
		String userName;
		int cloudVisibility;
		int userNameVisibility;
		List users;
		Device device;
		int queuesVisibility;
		ObservableField<Device> deviceField;
		ObservableBoolean statusVisibleField;
		boolean statusVisible;
		String accountName;
		// 0xdfff covers the thirteen field bits plus 0x4000 and 0x8000. When none are set, every
		// local value takes the defaults in the else branch.
		if ((dirtyFlags & 0xdfffL) != 0) {
			long pollingDirty = dirtyFlags & 0xc001L;
			if (pollingDirty != 0) {
				// With no view model the field is null and polling reads as false, so the polling
				// layout stays visible.
				ObservableBoolean pollingField = cloudInfo != null ? cloudInfo.showProgress : null;
				updateRegistration(0, pollingField);
				boolean polling = pollingField != null ? pollingField.get() : false;
				if (pollingDirty != 0) {
					dirtyFlags |= polling ? 134217728L : 67108864L;
				}
				// Polling true hides boundLayout26. For example, showProgress set to true results
				// in GONE at the end of the pass.
				pollingVisibility = polling ? View.GONE : View.VISIBLE;
			} else {
				pollingVisibility = 0;
			}
			long userNameDirty = dirtyFlags & 0xc002L;
			if (userNameDirty != 0) {
				// selectedUserId feeds userName. An empty or null value shows boundLayout14 and
				// hides boundLayout15, and a non-empty value does the reverse.
				ObservableField<String> userNameField = cloudInfo != null ? cloudInfo.selectedUserId : null;
				updateRegistration(1, userNameField);
				userName = userNameField != null ? userNameField.get() : null;
				boolean userNameEmpty = TextUtils.isEmpty(userName);
				if (userNameDirty != 0) {
					if (userNameEmpty) {
						// The high bits only mark which branch was taken, and they live in the
						// local copy. mDirtyFlags was already cleared, so they never carry over to
						// the next pass.
						dirtyFlags |= 0x2000000000L | 2199023255552L;
					} else {
						dirtyFlags |= 0x1000000000L | 1099511627776L;
					}
				}
				userNameVisibility = userNameEmpty ? View.GONE : View.VISIBLE;
				noUserNameVisibility = userNameEmpty ? View.VISIBLE : View.GONE;
			} else {
				userNameVisibility = 0;
				noUserNameVisibility = 0;
				userName = null;
			}
			if ((dirtyFlags & 0xc004L) != 0) {
				// deviceField and device are kept outside this block because the server-name step
				// below reuses them.
				deviceField = cloudInfo != null ? cloudInfo.device : null;
				updateRegistration(2, deviceField);
				device = deviceField != null ? deviceField.get() : null;
				nickname = device != null ? device.getName() : null;
			} else {
				deviceField = null;
				device = null;
				nickname = null;
			}
			if ((dirtyFlags & 0xc008L) != 0) {
				ObservableField<String> accountNameField = cloudInfo != null ? cloudInfo.gatewayName : null;
				updateRegistration(3, accountNameField);
				accountName = accountNameField != null ? accountNameField.get() : null;
			} else {
				accountName = null;
			}
			// The mask also covers device (0x4) and saveSuccess (0x100) because isCloud feeds both
			// the server name and the icon layout, so it must be read whenever either of those
			// changes.
			if ((dirtyFlags & 0xc114L) != 0) {
				ObservableBoolean isCloudField = cloudInfo != null ? cloudInfo.isCloud : null;
				updateRegistration(4, isCloudField);
				isCloud = isCloudField != null ? isCloudField.get() : false;
				if ((dirtyFlags & 0xc010L) != 0) {
					dirtyFlags |= isCloud ? 131072L : 65536L;
				}
				if ((dirtyFlags & 0xc110L) != 0) {
					// Bit 0x1000000 is set when the device is not cloud. It tells the step after
					// the loop to read saveSuccess, which may not have been read if only isCloud
					// changed.
					dirtyFlags |= isCloud ? 0x2000000L : 0x1000000L;
				}
				if ((dirtyFlags & 0xc014L) != 0) {
					// Bit 0x40000000 is set when the device is not cloud. It tells the step after
					// the loop to read the device address to use as the server name.
					dirtyFlags |= isCloud ? 0x80000000L : 0x40000000L;
				}
				// The cloud image is hidden for non-cloud devices.
				cloudVisibility = ((dirtyFlags & 0xc010L) != 0 && !isCloud) ? View.GONE : View.VISIBLE;
			} else {
				isCloud = false;
				cloudVisibility = 0;
			}
			if ((dirtyFlags & 0xc020L) != 0) {
				ObservableBoolean connectedField = cloudInfo != null ? cloudInfo.connected : null;
				updateRegistration(5, connectedField);
				connected = connectedField != null ? connectedField.get() : false;
			} else {
				connected = false;
			}
			long queuesDirty = dirtyFlags & 0xc040L;
			if (queuesDirty != 0) {
				ObservableBoolean queuesVisibleField = cloudInfo != null ? cloudInfo.queuesVisible : null;
				updateRegistration(6, queuesVisibleField);
				boolean queuesVisible = queuesVisibleField != null ? queuesVisibleField.get() : false;
				if (queuesDirty != 0) {
					dirtyFlags |= queuesVisible ? 524288L : 262144L;
				}
				queuesVisibility = !queuesVisible ? View.GONE : View.VISIBLE;
			} else {
				queuesVisibility = 0;
			}
			long loggedInDirty = dirtyFlags & 0xc080L;
			if (loggedInDirty != 0) {
				// dataCenterLocked drives two opposite visibilities. True shows container,
				// boundLayout21 and emptyPanel and hides boundLayouts 17, 20 and 23, and false
				// does the reverse.
				ObservableBoolean loggedInField = cloudInfo != null ? cloudInfo.dataCenterLocked : null;
				updateRegistration(7, loggedInField);
				boolean loggedIn = loggedInField != null ? loggedInField.get() : false;
				if (loggedInDirty != 0) {
					if (loggedIn) {
						dirtyFlags |= 0x200000000L | 549755813888L;
					} else {
						dirtyFlags |= 0x100000000L | 274877906944L;
					}
				}
				loggedOutVisibility = loggedIn ? View.GONE : View.VISIBLE;
				loggedInVisibility = !loggedIn ? View.GONE : View.VISIBLE;
			} else {
				loggedOutVisibility = 0;
				loggedInVisibility = 0;
			}
			long statusDirty = dirtyFlags & 0xc100L;
			if (statusDirty != 0) {
				// statusVisibleField and statusVisible stay outside the block so the icon-layout
				// step can reuse them.
				statusVisibleField = cloudInfo != null ? cloudInfo.saveSuccess : null;
				updateRegistration(8, statusVisibleField);
				statusVisible = statusVisibleField != null ? statusVisibleField.get() : false;
				if (statusDirty != 0) {
					dirtyFlags |= statusVisible ? 0x200000L : 0x100000L;
				}
				statusVisibility = !statusVisible ? View.GONE : View.VISIBLE;
			} else {
				statusVisibleField = null;
				statusVisible = false;
				statusVisibility = 0;
			}
			long busyDirty = dirtyFlags & 0xc200L;
			if (busyDirty != 0) {
				ObservableBoolean busyField = cloudInfo != null ? cloudInfo.isLoading : null;
				updateRegistration(9, busyField);
				boolean busy = busyField != null ? busyField.get() : false;
				if (busyDirty != 0) {
					dirtyFlags |= busy ? 8388608L : 4194304L;
				}
				busyVisibility = !busy ? View.GONE : View.VISIBLE;
			} else {
				busyVisibility = 0;
			}
			if ((dirtyFlags & 0xc400L) != 0) {
				// supportsFeature decides whether footer responds to clicks.
				ObservableBoolean dataCenterClickableField = cloudInfo != null ? cloudInfo.supportsFeature : null;
				updateRegistration(10, dataCenterClickableField);
				dataCenterClickable = dataCenterClickableField != null ? dataCenterClickableField.get() : false;
			} else {
				dataCenterClickable = false;
			}
			if ((dirtyFlags & 0xc800L) != 0) {
				// The LiveData is observed only once a lifecycle owner has been set on the
				// binding. Until its first value arrives, getValue returns null and the list
				// receives null.
				LiveData usersData = cloudInfo != null ? cloudInfo.usersLiveData : null;
				updateLiveDataRegistration(11, usersData);
				users = usersData != null ? (List) usersData.getValue() : null;
			} else {
				users = null;
			}
			// 0xd000 is 0x1000 with both refresh bits, so nicknameVisible controls detailsPanel
			// and titleIcon. Unlike the other flags, true means VISIBLE.
			long editableDirty = dirtyFlags & 0xd000L;
			if (editableDirty != 0) {
				ObservableBoolean editableField = cloudInfo != null ? cloudInfo.nicknameVisible : null;
				updateRegistration(12, editableField);
				boolean editable = editableField != null ? editableField.get() : false;
				if (editableDirty != 0) {
					dirtyFlags |= editable ? 34359738368L : 17179869184L;
				}
				editableVisibility = editable ? View.VISIBLE : View.GONE;
			} else {
				editableVisibility = 0;
			}
		} else {
			accountName = null;
			dataCenterClickable = false;
			connected = false;
			statusVisibility = 0;
			editableVisibility = 0;
			queuesVisibility = 0;
			cloudVisibility = 0;
			noUserNameVisibility = 0;
			loggedOutVisibility = 0;
			loggedInVisibility = 0;
			userNameVisibility = 0;
			userName = null;
			isCloud = false;
			deviceField = null;
			statusVisibleField = null;
			busyVisibility = 0;
			users = null;
			pollingVisibility = 0;
			device = null;
			statusVisible = false;
			nickname = null;
		}
		String serverName;
		if ((dirtyFlags & 0x40000000L) != 0) {
			// The device block may have been skipped when only isCloud changed, so the device
			// field is fetched and registered again before its address is read.
			if (cloudInfo != null) {
				deviceField = cloudInfo.device;
			}
			updateRegistration(2, deviceField);
			if (deviceField != null) {
				device = deviceField.get();
			}
			serverName = device != null ? device.getAddress() : null;
		} else {
			serverName = null;
		}
		if ((dirtyFlags & 0x1000000L) != 0) {
			// This mirrors the device re-read above. saveSuccess is fetched again so that
			// statusVisible is current even when only isCloud changed.
			if (cloudInfo != null) {
				statusVisibleField = cloudInfo.saveSuccess;
			}
			updateRegistration(8, statusVisibleField);
			if (statusVisibleField != null) {
				statusVisible = statusVisibleField.get();
			}
			if ((dirtyFlags & 0xc100L) != 0) {
				dirtyFlags |= statusVisible ? 2097152L : 1048576L;
			}
		}
		long iconDirty = dirtyFlags & 0xc110L;
		int iconLayoutVisibility;
		if (iconDirty != 0) {
			// shown when either the cloud image or the status image is shown
			if (isCloud) {
				statusVisible = true;
			}
			if (iconDirty != 0) {
				dirtyFlags |= statusVisible ? 536870912L : 268435456L;
			}
			iconLayoutVisibility = statusVisible ? View.VISIBLE : View.GONE;
		} else {
			iconLayoutVisibility = 0;
		}
		// When this mask matches and the device is cloud, a string resource replaces the address.
		// When it is not cloud, serverName keeps the device address read above. When the mask does
		// not match, sizeText is not touched.
		boolean serverNameDirty = (dirtyFlags & 0xc014L) != 0;
		if (serverNameDirty) {
			if (isCloud) {
				serverName = this.sizeText.getResources().getString(StringResources.dranotia_print_management_cloud);
			}
		} else {
			serverName = null;
		}
		// Each view write below is guarded by the mask of the fields it depends on, so an
		// unrelated change leaves that view as it is.
		if ((dirtyFlags & 0xc080L) != 0) {
			this.container.setVisibility(loggedInVisibility);
			this.boundLayout17.setVisibility(loggedOutVisibility);
			this.boundLayout20.setVisibility(loggedOutVisibility);
			this.boundLayout21.setVisibility(loggedInVisibility);
			this.boundLayout23.setVisibility(loggedOutVisibility);
			this.emptyPanel.setVisibility(loggedInVisibility);
		}
		// Click listeners are attached only on a full rebind, which the constructor requests.
		// Swapping the view model does not reattach them, because they read this.mCloudInfo at
		// click time.
		if ((dirtyFlags & 0x8000L) != 0) {
			// primaryButton calls requestLogin, secondaryButton calls requestLogout, detailsPanel
			// calls requestSetDefault and titleIcon calls requestEditNickname.
			this.primaryButton.setOnClickListener(this.callback5);
			this.secondaryButton.setOnClickListener(this.callback6);
			this.detailsPanel.setOnClickListener(this.callback7);
			this.titleIcon.setOnClickListener(this.callback4);
		}
		if ((dirtyFlags & 0xc400L) != 0) {
			// footer always gets callback8, and dataCenterClickable decides whether it is
			// clickable, so footer clicks reach onDataCenterClick only while supportsFeature is
			// true.
			ViewBindingAdapter.setOnClick(this.footer, this.callback8, dataCenterClickable);
		}
		if ((dirtyFlags & 0xd000L) != 0) {
			this.detailsPanel.setVisibility(editableVisibility);
			this.titleIcon.setVisibility(editableVisibility);
		}
		if ((dirtyFlags & 0xc010L) != 0) {
			this.logoImage.setVisibility(cloudVisibility);
		}
		if ((dirtyFlags & 0xc100L) != 0) {
			this.statusImage.setVisibility(statusVisibility);
		}
		if ((dirtyFlags & 0xc020L) != 0) {
			// Both views are driven by the same connected value, which defaults to false when
			// there is no view model.
			DeviceInfoBinding.setStatusIcon(this.arrowImage, connected);
			DeviceInfoBinding.setStatusText(this.dateText, connected);
		}
		if ((dirtyFlags & 0xc110L) != 0) {
			this.errorPanel.setVisibility(iconLayoutVisibility);
		}
		if ((dirtyFlags & 0xc002L) != 0) {
			this.boundLayout14.setVisibility(noUserNameVisibility);
			this.boundLayout15.setVisibility(userNameVisibility);
			TextViewBindingAdapter.setText(this.subtitleText, userName);
		}
		if ((dirtyFlags & 0xc008L) != 0) {
			// gatewayName is shown in two places, boundText22 and noteText, and both get the same
			// value.
			TextViewBindingAdapter.setText(this.boundText22, accountName);
			TextViewBindingAdapter.setText(this.noteText, accountName);
		}
		if ((dirtyFlags & 0xc040L) != 0) {
			this.boundLayout25.setVisibility(queuesVisibility);
		}
		if ((dirtyFlags & 0xc001L) != 0) {
			this.boundLayout26.setVisibility(pollingVisibility);
		}
		if ((dirtyFlags & 0xc800L) != 0) {
			// users can be null, either when there is no view model or before the LiveData holds a
			// value.
			UserListBinding.setUsers(this.listView, users);
		}
		if ((dirtyFlags & 0xc200L) != 0) {
			this.overlay.setVisibility(busyVisibility);
		}
		if (serverNameDirty) {
			TextViewBindingAdapter.setText(this.sizeText, serverName);
		}
		if ((dirtyFlags & 0xc004L) != 0) {
			TextViewBindingAdapter.setText(this.countText, nickname);
		}
	}
	
	private DeviceDetailsBinding(DataBindingComponent $component$, View view, Object[] bindings) {
		// 13 is the number of observable slots, matching localFieldIds 0 to 12 in onFieldChange.
		// Each cast must agree with the view type at that slot in the layout.
		super($component$, view, 13,
				( LinearLayout ) bindings[13],
				( Button ) bindings[8],
				( Button ) bindings[9],
				( LinearLayout ) bindings[34],
				( LinearLayout ) bindings[18],
				( LinearLayout ) bindings[30],
				( LinearLayout ) bindings[10],
				( LinearLayout ) bindings[28],
				( IconTextView ) bindings[5],
				( IconTextView ) bindings[36],
				( ImageView ) bindings[2],
				( ImageView ) bindings[3],
				( ImageView ) bindings[11],
				( LinearLayout ) bindings[29],
				( LinearLayout ) bindings[0],
				( LinearLayout ) bindings[7],
				( ProgressBar ) bindings[33],
				( ProgressBar ) bindings[40],
				( ListView ) bindings[27],
				( LinearLayout ) bindings[41],
				( LinearLayout ) bindings[24],
				( RelativeLayout ) bindings[1],
				( LinearLayout ) bindings[31],
				( TextView ) bindings[32],
				( TextView ) bindings[16],
				( TextView ) bindings[37],
				( TextView ) bindings[35],
				( TextView ) bindings[19],
				( TextView ) bindings[12],
				( TextView ) bindings[6],
				( TextView ) bindings[4],
				( TextView ) bindings[39],
				( TextView ) bindings[38]);
		// Clearing the tags removes the markers mapBindings used to find these views, so they
		// cannot be mapped again.
		this.container.setTag(null);
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.footer.setTag(null);
		this.detailsPanel.setTag(null);
		this.titleIcon.setTag(null);
		this.logoImage.setTag(null);
		this.statusImage.setTag(null);
		this.arrowImage.setTag(null);
		this.progressPanel.setTag(null);
		this.errorPanel.setTag(null);
		this.boundLayout14 = ( LinearLayout ) bindings[14];
		this.boundLayout14.setTag(null);
		this.boundLayout15 = ( LinearLayout ) bindings[15];
		this.boundLayout15.setTag(null);
		this.boundLayout17 = ( LinearLayout ) bindings[17];
		this.boundLayout17.setTag(null);
		this.boundLayout20 = ( LinearLayout ) bindings[20];
		this.boundLayout20.setTag(null);
		this.boundLayout21 = ( LinearLayout ) bindings[21];
		this.boundLayout21.setTag(null);
		this.boundText22 = ( TextView ) bindings[22];
		this.boundText22.setTag(null);
		this.boundLayout23 = ( LinearLayout ) bindings[23];
		this.boundLayout23.setTag(null);
		this.boundLayout25 = ( LinearLayout ) bindings[25];
		this.boundLayout25.setTag(null);
		this.boundLayout26 = ( LinearLayout ) bindings[26];
		this.boundLayout26.setTag(null);
		this.listView.setTag(null);
		this.emptyPanel.setTag(null);
		this.overlay.setTag(null);
		this.subtitleText.setTag(null);
		this.noteText.setTag(null);
		this.dateText.setTag(null);
		this.sizeText.setTag(null);
		this.countText.setTag(null);
		setRootTag(view);
		// listeners
		this.callback6 = new PositionClickListener(this, 3);
		this.callback5 = new PositionClickListener(this, 2);
		this.callback8 = new PositionClickListener(this, 5);
		this.callback4 = new PositionClickListener(this, 1);
		this.callback7 = new PositionClickListener(this, 4);
		// Schedules the first pass with 0x8000, which reads every field, registers every
		// observable and attaches the click listeners.
		invalidateAll();
	}
}
