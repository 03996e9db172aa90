/*
 * Binds SubscribeRetainDialogFragment's views: the constructor finds the auto-renew text and the
 * close and pay buttons in the source view, throwing if any is missing, and routes debounced
 * clicks to onCloseClick and onPayClick. unbind clears the field and both click listeners so
 * fragment and views can be released, and may run only once.
 */
package com.dalroria.vip.view.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalroria.vip.R;

public class SubscribeRetainDialogFragment_ViewBinding implements Unbinder {
  private SubscribeRetainDialogFragment target;

  private View closeView;

  private View payView;

  public SubscribeRetainDialogFragment_ViewBinding(final SubscribeRetainDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mAutoExtendsText = Utils.findRequiredViewAsType(source, R.id.tv_auto_extends, "field 'mAutoExtendsText'", TextView.class);
    // The button views are kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeRetainDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoExtendsText = null;

    closeView.setOnClickListener(null);
    closeView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
