/*
 * Keeps a screen's web view, URL field, navigation and print buttons in step with a
 * WebPrintViewModel presenter, and routes clicks and urlInput edits back to it. setPresenter or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings snapshots the bits,
 * re-reads only the affected observable fields, registers them in six slots, and pushes
 * visibility, color, enabled and click state to the views. A later field change arrives through
 * onFieldChange, which maps its slot to one dirty bit so the next pass touches only that field's
 * views.
 */
package app.web.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import listeners.IndexClickListener;
import listeners.ChangeHandler;
import app.viewmodels.WebPrintViewModel;
import ui.resources.BR;
import ui.resources.ColorIds;
import ui.resources.ViewIds;

public class WebFragmentBinding extends WebPrintFragBinding implements IndexClickListener.ItemClickCallback, ChangeHandler.TextChangeListener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of untagged views to indices 9 through 14 of the bindings array; mapBindings
        // fills indices 0 through 8 from tagged views, giving the 15 entries passed by the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.web_source_frag, 9);
        sViewsWithIds.put(ViewIds.web_fragment_top_view, 10);
        sViewsWithIds.put(ViewIds.web_view_progress_bar, 11);
        sViewsWithIds.put(ViewIds.address_edit_frame, 12);
        sViewsWithIds.put(ViewIds.last_visited_auto_fit_recyclerview, 13);
        sViewsWithIds.put(ViewIds.web_fragment_bottom_view, 14);
    }
    private final android.widget.Button printActionButton;
    private final com.dranotia.mobile.common.ui.IconTextView refreshButton;
    private final CoordinatorLayout containerLayout;
    private final com.dranotia.mobile.common.ui.IconTextView forwardButton;
    private final com.dranotia.mobile.common.ui.IconTextView backButton;
    private final View.OnClickListener printListener;
    private final TextViewBindingAdapter.OnTextChanged textChangeCallback;

    private final View.OnClickListener backListener;
    private final View.OnClickListener forwardListener;

    /**
     * Bits 0x1 to 0x20 flag a change in the observable registered in slots 0 to 5 (bit = 1 <<
     * slot), 0x40 a new presenter and 0x80 a full invalidation. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x80. Every access is under synchronized(this)
     * because writers and executeBindings may run on different threads.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener refreshListener;

    public WebFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Pattern shared by the six handlers: only BR._all, the id ObservableField.set reports, marks
     * the slot's bit and returns true, so the framework requests a rebind; other ids are ignored.
     * This one serves slot 1, presenter.enableBackward, and its 0x2 selects the 0xc2 block.
     */
    private boolean onChangeViewModelCanGoBack(ObservableField<Boolean> ViewModelCanGoBack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 5, presenter.enableForward; 0x20 selects the 0xe0 block.
     */
    private boolean onChangeViewModelCanClear(ObservableField<Boolean> ViewModelCanClear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3, presenter.enablePrint; 0x8 selects the 0xc8 block.
     */
    private boolean onChangeViewModelCanPrint(ObservableField<Boolean> ViewModelCanPrint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 4, presenter.showEmptyView; 0x10 selects the 0xd0 block.
     */
    private boolean onChangeViewModelShowProgress(ObservableField<Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 0, presenter.showList; 0x1 selects the 0xc1 block.
     */
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2, presenter.showWebView; 0x4 selects the 0xc4 block.
     */
    private boolean onChangeViewModelCanGoForward(ObservableField<Boolean> ViewModelCanGoForward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The presenter is stored before the bit is set, so any pass that sees 0x40 reads the new one.
     * Every block mask contains 0x40, so all six fields are re-read and re-registered; a null
     * presenter unregisters them and every value falls back to false.
     */
    @Override
    public void setPresenter(WebPrintViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs: 0x80 lies in every mask, so the next pass rebuilds every view and
     * also runs the 0x80-only block that installs the text watcher and refresh listener.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Source ids match the IndexClickListener ids built in the constructor: 2 refresh, 3 back, 4
     * forward, 5 print. Clicks with no presenter, or with an unknown id, do nothing.
     */
    @Override
    public final void onItemClick(int _sourceId, View _listener) {
        switch(_sourceId) {
            case 2: {
                WebPrintViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clickRefresh();
                }
                break;
            }
            case 3: {
                WebPrintViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clickBackward();
                }
                break;
            }
            case 4: {
                WebPrintViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clickForward();
                }
                break;
            }
            case 5: {
                WebPrintViewModel presenter = this.presenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.clickPrint();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(int _sourceId, CharSequence value, int start, int before, int count) {
        boolean presenterJavaLangObjectNull = false;
        WebPrintViewModel presenter = this.presenter;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.notifyTextChanged();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving while views are updated sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Defaults for skipped blocks; each value is applied only under the same mask that
        // computes it, so a skipped block never writes these zeros or falses to a view.
        int ViewModelShowListViewVISIBLEViewVISIBLEGONE = 0;
        int printButtonViewGONE = 0;
        boolean ViewModelCanGoBackBoolean = false;
        int ViewModelShowWebViewViewVISIBLEViewVISIBLEGONE = 0;
        boolean ViewModelCanGoForwardBoolean = false;
        boolean ViewModelCanPrintBoolean = false;
        int forwardButtonAndroidColorColorPrimaryAndroidColorColorWhite = 0;
        // field presenter.showList
        ObservableField<Boolean> ViewModelShowList = null;
        // field presenter
        WebPrintViewModel presenter = this.presenter;
        // field presenter.enableBackward
        ObservableField<Boolean> ViewModelCanGoBack = null;
        // field presenter.showWebView
        ObservableField<Boolean> ViewModelShowWebView = null;
        // field presenter.enablePrint
        ObservableField<Boolean> ViewModelCanPrint = null;
        // field presenter.showEmptyView
        ObservableField<Boolean> ViewModelShowEmptyView = null;
        // field presenter.enableForward
        ObservableField<Boolean> ViewModelCanGoForward = null;
        int refreshButtonAndroidColorColorPrimaryAndroidColorColorWhite = 0;

        // Each inner mask is 0xc0 plus one slot bit. Example: enableBackward set to true goes
        // through onFieldChange slot 1 to bit 0x2, so only the 0xc2 block and the backButton
        // updates run, turning it white and clickable.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    // read presenter.showList
                    ViewModelShowList = (presenter != null) ? presenter.getShowList() : null;
                    // updateRegistration binds this observable to the slot, replacing the previous
                    // one or unregistering on null, so later set calls reach onFieldChange with
                    // this slot number.
                    updateRegistration(0, ViewModelShowList);

                    // read presenter.showList.get()
                    boolean ViewModelShowListGet = false;
                    // safeUnbox turns a missing field or null value into false, so with no
                    // presenter the toolbar is GONE.
                    ViewModelShowListGet = safeUnbox(ViewModelShowList != null ? ViewModelShowList.get() : null);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(ViewModelShowListGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read presenter.showList.get() ? View.VISIBLE : View.GONE
                    ViewModelShowListViewVISIBLEViewVISIBLEGONE = ViewModelShowListGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // enableBackward drives backButton: white text when true, progress_black otherwise.
            // Enabled, focusable and clickable all follow the same boolean in the apply step
            // below.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read presenter.enableBackward
                    ViewModelCanGoBack = (presenter != null) ? presenter.getEnableBackward() : null;
                    updateRegistration(1, ViewModelCanGoBack);

                    // read presenter.enableBackward.get()
                    ViewModelCanGoBackBoolean = safeUnbox(ViewModelCanGoBack != null ? ViewModelCanGoBack.get() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(ViewModelCanGoBackBoolean) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read presenter.enableBackward.get() ? white : progress_black
                refreshButtonAndroidColorColorPrimaryAndroidColorColorWhite = getColorFromResource(backButton, ViewModelCanGoBackBoolean ? ColorIds.white : ColorIds.progress_black);
            }
            // False, including a null presenter or value, makes webView GONE, so it takes no
            // layout space.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read presenter.showWebView
                    ViewModelShowWebView = (presenter != null) ? presenter.getShowWebView() : null;
                    updateRegistration(2, ViewModelShowWebView);

                    // read presenter.showWebView.get()
                    boolean ViewModelShowWebViewGet = false;
                    ViewModelShowWebViewGet = safeUnbox(ViewModelShowWebView != null ? ViewModelShowWebView.get() : null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewModelShowWebViewGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read presenter.showWebView.get() ? View.VISIBLE : View.GONE
                ViewModelShowWebViewViewVISIBLEViewVISIBLEGONE = ViewModelShowWebViewGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Feeds only printActionButton's enabled, focusable and clickable state; no color is
            // derived for it.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read presenter.enablePrint
                    ViewModelCanPrint = (presenter != null) ? presenter.getEnablePrint() : null;
                    updateRegistration(3, ViewModelCanPrint);

                    // read presenter.enablePrint.get()
                    ViewModelCanPrintBoolean = safeUnbox(ViewModelCanPrint != null ? ViewModelCanPrint.get() : null);
            }
            // Drives printButton's visibility, VISIBLE only when the value is true.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read presenter.showEmptyView
                    ViewModelShowEmptyView = (presenter != null) ? presenter.getShowEmptyView() : null;
                    updateRegistration(4, ViewModelShowEmptyView);

                    // read presenter.showEmptyView.get()
                    boolean ViewModelShowEmptyViewGet = false;
                    ViewModelShowEmptyViewGet = safeUnbox(ViewModelShowEmptyView != null ? ViewModelShowEmptyView.get() : null);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(ViewModelShowEmptyViewGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                    // read presenter.showEmptyView.get() ? View.VISIBLE : View.GONE
                    printButtonViewGONE = ViewModelShowEmptyViewGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Drives forwardButton as enableBackward drives backButton, with the color resolved
            // against forwardButton.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read presenter.enableForward
                    ViewModelCanGoForward = (presenter != null) ? presenter.getEnableForward() : null;
                    updateRegistration(5, ViewModelCanGoForward);

                    // read presenter.enableForward.get()
                    ViewModelCanGoForwardBoolean = safeUnbox(ViewModelCanGoForward != null ? ViewModelCanGoForward.get() : null);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(ViewModelCanGoForwardBoolean) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read presenter.enableForward.get() ? white : progress_black
                forwardButtonAndroidColorColorPrimaryAndroidColorColorWhite = getColorFromResource(forwardButton, ViewModelCanGoForwardBoolean ? ColorIds.white : ColorIds.progress_black);
            }
        }
        // Each view is written only under the mask that computed its value; blocks touch distinct
        // views, so their order does not matter.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.toolbar.setVisibility(ViewModelShowListViewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.backButton.setTextColor(refreshButtonAndroidColorColorPrimaryAndroidColorColorWhite);
            this.backButton.setEnabled(ViewModelCanGoBackBoolean);
            this.backButton.setFocusable(ViewModelCanGoBackBoolean);
            // setOnClick installs the listener and sets clickable to the flag, so a disabled back
            // button stops taking clicks while its listener stays attached.
            ViewBindingAdapter.setOnClick(this.backButton, backListener, ViewModelCanGoBackBoolean);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.forwardButton.setTextColor(forwardButtonAndroidColorColorPrimaryAndroidColorColorWhite);
            this.forwardButton.setEnabled(ViewModelCanGoForwardBoolean);
            this.forwardButton.setFocusable(ViewModelCanGoForwardBoolean);
            ViewBindingAdapter.setOnClick(this.forwardButton, forwardListener, ViewModelCanGoForwardBoolean);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.printActionButton.setEnabled(ViewModelCanPrintBoolean);
            this.printActionButton.setFocusable(ViewModelCanPrintBoolean);
            // Same pattern for print; printListener carries id 5, which onItemClick routes to
            // clickPrint.
            ViewBindingAdapter.setOnClick(this.printActionButton, printListener, ViewModelCanPrintBoolean);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.printButton.setVisibility(printButtonViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.webView.setVisibility(ViewModelShowWebViewViewVISIBLEViewVISIBLEGONE);
        }
        // Runs only after invalidateAll, which the constructor calls. setPresenter need not repeat
        // it because these callbacks read this.presenter when an event fires.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the on-text-changed callback is given; the nulls leave before-change,
            // after-change and the attribute-changed listener unset.
            TextViewBindingAdapter.setTextWatcher(this.urlInput, null, textChangeCallback, null, null);
            this.refreshButton.setOnClickListener(refreshListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of another type fails the cast with ClassCastException; any other id returns
        // false to report that the variable was not taken.
        if (BR.presenter == variableId) {
            setPresenter((WebPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration in executeBindings, and each case
        // sets bit 1 << slot. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanGoBack((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCanGoForward((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCanPrint((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowProgress((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCanClear((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private WebFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots; each bindings index is cast to the type of the
        // view mapBindings placed there.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (com.dranotia.mobile.common.ui.AutofitRecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dranotia.mobile.common.ui.IconTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            );
        // Clears the tags mapBindings read to locate each view.
        this.urlInput.setTag(null);
        this.toolbar.setTag(null);
        // Views only this class binds go into its own final fields; the rest were passed to the
        // superclass above.
        this.containerLayout = (CoordinatorLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.refreshButton = (com.dranotia.mobile.common.ui.IconTextView) bindings[2];
        this.refreshButton.setTag(null);
        this.forwardButton = (com.dranotia.mobile.common.ui.IconTextView) bindings[7];
        this.forwardButton.setTag(null);
        this.backButton = (com.dranotia.mobile.common.ui.IconTextView) bindings[6];
        this.backButton.setTag(null);
        this.printActionButton = (android.widget.Button) bindings[8];
        this.printActionButton.setTag(null);
        this.printButton.setTag(null);
        this.webView.setTag(null);
        // Links root to this binding so the binding can be found from the view later.
        this.setRootTag(root);
        // The ids here are the source ids onItemClick switches on. ChangeHandler's id 1 is ignored
        // by onTextChanged.
        printListener = new IndexClickListener(this, 5);
        textChangeCallback = new ChangeHandler(this, 1);
        // listeners
        forwardListener = new IndexClickListener(this, 4);
        backListener = new IndexClickListener(this, 3);
        refreshListener = new IndexClickListener(this, 2);
        // Called last so every listener field exists before executeBindings reads them; it sets
        // 0x80 and schedules the first full pass.
        invalidateAll();
    }
}
