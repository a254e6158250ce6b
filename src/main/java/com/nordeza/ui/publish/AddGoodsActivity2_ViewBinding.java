/*
 * Connects AddGoodsActivity2 to its layout. The constructor looks up seven views by id and stores
 * them in the activity's fields. It gives four buttons debounced click listeners that all call
 * onViewClicked, and keeps those buttons so unbind can take the listeners off again. unbind clears
 * every field and throws if it is called a second time.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class AddGoodsActivity2_ViewBinding implements Unbinder {
  private AddGoodsActivity2 target;

  /**
   * These four fields hold the buttons that get listeners, so unbind can reach them.
   */
  private View view7f09022d;

  private View view7f0902d0;

  private View view7f0902d1;

  private View view7f0902a8;

  @UiThread
  public AddGoodsActivity2_ViewBinding(AddGoodsActivity2 target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity2_ViewBinding(final AddGoodsActivity2 target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type fails here at bind time instead of
    // leaving a null field.
    target.layoutSpec = Utils.findRequiredViewAsType(source, R.id.layout_spec, "field 'layoutSpec'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_num, "field 'tvGoodsTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_layout, "method 'onViewClicked'");
    view7f09022d = view;
    // The debouncing listener ignores a second click that comes too soon after the first, so a
    // quick double tap on add does not add two rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reselect_category, "method 'onViewClicked'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reselect_order_type, "method 'onViewClicked'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f0902a8 = view;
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
    AddGoodsActivity2 target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSpec = null;
    target.tvName = null;
    target.tvTotalPrice = null;
    target.llTotalPrice = null;
    target.tvMode = null;
    target.recyclerView = null;
    target.tvGoodsTotalNum = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
