/*
 * Connects CommonSubsVipActivity's annotated fields and click handler to the views of its layout,
 * and later undoes that link. The constructors look up each view by id and cast it to the field's
 * type. The back image and the buy button get debounced listeners that forward to onViewClick.
 * unbind clears the fields and listeners and can run only once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.dalroria.vip.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalroria.vip.R;

public class CommonSubsVipActivity_ViewBinding implements Unbinder {
  private CommonSubsVipActivity target;

  private View ivBackView;

  private View carryOnView;

  public CommonSubsVipActivity_ViewBinding(CommonSubsVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonSubsVipActivity_ViewBinding(final CommonSubsVipActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method when the id is absent,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_vip_back, "field 'ivBack'", ImageView.class);
    // The raw view is kept so that unbind can remove its listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'mVideoView'", VideoView.class);
    target.tvFreeTrial = Utils.findRequiredViewAsType(source, R.id.tv_free_trial, "field 'tvFreeTrial'", TextView.class);
    target.rvVipProductList = Utils.findRequiredViewAsType(source, R.id.list_vip_product, "field 'rvVipProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_carry_on, "field 'btnCarryON' and method 'onViewClick'");
    target.btnCarryON = Utils.castView(view, R.id.cl_carry_on, "field 'btnCarryON'", ConstraintLayout.class);
    carryOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvVipIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_vip_introduce, "field 'tvVipIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonSubsVipActivity target = this.target;
    // A target that is already null means unbind already ran, and a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mVideoView = null;
    target.tvFreeTrial = null;
    target.rvVipProductList = null;
    target.btnCarryON = null;
    target.tvVipIntroduce = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    carryOnView.setOnClickListener(null);
    carryOnView = null;
  }
}
