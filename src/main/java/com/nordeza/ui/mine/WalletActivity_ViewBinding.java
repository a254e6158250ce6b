/*
 * Connects WalletActivity to its layout. The constructor looks up five TextViews by id into the
 * activity's fields and gives six views a debouncing listener that calls onViewClicked with the
 * tapped view. Each clickable view is kept in a field so that unbind can detach its listener.
 * unbind clears all of this and may run only once.
 */
package com.nordeza.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private WalletActivity target;

  private View viewMyVip;

  private View viewRecharge;

  private View viewAccountDetail;

  private View viewTixian;

  private View viewBuyCoupon;

  private View viewMyCoupon;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no explicit root, the window's decor view is the view searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout, and the quoted text names the
    // field in that error.
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tvYesterdayEarnings'", TextView.class);
    // tv_my_vip is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_my_vip, "field 'tvMyVip' and method 'onViewClicked'");
    target.tvMyVip = Utils.castView(view, R.id.tv_my_vip, "field 'tvMyVip'", TextView.class);
    viewMyVip = view;
    // The debouncing listener ignores a tap that follows too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiajiNum = Utils.findRequiredViewAsType(source, R.id.tv_jiaji_num, "field 'tvJiajiNum'", TextView.class);
    target.tvExpirydate = Utils.findRequiredViewAsType(source, R.id.tv_expirydate, "field 'tvExpirydate'", TextView.class);
    // The remaining five ids only need listeners, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "method 'onViewClicked'");
    viewAccountDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClicked'");
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_coupon, "method 'onViewClicked'");
    viewBuyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onViewClicked'");
    viewMyCoupon = view;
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
    WalletActivity target = this.target;
    // A second call throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountBalance = null;
    target.tvYesterdayEarnings = null;
    target.tvMyVip = null;
    target.tvJiajiNum = null;
    target.tvExpirydate = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    viewMyVip.setOnClickListener(null);
    viewMyVip = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewAccountDetail.setOnClickListener(null);
    viewAccountDetail = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewBuyCoupon.setOnClickListener(null);
    viewBuyCoupon = null;
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;
  }
}
