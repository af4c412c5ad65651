/*
 * Implements the printer info binding by observing eleven fields on premiseViewModel, writing
 * their values into the layout's views, and routing four click listeners to one of the two view
 * models. Setters and field observers only set bits in mDirtyFlags under the object's lock and
 * then request a rebind. executeBindings() later takes and clears those bits in one step,
 * recomputes each value whose mask matches, and writes only the matching views. Each observed
 * field has a local id from 0 to 10 that ties together its updateRegistration call, its
 * onFieldChange case, its onChange method and its dirty bit. invalidateAll(), called at the end of
 * construction, makes the first pass bind every view and attach the listeners.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dranotia.mobile.common.ui.IconTextView;

import java.util.List;

import app.auth.AuthViewModel;
import app.device.Device;
import app.devices2.DeviceInfoBinding;
import app.devices2.DeviceInfoViewModel;
import app.print.User;
import nortavia.NortaViaViewModel;
import app.resources2.BindingIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.serverinfo.UserListBinding;
import app.ui.indexclick.IndexClickListener;

/**
 * Binds this screen's views to an AuthViewModel (viewModel) and a NortaViaViewModel
 * (premiseViewModel). Changes are recorded as bits in mDirtyFlags, and executeBindings() later applies only the
 * views whose bits are set.
 */
public class PrinterInfoFragmentBindingImpl extends NortaViaBinding implements IndexClickListener.IndexClickCallback {

    /**
     * Null because this layout has no included layouts, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 19 to 29, so mapBindings can place views that it finds by id
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slots continue after 0 to 18, which the constructor reads as tagged views; any new
        // entry needs a slot below the 30 passed to mapBindings.
        sViewsWithIds.put(ViewIds.deviceBannerLayout, 19);
        sViewsWithIds.put(ViewIds.ivPremiseImage, 20);
        sViewsWithIds.put(ViewIds.layout_device_details, 21);
        sViewsWithIds.put(ViewIds.logButtons, 22);
        sViewsWithIds.put(ViewIds.defaultDeviceBannerLayout, 23);
        sViewsWithIds.put(ViewIds.serverBannerLayout, 24);
        sViewsWithIds.put(ViewIds.tvAccountHeader, 25);
        sViewsWithIds.put(ViewIds.progressBar, 26);
        sViewsWithIds.put(ViewIds.tvQueuesHeader, 27);
        sViewsWithIds.put(ViewIds.tvErrorJobQueue, 28);
        sViewsWithIds.put(ViewIds.progressBarQueues, 29);
    }

    /**
     * Set from the selected-id block (mask 0x6002); emptySelectionLayout and selectedDeviceLayout
     * always get opposite visibilities from the same test.
     */
    @NonNull
    private final LinearLayout emptySelectionLayout;
    @NonNull
    private final LinearLayout selectedDeviceLayout;
    /**
     * Visibility follows noNetwork, the field registered as local id 5.
     */
    @NonNull
    private final LinearLayout noNetworkLayout;
    /**
     * Visibility follows isLoading, the field registered as local id 6.
     */
    @NonNull
    private final LinearLayout loadingLayout;
    // Callbacks
    private final View.OnClickListener mCallback15;
    /**
     * mCallback12 to mCallback15 are built once in the constructor with indexes 1 to 4 and
     * attached only on a pass where 0x4000 is set; each index pairs with the case of the same
     * number in onItemClick.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;

    /**
     * Bits 0x1 to 0x400 mark the eleven observed fields (local ids 0 to 10), 0x1000 marks
     * viewModel, 0x2000 marks premiseViewModel, and 0x4000 requests a full rebind. Bits from
     * 0x8000 upward are only ever set on executeBindings()'s local copy. Every read and write of this field
     * holds the lock on this.
     */
    private long mDirtyFlags = -1L;


