/*
 * Binds an AboutViewModel to the about screen's views. Six observable fields on the model set bits
 * 0x1 to 0x20 in a dirty mask, a new model sets 0x40 and a full invalidation sets 0x80. Each
 * rebind pass takes and clears that mask, then reads only the fields whose bits are set and writes
 * their values into text views, a switch, click handlers and one visibility. All eight click
 * listeners lead back to onItemClick, which picks one trigger method on the model by source id.
 * The constructor ends by calling invalidateAll, so the first rebind attaches every listener and
 * reads every field.
 */
package about;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.about.AboutViewModel;
import app.more.BR;
import app.ui.listclick.ItemClickListener;

public class AboutBinding extends AboutFragmentBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to slots in the array that mapBindings fills. Slots 13 to 32 are
        // views that have ids but no binding expressions. Slots 0 to 12 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.more.Id.aboutLayout, 13);
        sViewsWithIds.put(app.more.Id.appName, 14);
        sViewsWithIds.put(app.more.Id.appNameTitle, 15);
        sViewsWithIds.put(app.more.Id.appNameVal, 16);
        sViewsWithIds.put(app.more.Id.appVersion, 17);
        sViewsWithIds.put(app.more.Id.appVersionTitle, 18);
        sViewsWithIds.put(app.more.Id.userAgreementLink, 19);
        sViewsWithIds.put(app.more.Id.dranotiaPrivacyLink, 20);
        sViewsWithIds.put(app.more.Id.appOpenSourceTitle, 21);
        sViewsWithIds.put(app.more.Id.userGuideLink, 22);
        sViewsWithIds.put(app.more.Id.appDataCollectionTitle, 23);
        sViewsWithIds.put(app.more.Id.tvTestCrash, 24);
        sViewsWithIds.put(app.more.Id.footer, 25);
        sViewsWithIds.put(app.more.Id.copyright, 26);
        sViewsWithIds.put(app.more.Id.trademark, 27);
        sViewsWithIds.put(app.more.Id.logging, 28);
        sViewsWithIds.put(app.more.Id.loggingTitle, 29);
        sViewsWithIds.put(app.more.Id.captureLogsSwitchParent, 30);
        sViewsWithIds.put(app.more.Id.exportLogging, 31);
        sViewsWithIds.put(app.more.Id.logging_help, 32);
    }

    // views
    private final ScrollView rootScrollView;
    // listeners
    private final View.OnClickListener callback15;
    /**
     * Each listener wraps this binding and carries a fixed source id. The number in a field's name
     * is not its source id: callback15 carries id 8, and callback8 carries id 1.
     */
    private final View.OnClickListener callback11;
    private final View.OnClickListener callback12;
    private final View.OnClickListener callback9;
    private final View.OnClickListener callback13;
    private final View.OnClickListener callback8;
    private final View.OnClickListener callback14;
    private final View.OnClickListener callback10;
    /**
     * Starts with every bit set. The constructor then replaces it with 0x80 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 33 slots, which is the highest slot index (32) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding may register, matching cases 0 to 5
        // in onFieldChange. Each array index must match the parent constructor's parameter order.
        // Moving an index would place a different view in that field, and the cast could fail.
        super(bindingComponent, root, 6
                , (RelativeLayout) bindings[13]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[23]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[1]
                , (Switch) bindings[10]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[26]
                , (TextView) bindings[31]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[32]
                , (TextView) bindings[12]
                , (TextView) bindings[29]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[27]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[22]
        );
        // Every view cleared here is one that executeBindings later writes to, through text,
        // checked state, a click listener or visibility.
        this.firstSectionLayout.setTag(null);
        this.firstValue.setTag(null);
        this.thirdSectionLayout.setTag(null);
        this.fourthValue.setTag(null);
        this.toggleSwitch.setTag(null);
        this.seventhSectionLayout.setTag(null);
        this.ninthSectionLayout.setTag(null);
        this.tenthSectionLayout.setTag(null);
        this.eleventhLabel.setTag(null);
        // Slot 0, the root ScrollView, is not passed to the parent, so only this class holds it.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.twelfthSectionLayout.setTag(null);
        this.fourteenthSectionLayout.setTag(null);
        this.fifteenthSectionLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Source ids 1 to 8 match the cases in onItemClick. For example, callback15 carries id 8,
        // which ends in triggerShareLogs.
        this.callback15 = new ItemClickListener(this, 8);
        this.callback11 = new ItemClickListener(this, 4);
        this.callback12 = new ItemClickListener(this, 5);
        this.callback9 = new ItemClickListener(this, 2);
        this.callback13 = new ItemClickListener(this, 6);
        this.callback8 = new ItemClickListener(this, 1);
        this.callback14 = new ItemClickListener(this, 7);
        this.callback10 = new ItemClickListener(this, 3);
        // Replaces the initial mask of all ones with just 0x80. That bit is part of every test
        // mask in executeBindings, so the first pass does all of the work.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. For any other id the method returns false, so the caller
        // knows the variable was not taken. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            bindViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0
        // eventLoggingEnabled, 1 loggingText, 2 dataCollectionText, 3 versionText, 4
        // dataCollectionEnabled, 5 loggingAvailable. Unknown slots return false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBoolField1((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeStringField2((ObservableField) object, fieldId);
            case 2:
                return onChangeStringField4((ObservableField) object, fieldId);
            case 3:
                return onChangeStringField8((ObservableField) object, fieldId);
            case 4:
                return onChangeBoolField16((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeBoolField32((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBoolField1(ObservableBoolean Bool, int fieldId) {
        // Reacts only to BR._all notifications and ignores any other field id. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField2(ObservableField<String> LoggingText, int fieldId) {
        // Bit 0x2 leads the next pass to re-read loggingText into eleventhLabel.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField4(ObservableField<String> dataCollectionText, int fieldId) {
        // Bit 0x4 leads the next pass to re-read dataCollectionText into firstValue.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField8(ObservableField<String> VersionText, int fieldId) {
        // Bit 0x8 leads the next pass to re-read versionText into fourthValue.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolField16(ObservableBoolean dataCollectionEnabled, int fieldId) {
        // Bit 0x10 leads the next pass to re-apply clickability of firstSectionLayout.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolField32(ObservableBoolean loggingAvailable, int fieldId) {
        // Bit 0x20 leads the next pass to recompute the visibility of tenthSectionLayout.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindViewModel(AboutViewModel viewModel) {
        // The field is written before the lock is taken. The bit is set afterward, so a rebind
        // that runs later reads this model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 appears in every field mask (0xc1 through 0xe0), so a new model makes all six
            // fields be re-read and re-registered. When the model is null, each slot is registered
            // with null.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules a rebind rather than updating the views here. Several setter calls in a row
        // are applied in one pass.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Any pending field bits are dropped, which is harmless
            // because 0x80 makes every block in executeBindings run.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is the id given to the ItemClickListener that fired. A click while no model is
        // bound does nothing, and an id outside 1 to 8 is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerUserAgreement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerPrivacyPolicy();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerOpenSource();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerUserGuide();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerDataCollection();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerCrashTest();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerLoggingToggle();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                AboutViewModel viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerShareLogs();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock. A field change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataCollectionEnabled = false;
        String LoggingText = null;
        boolean loggingAvailable = false;
        int loggingAvailableVisibility = 0;
        String dataCollectionText = null;
        AboutViewModel viewModel = this.viewModel;
        String VersionText = null;
        boolean Bool = false;

        // 0xff covers bits 0x1 through 0x80. If none of them is set, no model field is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is field bit 0x1, plus 0x40 for a new model, plus 0x80 for a full invalidation.
            // Example: if only loggingText changed, the mask is 0x2. Then 0x2 & 0xc1 is 0, so only
            // the 0xc2 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel != null ? viewModel.eventLoggingEnabled : null
                ObservableBoolean Bool1 = null;
                Bool1 = ((viewModel) != (null)) ? (viewModel.eventLoggingEnabled) : (null);


                // Observes this field in slot 0 so that its changes reach onChangeBoolField1. With
                // a null model, null is registered and the slot holds nothing.
                updateRegistration(0, Bool1);

                // read viewModel.eventLoggingEnabled.get()
                if (Bool1 != null) {
                    Bool = Bool1.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                // read viewModel != null ? viewModel.loggingText : null
                ObservableField<String> LoggingText1 = null;
                LoggingText1 = ((viewModel) != (null)) ? (viewModel.loggingText) : (null);


                // Slot 1 matches case 1 in onFieldChange. With no model, LoggingText stays null
                // and the label's text is set to null.
                updateRegistration(1, LoggingText1);

                // read viewModel.loggingText.get()
                if (LoggingText1 != null) {
                    LoggingText = LoggingText1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel != null ? viewModel.dataCollectionText : null
                ObservableField<String> dataCollectionText1 = null;
                dataCollectionText1 = ((viewModel) != (null)) ? (viewModel.dataCollectionText) : (null);


                updateRegistration(2, dataCollectionText1);

                // read viewModel.dataCollectionText.get()
                if (dataCollectionText1 != null) {
                    dataCollectionText = dataCollectionText1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // read viewModel != null ? viewModel.versionText : null
                ObservableField<String> VersionText1 = null;
                VersionText1 = ((viewModel) != (null)) ? (viewModel.versionText) : (null);


                // With no model, VersionText stays null and fourthValue's text is set to null.
                updateRegistration(3, VersionText1);

                // read viewModel.versionText.get()
                if (VersionText1 != null) {
                    VersionText = VersionText1.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                // read viewModel != null ? viewModel.dataCollectionEnabled : null
                ObservableBoolean dataCollectionEnabled1 = null;
                dataCollectionEnabled1 = ((viewModel) != (null)) ? (viewModel.dataCollectionEnabled) : (null);


                // With no model, dataCollectionEnabled stays false, so firstSectionLayout is made
                // not clickable.
                updateRegistration(4, dataCollectionEnabled1);

                // read viewModel.dataCollectionEnabled.get()
                if (dataCollectionEnabled1 != null) {
                    dataCollectionEnabled = dataCollectionEnabled1.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // read viewModel != null ? viewModel.loggingAvailable : null
                ObservableBoolean loggingAvailable1 = null;
                loggingAvailable1 = ((viewModel) != (null)) ? (viewModel.loggingAvailable) : (null);


                updateRegistration(5, loggingAvailable1);

                // read viewModel.loggingAvailable.get()
                if (loggingAvailable1 != null) {
                    loggingAvailable = loggingAvailable1.get();
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (loggingAvailable) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read loggingAvailable ? View.VISIBLE : View.GONE
                loggingAvailableVisibility = (loggingAvailable) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Attaches callback12 (source 5, triggerDataCollection) and sets clickability from
        // dataCollectionEnabled in one step. This runs on the 0xd0 bits, not on 0x80 like the
        // other listeners.
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingAdapter.setOnClick(this.firstSectionLayout, this.callback12, dataCollectionEnabled);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.firstValue, dataCollectionText);
        }
        // Listeners that depend on no field are attached only on full invalidation. The mapping
        // is: third to id 3 (open source), seventh to 2 (privacy policy), ninth to 7 (logging
        // toggle), tenth to 8 (share logs), twelfth to 6 (crash test), fourteenth to 1 (user
        // agreement), fifteenth to 4 (user guide).
        if ((dirtyFlags & 0x80L) != 0) {

            this.thirdSectionLayout.setOnClickListener(this.callback10);
            this.seventhSectionLayout.setOnClickListener(this.callback9);
            this.ninthSectionLayout.setOnClickListener(this.callback14);
            this.tenthSectionLayout.setOnClickListener(this.callback15);
            this.twelfthSectionLayout.setOnClickListener(this.callback13);
            this.fourteenthSectionLayout.setOnClickListener(this.callback8);
            this.fifteenthSectionLayout.setOnClickListener(this.callback11);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.fourthValue, VersionText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The switch only shows eventLoggingEnabled. Taps on ninthSectionLayout (source 7) are
            // what reach triggerLoggingToggle.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, Bool);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.tenthSectionLayout.setVisibility(loggingAvailableVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.eleventhLabel, LoggingText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including the initial all-ones mask. The
            // mask is cleared at the start of executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
