/*
 * Binds HomePagerFragment to its inflated layout: the constructor looks up each required view,
 * stores it in the fragment's fields, and routes clicks on ten views to onViewClicked through
 * debouncing listeners. The click targets are also kept in this object so that unbind can detach
 * their listeners. unbind may run only once; it nulls the fragment's view fields and the
 * listeners, and a second call throws IllegalStateException.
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
 * Instantiated by ButterKnife.bind, which returns it as the Unbinder that the fragment stores.
 */
public class HomePagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomePagerFragment target;

  /**
   * Views whose listeners this binding installed, held only so unbind can remove them; views bound
   * purely as fields are not kept here.
   */
  private View tvQueryClickView;
  private View cityClickView;
  private View classfyClickView;

  private View scanAllOrderClickView;
  private View waitPayClickView;
  private View constructionClickView;
  private View finishClickView;
  private View refundClickView;
  private View beenRefundedClickView;

  private View clearQueryClickView;

  @UiThread
  public HomePagerFragment_ViewBinding(HomePagerFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tvYesterdayEarnings'", TextView.class);
    target.tvCumuOrders = Utils.findRequiredViewAsType(source, R.id.tv_cumu_orders, "field 'tvCumuOrders'", TextView.class);
    target.tvCumEarnings = Utils.findRequiredViewAsType(source, R.id.tv_cum_earnings, "field 'tvCumEarnings'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // A view that is both a field and a click target is found once, cast to its field type, and
    // then reused for the listener; castView throws when the view is not of that type.
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryClickView = view;
    // DebouncingOnClickListener ignores any click, on any view using it, until the re-enable it
    // posted to the main thread has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classfy, "field 'tvClassfy' and method 'onViewClicked'");
    target.tvClassfy = Utils.castView(view, R.id.tv_classfy, "field 'tvClassfy'", TextView.class);
    classfyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
    target.tvConstructionNum = Utils.findRequiredViewAsType(source, R.id.tv_construction_num, "field 'tvConstructionNum'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvBeenRefundedNum = Utils.findRequiredViewAsType(source, R.id.tv_been_refunded_num, "field 'tvBeenRefundedNum'", TextView.class);
    // From here on the views are only click targets with no field in the fragment, so just the
    // listener is wired and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan_all_order, "method 'onViewClicked'");
    scanAllOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "method 'onViewClicked'");
    waitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_construction, "method 'onViewClicked'");
    constructionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_been_refunded, "method 'onViewClicked'");
    beenRefundedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_query, "method 'onViewClicked'");
    clearQueryClickView = view;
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
    // Copies target to a local before nulling the field, so the rest of the method still reaches
    // the fragment while any later call sees null and throws.
    HomePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released view hierarchy be collected; fragment code
    // that touches them afterwards will find null.
    target.tvName = null;
    target.tvAccountBalance = null;
    target.tvYesterdayEarnings = null;
    target.tvCumuOrders = null;
    target.tvCumEarnings = null;
    target.etAddress = null;
    target.tvQuery = null;
    target.tvCity = null;
    target.tvClassfy = null;
    target.tvWaitPayNum = null;
    target.tvConstructionNum = null;
    target.tvFinishNum = null;
    target.tvRefundNum = null;
    target.tvBeenRefundedNum = null;

    // Clearing each listener cuts the link from the view back to the fragment held by the
    // anonymous listener, and the view is then dropped from this object as well.
    tvQueryClickView.setOnClickListener(null);
    tvQueryClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    classfyClickView.setOnClickListener(null);
    classfyClickView = null;
    scanAllOrderClickView.setOnClickListener(null);
    scanAllOrderClickView = null;
    waitPayClickView.setOnClickListener(null);
    waitPayClickView = null;
    constructionClickView.setOnClickListener(null);
    constructionClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    beenRefundedClickView.setOnClickListener(null);
    beenRefundedClickView = null;
    clearQueryClickView.setOnClickListener(null);
    clearQueryClickView = null;
  }
}
