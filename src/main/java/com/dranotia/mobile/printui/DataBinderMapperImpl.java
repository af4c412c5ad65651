/*
 * Resolves data-binding classes for this module's layouts, starting either from a layout resource
 * id or from the tag string stored on an inflated root view. A static SparseIntArray turns each
 * resource id into a small local constant. getDataBinder switches on that constant, checks the
 * root view's tag and constructs the matching binding class. getLayoutId runs the other way, from
 * a tag string back to a resource id, and convertBrIdToString names binding variable ids from a
 * separate table. collectDependencies supplies the other mappers the data-binding runtime
 * consults, and all tables are filled once in static initializers and only read afterwards.
 */
package com.dranotia.mobile.printui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppLayouts;

import app.databinding2.ClearableEditBindingImpl;
import app.databinding2.EvtaRiaBindingImpl;
import app.databinding2.DeleteAfterPrintBindingImpl;
import app.databinding2.DeleteAfterPrintSettingBindingImpl;
import app.databinding2.DuplexSettingsBinding;
import app.databinding2.BriroTiaSettingsBinding;
import app.databinding2.HolePunchSettingBindingImpl;
import app.databinding2.MediaSettingBindingImpl;
import app.databinding2.MoreOptionsBinding;
import app.databinding2.MoreSettingBindingImpl;
import app.databinding2.OrientationSettingBindingImpl;
import app.databinding2.OutputBinSettingBindingImpl;
import app.databinding2.PageRangeSettingBindingImpl;
import app.databinding2.PagesPerSideSettingBindingImpl;
import app.databinding2.PrintPreviewFragmentBindingImpl;
import app.databinding2.SoltaVioDeviceSettingsBindingImpl;
import app.databinding2.PrinterStatusBinding;
import app.databinding2.ProgressBinding;
import app.databinding2.ProgressRecyclerDialogBinding;
import app.databinding2.SettingsItemBinding;
import app.databinding2.StapleSettingBindingImpl;
import app.databinding2.TwoSidedSettingBindingImpl;
import app.databinding2.ColorSettingBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * When a layout is missing from the tables, each lookup method gives its "not mine" answer (null
 * or 0) instead of throwing, so the runtime can move on to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 23 with no gaps. They start at 1 because SparseIntArray.get returns 0
   * for an absent key, so 0 must stay free to mean "layout not handled here". Adding a layout
   * takes a new constant, a lookup entry, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_COLORSETTINGVIEW = 1;

  private static final int LAYOUT_COPYSETTINGVIEW = 2;

  private static final int LAYOUT_DELETEAFTERPRINTSETTINGVIEW = 3;

  private static final int LAYOUT_DUPLEXSETTINGFRAG = 4;

  private static final int LAYOUT_HELDJOBFRAG = 5;

  private static final int LAYOUT_HELDJOBUSERNAMEFRAG = 6;

  private static final int LAYOUT_HOLEPUNCHSETTINGVIEW = 7;

  private static final int LAYOUT_MEDIATRAYFRAG = 8;

  private static final int LAYOUT_MOREOPTIONSFRAG = 9;

  private static final int LAYOUT_MORESETTINGSVIEW = 10;

  private static final int LAYOUT_ORIENTATIONSETTINGVIEW = 11;

  private static final int LAYOUT_OUTPUTBINSETTINGSVIEW = 12;

  private static final int LAYOUT_PAGERANGESETTINGVIEW = 13;

  private static final int LAYOUT_PAGESPERSIDESETTINGVIEW = 14;

  private static final int LAYOUT_PAPERSETTINGVIEW = 15;

  private static final int LAYOUT_PRINTDEVICEFRAG = 16;

  private static final int LAYOUT_PRINTPREVIEWFRAG = 17;

  private static final int LAYOUT_PRINTRELEASEACTIVITY = 18;

  private static final int LAYOUT_PRINTRELEASEDEVICEFRAG = 19;

  private static final int LAYOUT_PRINTRELEASEDEVICESETTINGS = 20;

  private static final int LAYOUT_PRINTRELEASEPREVIEW = 21;

  private static final int LAYOUT_STAPLESETTINGVIEW = 22;

  private static final int LAYOUT_TWOSIDEDSETTINGVIEW = 23;

  /**
   * Maps a layout resource id to one of the local constants above; the initial capacity of 23
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each resource id is put once. Putting the same id twice would silently keep only the last
    // local constant and make the earlier case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.color_setting_view, LAYOUT_COLORSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.copy_setting_view, LAYOUT_COPYSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.delete_after_print_setting_view, LAYOUT_DELETEAFTERPRINTSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.duplex_setting_frag, LAYOUT_DUPLEXSETTINGFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.held_job_frag, LAYOUT_HELDJOBFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.held_job_username_frag, LAYOUT_HELDJOBUSERNAMEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.holepunch_setting_view, LAYOUT_HOLEPUNCHSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.media_tray_frag, LAYOUT_MEDIATRAYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.more_options_frag, LAYOUT_MOREOPTIONSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.more_settings_view, LAYOUT_MORESETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.orientation_setting_view, LAYOUT_ORIENTATIONSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.outputbin_settings_view, LAYOUT_OUTPUTBINSETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.page_range_setting_view, LAYOUT_PAGERANGESETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.pages_per_side_setting_view, LAYOUT_PAGESPERSIDESETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.paper_setting_view, LAYOUT_PAPERSETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_device_frag, LAYOUT_PRINTDEVICEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_preview_frag, LAYOUT_PRINTPREVIEWFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_release_activity, LAYOUT_PRINTRELEASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_release_device_frag, LAYOUT_PRINTRELEASEDEVICEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_release_device_settings, LAYOUT_PRINTRELEASEDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.print_release_preview, LAYOUT_PRINTRELEASEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.staple_setting_view, LAYOUT_STAPLESETTINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppLayouts.two_sided_setting_view, LAYOUT_TWOSIDEDSETTINGVIEW);
  }

  /**
   * Builds a new list on each call, holding the base adapter mapper from the data-binding library
   * and four mappers from sibling packages; the capacity of 5 matches the entries added. A layout
   * id that yields null or 0 here can still be resolved through one of these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.analytics.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.normeno.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: map layoutId to a local constant,
   * require a tag on the view, then require that the tag equals the exact string for that layout.
   * Unknown layout ids return null without touching the view. For example,
   * AppLayouts.staple_setting_view maps to 22, and a view tagged "layout/staple_setting_view_0"
   * yields a StapleSettingBindingImpl, while any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id absent from the table comes back as 0, which skips the whole block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts found in the table, so views from other modules' layouts
      // are never required to carry one here.
      final Object tag = view.getTag();
      // A missing tag on a known layout throws instead of returning null, so other mappers are not
      // tried for that view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals, so it must match the full string, including the
      // "layout/" prefix and the "_0" suffix. A mismatch throws IllegalArgumentException naming
      // the layout and the tag received. The binding class built is fixed by the case body, not by
      // the layout's name, so check the case before renaming either side.
      switch(localizedLayoutId) {
        case  LAYOUT_COLORSETTINGVIEW: {
          if("layout/color_setting_view_0".equals(tag)) {
            return new ColorSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for color_setting_view is invalid. Received: " + tag);
        }
        // A copy_setting_view root is bound by EvtaRiaBindingImpl; this pairing alone decides
        // which class the layout receives.
        case  LAYOUT_COPYSETTINGVIEW: {
          if("layout/copy_setting_view_0".equals(tag)) {
            return new EvtaRiaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for copy_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEAFTERPRINTSETTINGVIEW: {
          if("layout/delete_after_print_setting_view_0".equals(tag)) {
            return new DeleteAfterPrintSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for delete_after_print_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DUPLEXSETTINGFRAG: {
          if("layout/duplex_setting_frag_0".equals(tag)) {
            return new DuplexSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for duplex_setting_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_HELDJOBFRAG: {
          if("layout/held_job_frag_0".equals(tag)) {
            return new BriroTiaSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for held_job_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_HELDJOBUSERNAMEFRAG: {
          if("layout/held_job_username_frag_0".equals(tag)) {
            return new ClearableEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for held_job_username_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLEPUNCHSETTINGVIEW: {
          if("layout/holepunch_setting_view_0".equals(tag)) {
            return new HolePunchSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holepunch_setting_view is invalid. Received: " + tag);
        }
        // media_tray_frag is paired with ProgressRecyclerDialogBinding, whose name does not follow
        // the layout's.
        case  LAYOUT_MEDIATRAYFRAG: {
          if("layout/media_tray_frag_0".equals(tag)) {
            return new ProgressRecyclerDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_tray_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREOPTIONSFRAG: {
          if("layout/more_options_frag_0".equals(tag)) {
            return new MoreOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for more_options_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_MORESETTINGSVIEW: {
          if("layout/more_settings_view_0".equals(tag)) {
            return new MoreSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for more_settings_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ORIENTATIONSETTINGVIEW: {
          if("layout/orientation_setting_view_0".equals(tag)) {
            return new OrientationSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for orientation_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTPUTBINSETTINGSVIEW: {
          if("layout/outputbin_settings_view_0".equals(tag)) {
            return new OutputBinSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for outputbin_settings_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERANGESETTINGVIEW: {
          if("layout/page_range_setting_view_0".equals(tag)) {
            return new PageRangeSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_range_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESPERSIDESETTINGVIEW: {
          if("layout/pages_per_side_setting_view_0".equals(tag)) {
            return new PagesPerSideSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pages_per_side_setting_view is invalid. Received: " + tag);
        }
        // paper_setting_view is bound through MediaSettingBindingImpl, so changes to that layout's
        // variables affect this class.
        case  LAYOUT_PAPERSETTINGVIEW: {
          if("layout/paper_setting_view_0".equals(tag)) {
            return new MediaSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for paper_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTDEVICEFRAG: {
          if("layout/print_device_frag_0".equals(tag)) {
            return new PrinterStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_device_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTPREVIEWFRAG: {
          if("layout/print_preview_frag_0".equals(tag)) {
            return new PrintPreviewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_preview_frag is invalid. Received: " + tag);
        }
        // print_release_activity is bound by ProgressBinding; renaming either one means updating
        // this case and its tag string together.
        case  LAYOUT_PRINTRELEASEACTIVITY: {
          if("layout/print_release_activity_0".equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_release_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRELEASEDEVICEFRAG: {
          if("layout/print_release_device_frag_0".equals(tag)) {
            return new SoltaVioDeviceSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_release_device_frag is invalid. Received: " + tag);
        }
        // print_release_device_settings is paired with DeleteAfterPrintBindingImpl, which is a
        // different class from the DeleteAfterPrintSettingBindingImpl used for
        // delete_after_print_setting_view.
        case  LAYOUT_PRINTRELEASEDEVICESETTINGS: {
          if("layout/print_release_device_settings_0".equals(tag)) {
            return new DeleteAfterPrintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_release_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRELEASEPREVIEW: {
          if("layout/print_release_preview_0".equals(tag)) {
            return new SettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for print_release_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_STAPLESETTINGVIEW: {
          if("layout/staple_setting_view_0".equals(tag)) {
            return new StapleSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for staple_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOSIDEDSETTINGVIEW: {
          if("layout/two_sided_setting_view_0".equals(tag)) {
            return new TwoSidedSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for two_sided_setting_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since each of the 23 cases
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a root made of several views. It returns null when the array is null or empty,
   * throws when a known layout's first view has no tag, and otherwise returns null. As a result,
   * no layout in this module is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: given a root-view tag such as
   * "layout/held_job_frag_0", it returns AppLayouts.held_job_frag. Null tags and unknown strings
   * both give 0, the same value the layout table uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map lookup. No null key is stored, so the result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // Auto-unboxing a null Integer would throw NullPointerException, which is why the miss is
    // mapped to 0 before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null when the id is not one of the
   * twenty entries in InnerBrLookup, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Kept in a nested class so its table is built on the first call to convertBrIdToString, not
   * when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 20 equals the number of entries put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(20);

    static {
      // Each string spells out the name of the BR field used as its key, so adding a binding
      // variable means adding both the field reference and its matching name.
      sKeys.put(app.resources3.BR._all, "_all");
      sKeys.put(app.resources3.BR.briroTia, "briroTia");
      sKeys.put(app.resources3.BR.colorMode, "colorMode");
      sKeys.put(app.resources3.BR.copyViewModel, "copyViewModel");
      sKeys.put(app.resources3.BR.deleteAfterPrintViewModel, "deleteAfterPrintViewModel");
      sKeys.put(app.resources3.BR.duplex, "duplex");
      sKeys.put(app.resources3.BR.holePunch, "holePunch");
      sKeys.put(app.resources3.BR.mediaViewModel, "mediaViewModel");
      sKeys.put(app.resources3.BR.optionsViewModel, "optionsViewModel");
      sKeys.put(app.resources3.BR.orientation, "orientation");
      sKeys.put(app.resources3.BR.outputBin, "outputBin");
      sKeys.put(app.resources3.BR.pagesPerSide, "pagesPerSide");
      sKeys.put(app.resources3.BR.previewModel, "previewModel");
      sKeys.put(app.resources3.BR.printDeviceViewModel, "printDeviceViewModel");
      sKeys.put(app.resources3.BR.setting, "setting");
      sKeys.put(app.resources3.BR.staple, "staple");
      sKeys.put(app.resources3.BR.stapleSelect, "stapleSelect");
      sKeys.put(app.resources3.BR.twoSidedViewModel, "twoSidedViewModel");
      sKeys.put(app.resources3.BR.value, "value");
      sKeys.put(app.resources3.BR.viewModel, "viewModel");
    }
  }

  /**
   * Also built lazily, on the first call to getLayoutId. Its keys are exactly the strings compared
   * in getDataBinder, and the two must stay in step: otherwise a tag could resolve to a layout id
   * here yet be rejected when the binding is built.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(23);

    static {
      // One entry per local constant, 23 in all, each pairing a tag string with the resource id
      // that INTERNAL_LAYOUT_ID_LOOKUP maps to the same layout.
      sKeys.put("layout/color_setting_view_0", AppLayouts.color_setting_view);
      sKeys.put("layout/copy_setting_view_0", AppLayouts.copy_setting_view);
      sKeys.put("layout/delete_after_print_setting_view_0", AppLayouts.delete_after_print_setting_view);
      sKeys.put("layout/duplex_setting_frag_0", AppLayouts.duplex_setting_frag);
      sKeys.put("layout/held_job_frag_0", AppLayouts.held_job_frag);
      sKeys.put("layout/held_job_username_frag_0", AppLayouts.held_job_username_frag);
      sKeys.put("layout/holepunch_setting_view_0", AppLayouts.holepunch_setting_view);
      sKeys.put("layout/media_tray_frag_0", AppLayouts.media_tray_frag);
      sKeys.put("layout/more_options_frag_0", AppLayouts.more_options_frag);
      sKeys.put("layout/more_settings_view_0", AppLayouts.more_settings_view);
      sKeys.put("layout/orientation_setting_view_0", AppLayouts.orientation_setting_view);
      sKeys.put("layout/outputbin_settings_view_0", AppLayouts.outputbin_settings_view);
      sKeys.put("layout/page_range_setting_view_0", AppLayouts.page_range_setting_view);
      sKeys.put("layout/pages_per_side_setting_view_0", AppLayouts.pages_per_side_setting_view);
      sKeys.put("layout/paper_setting_view_0", AppLayouts.paper_setting_view);
      sKeys.put("layout/print_device_frag_0", AppLayouts.print_device_frag);
      sKeys.put("layout/print_preview_frag_0", AppLayouts.print_preview_frag);
      sKeys.put("layout/print_release_activity_0", AppLayouts.print_release_activity);
      sKeys.put("layout/print_release_device_frag_0", AppLayouts.print_release_device_frag);
      sKeys.put("layout/print_release_device_settings_0", AppLayouts.print_release_device_settings);
      sKeys.put("layout/print_release_preview_0", AppLayouts.print_release_preview);
      sKeys.put("layout/staple_setting_view_0", AppLayouts.staple_setting_view);
      sKeys.put("layout/two_sided_setting_view_0", AppLayouts.two_sided_setting_view);
    }
  }
}