    /**
     * mapBindings walks the inflated view tree into an array of 30 slots, filling each slot from a
     * binding tag or from sViewsWithIds, and the private constructor then wires those slots to
     * fields.
     */
    public PrinterInfoFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes must agree with the layout: each bindings[n] cast throws ClassCastException if
     * slot n holds a view of another type.
     */
    private PrinterInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 11 is the number of observable local fields. It must match the updateRegistration ids 0
        // to 10 in executeBindings() and the cases in onFieldChange.
        super(bindingComponent, view, 11
                , (LinearLayout) bindings[10]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[19]
                , (IconTextView) bindings[3]
                , (ImageView) bindings[20]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[22]
                , (ProgressBar) bindings[26]
                , (ProgressBar) bindings[29]
                , (ListView) bindings[18]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
        );
        // Setting each tag to null removes the marker mapBindings matched on; the four private
        // layouts come from slots 11, 12, 15 and 16 and are cleared the same way.
        this.infoContainer.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.phoneLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.notesLayout.setTag(null);
        this.emptySelectionLayout = (LinearLayout) bindings[11];
        this.emptySelectionLayout.setTag(null);
        this.selectedDeviceLayout = (LinearLayout) bindings[12];
        this.selectedDeviceLayout.setTag(null);
        this.noNetworkLayout = (LinearLayout) bindings[15];
        this.noNetworkLayout.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[16];
        this.loadingLayout.setTag(null);
        this.itemList.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.nameText.setTag(null);
        // setRootTag ties this binding to the root view, so the library can find the binding again
        // from that view.
        setRootTag(view);
        // The listeners are built here rather than during binding, so every pass that sets 0x4000
        // attaches the same four objects.
        this.mCallback15 = new IndexClickListener(this, 4);
        this.mCallback12 = new IndexClickListener(this, 1);
        this.mCallback13 = new IndexClickListener(this, 2);
        this.mCallback14 = new IndexClickListener(this, 3);
        // Replaces the initial all-ones value with 0x4000, so the first executeBindings() runs
        // every block, registers every observed field and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Handles local id 9, the usersLiveData field registered through updateLiveDataRegistration;
     * bit 0x200 reruns the 0x6200 block, which hands the list to itemList again.
     */
    private boolean onChangeJobQueue(androidx.lifecycle.MutableLiveData<List<User>> object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            // Takes the same lock that executeBindings() holds while it reads and zeroes the
            // flags, so a bit set here is either seen by the current pass or kept for the next
            // one.
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any fieldId other than BindingIds.all returns false, which tells the caller that nothing
        // needs rebinding; every onChange method below follows this rule.
        return false;
    }

