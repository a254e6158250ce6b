/*
 * Looks up each view of the home layout by id and stores it in a field of the fragment. Every
 * click target gets a listener that forwards the clicked view to the fragment's single
 * onViewClicked. The binding keeps its own reference to each clickable view, and to the fragment,
 * until unbind(). unbind() nulls the fragment's fields and detaches every listener, after which
 * the object is spent.
 */
package com.nordeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

/**
 * Wires NewHomePagerFragment's account figures, order-count badges, status shortcuts and worker
 * search to one inflated layout. unbind() must run exactly once when that layout is released.
 */
public class NewHomePagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value is how unbind() detects that it
   * already ran.
   */
  private NewHomePagerFragment target;

  /**
   * Each View field here exists so that unbind() can find the view again and remove its listener;
   * none of them is read anywhere else.
   */
  private View tvCityView;

  private View tvClassfyView;

  private View tvQueryView;

  private View tvDaishagnmenView;

  private View tvDaiyuyueView;

  private View tvYichangView;

  private View tvZanhuanView;

  private View tvJiajiView;

  /**
   * From this field on, the views have no field in the fragment, so these binding fields are the
   * only references kept to them.
   */
  private View tvYpdView;

  private View tvConstructionView;

  private View tvDhxView;

  private View tvFinishView;

  private View tvBeenRefundedView;

  private View tvTuikuanView;

  private View tvDfkView;

  private View tvHaopingView;

  private View tvDpdView;

  private View tvKongpaoView;

  private View tvDbjView;

  private View tvShouhouView;

  private View tvRechargeView;

  private View tvClearQueryView;

  private View tvScanAllOrderView;

  /**
   * Must run on the UI thread, with source as the root that contains every id used below. If a
   * lookup throws partway, the fields assigned and the listeners attached before it stay in place,
   * and no binding is returned to unbind them.
   */
  @UiThread
  public NewHomePagerFragment_ViewBinding(final NewHomePagerFragment target, View source) {
    this.target = target;

    // Reused for each click target: it holds the view just found so the same object gets the cast,
    // the stored reference and the listener.
    View view;
    // Each id must exist in the layout, or this constructor throws, naming the field or method.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    // Fails with the field named in the message if the view found under this id is not a TextView.
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Kept separately from target.tvCity because unbind() nulls the fragment's field before it
    // detaches this view's listener.
    tvCityView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not this.target, so it
        // keeps calling the fragment even after unbind() nulls this.target until the listener is
        // removed. Every click target in this class goes to the same onViewClicked, which has to
        // tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classfy, "field 'tvClassfy' and method 'onViewClicked'");
    target.tvClassfy = Utils.castView(view, R.id.tv_classfy, "field 'tvClassfy'", TextView.class);
    tvClassfyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These figures and badges get no listener; the binding only assigns them to the fragment,
    // which sets their text.
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvDpdNum = Utils.findRequiredViewAsType(source, R.id.tv_dpd_num, "field 'tvDpdNum'", TextView.class);
    target.tvConstructionNum = Utils.findRequiredViewAsType(source, R.id.tv_construction_num, "field 'tvConstructionNum'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvBeenRefundedNum = Utils.findRequiredViewAsType(source, R.id.tv_been_refunded_num, "field 'tvBeenRefundedNum'", TextView.class);
    target.tvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tvYesterdayEarnings'", TextView.class);
    target.tvCumEarnings = Utils.findRequiredViewAsType(source, R.id.tv_cum_earnings, "field 'tvCumEarnings'", TextView.class);
    target.tvZanhuanNum = Utils.findRequiredViewAsType(source, R.id.tv_zanhuan_num, "field 'tvZanhuanNum'", TextView.class);
    target.tvYichangNum = Utils.findRequiredViewAsType(source, R.id.tv_yichang_num, "field 'tvYichangNum'", TextView.class);
    target.tvHaopingNum = Utils.findRequiredViewAsType(source, R.id.tv_haoping_num, "field 'tvHaopingNum'", TextView.class);
    target.tvJiajiNum = Utils.findRequiredViewAsType(source, R.id.tv_jiaji_num, "field 'tvJiajiNum'", TextView.class);
    target.tvDaishagnmenNum = Utils.findRequiredViewAsType(source, R.id.tv_daishagnmen_num, "field 'tvDaishagnmenNum'", TextView.class);
    target.tvYpdNum = Utils.findRequiredViewAsType(source, R.id.tv_ypd_num, "field 'tvYpdNum'", TextView.class);
    target.tvDhxNum = Utils.findRequiredViewAsType(source, R.id.tv_dhx_num, "field 'tvDhxNum'", TextView.class);
    target.tvKongpaoNum = Utils.findRequiredViewAsType(source, R.id.tv_kongpao_num, "field 'tvKongpaoNum'", TextView.class);
    target.tvTuikuanNum = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_num, "field 'tvTuikuanNum'", TextView.class);
    target.tvLeijiEarnings = Utils.findRequiredViewAsType(source, R.id.tv_leiji_earnings, "field 'tvLeijiEarnings'", TextView.class);
    // The layout id tv_dfk_num is bound to the field tvWaitPayNum, so a search by id and a search
    // by field name lead to different spellings.
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_dfk_num, "field 'tvWaitPayNum'", TextView.class);
    target.tvDaiyuyueNum = Utils.findRequiredViewAsType(source, R.id.tv_daiyuyue_num, "field 'tvDaiyuyueNum'", TextView.class);
    target.tvDbjNum = Utils.findRequiredViewAsType(source, R.id.tv_dbj_num, "field 'tvDbjNum'", TextView.class);
    target.tvShouhouNum = Utils.findRequiredViewAsType(source, R.id.tv_shouhou_num, "field 'tvShouhouNum'", TextView.class);
    // Like the first three click targets, these five labels are stored in the fragment and also
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_daishagnmen, "field 'tvDaishagnmen' and method 'onViewClicked'");
    target.tvDaishagnmen = Utils.castView(view, R.id.tv_daishagnmen, "field 'tvDaishagnmen'", TextView.class);
    tvDaishagnmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daiyuyue, "field 'tvDaiyuyue' and method 'onViewClicked'");
    target.tvDaiyuyue = Utils.castView(view, R.id.tv_daiyuyue, "field 'tvDaiyuyue'", TextView.class);
    tvDaiyuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yichang, "field 'tvYichang' and method 'onViewClicked'");
    target.tvYichang = Utils.castView(view, R.id.tv_yichang, "field 'tvYichang'", TextView.class);
    tvYichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zanhuan, "field 'tvZanhuan' and method 'onViewClicked'");
    target.tvZanhuan = Utils.castView(view, R.id.tv_zanhuan, "field 'tvZanhuan'", TextView.class);
    tvZanhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaji, "field 'tvJiaji' and method 'onViewClicked'");
    target.tvJiaji = Utils.castView(view, R.id.tv_jiaji, "field 'tvJiaji'", TextView.class);
    tvJiajiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because the fragment has no field for this view; the
    // reference lives only in tvYpdView.
    view = Utils.findRequiredView(source, R.id.tv_ypd, "method 'onViewClicked'");
    tvYpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_construction, "method 'onViewClicked'");
    tvConstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dhx, "method 'onViewClicked'");
    tvDhxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_been_refunded, "method 'onViewClicked'");
    tvBeenRefundedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuikuan, "method 'onViewClicked'");
    tvTuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk, "method 'onViewClicked'");
    tvDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_haoping, "method 'onViewClicked'");
    tvHaopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dpd, "method 'onViewClicked'");
    tvDpdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kongpao, "method 'onViewClicked'");
    tvKongpaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dbj, "method 'onViewClicked'");
    tvDbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouhou, "method 'onViewClicked'");
    tvShouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the method-only targets above; a missing tv_recharge, tv_clear_query or
    // tv_scan_all_order id aborts the constructor after all the earlier views are already bound.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_query, "method 'onViewClicked'");
    tvClearQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Once this last listener is attached, all 23 click targets are bound and every View field of
    // the binding is non-null.
    view = Utils.findRequiredView(source, R.id.tv_scan_all_order, "method 'onViewClicked'");
    tvScanAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this returns, each view field of the fragment is null, so fragment code that runs later,
   * such as a late callback, must not use them without a null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are reset, so a nested or
    // repeated call hits the null check and throws.
    NewHomePagerFragment target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same 31 fragment fields the constructor assigned, in the same order, so a field
    // added to one list must be added to the other.
    target.etAddress = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvClassfy = null;
    target.tvQuery = null;
    target.tvAccountBalance = null;
    target.tvDpdNum = null;
    target.tvConstructionNum = null;
    target.tvFinishNum = null;
    target.tvBeenRefundedNum = null;
    target.tvYesterdayEarnings = null;
    target.tvCumEarnings = null;
    target.tvZanhuanNum = null;
    target.tvYichangNum = null;
    target.tvHaopingNum = null;
    target.tvJiajiNum = null;
    target.tvDaishagnmenNum = null;
    target.tvYpdNum = null;
    target.tvDhxNum = null;
    target.tvKongpaoNum = null;
    target.tvTuikuanNum = null;
    target.tvLeijiEarnings = null;
    target.tvWaitPayNum = null;
    target.tvDaiyuyueNum = null;
    target.tvDbjNum = null;
    target.tvShouhouNum = null;
    target.tvDaishagnmen = null;
    target.tvDaiyuyue = null;
    target.tvYichang = null;
    target.tvZanhuan = null;
    target.tvJiaji = null;

    // Removing the listeners stops the views from keeping the target reachable.
    tvCityView.setOnClickListener(null);
    // Each clickable view is detached and then forgotten, in pairs; all 23 pairs run, because none
    // of these fields can be null here.
    tvCityView = null;
    tvClassfyView.setOnClickListener(null);
    tvClassfyView = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    tvDaishagnmenView.setOnClickListener(null);
    tvDaishagnmenView = null;
    tvDaiyuyueView.setOnClickListener(null);
    tvDaiyuyueView = null;
    tvYichangView.setOnClickListener(null);
    tvYichangView = null;
    tvZanhuanView.setOnClickListener(null);
    tvZanhuanView = null;
    tvJiajiView.setOnClickListener(null);
    tvJiajiView = null;
    // Views that have no fragment field lose their listener only here; skipping one would leave
    // that view holding a listener that still calls the fragment.
    tvYpdView.setOnClickListener(null);
    tvYpdView = null;
    tvConstructionView.setOnClickListener(null);
    tvConstructionView = null;
    tvDhxView.setOnClickListener(null);
    tvDhxView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvBeenRefundedView.setOnClickListener(null);
    tvBeenRefundedView = null;
    tvTuikuanView.setOnClickListener(null);
    tvTuikuanView = null;
    tvDfkView.setOnClickListener(null);
    tvDfkView = null;
    tvHaopingView.setOnClickListener(null);
    tvHaopingView = null;
    tvDpdView.setOnClickListener(null);
    tvDpdView = null;
    tvKongpaoView.setOnClickListener(null);
    tvKongpaoView = null;
    tvDbjView.setOnClickListener(null);
    tvDbjView = null;
    tvShouhouView.setOnClickListener(null);
    tvShouhouView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvClearQueryView.setOnClickListener(null);
    tvClearQueryView = null;
    // The last of the 23 pairs; after it the binding holds no references to views or to the
    // fragment.
    tvScanAllOrderView.setOnClickListener(null);
    tvScanAllOrderView = null;
  }
}
