/*
 * Resolves the quiz module's one layout to QuizsResultBindingImpl: a SparseIntArray turns the
 * R.layout id into local id 1, the root view's tag is checked against the layout name, and the
 * binding is built. getLayoutId maps that tag back to the R.layout id. Anything not from this
 * module yields null or 0, so the merged mapper tries another module.
 */
package com.luckly.module_quizs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import unnamed.QuizsResultBindingImpl;

/**
 * Resolves the quiz module's layouts to their bindings; the app's mapper hands it on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_QUIZSACTIVITYQUIZSRESULT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quizs_activity_quizs_result, LAYOUT_QUIZSACTIVITYQUIZSRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray gives 0 for a missing key, so foreign layout ids skip straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_QUIZSACTIVITYQUIZSRESULT: {
          // A tag naming any other layout throws rather than binding the wrong views.
          if ("layout/quizs_activity_quizs_result_0".equals(tag)) {
            return new QuizsResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quizs_activity_quizs_result is invalid. Received: " + tag);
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
    // The holder's map is loaded on first use; unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids beyond 0 and 1 have no name here and give null.
    return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/quizs_activity_quizs_result_0", R.layout.quizs_activity_quizs_result);
    }
  }
}