    /**
     * Local field 2 (device); sets bit 0x4, which executeBindings() tests through 0x6004 for the name and 0x600c
     * for the server text.
     */
    private boolean onChangeDevice(ObservableField<Device> object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 3, the isCloud field; bit 0x8 falls in mask 0x600c, so a change recomputes
     * the server text and may start the 0x800000 address lookup.
     */
    private boolean onChangeCameraFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 4, the isDefault field; bit 0x10 reruns the 0x6010 block, which updates
     * deleteIcon and phoneText.
     */
    private boolean onChangeCloudFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 10, the saveSuccess field; bit 0x400 sets the visibility of phoneLayout and
     * statusIcon.
     */
    private boolean onChangeQueueFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 5, the noNetwork field; bit 0x20 sets the visibility of noNetworkLayout.
     */
    private boolean onChangeErrorFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 8, the isPending field; bit 0x100 sets the visibility of contentLayout.
     */
    private boolean onChangeStatusFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 7, the isSelectable field; bit 0x80 sets the visibility of infoContainer
     * and footerLayout.
     */
    private boolean onChangeOnlineFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 0, the queuesVisible field; bit 0x1 sets the visibility of headerLayout.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 6, the isLoading field; bit 0x40 sets the visibility of loadingLayout.
     */
    private boolean onChangeBusyFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 1, the selectedUserId field; bit 0x2 reruns the block that swaps
     * emptySelectionLayout and selectedDeviceLayout and sets addressText.
     */
    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == app.resources2.BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 is not part of any mask tested in executeBindings(), so replacing viewModel rebinds no view.
     * The new value only matters to onItemClick, which reads it at click time.
     */
    @Override
    public void setViewModel(@Nullable app.auth.AuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged reports the new viewModel to anything observing this binding's
        // properties; requestRebind then schedules executeBindings().
        notifyPropertyChanged(app.resources2.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPremiseViewModel(@Nullable NortaViaViewModel premiseViewModel) {
        // Bit 0x2000 is in every per-field mask, so a new premiseViewModel makes the next pass
        // reread all eleven fields and re-register each local id against the new model's fields,
        // which drops the observers on the old model.
        this.premiseViewModel = premiseViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(app.resources2.BindingIds.premiseViewModel);
        super.requestRebind();
    }

    /**
     * Assigns instead of ORs. Dropping other pending bits is harmless because 0x4000 is in every
     * mask that executeBindings() tests.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules a pass rather than running one, so several invalidations before
        // the next frame lead to a single executeBindings().
        requestRebind();
    }

    /**
     * Dispatches on the index given to each IndexClickListener: 1 (statusIcon) and 4 (phoneLayout)
     * go to premiseViewModel, 2 (saveButton) and 3 (cancelButton) go to viewModel. A null target
     * model turns the click into a no-op, and any other sourceId is ignored.
     */
    @Override
    public final void onItemClick(int sourceId, @Nullable android.view.View listenerValue) {
        boolean premiseViewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
        boolean premiseViewModelJavaLangObjectNull1 = false;
        boolean viewModelJavaLangObjectNull1 = false;
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                DeviceInfoViewModel premiseViewModel = this.premiseViewModel;
                // premiseViewModel != null
                premiseViewModelJavaLangObjectNull = premiseViewModel == null ? false : true;
                if (premiseViewModelJavaLangObjectNull) {
                    premiseViewModel.requestEditNickname();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AuthViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = viewModel == null ? false : true;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLoginClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AuthViewModel viewModel = this.viewModel;
                // viewModel != null
                premiseViewModelJavaLangObjectNull1 = viewModel == null ? false : true;
                if (premiseViewModelJavaLangObjectNull1) {
                    viewModel.onLogoutClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                DeviceInfoViewModel premiseViewModel = this.premiseViewModel;
                // premiseViewModel != null
                viewModelJavaLangObjectNull1 = premiseViewModel == null ? false : true;
                if (viewModelJavaLangObjectNull1) {
                    premiseViewModel.requestSetDefault();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and gets a pass of its own instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            // Read and clear dirty flags
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // premiseViewModel is read once, so every block in this pass works with the same model
        // even if its setter runs at the same time.
        NortaViaViewModel premiseViewModel = this.premiseViewModel;
        int selectedDeviceLayoutVisibility;
        int emptySelectionLayoutVisibility;
        boolean isCloudGet;
        boolean isDefaultGet;
        List<User> jobQueueValue;
        int saveSuccessVisibility;
        String deviceName;
        int dataLoadedVisibility;
        String selectedDeviceIdValue;
        Device deviceValue;
        int selectableVisibility;
        int loadingVisibility;
        int noNetworkVisibility;
        ObservableField<Device> premiseViewModelDevice;
        int pendingVisibility;

        // 0x67ff is the union of all per-field masks. When only 0x1000 is set, all computation is
        // skipped and the outer else assigns defaults, which no view ever receives because each
        // view write is guarded by the same mask as its computation.
        if ((dirtyFlags & 0x67ffL) != 0) {

            // Each block's mask is its field bit plus 0x2000 and 0x4000, so the block reruns when
            // that field changes, when premiseViewModel is replaced, or on a full rebind.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableBoolean premiseViewModelIsDataLoaded;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isDataLoaded
                    premiseViewModelIsDataLoaded = premiseViewModel.queuesVisible;
                } else {
                    premiseViewModelIsDataLoaded = null;
                }
                // Registering under local id 0 is what routes later changes of this field to
                // onFieldChange case 0; passing null drops any earlier registration for that id.
                updateRegistration(0, premiseViewModelIsDataLoaded);
                boolean isDataLoadedGet = false;
                if (premiseViewModelIsDataLoaded != null) {
                    isDataLoadedGet = premiseViewModelIsDataLoaded.get();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (isDataLoadedGet) {
                        // Of the branch bits set on the local copy in this pass, only 0x800000
                        // (isCloud false) is tested again later in executeBindings().
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: queuesVisible true gives VISIBLE to headerLayout; false, or a null
                // model, gives GONE.
                dataLoadedVisibility = isDataLoadedGet ? View.VISIBLE : View.GONE;
            } else {
                dataLoadedVisibility = 0;
            }

            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableField<String> premiseViewModelSelectedDeviceId;
                if (premiseViewModel != null) {
                    // read premiseViewModel.selectedDeviceId
                    premiseViewModelSelectedDeviceId = premiseViewModel.selectedUserId;
                } else {
                    premiseViewModelSelectedDeviceId = null;
                }
                updateRegistration(1, premiseViewModelSelectedDeviceId);
                if (premiseViewModelSelectedDeviceId != null) {
                    selectedDeviceIdValue = premiseViewModelSelectedDeviceId.get();
                } else {
                    selectedDeviceIdValue = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing model or an empty id
                // shows emptySelectionLayout and hides selectedDeviceLayout, while an id such as
                // "abc" does the reverse.
                boolean selectedDeviceIdEmpty = TextUtils.isEmpty(selectedDeviceIdValue);
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (selectedDeviceIdEmpty) {
                        dirtyFlags |= 0x10000000L | 0x100000000L;
                    } else {
                        dirtyFlags |= 0x8000000L | 0x80000000L;
                    }
                }
                selectedDeviceLayoutVisibility = selectedDeviceIdEmpty ? View.GONE : View.VISIBLE;
                emptySelectionLayoutVisibility = selectedDeviceIdEmpty ? View.VISIBLE : View.GONE;
            } else {
                selectedDeviceIdValue = null;
                emptySelectionLayoutVisibility = 0;
                selectedDeviceLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                if (premiseViewModel != null) {
                    // read premiseViewModel.device
                    premiseViewModelDevice = ((DeviceInfoViewModel) premiseViewModel).device;
                } else {
                    premiseViewModelDevice = null;
                }
                updateRegistration(2, premiseViewModelDevice);
                if (premiseViewModelDevice != null) {
                    deviceValue = premiseViewModelDevice.get();
                } else {
                    deviceValue = null;
                }
                // A null model, a null field or an unset field all leave deviceName null, and that
                // null is passed to nameText as is.
                if (deviceValue != null) {
                    deviceName = deviceValue.getName();
                } else {
                    deviceName = null;
                }
            } else {
                premiseViewModelDevice = null;
                deviceValue = null;
                deviceName = null;
            }

            // Mask 0x600c includes the device bit 0x4 as well as 0x8, because the server text
            // below depends on both the device and isCloud.
            if ((dirtyFlags & 0x600cL) != 0) {
                ObservableBoolean premiseViewModelIsCloud;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isCloud
                    premiseViewModelIsCloud = premiseViewModel.isCloud;
                } else {
                    premiseViewModelIsCloud = null;
                }
                updateRegistration(3, premiseViewModelIsCloud);
                if (premiseViewModelIsCloud != null) {
                    isCloudGet = premiseViewModelIsCloud.get();
                } else {
                    isCloudGet = false;
                }
                // Of these two bits, only 0x800000 is used later: it tells the server-text step to
                // read the device address.
                if ((dirtyFlags & 0x600cL) != 0) {
                    if (isCloudGet) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                isCloudGet = false;
            }

            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableBoolean premiseViewModelIsDefault;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isDefault
                    premiseViewModelIsDefault = premiseViewModel.isDefault;
                } else {
                    premiseViewModelIsDefault = null;
                }
                updateRegistration(4, premiseViewModelIsDefault);
                if (premiseViewModelIsDefault != null) {
                    isDefaultGet = premiseViewModelIsDefault.get();
                } else {
                    // A missing model or field counts as not default, so deleteIcon and phoneText
                    // get the false state.
                    isDefaultGet = false;
                }
            } else {
                isDefaultGet = false;
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableBoolean premiseViewModelIsNoNetwork;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isNoNetwork
                    premiseViewModelIsNoNetwork = premiseViewModel.noNetwork;
                } else {
                    premiseViewModelIsNoNetwork = null;
                }
                updateRegistration(5, premiseViewModelIsNoNetwork);
                boolean isNoNetworkGet = false;
                if (premiseViewModelIsNoNetwork != null) {
                    isNoNetworkGet = premiseViewModelIsNoNetwork.get();
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    if (isNoNetworkGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Example: noNetwork true gives VISIBLE to noNetworkLayout; false or a null model
                // gives GONE.
                noNetworkVisibility = isNoNetworkGet ? View.VISIBLE : View.GONE;
            } else {
                noNetworkVisibility = 0;
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableBoolean premiseViewModelIsLoading;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isLoading
                    premiseViewModelIsLoading = premiseViewModel.isLoading;
                } else {
                    premiseViewModelIsLoading = null;
                }
                updateRegistration(6, premiseViewModelIsLoading);
                boolean isLoadingGet = false;
                if (premiseViewModelIsLoading != null) {
                    isLoadingGet = premiseViewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (isLoadingGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Example: isLoading true shows loadingLayout; otherwise it is GONE.
                loadingVisibility = isLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableBoolean premiseViewModelIsSelectable;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isSelectable
                    premiseViewModelIsSelectable = premiseViewModel.isSelectable;
                } else {
                    premiseViewModelIsSelectable = null;
                }
                updateRegistration(7, premiseViewModelIsSelectable);
                boolean isSelectableGet = false;
                if (premiseViewModelIsSelectable != null) {
                    isSelectableGet = premiseViewModelIsSelectable.get();
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    if (isSelectableGet) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // This one value drives both infoContainer and footerLayout, so the two views
                // always show or hide together.
                selectableVisibility = isSelectableGet ? View.VISIBLE : View.GONE;
            } else {
                selectableVisibility = 0;
            }

            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableBoolean premiseViewModelIsPending;
                if (premiseViewModel != null) {
                    // read premiseViewModel.isPending
                    premiseViewModelIsPending = premiseViewModel.isPending;
                } else {
                    premiseViewModelIsPending = null;
                }
                updateRegistration(8, premiseViewModelIsPending);
                boolean isPendingGet = false;
                if (premiseViewModelIsPending != null) {
                    isPendingGet = premiseViewModelIsPending.get();
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                    if (isPendingGet) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                pendingVisibility = isPendingGet ? View.VISIBLE : View.GONE;
            } else {
                pendingVisibility = 0;
            }

            // jobQueue is LiveData, so it is registered through updateLiveDataRegistration, which
            // observes it only while the binding has a lifecycle owner; getValue() is null until a
            // value is set, and that null goes to itemList.
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<List<User>> premiseViewModelJobQueue;
                if (premiseViewModel != null) {
                    // read premiseViewModel.jobQueue
                    premiseViewModelJobQueue = premiseViewModel.usersLiveData;
                } else {
                    premiseViewModelJobQueue = null;
                }
                updateLiveDataRegistration(9, premiseViewModelJobQueue);
                if (premiseViewModelJobQueue != null) {
                    jobQueueValue = premiseViewModelJobQueue.getValue();
                } else {
                    jobQueueValue = null;
                }
            } else {
                jobQueueValue = null;
            }

            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableBoolean premiseViewModelSaveSuccess;
                if (premiseViewModel != null) {
                    // read premiseViewModel.saveSuccess
                    premiseViewModelSaveSuccess = premiseViewModel.saveSuccess;
                } else {
                    premiseViewModelSaveSuccess = null;
                }
                updateRegistration(10, premiseViewModelSaveSuccess);
                boolean premiseViewModelSaveSuccessGet = false;
                if (premiseViewModelSaveSuccess != null) {
                    premiseViewModelSaveSuccessGet = premiseViewModelSaveSuccess.get();
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    if (premiseViewModelSaveSuccessGet) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                saveSuccessVisibility = premiseViewModelSaveSuccessGet ? View.VISIBLE : View.GONE;
            } else {
                saveSuccessVisibility = 0;
            }
        } else {
            jobQueueValue = null;
            saveSuccessVisibility = 0;
            selectedDeviceIdValue = null;
            isCloudGet = false;
            selectableVisibility = 0;
            emptySelectionLayoutVisibility = 0;
            selectedDeviceLayoutVisibility = 0;
            noNetworkVisibility = 0;
            loadingVisibility = 0;
            isDefaultGet = false;
            dataLoadedVisibility = 0;
            pendingVisibility = 0;
            premiseViewModelDevice = null;
            deviceValue = null;
            deviceName = null;
        }

        // server name, only needed when not in the cloud
        String serverText;
        // Runs only when the 0x600c block found isCloud false. premiseViewModelDevice still holds
        // the 0x6004 result if that block ran; otherwise it is null here and is read again before
        // id 2 is registered.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (premiseViewModel != null) {
                // read premiseViewModel.device
                premiseViewModelDevice = ((DeviceInfoViewModel) premiseViewModel).device;
            }
            updateRegistration(2, premiseViewModelDevice);
            if (premiseViewModelDevice != null) {
                deviceValue = premiseViewModelDevice.get();
            }
            if (deviceValue != null) {
                serverText = deviceValue.getAddress();
            } else {
                serverText = null;
            }
        } else {
            serverText = null;
        }
        // Example: isCloud true replaces serverText with the cloud string resource; isCloud false
        // keeps the device address from above, or null when there is no device. When 0x600c is
        // clear, emailText is not touched.
        long cloudTextDirty = dirtyFlags & 0x600cL;
        if (cloudTextDirty != 0) {
            if (isCloudGet) {
                // The string is loaded through emailText's Resources, so it follows that view's
                // current configuration.
                serverText = this.emailText.getResources().getString(StringIds.dranotia_print_management_cloud);
            }
        } else {
            serverText = null;
        }

        // isSelectable (local id 7) shows or hides infoContainer and footerLayout together.
        if ((dirtyFlags & 0x6080L) != 0) {
            this.infoContainer.setVisibility(selectableVisibility);
            this.footerLayout.setVisibility(selectableVisibility);
        }
        // Only invalidateAll sets 0x4000, so the listeners are attached once, on the first
        // pass after construction.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.saveButton.setOnClickListener(mCallback13);
            this.cancelButton.setOnClickListener(mCallback14);
            this.phoneLayout.setOnClickListener(mCallback15);
            this.statusIcon.setOnClickListener(mCallback12);
        }
        // saveSuccess drives both phoneLayout and statusIcon, which are also the click targets for
        // indexes 4 and 1.
        if ((dirtyFlags & 0x6400L) != 0) {
            this.phoneLayout.setVisibility(saveSuccessVisibility);
            this.statusIcon.setVisibility(saveSuccessVisibility);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Hands isDefault to the DeviceInfoBinding setters, one for deleteIcon and one for
            // phoneText.
            DeviceInfoBinding.setStatusIcon(this.deleteIcon, isDefaultGet);
            DeviceInfoBinding.setDefaultText(this.phoneText, isDefaultGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.emptySelectionLayout.setVisibility(emptySelectionLayoutVisibility);
            this.selectedDeviceLayout.setVisibility(selectedDeviceLayoutVisibility);
            // addressText receives the raw selected id, null included, within the same check that
            // swaps the two layouts.
            TextViewBindingAdapter.setText(this.addressText, selectedDeviceIdValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.noNetworkLayout.setVisibility(noNetworkVisibility);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The list, which may be null, goes to UserListBinding.setUsers for itemList.
            UserListBinding.setUsers(this.itemList, jobQueueValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.headerLayout.setVisibility(dataLoadedVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.contentLayout.setVisibility(pendingVisibility);
        }
        // Uses the same condition as the cloudTextDirty computation, so the null assigned in that
        // else branch never reaches emailText.
        if (cloudTextDirty != 0) {
            TextViewBindingAdapter.setText(this.emailText, serverText);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true for any set bit until executeBindings() zeroes the flags; the lock matches
        // every other read and write of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes an observed change by the local id used in updateRegistration in executeBindings(). The casts
     * depend on each id being registered with the matching type, and an id outside 0 to 10 returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel and premiseViewModel ids are accepted; any other id returns false,
        // telling the caller the variable does not belong to this layout. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (app.resources2.BindingIds.viewModel == variableId) {
            setViewModel((app.auth.AuthViewModel) variable);
        }
        else if (app.resources2.BindingIds.premiseViewModel == variableId) {
            setPremiseViewModel((NortaViaViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must pair with the id used when the field was registered: for example, id 3
        // was registered from isCloud, so it goes to onChangeCameraFlag and sets 0x8, which mask
        // 0x600c tests.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeDevice((ObservableField<Device>) object, fieldId);
            case 3:
                return this.onChangeCameraFlag((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeCloudFlag((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeErrorFlag((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeBusyFlag((ObservableBoolean) object, fieldId);
            case 7:
                return this.onChangeOnlineFlag((ObservableBoolean) object, fieldId);
            case 8:
                return this.onChangeStatusFlag((ObservableBoolean) object, fieldId);
            case 9:
                return this.onChangeJobQueue((androidx.lifecycle.MutableLiveData<List<User>>) object, fieldId);
            case 10:
                return this.onChangeQueueFlag((ObservableBoolean) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is requested for it.
        return false;
    }
}
