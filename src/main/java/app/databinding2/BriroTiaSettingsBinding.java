/*
 * Keeps a held-job settings screen in step with a BriroTiaSettingViewModel. Six observables on the
 * model (pinValid, canSave, pin, selectedIndex, username, usernameValid) drive the views'
 * visibility, text, colour and radio checks. Fifteen IndexedClickListeners send clicks back as
 * selectOption, onUsernameClick or onPinClick. A change arrives through onFieldChange or
 * setBriroTia, which OR a bit into dirtyFlags under the object lock and ask for a rebind.
 * executeBindings then takes and clears the flags, recomputes only the groups whose mask is hit
 * and writes them out. The local field id given to updateRegistration must match the case in
 * onFieldChange and the bit that handler sets, or a model change reaches the wrong group.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.brirotia.BriroTiaSettingViewModel;
import app.resources3.AppIds;
import app.resources3.BR;
import app.resources3.ColorRes;
import app.resources3.StringResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import ui.listener2.IndexedClickListener;

/**
 * Binds a BriroTiaSettingViewModel to the held-job settings layout and routes every click back
 * through onItemClick. Bits 0x1 to 0x20 of dirtyFlags mark the six observed model fields (local
 * field ids 0 to 5). 0x40 marks a new model and 0x80 a full invalidation. Every update mask below
 * also includes 0x40 and 0x80, so either one forces every value to be recomputed.
 */
public class BriroTiaSettingsBinding extends BriroTiaFragmentBinding implements IndexedClickListener.OnItemClickCallback {

    /**
     * No included layouts; mapBindings is also passed null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids of views that have no binding expression to their slots 24 to 34. Slots 0 to 23 are
     * found by mapBindings through the layout's binding tags, which gives 35 slots in all.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Slot 0, the root view; it gets only its tag cleared.
     */
    private final ScrollView scrollView;
    /**
     * Shown unless usernameValid is true.
     */
    private final LinearLayout usernameLayout;

    /**
     * Shown unless pinValid is true.
     */
    private final LinearLayout descriptionLayout;

    /**
     * Click reaches selectOption(1) through source id 4.
     */
    private final LinearLayout confidentialLayout;

    /**
     * Click reaches selectOption(2) through source id 7.
     */
    private final LinearLayout offOptionLayout;

    /**
     * Click reaches selectOption(3) through source id 10.
     */
    private final LinearLayout verifyLayout;

    /**
     * Click reaches selectOption(4) through source id 13.
     */
    private final LinearLayout reserveLayout;

    /**
     * Each callbackN wraps this binding with source id N minus 1, and onItemClick switches on that
     * id. For example, callback12 carries 11, which selects option 4.
     */
    private final View.OnClickListener callback15;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback16;
    private final View.OnClickListener callback9;
    private final View.OnClickListener callback13;
    private final View.OnClickListener callback8;
    private final View.OnClickListener callback14;
    private final View.OnClickListener callback7;
    private final View.OnClickListener callback11;
    private final View.OnClickListener callback6;
    private final View.OnClickListener callback12;
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback10;
    private final View.OnClickListener callback3;

    /**
     * Starts as all ones, which reads as pending, until the constructor's invalidateAll replaces
     * it with 0x80.
     */
    private long dirtyFlags = -1;

    static {
        // Built once per class load, before any instance exists, because every constructor passes
        // it to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppIds.held_job_setting_frag, 24);
        viewsWithIds.put(AppIds.held_job_options, 25);
        viewsWithIds.put(AppIds.offTextView, 26);
        viewsWithIds.put(AppIds.verifyTextView, 27);
        viewsWithIds.put(AppIds.reserveTextView, 28);
        viewsWithIds.put(AppIds.repeatTextView, 29);
        viewsWithIds.put(AppIds.confidentialTextView, 30);
        viewsWithIds.put(AppIds.detailsLabelLl, 31);
        viewsWithIds.put(AppIds.usernameTv, 32);
        viewsWithIds.put(AppIds.pinTv, 33);
        viewsWithIds.put(AppIds.descLl, 34);
    }

