/*
 * Binds the more-options print settings screen. Eight view-model variables and twelve observables
 * read from the duplex MoreOptionsViewModel decide which setting rows are visible, what textValue
 * shows, which view model each of seven embedded setting views gets, and what a tap on
 * layoutStaple does. Setters and observable callbacks only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose masks overlap them. Bits 0x1–0x800 belong to observable slots 0–11, bits
 * 0x1000–0x80000 to the variables, and 0x100000 to invalidateAll.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.colorsetting.ColorSettingViewModel;
import app.resources3.AppIds;
import app.resources3.BR;
import app.resources3.StringResources;
import app.ui.moreoptions.MoreOptionsViewModel;
import com.dranotia.mobile.printui.settings.color.ColorSettingView;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchSettingView;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchViewModel;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingView;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingViewModel;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingView;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingViewModel;
import com.dranotia.mobile.printui.settings.pagerange.PageRangeSettingView;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideSettingView;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideViewModel;
import com.dranotia.mobile.printui.settings.staple.StapleSettingView;
import com.dranotia.mobile.printui.settings.staple.StapleViewModel;
import pagerange.PageRangeSettingViewModel;
import ui.listener2.IndexedClickListener;

/**
 * Implements the item-click callback so that mCallback25, an IndexedClickListener built with this
 * object, can route taps on layoutStaple back to onItemClick.
 */
public class MoreOptionsBinding extends MoreOptionsFragBinding implements IndexedClickListener.OnItemClickCallback {

