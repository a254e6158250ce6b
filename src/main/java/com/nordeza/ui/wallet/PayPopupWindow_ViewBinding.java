/*
 * Wires a PayPopupWindow to views found inside a given source view. The constructor stores three
 * checkboxes and a price label in the target's fields. It attaches debounced click listeners to
 * the cancel and commit views, and both forward the clicked view to the target's onViewClicked.
 * unbind reverses this once: it nulls the fields and detaches both listeners.
 */
package com.nordeza.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

@SuppressWarnings("unchecked")
public class PayPopupWindow_ViewBinding implements Unbinder {
  private PayPopupWindow target;

  /**
   * These two views are held here, not on the target, so that unbind can still remove their
   * listeners after the target's fields are cleared.
   */
  private View tvCancel;
  private View tvCommit;

  @UiThread
  public PayPopupWindow_ViewBinding(final PayPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the description string names the field or method in the error
    // raised when the id is absent from source.
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.zhifubao_pay_rb, "field 'cbZfb'", CheckBox.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.weixin_pay_rb, "field 'cbWx'", CheckBox.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.balance_pay_rb, "field 'cbBalance'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Both clickable views route to the same target method, which gets the clicked view and so can
    // tell cancel from commit by it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPopupWindow target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbZfb = null;
    target.cbWx = null;
    target.cbBalance = null;
    target.tvPrice = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