    public BriroTiaSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 35 is the slot count, so the array returned by mapBindings can be indexed from 0 to 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, viewsWithIds));
    }

    private BriroTiaSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local fields, one for each observable that executeBindings
        // registers with ids 0 to 5. The superclass takes 28 views, picked from the array by slot.
        super(bindingComponent, root, 6, (LinearLayout) bindings[12], (RadioButton) bindings[13], (TextView) bindings[30], (LinearLayout) bindings[34], (TextView) bindings[23], (TextView) bindings[16], (LinearLayout) bindings[31], (LinearLayout) bindings[15], (LinearLayout) bindings[25], (LinearLayout) bindings[24], (LinearLayout) bindings[1], (RadioButton) bindings[2], (TextView) bindings[26], (LinearLayout) bindings[20], (TextView) bindings[33], (TextView) bindings[22], (LinearLayout) bindings[9], (RadioButton) bindings[10], (TextView) bindings[29], (LinearLayout) bindings[6], (RadioButton) bindings[7], (TextView) bindings[28], (LinearLayout) bindings[17], (TextView) bindings[32], (TextView) bindings[19], (LinearLayout) bindings[3], (RadioButton) bindings[4], (TextView) bindings[27]);
        // mapBindings found these views through their tags. Clearing each tag once its view is
        // stored leaves the tag free and stops it being read as a binding tag again.
        this.duplexOptions.setTag(null);
        this.offRadioButton.setTag(null);
        this.offTextView.setTag(null);
        this.longEdgeTextView.setTag(null);
        this.shortEdgeLayout.setTag(null);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.verifyLayout = (LinearLayout) bindings[11];
        this.verifyLayout.setTag(null);
        this.reserveLayout = (LinearLayout) bindings[14];
        this.reserveLayout.setTag(null);
        this.usernameLayout = (LinearLayout) bindings[18];
        this.usernameLayout.setTag(null);
        this.descriptionLayout = (LinearLayout) bindings[21];
        this.descriptionLayout.setTag(null);
        this.confidentialLayout = (LinearLayout) bindings[5];
        this.confidentialLayout.setTag(null);
        this.offOptionLayout = (LinearLayout) bindings[8];
        this.offOptionLayout.setTag(null);
        this.sidesLayout.setTag(null);
        this.longEdgeRadioButton.setTag(null);
        this.shortEdgeOption.setTag(null);
        this.duplexSummaryTextView.setTag(null);
        this.twoSidedLayout.setTag(null);
        this.flipRadioButton.setTag(null);
        this.flipOptionLayout.setTag(null);
        this.tumbleRadioButton.setTag(null);
        this.tumbleLayout.setTag(null);
        this.pinTitleTextView.setTag(null);
        this.pinLayout.setTag(null);
        this.pinRadioButton.setTag(null);
        // Tags the root with this binding, so the binding can be looked up from the root view
        // later.
        this.setRootTag(root);

        // listeners
        this.callback15 = new IndexedClickListener(this, 14);
        // The second argument is the source id that onItemClick receives. Changing it changes
        // which model call the view makes.
        this.callback2 = new IndexedClickListener(this, 1);
        this.callback16 = new IndexedClickListener(this, 15);
        this.callback9 = new IndexedClickListener(this, 8);
        this.callback13 = new IndexedClickListener(this, 12);
        this.callback8 = new IndexedClickListener(this, 7);
        this.callback14 = new IndexedClickListener(this, 13);
        this.callback7 = new IndexedClickListener(this, 6);
        this.callback11 = new IndexedClickListener(this, 10);
        this.callback6 = new IndexedClickListener(this, 5);
        this.callback12 = new IndexedClickListener(this, 11);
        this.callback5 = new IndexedClickListener(this, 4);
        this.callback4 = new IndexedClickListener(this, 3);
        this.callback10 = new IndexedClickListener(this, 9);
        this.callback3 = new IndexedClickListener(this, 2);
        // Must come last: it sets 0x80 and requests the first pass, which both fills every view
        // and attaches every listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that lands during the pass sets
        // fresh bits and so triggers another pass, instead of being wiped at the end.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass uses one model even if setBriroTia runs meanwhile.
        BriroTiaSettingViewModel briroTia = this.job;

        // Each apply block below tests the same mask as the block that computes its values, so
        // these defaults reach a view only when the group was recomputed with a null model or null
        // field.
        int descriptionLayoutVisibility = 0;
        int offTextViewColor = 0;
        int longEdgeTextColor = 0;
        String offTextViewText = null;
        String pin = null;
        boolean pinEmpty = false;
        String pinTextValue = null;
        boolean verifyRadioChecked = false;
        boolean reserveRadioChecked = false;
        boolean pinRadioChecked = false;
        boolean offRadioChecked = false;
        boolean usernameRadioChecked = false;
        int offLayoutVisibility = 0;
        int offOptionVisibility = 0;
        String username = null;
        boolean usernameEmpty = false;
        String usernameTextValue = null;
        int usernameLayoutVisibility = 0;

        // Skips every model read when no observed bit, model bit or invalidation bit is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is pinValid (0x1) plus new model (0x40) plus full invalidation (0x80); the
            // other groups follow the same pattern.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean briroTiaReserveOption = null;
                if (briroTia != null) {
                    // read briroTia.pinValid
                    briroTiaReserveOption = briroTia.pinValid;
                }
                // Moves the listener for field 0 onto the current model's observable. A null
                // unregisters it, so a replaced model stops sending changes here.
                updateRegistration(0, briroTiaReserveOption);

                // A null model or field reads as false, which leaves descriptionLayout VISIBLE.
                boolean reserveOptionSet = briroTiaReserveOption != null ? briroTiaReserveOption.get() : false;

                if ((dirtyFlags & 0xc1L) != 0) {
                    if (reserveOptionSet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read briroTia.pinValid ? View.GONE : View.VISIBLE
                descriptionLayoutVisibility = reserveOptionSet ? View.GONE : View.VISIBLE;
            }
            // canSave drives the text colour of both offTextView and longEdgeTextView, as well as
            // the message in offTextView.
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean briroTiaCanSave = null;
                if (briroTia != null) {
                    // read briroTia.canSave
                    briroTiaCanSave = briroTia.canSave;
                }
                updateRegistration(1, briroTiaCanSave);

                // Example: canSave true gives colorSection on both views and
                // held_job_details_desc; false gives button_red and held_job_incomplete_message.
                boolean canSave = briroTiaCanSave != null ? briroTiaCanSave.get() : false;

                if ((dirtyFlags & 0xc2L) != 0) {
                    if (canSave) {
                        dirtyFlags |= 0x800000L | 0x2000000L | 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000L | 0x1000000L | 0x400000000L;
                    }
                }

                // read briroTia.canSave ? colorSection : button_red
                longEdgeTextColor = canSave ? ViewDataBinding.getColorFromResource(this.longEdgeTextView, ColorRes.colorSection) : ViewDataBinding.getColorFromResource(this.longEdgeTextView, ColorRes.button_red);

                // read briroTia.canSave ? colorSection : button_red
                offTextViewColor = canSave ? ViewDataBinding.getColorFromResource(this.offTextView, ColorRes.colorSection) : ViewDataBinding.getColorFromResource(this.offTextView, ColorRes.button_red);

                // read briroTia.canSave ? held_job_details_desc : held_job_incomplete_message
                offTextViewText = this.offTextView.getResources().getString(canSave ? StringResources.held_job_details_desc : StringResources.held_job_incomplete_message);
            }
            // The pin text is shown in duplexSummaryTextView.
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> briroTiaPin = null;
                if (briroTia != null) {
                    // read briroTia.pin
                    briroTiaPin = briroTia.pin;
                }
                updateRegistration(2, briroTiaPin);

                // With no model or field, pin stays null. isEmpty treats null and "" alike, so
                // both show held_job_required.
                if (briroTiaPin != null) {
                    pin = briroTiaPin.get();
                }

                // read TextUtils.isEmpty(briroTia.pin)
                pinEmpty = TextUtils.isEmpty(pin);

                if ((dirtyFlags & 0xc4L) != 0) {
                    if (pinEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read TextUtils.isEmpty(briroTia.pin) ? held_job_required : briroTia.pin
                pinTextValue = pinEmpty ? this.duplexSummaryTextView.getResources().getString(StringResources.held_job_required) : pin;
            }
            // selectedIndex picks which one of five radio buttons is checked and whether the two
            // option rows show.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Integer> briroTiaSelectedOption = null;
                if (briroTia != null) {
                    // read briroTia.selectedIndex
                    briroTiaSelectedOption = briroTia.selectedIndex;
                }
                updateRegistration(3, briroTiaSelectedOption);

                // safeUnbox turns a null Integer into 0. So a missing model or unset index acts as
                // 0, which checks longEdgeRadioButton and hides shortEdgeLayout.
                int selectedOption = ViewDataBinding.safeUnbox(briroTiaSelectedOption != null ? briroTiaSelectedOption.get() : null);
                // Values 0 to 4 each check exactly one radio. Example: an index of 7 leaves all
                // five unchecked but still shows shortEdgeLayout, since it is not 0, while
                // shortEdgeOption stays hidden.
                verifyRadioChecked = selectedOption == 1;
                boolean optionSelected = selectedOption != 0;
                pinRadioChecked = selectedOption == 3;
                offRadioChecked = selectedOption == 4;
                usernameRadioChecked = selectedOption == 0;
                reserveRadioChecked = selectedOption == 2;

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (verifyRadioChecked) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (optionSelected) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (pinRadioChecked) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (offRadioChecked) {
                        dirtyFlags |= 0x8000000L | 0x20000000L;
                    } else {
                        dirtyFlags |= 0x4000000L | 0x10000000L;
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (usernameRadioChecked) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (reserveRadioChecked) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }

                // read briroTia.selectedOption != 0 ? View.VISIBLE : View.GONE
                offLayoutVisibility = optionSelected ? View.VISIBLE : View.GONE;
                // read briroTia.selectedOption == 4 ? View.VISIBLE : View.GONE
                offOptionVisibility = offRadioChecked ? View.VISIBLE : View.GONE;
            }
            // The username text goes to pinTitleTextView, with held_job_required shown when it is
            // null or empty.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> briroTiaUsername = null;
                if (briroTia != null) {
                    // read briroTia.username
                    briroTiaUsername = briroTia.username;
                }
                updateRegistration(4, briroTiaUsername);

                if (briroTiaUsername != null) {
                    username = briroTiaUsername.get();
                }

                // read TextUtils.isEmpty(briroTia.username)
                usernameEmpty = TextUtils.isEmpty(username);

                if ((dirtyFlags & 0xd0L) != 0) {
                    if (usernameEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read TextUtils.isEmpty(briroTia.username) ? held_job_required : briroTia.username
                usernameTextValue = usernameEmpty ? this.pinTitleTextView.getResources().getString(StringResources.held_job_required) : username;
            }
            // usernameValid true hides usernameLayout; a null model or field counts as false and
            // shows it.
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean briroTiaVerifyOption = null;
                if (briroTia != null) {
                    // read briroTia.usernameValid
                    briroTiaVerifyOption = briroTia.usernameValid;
                }
                updateRegistration(5, briroTiaVerifyOption);

                boolean verifyOptionSet = briroTiaVerifyOption != null ? briroTiaVerifyOption.get() : false;

                if ((dirtyFlags & 0xe0L) != 0) {
                    if (verifyOptionSet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read briroTia.usernameValid ? View.GONE : View.VISIBLE
                usernameLayoutVisibility = verifyOptionSet ? View.GONE : View.VISIBLE;
            }
        }

        // Only a full invalidation attaches listeners. setBriroTia does not need to reattach them,
        // because every handler reads this.job at the moment of the click.
        if ((dirtyFlags & 0x80L) != 0) {
            // These views share selectOption values: confidentialOption → 0, verifyOption and
            // verifyRadio → 1, reserveOption and reserveRadio → 2, repeatOption and pinRadio → 3,
            // duplexOptions and offRadioButton → 4. The four layouts also call selectOption, and
            // usernameOption and offOption have their own handlers.
            this.duplexOptions.setOnClickListener(this.callback12);
            this.offRadioButton.setOnClickListener(this.callback13);
            // By the ids passed to the listeners, duplexOptions, offRadioButton and reserveLayout
            // reach selectOption(4). verifyLayout, twoSidedLayout and flipRadioButton reach 3.
            // offOptionLayout, flipOptionLayout and tumbleRadioButton reach 2. confidentialLayout,
            // pinLayout and pinRadioButton reach 1, and sidesLayout reaches 0. tumbleLayout calls
            // onUsernameClick and shortEdgeOption calls onPinClick.
            this.verifyLayout.setOnClickListener(this.callback11);
            this.reserveLayout.setOnClickListener(this.callback14);
            this.confidentialLayout.setOnClickListener(this.callback5);
            this.offOptionLayout.setOnClickListener(this.callback8);
            this.sidesLayout.setOnClickListener(this.callback2);
            this.shortEdgeOption.setOnClickListener(this.callback16);
            this.twoSidedLayout.setOnClickListener(this.callback9);
            this.flipRadioButton.setOnClickListener(this.callback10);
            this.flipOptionLayout.setOnClickListener(this.callback6);
            this.tumbleRadioButton.setOnClickListener(this.callback7);
            this.tumbleLayout.setOnClickListener(this.callback15);
            this.pinLayout.setOnClickListener(this.callback3);
            this.pinRadioButton.setOnClickListener(this.callback4);
        }

        // Checks pair with clicks: offRadioButton at 4, flipRadioButton at 3, tumbleRadioButton at
        // 2 and pinRadioButton at 1, each the option its own click selects. longEdgeRadioButton is
        // checked at 0 and has no listener of its own.
        if ((dirtyFlags & 0xc8L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.offRadioButton, offRadioChecked);
            // Example: index 4 shows both shortEdgeLayout and shortEdgeOption; index 2 shows
            // shortEdgeLayout only; index 0 hides both.
            this.shortEdgeLayout.setVisibility(offLayoutVisibility);
            CompoundButtonBindingAdapter.setChecked(this.longEdgeRadioButton, usernameRadioChecked);
            this.shortEdgeOption.setVisibility(offOptionVisibility);
            CompoundButtonBindingAdapter.setChecked(this.flipRadioButton, pinRadioChecked);
            CompoundButtonBindingAdapter.setChecked(this.tumbleRadioButton, reserveRadioChecked);
            CompoundButtonBindingAdapter.setChecked(this.pinRadioButton, verifyRadioChecked);
        }

        // Applied together so colour and message always come from the same canSave read.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.offTextView.setTextColor(offTextViewColor);
            TextViewBindingAdapter.setText(this.offTextView, offTextViewText);
            this.longEdgeTextView.setTextColor(longEdgeTextColor);
        }

        // Visibility from usernameValid.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.usernameLayout.setVisibility(usernameLayoutVisibility);
        }

        // Visibility from pinValid.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.descriptionLayout.setVisibility(descriptionLayoutVisibility);
        }

        // Either the pin itself or the held_job_required string.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.duplexSummaryTextView, pinTextValue);
        }

        // Either the username or the held_job_required string.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.pinTitleTextView, usernameTextValue);
        }
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Every mask includes 0x80, so any bit that was already
     * pending is covered anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }
        // Called outside the lock; it only schedules the pass, and executeBindings takes the lock
        // itself.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the initial all-ones value, is still pending.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.briroTia is known here. Any other id returns false, so the caller can tell the
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.briroTia == variableId) {
            setBriroTia((BriroTiaSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration, from 0 for
        // pinValid to 5 for usernameValid.
        switch (localFieldId) {
            case 0: {
                return this.onChangeModelReserveOption((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeModelCanSave((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return this.onChangeModelPin((ObservableField) object, fieldId);
            }
            case 3: {
                return this.onChangeModelRepeatText((ObservableField) object, fieldId);
            }
            case 4: {
                return this.onChangeModelUsername((ObservableField) object, fieldId);
            }
            case 5: {
                return this.onChangeModelVerifyOption((ObservableBoolean) object, fieldId);
            }
        }
        // Ids outside 0 to 5 are not registered by this binding and cause no rebind.
        return false;
    }

    private boolean onChangeModelReserveOption(ObservableBoolean ModelReserveOption, int fieldId) {
        // ObservableBoolean and ObservableField report set() as a whole-object change, with field
        // id BR._all. Returning true makes the base class request a rebind, and the 0x1 bit limits
        // that pass to the pinValid group.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, limiting the next pass to the canSave colours and text.
     */
    private boolean onChangeModelCanSave(ObservableBoolean ModelCanSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, limiting the next pass to duplexSummaryTextView.
     */
    private boolean onChangeModelPin(ObservableField<String> ModelPin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives selectedIndex, which is registered as field 3, and sets 0x8 so the next pass redoes
     * the radio checks and row visibility.
     */
    private boolean onChangeModelRepeatText(ObservableField<Integer> ModelRepeatText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, limiting the next pass to the username text.
     */
    private boolean onChangeModelUsername(ObservableField<String> ModelUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, limiting the next pass to usernameLayout visibility.
     */
    private boolean onChangeModelVerifyOption(ObservableBoolean ModelVerifyOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBriroTia(BriroTiaSettingViewModel job) {
        // The reference is written outside the lock. The next pass reads it once into a local, so
        // that pass works on a single model throughout.
        this.job = job;
        synchronized (this) {
            // 0x40 is in every mask, so a new model, or null, recomputes every group and moves all
            // six registrations onto it.
            this.dirtyFlags |= 0x40L;
        }
        // Notifies listeners of the briroTia property; requestRebind then schedules the pass.
        this.notifyPropertyChanged(BR.briroTia);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the IndexedClickListener that fired. An id outside 1 to 15
        // does nothing.
        switch (sourceId) {
            // Reached only from sidesLayout.
            case 1: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                // Uses the local copy so a concurrent setBriroTia cannot turn it null between the
                // check and the call. With no model the click is dropped.
                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(0);
                }
                break;
            }
            // Sources 2, 3 and 4 come from pinLayout, pinRadioButton and confidentialLayout. All
            // three select option 1, which checks pinRadioButton on the next pass.
            case 2: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(1);
                }
                break;
            }
            // Sources 5, 6 and 7 come from flipOptionLayout, tumbleRadioButton and
            // offOptionLayout. All three select option 2, which checks tumbleRadioButton.
            case 5: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(2);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(2);
                }
                break;
            }
            // Sources 8, 9 and 10 come from twoSidedLayout, flipRadioButton and verifyLayout. All
            // three select option 3, which checks flipRadioButton.
            case 8: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(3);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(3);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(3);
                }
                break;
            }
            // Sources 11, 12 and 13 come from duplexOptions, offRadioButton and reserveLayout. All
            // three select option 4, which checks offRadioButton and shows shortEdgeOption.
            case 11: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(4);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(4);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.selectOption(4);
                }
                break;
            }
            // Reached only from tumbleLayout.
            case 14: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.onUsernameClick();
                }
                break;
            }
            // Reached only from shortEdgeOption, which is visible only while selectedIndex is 4.
            case 15: {
                // localize variables for thread safety
                // job
                BriroTiaSettingViewModel briroTia = this.job;

                boolean briroTiaNotNull = (briroTia) != (null);
                if (briroTiaNotNull) {
                    briroTia.onPinClick();
                }
                break;
            }
        }
    }
}
