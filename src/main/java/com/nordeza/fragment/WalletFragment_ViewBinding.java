/*
 * Connects WalletFragment to its layout: five TextViews are looked up by id into the fragment's
 * fields. Six clickable views forward taps to onViewClicked through ButterKnife's debouncing
 * listener, which filters rapid repeat clicks. The click views are kept in private fields so
 * unbind can remove their listeners; unbind also nulls the fragment's fields and may run only
 * once. Every lookup is required, so a missing id or a wrong view type fails during binding.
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

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  /**
   * These references are kept only so unbind can detach the listeners; the fragment never sees
   * them.
   */
  private View tvMyVipView;

  private View tvRechargeView;

  private View tvAccountDetailView;

  private View tvTixianView;

  private View tvBuyCouponView;

  private View llMyCouponView;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tvYesterdayEarnings'", TextView.class);
    View view;
    // tv_my_vip is looked up once and serves both as the tvMyVip field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_my_vip, "field 'tvMyVip' and method 'onViewClicked'");
    target.tvMyVip = Utils.castView(view, R.id.tv_my_vip, "field 'tvMyVip'", TextView.class);
    tvMyVipView = view;
    // Every listener routes to the same onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiajiNum = Utils.findRequiredViewAsType(source, R.id.tv_jiaji_num, "field 'tvJiajiNum'", TextView.class);
    target.tvExpirydate = Utils.findRequiredViewAsType(source, R.id.tv_expirydate, "field 'tvExpirydate'", TextView.class);
    // The remaining click sources have no fragment field, so only their listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "method 'onViewClicked'");
    tvAccountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClicked'");
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_coupon, "method 'onViewClicked'");
    tvBuyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onViewClicked'");
    llMyCouponView = view;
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
    // Copying target to a local and nulling the field first makes a second call throw instead of
    // clearing twice.
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountBalance = null;
    target.tvYesterdayEarnings = null;
    target.tvMyVip = null;
    target.tvJiajiNum = null;
    target.tvExpirydate = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes that capture target.
    tvMyVipView.setOnClickListener(null);
    tvMyVipView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvAccountDetailView.setOnClickListener(null);
    tvAccountDetailView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    tvBuyCouponView.setOnClickListener(null);
    tvBuyCouponView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
  }
}
