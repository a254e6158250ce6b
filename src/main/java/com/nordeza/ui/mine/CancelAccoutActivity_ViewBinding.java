/*
 * Binds CancelAccoutActivity's checkbox field and routes clicks on the rules link and the close
 * button to onViewClicked; unbind reverses both.
 */
package com.nordeza.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class CancelAccoutActivity_ViewBinding implements Unbinder {
  private CancelAccoutActivity target;

  private View tvXuzhi;

  private View tvCancel;

  @UiThread
  public CancelAccoutActivity_ViewBinding(CancelAccoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccoutActivity_ViewBinding(final CancelAccoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a CheckBox, so a
    // layout change surfaces at bind time rather than as a later null.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xuzhi, "method 'onViewClicked'");
    tvXuzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the field be cleared first while the activity's checkBox1
    // can still be nulled; a second call throws.
    CancelAccoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox1 = null;

    // Listeners are removed so the views stop holding the activity through their anonymous click
    // handlers.
    tvXuzhi.setOnClickListener(null);
    tvXuzhi = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
