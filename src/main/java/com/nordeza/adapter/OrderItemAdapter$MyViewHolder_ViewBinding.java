/*
 * Binds the seven row views of an OrderItemAdapter.MyViewHolder to its fields by looking each one
 * up by id in the row view, and clears those fields again on unbind. The constructor keeps the
 * holder so that unbind can null every field it set. unbind may run only once per binding. A
 * second call finds no holder and throws.
 */
package com.nordeza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;

public class OrderItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.MyViewHolder target;

  @UiThread
  public OrderItemAdapter$MyViewHolder_ViewBinding(OrderItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or has another view
    // type. The quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", NetworkImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSi = Utils.findRequiredViewAsType(source, R.id.tv_si, "field 'tvSi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so any later unbind reaches
    // the throw above instead of clearing again.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvType = null;
    target.tvGuige = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvSi = null;
  }
}
