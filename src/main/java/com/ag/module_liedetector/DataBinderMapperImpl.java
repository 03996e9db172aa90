/*
 * Maps the lie detector module's layouts to their generated bindings in two steps: a
 * SparseIntArray turns an R.layout id into a small local id, then a switch on that id checks the
 * root view's tag before building DetectorActivityBindingImpl or MainActivityBindingImpl.
 * getLayoutId goes the other way, from tag string back to R.layout id. Ids and tags not in these
 * tables give null or 0, so the merged mapper above moves on to another module's mapper.
 */
package com.ag.module_liedetector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import unnamed.DetectorActivityBindingImpl;
import unnamed.MainActivityBindingImpl;

/**
 * Resolves the lie detector module's layouts to their bindings; the app's mapper hands it on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LIEACTIVITYDETECTOR = 1;

  private static final int LAYOUT_LIEACTIVITYMAIN = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local ids start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lie_activity_detector, LAYOUT_LIEACTIVITYDETECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lie_activity_main, LAYOUT_LIEACTIVITYMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not from this module; falling through to return null lets another
    // mapper answer.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIEACTIVITYDETECTOR: {
          // The tag must name the same layout; any other tag throws instead of building a binding
          // over the wrong views.
          if ("layout/lie_activity_detector_0".equals(tag)) {
            return new DetectorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lie_activity_detector is invalid. Received: " + tag);
        }
        case  LAYOUT_LIEACTIVITYMAIN: {
          if ("layout/lie_activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lie_activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is multi-root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class, and so its table, is only initialised on first use here; an unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR ids 0 and 1 exist in this module; any other id gives null.
    return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/lie_activity_detector_0", R.layout.lie_activity_detector);
      sKeys.put("layout/lie_activity_main_0", R.layout.lie_activity_main);
    }
  }
}
