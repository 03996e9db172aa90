/*
 * Lets data binding build the generated binding classes for this package's nine layouts.
 * getDataBinder first turns a layout resource id into a local constant from 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString names variable ids
 * through InnerBrLookup. collectDependencies returns the other mappers whose layouts sit beside
 * these.
 */
package com.brimevik.face.filter.inface;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.face.secret.faceapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCaptureBinding;
import unnamed.ActivityFirstUnlockBinding;
import unnamed.ActivityOldifyBinding;
import unnamed.ActivityScanningBinding;
import unnamed.ActivitySettingBinding;
import unnamed.ActivitySplashBinding;
import unnamed.FcmRecItemBinding;
import unnamed.SelectPictureBinding;
import unnamed.UnlockBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. In getDataBinder,
   * 0 therefore means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYCAPTURE = 1;

  private static final int LAYOUT_ACTIVITYFCMREC = 2;

  private static final int LAYOUT_ACTIVITYFIRSTUNLOCK = 3;

  private static final int LAYOUT_ACTIVITYOLDIFY = 4;

  private static final int LAYOUT_ACTIVITYSCANNING = 5;

  private static final int LAYOUT_ACTIVITYSELECTPICTURE = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYUNLOCK = 9;

  /**
   * Maps each resource id to one of the nine local constants above. Adding a layout needs an entry
   * here, a tag entry in InnerLayoutIdLookup and a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fcm_rec, LAYOUT_ACTIVITYFCMREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_unlock, LAYOUT_ACTIVITYFIRSTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oldify, LAYOUT_ACTIVITYOLDIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanning, LAYOUT_ACTIVITYSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_picture, LAYOUT_ACTIVITYSELECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_un_lock, LAYOUT_ACTIVITYUNLOCK);
  }

  /**
   * Lists the androidx base-adapters mapper and the mappers of the other packages named below, so
   * a layout or variable this mapper doesn't know can be looked up through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ag.module_liedetector.DataBinderMapperImpl());
    result.add(new com.luckly.module_quizs.DataBinderMapperImpl());
    result.add(new com.luckly.module_protrait.DataBinderMapperImpl());
    result.add(new com.brimevik.face.filter.inface.DataBinderMapperImpl());
    result.add(new com.brimevik.face.filter.inface.DataBinderMapperImpl());
    result.add(new com.brimevik.face.filter.inface.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_splash gives 8, and the tag "layout/activity_splash_0" then
    // builds ActivitySplashBinding. Any id not in the table gives 0 and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout version can't be matched, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAPTURE: {
          // The tag must match exactly. A tag with any other suffix, or one belonging to a
          // different layout, throws IllegalArgumentException that includes the received tag.
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFCMREC: {
          // The binding class for activity_fcm_rec is FcmRecItemBinding, and for
          // activity_select_picture it is SelectPictureBinding. Their class names don't follow
          // their layout names.
          if ("layout/activity_fcm_rec_0".equals(tag)) {
            return new FcmRecItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fcm_rec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTUNLOCK: {
          if ("layout/activity_first_unlock_0".equals(tag)) {
            return new ActivityFirstUnlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOLDIFY: {
          if ("layout/activity_oldify_0".equals(tag)) {
            return new ActivityOldifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oldify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANNING: {
          if ("layout/activity_scanning_0".equals(tag)) {
            return new ActivityScanningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPICTURE: {
          if ("layout/activity_select_picture_0".equals(tag)) {
            return new SelectPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNLOCK: {
          if ("layout/activity_un_lock_0".equals(tag)) {
            return new UnlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_un_lock is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout id therefore passes the tag check and still
      // reaches return null, and only a missing tag on views[0] throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0. Checking tmpVal for null also avoids unboxing a
    // missing Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0–4, for example 5, and that null is returned
    // as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variable id 0 is "_all", and ids 1–4 are the view-model variable names used in layouts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelPrediction");
      sKeys.put(3, "viewModelTabList");
      sKeys.put(4, "viewModelNumberology");
    }
  }

  /**
   * Holds the inverse of the table above keyed by tag. For any of the nine layouts, passing
   * getLayoutId(tag) through INTERNAL_LAYOUT_ID_LOOKUP gives the local constant whose case checks
   * that same tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_fcm_rec_0", R.layout.activity_fcm_rec);
      sKeys.put("layout/activity_first_unlock_0", R.layout.activity_first_unlock);
      sKeys.put("layout/activity_oldify_0", R.layout.activity_oldify);
      sKeys.put("layout/activity_scanning_0", R.layout.activity_scanning);
      sKeys.put("layout/activity_select_picture_0", R.layout.activity_select_picture);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_un_lock_0", R.layout.activity_un_lock);
    }
  }
}
