/*
 * Binds a RechargeActivity to its views. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor fills the amount field, both checkboxes and
 * both image views, and sends debounced tv_commit clicks to onViewClicked. unbind is allowed once
 * and clears those fields and the listener.
 */
package com.nordeza.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;
import com.nordeza.widget.LineEditText;

@SuppressWarnings("unchecked")
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvCommit;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The views are looked up at once, so the content view must already be set; RechargeActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", LineEditText.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target method takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.cbWx = null;
    target.cbZfb = null;
    target.ivWx = null;
    target.ivZfb = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity through it.
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
