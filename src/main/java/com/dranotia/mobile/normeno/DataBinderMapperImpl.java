/*
 * Maps this module's six data binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a private code from 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal the matching "layout/…_0" string before constructing the
 * binding. getLayoutId does the reverse lookup from tag to resource id through
 * InnerLayoutIdLookup. convertBrIdToString names the two binding variable ids. collectDependencies
 * lists the mappers of the other modules so that the data binding library consults them as well.
 */
package com.dranotia.mobile.normeno;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.CloudLaunchBindingImpl;
import app.databinding3.GroupJobsBindingImpl;
import app.databinding3.LoginCodeBindingImpl;
import app.databinding3.NormeNoBindingImpl;
import app.databinding3.QrCodeFragmentBindingImpl;
import app.databinding3.AlriLiaFragmentBindingImpl;
import app.normeno.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper{

  /**
   * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_CLOUDLAUNCHFRAGMENT = 1;

  private static final int LAYOUT_GROUPJOBSFRAGMENT = 2;

  private static final int LAYOUT_LOGINCODEFRAGMENT = 3;

  private static final int LAYOUT_MULTIAUTHFRAGMENT = 4;

  private static final int LAYOUT_QRCODEAUTHFRAGMENT = 5;

  private static final int LAYOUT_TILEAUTHFRAGMENT = 6;

  /**
   * The capacity of 6 matches the six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.cloud_launch_fragment, LAYOUT_CLOUDLAUNCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.group_jobs_fragment, LAYOUT_GROUPJOBSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.login_code_fragment, LAYOUT_LOGINCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.multi_auth_fragment, LAYOUT_MULTIAUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.qr_code_auth_fragment, LAYOUT_QRCODEAUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.tile_auth_fragment, LAYOUT_TILEAUTHFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.auth.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.common.DataBinderMapperImpl());
    result.add(new com.dranotia.mobile.queue.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.group_jobs_fragment yields 2 and is handled by the second case; an id
    // from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so this fails with a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLOUDLAUNCHFRAGMENT: {
          // The tag must equal the expected string exactly; any other tag for a known layout
          // throws IllegalArgumentException naming the received tag.
          if("layout/cloud_launch_fragment_0".equals(tag)) {
            return new CloudLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_launch_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPJOBSFRAGMENT: {
          if("layout/group_jobs_fragment_0".equals(tag)) {
            return new GroupJobsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_jobs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINCODEFRAGMENT: {
          if("layout/login_code_fragment_0".equals(tag)) {
            return new LoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIAUTHFRAGMENT: {
          if("layout/multi_auth_fragment_0".equals(tag)) {
            // The multi_auth_fragment layout is bound by NormeNoBindingImpl, whose name does not
            // follow the layout name.
            return new NormeNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_auth_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_QRCODEAUTHFRAGMENT: {
          if("layout/qr_code_auth_fragment_0".equals(tag)) {
            return new QrCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_code_auth_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TILEAUTHFRAGMENT: {
          if("layout/tile_auth_fragment_0".equals(tag)) {
            // The tile_auth_fragment layout is bound by AlriLiaFragmentBindingImpl.
            return new AlriLiaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_auth_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Returns null only when the layout id is not one of the six registered here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup; otherwise only the first view's tag is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For example, "layout/login_code_fragment_0" returns LayoutIds.login_code_fragment, and an
    // unregistered string returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than _all and viewModel.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A nested holder whose static table is built when the class is first used by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(app.databinding3.BR._all, "_all");
      sKeys.put(app.databinding3.BR.viewModel, "viewModel");
    }
  }

  /**
   * These keys are the same strings getDataBinder compares tags against, so the two must be kept
   * in step when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/cloud_launch_fragment_0", LayoutIds.cloud_launch_fragment);
      sKeys.put("layout/group_jobs_fragment_0", LayoutIds.group_jobs_fragment);
      sKeys.put("layout/login_code_fragment_0", LayoutIds.login_code_fragment);
      sKeys.put("layout/multi_auth_fragment_0", LayoutIds.multi_auth_fragment);
      sKeys.put("layout/qr_code_auth_fragment_0", LayoutIds.qr_code_auth_fragment);
      sKeys.put("layout/tile_auth_fragment_0", LayoutIds.tile_auth_fragment);
    }
  }
}
