/*
 * Connects a MessageFragment to its inflated layout. It stores the order-message count text in the
 * fragment's field and wires the order-message and app-message rows so that a click on either
 * calls the fragment's onViewClicked with the clicked view. The constructor runs on the UI thread.
 * unbind undoes both steps and can be called only once.
 */
package com.nordeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can remove its listener, because the fragment holds no field for this row.
   */
  private View rlOrderMsgView;

  private View rlAppMsgView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the layout lacks the id, and the quoted text names the field or method
    // in that error.
    target.tvOrderMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_num, "field 'tvOrderMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_msg, "method 'onViewClicked'");
    rlOrderMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_msg, "method 'onViewClicked'");
    rlAppMsgView = view;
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
    MessageFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMsgNum = null;

    rlOrderMsgView.setOnClickListener(null);
    rlOrderMsgView = null;
    rlAppMsgView.setOnClickListener(null);
    rlAppMsgView = null;
  }
}