    /**
     * Stays null because the layout contributes no included bindings to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array indexes 19–25; these views carry no binding expressions and
     * are looked up only by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The mboundView fields hold bound views that the parent type does not expose; the suffix is
     * their index in the bindings array.
     */
    private final ScrollView mboundView0;
    private final OutputBinSettingView mboundView11;
    private final StapleSettingView mboundView13;
    private final HolePunchSettingView mboundView15;
    private final ColorSettingView mboundView2;
    private final OrientationSettingView mboundView4;
    private final PagesPerSideSettingView mboundView6;
    private final PageRangeSettingView mboundView8;
    /**
     * The one click listener of this binding; it is created once in the constructor and attached
     * during a full rebind.
     */
    private final View.OnClickListener mCallback25;
    /**
     * Pending-update bits, read and written only while synchronized on this binding; see the
     * overview for the bit layout.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a layout id to its fixed slot in the 26-entry array that mapBindings
        // fills.
        sViewsWithIds.put(AppIds.more_options_frag, 19);
        sViewsWithIds.put(AppIds.iv_mimic_preview, 20);
        sViewsWithIds.put(AppIds.settings_layout, 21);
        sViewsWithIds.put(AppIds.detailsLabelLl, 22);
        sViewsWithIds.put(AppIds.detailsLabel, 23);
        sViewsWithIds.put(AppIds.briroTiaTv, 24);
        sViewsWithIds.put(AppIds.briroTiaValueLl, 25);
    }

    public MoreOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the array size, which covers indexes 0–25: the bound views plus the id-only views
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private MoreOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots that onFieldChange and updateRegistration use. Each
        // array entry is cast to the type its parent field expects, so a layout whose view at that
        // index has another type fails here with ClassCastException.
        super(bindingComponent, root, 12, (LinearLayout)bindings[16], (LinearLayout)bindings[1], (TextView)bindings[23], (LinearLayout)bindings[22], (LinearLayout)bindings[9], (LinearLayout)bindings[17], (TextView)bindings[24], (LinearLayout)bindings[25], (LinearLayout)bindings[14], (ImageView)bindings[20], (LinearLayout)bindings[19], (LinearLayout)bindings[3], (LinearLayout)bindings[10], (LinearLayout)bindings[7], (LinearLayout)bindings[5], (LinearLayout)bindings[21], (LinearLayout)bindings[12], (TextView)bindings[18]);
        // Overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Resets the tag of each bound view to null after mapBindings has located it.
        this.layoutHolePunch.setTag((Object)null);
        this.layoutOrientation.setTag((Object)null);
        this.layoutPagesPerSide.setTag((Object)null);
        this.layoutStaple.setTag((Object)null);
        this.layoutColor.setTag((Object)null);
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView11 = (OutputBinSettingView)bindings[11];
        this.mboundView11.setTag((Object)null);
        this.mboundView13 = (StapleSettingView)bindings[13];
        this.mboundView13.setTag((Object)null);
        this.mboundView15 = (HolePunchSettingView)bindings[15];
        this.mboundView15.setTag((Object)null);
        this.mboundView2 = (ColorSettingView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView4 = (OrientationSettingView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView6 = (PagesPerSideSettingView)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView8 = (PageRangeSettingView)bindings[8];
        this.mboundView8.setTag((Object)null);
        this.layoutOption2.setTag((Object)null);
        this.layoutOption3.setTag((Object)null);
        this.layoutOption4.setTag((Object)null);
        this.layoutOption5.setTag((Object)null);
        this.layoutOption7.setTag((Object)null);
        this.textValue.setTag((Object)null);
        // Associates this binding with the root view so that the data binding framework can find
        // it from that view.
        this.setRootTag(root);
        // Source id 1 is handed back to onItemClick, which does not use it.
        this.mCallback25 = new IndexedClickListener(this, 1);
        // Must run last, after every view field is assigned, because it schedules the first
        // executeBindings pass over those views.
        this.invalidateAll();
    }

    /**
     * Slot 10 (colorEnabled) maps to bit 1024. Only BR._all, which ObservableBoolean and
     * ObservableField send when their value is set, marks the bit and returns true so the
     * framework rebinds; any other field id returns false and changes nothing.
     */
    private boolean onChangeColorEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
    }

    /**
     * Slot 4 (deviceDetails) maps to bit 16; it follows the same BR._all rule as the other
     * handlers.
     */
    private boolean onChangeDeviceDetails(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Slot 6 (briroTiaDetailsVisible) maps to bit 64.
     */
    private boolean onChangeBriroTiaDetailsVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
    }

    /**
     * Slot 1 (briroTiaEnabled) maps to bit 2.
     */
    private boolean onChangeBriroTiaEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Slot 0 (briroTiaValue) maps to bit 1.
     */
    private boolean onChangeBriroTiaValue(ObservableField<String> observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Slot 3 (holePunchEnabled) maps to bit 8.
     */
    private boolean onChangeHolePunchEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Slot 5 (orientationEnabled) maps to bit 32.
     */
    private boolean onChangeOrientationEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    /**
     * Slot 7 (outputBinEnabled) maps to bit 128.
     */
    private boolean onChangeOutputBinEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
    }

    /**
     * Slot 2 (pageRangeEnabled) maps to bit 4.
     */
    private boolean onChangePageRangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Slot 8 (pagesPerSideEnabled) maps to bit 256.
     */
    private boolean onChangePagesPerSideEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
    }

    /**
     * Slot 9 (stapleEnabled) maps to bit 512.
     */
    private boolean onChangeStapleEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
    }

    /**
     * Slot 11 (twoSidedEnabled) maps to bit 2048.
     */
    private boolean onChangeTwoSidedEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so other pending bits are dropped. Nothing is lost,
            // because 0x100000 appears in every mask tested in executeBindings and therefore
            // triggers every update.
            this.mDirtyFlags = 1048576L;
        }

        // Schedules a later executeBindings pass instead of updating the views here.
        this.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads duplex at click time. A tap before setDuplex, or after it is set to null, does
        // nothing.
        MoreOptionsViewModel viewModel = this.duplex;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.onBriroTiaClicked();
        }

    }

    @Override
    public void setColorMode(ColorSettingViewModel viewModel) {
        // Each setter follows the same order: store the field, OR its bit under the lock, notify
        // listeners of this binding's property, then request a rebind. Bit 0x80000 is consumed
        // only by the 0x180000 mask that pushes colorMode into mboundView2.
        this.colorMode = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x80000L;
        }

        this.notifyPropertyChanged(BR.colorMode);
        super.requestRebind();
    }

    @Override
    public void setDuplex(MoreOptionsViewModel viewModel) {
        this.duplex = viewModel;
        synchronized(this) {
            // Bit 0x40000 is part of every 0x140xxx mask. Replacing the duplex model therefore
            // recomputes all twelve observable-driven values and moves registrations for slots
            // 0–11 to the new model's observables.
            this.mDirtyFlags |= 0x40000L;
        }

        this.notifyPropertyChanged(BR.duplex);
        super.requestRebind();
    }

    @Override
    public void setHolePunch(HolePunchViewModel viewModel) {
        this.holePunch = viewModel;
        synchronized(this) {
            // Consumed by the 0x104000 mask for mboundView15.
            this.mDirtyFlags |= 0x4000L;
        }

        this.notifyPropertyChanged(BR.holePunch);
        super.requestRebind();
    }

    @Override
    public void setOrientation(OrientationSettingViewModel viewModel) {
        this.orientation = viewModel;
        synchronized(this) {
            // Consumed by the 0x101000 mask for mboundView4.
            this.mDirtyFlags |= 0x1000L;
        }

        this.notifyPropertyChanged(BR.orientation);
        super.requestRebind();
    }

    @Override
    public void setOutputBin(OutputBinSettingViewModel viewModel) {
        this.outputBin = viewModel;
        synchronized(this) {
            // Consumed by the 0x102000 mask for mboundView11.
            this.mDirtyFlags |= 0x2000L;
        }

        this.notifyPropertyChanged(BR.outputBin);
        super.requestRebind();
    }

    @Override
    public void setPagesPerSide(PagesPerSideViewModel viewModel) {
        this.pagesPerSide = viewModel;
        synchronized(this) {
            // Consumed by the 0x108000 mask for mboundView6.
            this.mDirtyFlags |= 0x8000L;
        }

        this.notifyPropertyChanged(BR.pagesPerSide);
        super.requestRebind();
    }

    @Override
    public void setStaple(StapleViewModel viewModel) {
        this.staple = viewModel;
        synchronized(this) {
            // Consumed by the 0x120000 mask for mboundView13.
            this.mDirtyFlags |= 0x20000L;
        }

        this.notifyPropertyChanged(BR.staple);
        super.requestRebind();
    }

    @Override
    public void setStapleSelect(PageRangeSettingViewModel viewModel) {
        this.stapleSelect = viewModel;
        synchronized(this) {
            // Consumed by the 0x110000 mask for mboundView8.
            this.mDirtyFlags |= 0x10000L;
        }

        this.notifyPropertyChanged(BR.stapleSelect);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means that any change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Copies each variable once so the whole pass works from one consistent set of references.
        OrientationSettingViewModel orientationViewModel = this.orientation;
        OutputBinSettingViewModel outputBinViewModel = this.outputBin;
        HolePunchViewModel holePunchViewModel = this.holePunch;
        PagesPerSideViewModel pagesPerSideViewModel = this.pagesPerSide;
        PageRangeSettingViewModel pageRangeViewModel = this.stapleSelect;
        StapleViewModel stapleViewModel = this.staple;
        MoreOptionsViewModel moreOptionsViewModel = this.duplex;
        ColorSettingViewModel colorViewModel = this.colorMode;
        String briroTiaText = null;
        int colorVisibility;
        int twoSidedVisibility;
        String briroTiaValueText;
        boolean briroTiaValueEmpty;
        int outputBinVisibility;
        int holePunchVisibility;
        int pageRangeVisibility;
        int orientationVisibility;
        int briroTiaDetailsVisibility;
        int pagesPerSideVisibility;
        int stapleVisibility;
        int briroTiaVisibility;
        ObservableField<String> deviceDetails;
        // 0x140fff covers invalidateAll, setDuplex and the twelve observable slot bits. When it is
        // clear, none of the duplex-derived values needs recomputing.
        if ((0x140fffL & dirtyFlags) != 0L) {
            // Example: 0x140001 = 0x100000 + 0x40000 + briroTiaValue bit 1. Each block below
            // follows this pattern with its own observable bit.
            long briroTiaValueDirty = dirtyFlags & 0x140001L;
            if (briroTiaValueDirty != 0L) {
                ObservableField<String> briroTiaValue;
                if (moreOptionsViewModel != null) {
                    briroTiaValue = moreOptionsViewModel.briroTiaLabel;
                } else {
                    briroTiaValue = null;
                }

                // Moves the slot-0 listener to the current observable. With null it only drops the
                // previous registration, so a replaced model stops driving this binding.
                this.updateRegistration(0, briroTiaValue);
                if (briroTiaValue != null) {
                    briroTiaValueText = briroTiaValue.get();
                } else {
                    briroTiaValueText = null;
                }

                // True for both null and "", so a missing model, a missing observable or an empty
                // label all count as empty.
                briroTiaValueEmpty = TextUtils.isEmpty(briroTiaValueText);
                if (briroTiaValueDirty != 0L) {
                    dirtyFlags |= briroTiaValueEmpty ? 68719476736L : 34359738368L;
                }
            } else {
                // These defaults are never shown, because briroTiaText is only computed under
                // 0x140001, which is the same condition that ran the branch above.
                briroTiaValueEmpty = false;
                briroTiaValueText = null;
            }

            long briroTiaEnabledDirty = dirtyFlags & 0x140002L;
            if (briroTiaEnabledDirty != 0L) {
                ObservableBoolean briroTiaEnabled;
                if (moreOptionsViewModel != null) {
                    briroTiaEnabled = moreOptionsViewModel.briroTiaVisible;
                } else {
                    briroTiaEnabled = null;
                }

                // Slot 1 follows the same re-registration rule; its result drives layoutColor.
                this.updateRegistration(1, briroTiaEnabled);
                boolean enabled;
                if (briroTiaEnabled != null) {
                    enabled = briroTiaEnabled.get();
                } else {
                    enabled = false;
                }

                if (briroTiaEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 4398046511104L : 2199023255552L;
                }

                // A missing duplex view model or observable reads as false, which hides the row.
                if (!enabled) {
                    briroTiaVisibility = View.GONE;
                } else {
                    briroTiaVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE but is never applied, because the layoutColor setter is
                // guarded by the same 0x140002 mask.
                briroTiaVisibility = 0;
            }

            long pageRangeEnabledDirty = dirtyFlags & 0x140004L;
            if (pageRangeEnabledDirty != 0L) {
                ObservableBoolean pageRangeEnabled;
                if (moreOptionsViewModel != null) {
                    pageRangeEnabled = moreOptionsViewModel.showPageRange;
                } else {
                    pageRangeEnabled = null;
                }

                // Slot 2 (showPageRange) drives layoutOption4.
                this.updateRegistration(2, pageRangeEnabled);
                boolean enabled;
                if (pageRangeEnabled != null) {
                    enabled = pageRangeEnabled.get();
                } else {
                    enabled = false;
                }

                if (pageRangeEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 274877906944L : 137438953472L;
                }

                if (!enabled) {
                    pageRangeVisibility = View.GONE;
                } else {
                    pageRangeVisibility = View.VISIBLE;
                }
            } else {
                pageRangeVisibility = 0;
            }

            long holePunchEnabledDirty = dirtyFlags & 0x140008L;
            if (holePunchEnabledDirty != 0L) {
                ObservableBoolean holePunchEnabled;
                if (moreOptionsViewModel != null) {
                    holePunchEnabled = moreOptionsViewModel.holePunchEnabled;
                } else {
                    holePunchEnabled = null;
                }

                // Slot 3 (holePunchEnabled) drives layoutOption5.
                this.updateRegistration(3, holePunchEnabled);
                boolean enabled;
                if (holePunchEnabled != null) {
                    enabled = holePunchEnabled.get();
                } else {
                    enabled = false;
                }

                if (holePunchEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 1073741824L : 536870912L;
                }

                if (!enabled) {
                    holePunchVisibility = View.GONE;
                } else {
                    holePunchVisibility = View.VISIBLE;
                }
            } else {
                holePunchVisibility = 0;
            }

            if ((dirtyFlags & 0x140010L) != 0L) {
                if (moreOptionsViewModel != null) {
                    deviceDetails = moreOptionsViewModel.pagesPerSideSupport;
                } else {
                    deviceDetails = null;
                }

                // Slot 4 registers pagesPerSideSupport. mboundView6 later receives the observable
                // itself, not its current string, so it can follow later changes on its own.
                this.updateRegistration(4, deviceDetails);
                if (deviceDetails != null) {
                    String deviceDetailsValue = deviceDetails.get();
                }
            } else {
                deviceDetails = null;
            }

            long orientationEnabledDirty = dirtyFlags & 0x140020L;
            if (orientationEnabledDirty != 0L) {
                ObservableBoolean orientationEnabled;
                if (moreOptionsViewModel != null) {
                    orientationEnabled = moreOptionsViewModel.isPrinter;
                } else {
                    orientationEnabled = null;
                }

                // Slot 5 reads isPrinter, and the result drives layoutPagesPerSide.
                this.updateRegistration(5, orientationEnabled);
                boolean enabled;
                if (orientationEnabled != null) {
                    enabled = orientationEnabled.get();
                } else {
                    enabled = false;
                }

                if (orientationEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 16777216L : 8388608L;
                }

                if (!enabled) {
                    orientationVisibility = View.GONE;
                } else {
                    orientationVisibility = View.VISIBLE;
                }
            } else {
                orientationVisibility = 0;
            }

            long briroTiaDetailsDirty = dirtyFlags & 0x140040L;
            if (briroTiaDetailsDirty != 0L) {
                ObservableBoolean briroTiaDetailsVisible;
                if (moreOptionsViewModel != null) {
                    briroTiaDetailsVisible = moreOptionsViewModel.advancedVisible;
                } else {
                    briroTiaDetailsVisible = null;
                }

                // Slot 6 reads advancedVisible, and the result drives layoutOrientation.
                this.updateRegistration(6, briroTiaDetailsVisible);
                boolean visible;
                if (briroTiaDetailsVisible != null) {
                    visible = briroTiaDetailsVisible.get();
                } else {
                    visible = false;
                }

                if (briroTiaDetailsDirty != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }

                if (!visible) {
                    briroTiaDetailsVisibility = View.GONE;
                } else {
                    briroTiaDetailsVisibility = View.VISIBLE;
                }
            } else {
                briroTiaDetailsVisibility = 0;
            }

            long outputBinEnabledDirty = dirtyFlags & 0x140080L;
            if (outputBinEnabledDirty != 0L) {
                ObservableBoolean outputBinEnabled;
                if (moreOptionsViewModel != null) {
                    outputBinEnabled = moreOptionsViewModel.outputBinEnabled;
                } else {
                    outputBinEnabled = null;
                }

                // Slot 7 (outputBinEnabled) drives layoutOption3.
                this.updateRegistration(7, outputBinEnabled);
                boolean enabled;
                if (outputBinEnabled != null) {
                    enabled = outputBinEnabled.get();
                } else {
                    enabled = false;
                }

                if (outputBinEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 67108864L : 33554432L;
                }

                if (!enabled) {
                    outputBinVisibility = View.GONE;
                } else {
                    outputBinVisibility = View.VISIBLE;
                }
            } else {
                outputBinVisibility = 0;
            }

            long pagesPerSideEnabledDirty = dirtyFlags & 0x140100L;
            if (pagesPerSideEnabledDirty != 0L) {
                ObservableBoolean pagesPerSideEnabled;
                if (moreOptionsViewModel != null) {
                    pagesPerSideEnabled = moreOptionsViewModel.pagesPerSideEnabled;
                } else {
                    pagesPerSideEnabled = null;
                }

                // Slot 8 (pagesPerSideEnabled) drives layoutStaple's visibility.
                this.updateRegistration(8, pagesPerSideEnabled);
                boolean enabled;
                if (pagesPerSideEnabled != null) {
                    enabled = pagesPerSideEnabled.get();
                } else {
                    enabled = false;
                }

                if (pagesPerSideEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 268435456L : 134217728L;
                }

                if (!enabled) {
                    pagesPerSideVisibility = View.GONE;
                } else {
                    pagesPerSideVisibility = View.VISIBLE;
                }
            } else {
                pagesPerSideVisibility = 0;
            }

            long stapleEnabledDirty = dirtyFlags & 0x140200L;
            if (stapleEnabledDirty != 0L) {
                ObservableBoolean stapleEnabled;
                if (moreOptionsViewModel != null) {
                    stapleEnabled = moreOptionsViewModel.stapleVisible;
                } else {
                    stapleEnabled = null;
                }

                // Slot 9 reads stapleVisible, and the result drives layoutHolePunch.
                this.updateRegistration(9, stapleEnabled);
                boolean enabled;
                if (stapleEnabled != null) {
                    enabled = stapleEnabled.get();
                } else {
                    enabled = false;
                }

                if (stapleEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 1099511627776L : 549755813888L;
                }

                if (!enabled) {
                    stapleVisibility = View.GONE;
                } else {
                    stapleVisibility = View.VISIBLE;
                }
            } else {
                stapleVisibility = 0;
            }

            long colorEnabledDirty = dirtyFlags & 0x140400L;
            if (colorEnabledDirty != 0L) {
                ObservableBoolean colorEnabled;
                if (moreOptionsViewModel != null) {
                    colorEnabled = moreOptionsViewModel.colorSupported;
                } else {
                    colorEnabled = null;
                }

                // Slot 10 reads colorSupported, and the result drives layoutOption2.
                this.updateRegistration(10, colorEnabled);
                boolean enabled;
                if (colorEnabled != null) {
                    enabled = colorEnabled.get();
                } else {
                    enabled = false;
                }

                if (colorEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 17179869184L : 8589934592L;
                }

                if (!enabled) {
                    colorVisibility = View.GONE;
                } else {
                    colorVisibility = View.VISIBLE;
                }
            } else {
                colorVisibility = 0;
            }

            long twoSidedEnabledDirty = dirtyFlags & 0x140800L;
            if (twoSidedEnabledDirty != 0L) {
                ObservableBoolean twoSidedEnabled;
                if (moreOptionsViewModel != null) {
                    twoSidedEnabled = moreOptionsViewModel.finishingOptionsVisible;
                } else {
                    twoSidedEnabled = null;
                }

                // Slot 11 reads finishingOptionsVisible, and the result drives layoutOption7.
                this.updateRegistration(11, twoSidedEnabled);
                boolean enabled;
                if (twoSidedEnabled != null) {
                    enabled = twoSidedEnabled.get();
                } else {
                    enabled = false;
                }

                if (twoSidedEnabledDirty != 0L) {
                    dirtyFlags |= enabled ? 4194304L : 2097152L;
                }

                // Same mapping as the other blocks: true gives VISIBLE, while false or a missing
                // observable gives GONE.
                twoSidedVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                twoSidedVisibility = 0;
            }
        } else {
            // When 0x140fff is clear, every setter below guarded by a subset of it is skipped, so
            // none of these defaults reaches a view.
            deviceDetails = null;
            briroTiaValueText = null;
            stapleVisibility = 0;
            briroTiaDetailsVisibility = 0;
            briroTiaVisibility = 0;
            orientationVisibility = 0;
            briroTiaValueEmpty = false;
            pagesPerSideVisibility = 0;
            colorVisibility = 0;
            outputBinVisibility = 0;
            pageRangeVisibility = 0;
            holePunchVisibility = 0;
            twoSidedVisibility = 0;
        }

        // Set by setColorMode (0x80000) or by a full invalidation (0x100000).
        long colorModeDirty = dirtyFlags & 0x180000L;
        long briroTiaTextDirty = dirtyFlags & 0x140001L;
        // Example: a label of "abc" is shown as-is, while a null or "" label shows the
        // held_job_off string instead.
        if (briroTiaTextDirty != 0L) {
            if (briroTiaValueEmpty) {
                // Resolved through textValue's Resources, so the text follows that view's current
                // configuration.
                briroTiaText = this.textValue.getResources().getString(StringResources.held_job_off);
            } else {
                briroTiaText = briroTiaValueText;
            }
        }

        if ((dirtyFlags & 0x140200L) != 0L) {
            this.layoutHolePunch.setVisibility(stapleVisibility);
        }

        if ((dirtyFlags & 0x140040L) != 0L) {
            this.layoutOrientation.setVisibility(briroTiaDetailsVisibility);
        }

        if ((dirtyFlags & 0x140020L) != 0L) {
            this.layoutPagesPerSide.setVisibility(orientationVisibility);
        }

        if ((0x100000L & dirtyFlags) != 0L) {
            // Attached only on a full invalidation. setDuplex does not need to reattach it,
            // because onItemClick reads duplex when the tap happens.
            this.layoutStaple.setOnClickListener(this.mCallback25);
        }

        if ((dirtyFlags & 0x140100L) != 0L) {
            this.layoutStaple.setVisibility(pagesPerSideVisibility);
        }

        if ((dirtyFlags & 0x140002L) != 0L) {
            this.layoutColor.setVisibility(briroTiaVisibility);
        }

        if ((0x102000L & dirtyFlags) != 0L) {
            // Each embedded setting view gets its model when its own variable bit or 0x100000 is
            // set; a null model is passed through unchanged.
            this.mboundView11.setViewModel(outputBinViewModel);
        }

        if ((0x120000L & dirtyFlags) != 0L) {
            this.mboundView13.setViewModel(stapleViewModel);
        }

        if ((0x104000L & dirtyFlags) != 0L) {
            this.mboundView15.setViewModel(holePunchViewModel);
        }

        if (colorModeDirty != 0L) {
            this.mboundView2.setViewModel(colorViewModel);
        }

        if ((0x101000L & dirtyFlags) != 0L) {
            this.mboundView4.setViewModel(orientationViewModel);
        }

        if ((0x108000L & dirtyFlags) != 0L) {
            this.mboundView6.setViewModel(pagesPerSideViewModel);
        }

        if ((dirtyFlags & 0x140010L) != 0L) {
            // mboundView6 receives both the pagesPerSide view model and the duplex model's
            // pagesPerSideSupport observable, under separate masks.
            this.mboundView6.setObservableDeviceDetails(deviceDetails);
        }

        if ((0x110000L & dirtyFlags) != 0L) {
            this.mboundView8.setViewModel(pageRangeViewModel);
        }

        if ((dirtyFlags & 0x140400L) != 0L) {
            this.layoutOption2.setVisibility(colorVisibility);
        }

        if ((dirtyFlags & 0x140080L) != 0L) {
            this.layoutOption3.setVisibility(outputBinVisibility);
        }

        if ((dirtyFlags & 0x140004L) != 0L) {
            this.layoutOption4.setVisibility(pageRangeVisibility);
        }

        if ((dirtyFlags & 0x140008L) != 0L) {
            this.layoutOption5.setVisibility(holePunchVisibility);
        }

        if ((dirtyFlags & 0x140800L) != 0L) {
            this.layoutOption7.setVisibility(twoSidedVisibility);
        }

        if (briroTiaTextDirty != 0L) {
            // Under this mask briroTiaText is never null. It is either the held_job_off string or a
            // non-empty value.
            TextViewBindingAdapter.setText(this.textValue, briroTiaText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x100000 left by invalidateAll, counts as pending until
        // executeBindings clears the flags.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and change nothing. A value of the wrong type throws
        // ClassCastException in the cast, before the field or the flags change.
        boolean variableSet = true;
        if (BR.colorMode == variableId) {
            setColorMode((ColorSettingViewModel) variable);
        }
        else if (BR.duplex == variableId) {
            setDuplex((MoreOptionsViewModel) variable);
        }
        else if (BR.holePunch == variableId) {
            setHolePunch((HolePunchViewModel) variable);
        }
        else if (BR.orientation == variableId) {
            setOrientation((OrientationSettingViewModel) variable);
        }
        else if (BR.outputBin == variableId) {
            setOutputBin((OutputBinSettingViewModel) variable);
        }
        else if (BR.pagesPerSide == variableId) {
            setPagesPerSide((PagesPerSideViewModel) variable);
        }
        else if (BR.staple == variableId) {
            setStaple((StapleViewModel) variable);
        }
        else if (BR.stapleSelect == variableId) {
            setStapleSelect((PageRangeSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // The case number is the same slot index passed to updateRegistration in executeBindings.
        // Unlisted slots report no change.
        switch(localFieldId) {
        case 0:
            changed = this.onChangeBriroTiaValue((ObservableField<String>)object, fieldId);
            break;
        case 1:
            changed = this.onChangeBriroTiaEnabled((ObservableBoolean)object, fieldId);
            break;
        case 2:
            changed = this.onChangePageRangeEnabled((ObservableBoolean)object, fieldId);
            break;
        case 3:
            changed = this.onChangeHolePunchEnabled((ObservableBoolean)object, fieldId);
            break;
        case 4:
            changed = this.onChangeDeviceDetails((ObservableField<String>)object, fieldId);
            break;
        case 5:
            changed = this.onChangeOrientationEnabled((ObservableBoolean)object, fieldId);
            break;
        case 6:
            changed = this.onChangeBriroTiaDetailsVisible((ObservableBoolean)object, fieldId);
            break;
        case 7:
            changed = this.onChangeOutputBinEnabled((ObservableBoolean)object, fieldId);
            break;
        case 8:
            changed = this.onChangePagesPerSideEnabled((ObservableBoolean)object, fieldId);
            break;
        case 9:
            changed = this.onChangeStapleEnabled((ObservableBoolean)object, fieldId);
            break;
        case 10:
            changed = this.onChangeColorEnabled((ObservableBoolean)object, fieldId);
            break;
        case 11:
            changed = this.onChangeTwoSidedEnabled((ObservableBoolean)object, fieldId);
        }

        return changed;
    }
}
