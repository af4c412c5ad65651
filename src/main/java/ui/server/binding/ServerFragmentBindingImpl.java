/*
 * Wires the server layout's views to a ServerViewModel and an AuthViewModel item through bits in
 * mDirtyFlags. Setters set bits 11 and 12, the eleven field handlers set bits 0-10 when an
 * observed field fires, and invalidateAll sets bit 13; setters and invalidateAll call
 * requestRebind. executeBindings snapshots and clears the flags under the lock and re-reads only
 * dirty observables. It re-registers them under the local ids onFieldChange switches on, derives
 * visibilities and texts, and writes only views whose inputs changed. Four PositionClickListener
 * instances route clicks back into onItemClick, which dispatches by index to the two variables.
 */
package ui.server.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranotia.mobile.common.ui.IconTextView;

import app.auth.AuthViewModel;

import app.click.PositionClickListener;
import app.click.PositionClickListener.ItemClickCallback;

import app.device.Device;

import app.server.BR;

import app.server.R;

import app.server.ServerViewModel;

public class ServerFragmentBindingImpl extends ServerFragmentBinding implements ItemClickCallback   {

    /**
     * sIncludes is null because no other binding layouts are included; sViewsWithIds gives id-only
     * views fixed bindings-array slots 11-14, while slots 0-10 hold tagged views whose tags the
     * constructor clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view1, 11);
        sViewsWithIds.put(R.id.item_body, 12);
        sViewsWithIds.put(R.id.policyWarningIcon, 13);
        sViewsWithIds.put(R.id.textView, 14);
    }
    // views
    private final TextView mboundView10;
    /**
     * Tagged views at slots 3, 7 and, above, 10 that receive bindings but have no public field in
     * the base class.
     */
    private final TextView mboundView3;
    private final LinearLayout mboundView7;
    // variables
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ServerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array (0-14) from the tagged views and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ServerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observed fields, ids 0-10, shared by onFieldChange and the
        // updateRegistration calls; slots are cast into the base constructor's order, e.g. slot 12
        // becomes itemBody and slot 0 contentLayout.
        super(bindingComponent, root, 11
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[0]
            , (Button) bindings[8]
            , (RelativeLayout) bindings[9]
            , (IconTextView) bindings[13]
            , (Button) bindings[6]
            , (LinearLayout) bindings[1]
            , (View) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the layout tags mapBindings used to locate these views.
        this.contentLayout.setTag(null);
        this.retryButton.setTag(null);
        this.policyWarningLayout.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.primaryButton.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        // setRootTag associates the root view with this binding so the binding can be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback3 = new PositionClickListener(this, 3);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with bit 13 alone; every read and view-write mask in
            // executeBindings includes 0x2000, so this bit forces a full pass that also attaches
            // the click listeners.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the time a setter, a field change or invalidateAll sets a bit until
        // executeBindings copies and clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setServerItem(AuthViewModel ServerItem) {
        // The field is stored before the dirty bit so the pass triggered by requestRebind reads
        // the new item; bit 11 (0x800) is in every mask for item values and in the
        // completion-banner mask 0x3830.
        this.mServerItem = ServerItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.serverItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ServerViewModel ViewModel) {
        // Bit 12 (0x1000) appears in every mask for values read from the view model, so replacing
        // it re-reads and re-registers all of them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, letting a caller try other
        // bindings; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.serverItem == variableId) {
            setServerItem((AuthViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 hasJobs, 1 viewModel.isLoading, 2
        // bannerTitle, 3 hasMultipleUsers, 4 isComplete, 5 loginButtonVisible, 6 currentServer, 7
        // isServerReady, 8 hasRecentServer, 9 bannerSubtitle, 10 serverItem.isLoading; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onSummaryChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onButtonEnabledChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onDetailFlagChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onLoginFlagChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onItemChanged((ObservableField<Device>) object, fieldId);
            case 7 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onPolicyFlagChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onCallbackFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId, e.g. id 5 sets 0x20, but only for fieldId
     * BR.ZERO; any other field id returns false and leaves the flags unchanged.
     */
    private boolean onFirstFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonEnabledChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoginFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ObservableField<Device> Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPolicyFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onCallbackFlagChanged(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so one pass works on a consistent item and view model even
        // if a setter runs meanwhile.
        AuthViewModel serverItem = mServerItem;
        ServerViewModel viewModel = mViewModel;

        boolean serverItemShowLoginValue;
        int serverItemShowLoginVisibility;
        int serverItemIsLoadingVisibility;
        ObservableBoolean serverItemShowLogin;
        // 0x2c20 covers bit 13, the item (bit 11), its isLoading (bit 10) and loginButtonVisible
        // (bit 5); outside it the neutral defaults are never written, because each item view write
        // uses a narrower mask.
        if ((dirtyFlags & 0x2c20L) != 0) {
            // 0x2820 means the full pass, a new item, or a loginButtonVisible change.
            long showLoginDirty = dirtyFlags & 0x2820L;
            if (showLoginDirty != 0) {
                if (serverItem != null) {
                    // read serverItem.loginButtonVisible
                    serverItemShowLogin = serverItem.loginButtonVisible;
                } else {
                    serverItemShowLogin = null;
                }
                // Re-points local field 5 at the current item's observable, or at nothing when it
                // is null, so only the bound item's changes reach onLoginFlagChanged.
                updateRegistration(5, serverItemShowLogin);
                if (serverItemShowLogin != null) {
                    serverItemShowLoginValue = serverItemShowLogin.get();
                } else {
                    serverItemShowLoginValue = false;
                }
                if (showLoginDirty != 0) {
                    if (serverItemShowLoginValue) {
                        // Bits above bit 13 live only in this local copy and record which value a
                        // read produced; later steps test some of them, e.g. 0x800000 means
                        // hasJobs read true.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // A null item or null field reads as false, giving GONE.
                serverItemShowLoginVisibility = serverItemShowLoginValue ? View.VISIBLE : View.GONE;
            } else {
                serverItemShowLoginVisibility = 0;
                serverItemShowLoginValue = false;
                serverItemShowLogin = null;
            }
            // 0x2c00 means the full pass, a new item, or a change to its isLoading.
            long serverItemIsLoadingDirty = dirtyFlags & 0x2c00L;
            if (serverItemIsLoadingDirty != 0) {
                ObservableBoolean serverItemIsLoading;
                if (serverItem != null) {
                    // read serverItem.isLoading
                    serverItemIsLoading = serverItem.isLoading;
                } else {
                    serverItemIsLoading = null;
                }
                // Local field 10 is re-pointed the same way as field 5 above.
                updateRegistration(10, serverItemIsLoading);
                boolean serverItemIsLoadingValue;
                if (serverItemIsLoading != null) {
                    serverItemIsLoadingValue = serverItemIsLoading.get();
                } else {
                    serverItemIsLoadingValue = false;
                }
                if (serverItemIsLoadingDirty != 0) {
                    dirtyFlags |= serverItemIsLoadingValue ? 0x800000000L : 0x400000000L;
                }
                serverItemIsLoadingVisibility = serverItemIsLoadingValue ? View.VISIBLE : View.GONE;
            } else {
                serverItemIsLoadingVisibility = 0;
            }
        } else {
            serverItemShowLoginVisibility = 0;
            serverItemIsLoadingVisibility = 0;
            serverItemShowLoginValue = false;
            serverItemShowLogin = null;
        }

        boolean viewModelHasJobsValue;
        int viewModelIsLoadingVisibility;
        boolean viewModelIsServerReadyValue;
        String viewModelBannerSubtitle;
        int viewModelHasRecentServerVisibility;
        String viewModelBannerTitle;
        int viewModelHasMultipleUsersVisibility;
        int viewModelIsServerReadyVisibility;
        ObservableBoolean viewModelIsComplete;
        String viewModelCurrentServerName;
        boolean viewModelIsCompleteValue;
        // 0x3bff is bits 0-9 and 11-13: any view-model field, the view model, the item, or the
        // full pass; the item counts because the completion banner also depends on
        // loginButtonVisible.
        if ((dirtyFlags & 0x3bffL) != 0) {
            // 0x3011 also includes isComplete (bit 4) because the primary button combines hasJobs
            // with isComplete.
            long hasJobsDirty = dirtyFlags & 0x3011L;
            if (hasJobsDirty != 0) {
                ObservableBoolean viewModelHasJobs;
                if (viewModel != null) {
                    // read viewModel.hasJobs
                    viewModelHasJobs = viewModel.hasJobs;
                } else {
                    viewModelHasJobs = null;
                }
                updateRegistration(0, viewModelHasJobs);
                if (viewModelHasJobs != null) {
                    viewModelHasJobsValue = viewModelHasJobs.get();
                } else {
                    viewModelHasJobsValue = false;
                }
                if (hasJobsDirty != 0) {
                    if (viewModelHasJobsValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                viewModelHasJobsValue = false;
            }
            // 0x3002 means the full pass, a new view model, or its isLoading (bit 1); the result
            // drives shimmerView.
            long isLoadingDirty = dirtyFlags & 0x3002L;
            if (isLoadingDirty != 0) {
                ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(1, viewModelIsLoading);
                boolean viewModelIsLoadingValue;
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingValue = viewModelIsLoading.get();
                } else {
                    viewModelIsLoadingValue = false;
                }
                if (isLoadingDirty != 0) {
                    dirtyFlags |= viewModelIsLoadingValue ? 0x80000000L : 0x40000000L;
                }
                viewModelIsLoadingVisibility = viewModelIsLoadingValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsLoadingVisibility = 0;
            }
            // Text values skip the derived-bit step: a null view model or field yields null text.
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<String> bannerTitle;
                if (viewModel != null) {
                    // read viewModel.bannerTitle
                    bannerTitle = viewModel.bannerTitle;
                } else {
                    bannerTitle = null;
                }
                updateRegistration(2, bannerTitle);
                if (bannerTitle != null) {
                    viewModelBannerTitle = bannerTitle.get();
                } else {
                    viewModelBannerTitle = null;
                }
            } else {
                viewModelBannerTitle = null;
            }
            long hasMultipleUsersDirty = dirtyFlags & 0x3008L;
            if (hasMultipleUsersDirty != 0) {
                ObservableBoolean viewModelHasMultipleUsers;
                if (viewModel != null) {
                    // read viewModel.hasMultipleUsers
                    viewModelHasMultipleUsers = viewModel.hasMultipleUsers;
                } else {
                    viewModelHasMultipleUsers = null;
                }
                updateRegistration(3, viewModelHasMultipleUsers);
                boolean viewModelHasMultipleUsersValue;
                if (viewModelHasMultipleUsers != null) {
                    viewModelHasMultipleUsersValue = viewModelHasMultipleUsers.get();
                } else {
                    viewModelHasMultipleUsersValue = false;
                }
                if (hasMultipleUsersDirty != 0) {
                    dirtyFlags |= viewModelHasMultipleUsersValue ? 0x8000000L : 0x4000000L;
                }
                viewModelHasMultipleUsersVisibility = viewModelHasMultipleUsersValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasMultipleUsersVisibility = 0;
            }
            // 0x3830 mixes view-model and item bits (isComplete, loginButtonVisible, both
            // variables, full pass) because the completion banner depends on both.
            long isCompleteDirty = dirtyFlags & 0x3830L;
            if (isCompleteDirty != 0) {
                if (viewModel != null) {
                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete;
                } else {
                    viewModelIsComplete = null;
                }
                updateRegistration(4, viewModelIsComplete);
                if (viewModelIsComplete != null) {
                    viewModelIsCompleteValue = viewModelIsComplete.get();
                } else {
                    viewModelIsCompleteValue = false;
                }
                if (isCompleteDirty != 0) {
                    if (viewModelIsCompleteValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                viewModelIsCompleteValue = false;
                viewModelIsComplete = null;
            }
            // The server name is null when the view model, its currentServer field or the Device
            // held there is null.
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<Device> viewModelCurrentServer;
                if (viewModel != null) {
                    // read viewModel.currentServer
                    viewModelCurrentServer = viewModel.currentServer;
                } else {
                    viewModelCurrentServer = null;
                }
                updateRegistration(6, viewModelCurrentServer);
                Device currentServer;
                if (viewModelCurrentServer != null) {
                    currentServer = viewModelCurrentServer.get();
                } else {
                    currentServer = null;
                }
                if (currentServer != null) {
                    viewModelCurrentServerName = currentServer.getName();
                } else {
                    viewModelCurrentServerName = null;
                }
            } else {
                viewModelCurrentServerName = null;
            }
            long isServerReadyDirty = dirtyFlags & 0x3080L;
            if (isServerReadyDirty != 0) {
                ObservableBoolean viewModelIsServerReady;
                if (viewModel != null) {
                    // read viewModel.isServerReady
                    viewModelIsServerReady = viewModel.isServerReady;
                } else {
                    viewModelIsServerReady = null;
                }
                updateRegistration(7, viewModelIsServerReady);
                if (viewModelIsServerReady != null) {
                    viewModelIsServerReadyValue = viewModelIsServerReady.get();
                } else {
                    viewModelIsServerReadyValue = false;
                }
                // Two derived bits per outcome: true adds 0x20000 and 0x200000, false adds 0x10000
                // and 0x100000; 0x100000 later decides whether hideBannerSubtitle is consulted.
                if (isServerReadyDirty != 0) {
                    if (viewModelIsServerReadyValue) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                    }
                }
                // False gives INVISIBLE rather than GONE, so summaryText keeps its space in the
                // layout.
                viewModelIsServerReadyVisibility = viewModelIsServerReadyValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelIsServerReadyValue = false;
                viewModelIsServerReadyVisibility = 0;
            }
            long hasRecentServerDirty = dirtyFlags & 0x3100L;
            if (hasRecentServerDirty != 0) {
                ObservableBoolean viewModelHasRecentServer;
                if (viewModel != null) {
                    // read viewModel.hasRecentServer
                    viewModelHasRecentServer = viewModel.hasRecentServer;
                } else {
                    viewModelHasRecentServer = null;
                }
                updateRegistration(8, viewModelHasRecentServer);
                boolean viewModelHasRecentServerValue;
                if (viewModelHasRecentServer != null) {
                    viewModelHasRecentServerValue = viewModelHasRecentServer.get();
                } else {
                    viewModelHasRecentServerValue = false;
                }
                if (hasRecentServerDirty != 0) {
                    dirtyFlags |= viewModelHasRecentServerValue ? 0x80000L : 0x40000L;
                }
                viewModelHasRecentServerVisibility = viewModelHasRecentServerValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasRecentServerVisibility = 0;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<String> bannerSubtitle;
                if (viewModel != null) {
                    // read viewModel.bannerSubtitle
                    bannerSubtitle = viewModel.bannerSubtitle;
                } else {
                    bannerSubtitle = null;
                }
                updateRegistration(9, bannerSubtitle);
                if (bannerSubtitle != null) {
                    viewModelBannerSubtitle = bannerSubtitle.get();
                } else {
                    viewModelBannerSubtitle = null;
                }
            } else {
                viewModelBannerSubtitle = null;
            }
        } else {
            // No view-model input changed: these defaults are never written, since every
            // view-model view write uses a mask inside 0x3bff.
            viewModelBannerTitle = null;
            viewModelHasRecentServerVisibility = 0;
            viewModelIsServerReadyVisibility = 0;
            viewModelHasMultipleUsersVisibility = 0;
            viewModelIsLoadingVisibility = 0;
            viewModelHasJobsValue = false;
            viewModelBannerSubtitle = null;
            viewModelCurrentServerName = null;
            viewModelIsCompleteValue = false;
            viewModelIsComplete = null;
            viewModelIsServerReadyValue = false;
        }

        int titleVisibility;
        boolean viewModelIsNotComplete;
        // 0x800000 is set only when hasJobs read true; when only hasJobs changed (bit 0 is outside
        // 0x3830), isComplete was not read above, so it is read and re-registered here.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                viewModelIsComplete = viewModel.isComplete;
            }
            titleVisibility = View.INVISIBLE;
            updateRegistration(4, viewModelIsComplete);
            if (viewModelIsComplete != null) {
                viewModelIsCompleteValue = viewModelIsComplete.get();
            }
            if ((dirtyFlags & 0x3830L) != 0) {
                if (viewModelIsCompleteValue) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            viewModelIsNotComplete = !viewModelIsCompleteValue;
        } else {
            titleVisibility = View.INVISIBLE;
            viewModelIsNotComplete = false;
        }
        boolean showTitle;
        // 0x100000 is set only when isServerReady read false; the title then shows unless
        // hideBannerSubtitle() returns true, and a null view model counts as not hiding.
        if ((dirtyFlags & 0x100000L) != 0) {
            showTitle = !(viewModel != null ? viewModel.hideBannerSubtitle() : false);
        } else {
            showTitle = false;
        }
        long titleDirty = dirtyFlags & 0x3080L;
        // The title is visible when the server is ready or the subtitle is not hidden; e.g. ready
        // false and hideBannerSubtitle() true leave showTitle false and titleVisibility INVISIBLE.
        if (titleDirty != 0) {
            if (viewModelIsServerReadyValue) {
                showTitle = true;
            }
            if (titleDirty != 0) {
                dirtyFlags |= showTitle ? 0x2000000000L : 0x1000000000L;
            }
            if (showTitle) {
                titleVisibility = View.VISIBLE;
            }
        } else {
            // This default is not written, because titleText's visibility is set only under the
            // same 0x3080 mask.
            titleVisibility = View.VISIBLE;
        }
        long primaryButtonDirty = dirtyFlags & 0x3011L;
        int primaryButtonVisibility;
        // Example: hasJobs true and isComplete false give VISIBLE; hasJobs false forces the result
        // false and gives GONE whatever isComplete holds.
        if (primaryButtonDirty != 0) {
            // shown only while there are jobs and loading is not complete
            if (!viewModelHasJobsValue) {
                viewModelIsNotComplete = false;
            }
            if (primaryButtonDirty != 0) {
                dirtyFlags |= viewModelIsNotComplete ? 0x8000L : 0x4000L;
            }
            primaryButtonVisibility = viewModelIsNotComplete ? View.VISIBLE : View.GONE;
        } else {
            primaryButtonVisibility = 0;
        }
        boolean serverItemHideLogin;
        // 0x2000000 is set only when isComplete read true; when only isComplete changed (bit 4 is
        // outside 0x2820), loginButtonVisible was not read above, so it is read and re-registered
        // here.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (serverItem != null) {
                serverItemShowLogin = serverItem.loginButtonVisible;
            }
            updateRegistration(5, serverItemShowLogin);
            if (serverItemShowLogin != null) {
                serverItemShowLoginValue = serverItemShowLogin.get();
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                if (serverItemShowLoginValue) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            serverItemHideLogin = !serverItemShowLoginValue;
        } else {
            serverItemHideLogin = false;
        }
        long completeBannerDirty = dirtyFlags & 0x3830L;
        int completeBannerVisibility;
        // Example: isComplete true with loginButtonVisible false makes mboundView7 VISIBLE;
        // isComplete false gives GONE even when the login is hidden.
        if (completeBannerDirty != 0) {
            // shown only when loading is complete and the login is not shown
            if (!viewModelIsCompleteValue) {
                serverItemHideLogin = false;
            }
            if (completeBannerDirty != 0) {
                dirtyFlags |= serverItemHideLogin ? 0x200000000L : 0x100000000L;
            }
            completeBannerVisibility = serverItemHideLogin ? View.VISIBLE : View.GONE;
        } else {
            completeBannerVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x3100L) != 0) {
            // Each view write is guarded by the same mask as the value it writes, so a view is
            // touched only when an input of that value changed; contentLayout follows
            // hasRecentServer, VISIBLE or GONE.
            this.contentLayout.setVisibility(viewModelHasRecentServerVisibility);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Only the full pass (bit 13) attaches listeners; they read the variables at click
            // time, so later setter calls need no re-attachment.
            this.retryButton.setOnClickListener(mCallback3);
            this.mboundView10.setOnClickListener(mCallback4);
            this.primaryButton.setOnClickListener(mCallback2);
            this.actionLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            // retryButton and mboundView3 both follow loginButtonVisible, VISIBLE or GONE.
            this.retryButton.setVisibility(serverItemShowLoginVisibility);
            this.mboundView3.setVisibility(serverItemShowLoginVisibility);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            // policyWarningLayout follows the item's isLoading, while shimmerView below follows
            // the view model's.
            this.policyWarningLayout.setVisibility(serverItemIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.mboundView10.setVisibility(viewModelHasMultipleUsersVisibility);
        }
        if ((dirtyFlags & 0x3830L) != 0) {
            this.mboundView7.setVisibility(completeBannerVisibility);
        }
        if ((dirtyFlags & 0x3011L) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.shimmerView.setVisibility(viewModelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // titleText takes bannerSubtitle's text, while summaryText takes bannerTitle's text
            // below; either may be null when the view model or field is null.
            TextViewBindingAdapter.setText(this.titleText, viewModelBannerSubtitle);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // titleText uses the combined title rule above, while summaryText follows
            // isServerReady, VISIBLE or INVISIBLE.
            this.titleText.setVisibility(titleVisibility);
            this.summaryText.setVisibility(viewModelIsServerReadyVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelBannerTitle);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelCurrentServerName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, View view) {
        // Dispatches by the listener's index, reading mViewModel or mServerItem at click time; a
        // null variable or an index outside 1-4 makes the click do nothing.
        switch(index) {
            // Index 1 comes from actionLayout.
            case 1: {
                // viewModel
                ServerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onViewJobsClicked();
                }
                break;
            }
            // Index 2 comes from primaryButton.
            case 2: {
                // viewModel
                ServerViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;

                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel1.onPrintAllClicked();
                }
                break;
            }
            // Index 3 comes from retryButton and goes to the item, not the view model.
            case 3: {
                // serverItem
                AuthViewModel serverItem1 = mServerItem;
                // serverItem != null
                boolean serverItemJavaLangObjectNull = false;

                serverItemJavaLangObjectNull = (serverItem1) != (null);
                if (serverItemJavaLangObjectNull) {

                    serverItem1.onLoginClicked();
                }
                break;
            }
            // Index 4 comes from mboundView10.
            case 4: {
                // viewModel
                ServerViewModel viewModel4 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;

                viewModelJavaLangObjectNull4 = (viewModel4) != (null);
                if (viewModelJavaLangObjectNull4) {

                    viewModel4.onViewOtherQueuesClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    // bits 0-10: observed fields, bit 11: serverItem, bit 12: viewModel, bit 13: initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
