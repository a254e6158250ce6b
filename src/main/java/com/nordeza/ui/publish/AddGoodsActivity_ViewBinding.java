/*
 * Connects AddGoodsActivity to its layout. It stores the image and name views in the activity and
 * gives four clickable views debounced listeners that all call onViewClicked. It keeps those views
 * so unbind can remove the listeners, and unbind clears everything and throws if called twice.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.nordeza.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  /**
   * The four views that get click listeners, kept for unbind.
   */
  private View view7f0901a0;

  private View view7f09018e;

  private View view7f0901a2;

  private View view7f0902cf;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time when the view is missing or is not a NetworkImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", NetworkImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_price_order, "method 'onViewClicked'");
    view7f0901a0 = view;
    // Each listener hands the clicked view to onViewClicked, which chooses by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baojia_order, "method 'onViewClicked'");
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reward_order, "method 'onViewClicked'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reselect, "method 'onViewClicked'");
    view7f0902cf = view;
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
    AddGoodsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;

    // Removing the listeners lets the activity be freed after the views are gone.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
  }
}
