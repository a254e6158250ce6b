/*
 * Ties a CustomerInfoActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's field, and sends clicks from nine views to the one onViewClicked
 * method. Six of those nine clickable views are also stored as fields. tv_back_step,
 * iv_additional_services and tv_remark_template are kept only for their listeners. unbind clears
 * all twenty fields and all nine listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.nordeza.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private CustomerInfoActivity target;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener later, including
   * the three views that have no field on the activity.
   */
  private View iv_additional_servicesView;
  private View tvDistingAddressView;
  private View etAddressView;
  private View tvBackStepView;
  private View tvCommitView;
  private View tvUrgentFeeView;
  private View etQiwangTimeView;
  private View tvSelectPraiseFeeView;
  private View tv_remark_templateView;

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    // Searches the whole window through its decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(final CustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and the method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing wrapper drops a click that arrives before the previous one was handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves every clickable view here, so onViewClicked must tell them apart from
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    // et_address is bound as a TextView rather than an EditText, so the activity field must keep
    // that type.
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through etRewardPrice are fields only and get no click listener.
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvJiajieFee = Utils.findRequiredViewAsType(source, R.id.tv_jiajie_fee, "field 'tvJiajieFee'", TextView.class);
    target.tvTotalGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_goods_price, "field 'tvTotalGoodsPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVirtualNum = Utils.findRequiredViewAsType(source, R.id.et_virtual_num, "field 'etVirtualNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_goods_total_price, "field 'rlGoodsTotalPrice'", RelativeLayout.class);
    target.rlActualPrice = Utils.findRequiredViewAsType(source, R.id.rl_actual_price, "field 'rlActualPrice'", RelativeLayout.class);
    target.rlRewardPrice = Utils.findRequiredViewAsType(source, R.id.rl_reward_price, "field 'rlRewardPrice'", RelativeLayout.class);
    target.etRewardPrice = Utils.findRequiredViewAsType(source, R.id.et_reward_price, "field 'etRewardPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_praise_fee, "field 'tvSelectPraiseFee' and method 'onViewClicked'");
    target.tvSelectPraiseFee = Utils.castView(view, R.id.tv_select_praise_fee, "field 'tvSelectPraiseFee'", TextView.class);
    tvSelectPraiseFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urgent_fee, "field 'tvUrgentFee' and method 'onViewClicked'");
    target.tvUrgentFee = Utils.castView(view, R.id.tv_urgent_fee, "field 'tvUrgentFee'", TextView.class);
    tvUrgentFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disting_address, "field 'tvDistingAddress' and method 'onViewClicked'");
    target.tvDistingAddress = Utils.castView(view, R.id.tv_disting_address, "field 'tvDistingAddress'", TextView.class);
    tvDistingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    // The id et_expected_time fills the etQiwangTime field; the names differ, but the binding goes
    // by id.
    view = Utils.findRequiredView(source, R.id.et_expected_time, "field 'etQiwangTime' and method 'onViewClicked'");
    target.etQiwangTime = Utils.castView(view, R.id.et_expected_time, "field 'etQiwangTime'", TextView.class);
    etQiwangTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only, kept in this class for unbind but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_back_step, "method 'onViewClicked'");
    tvBackStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_additional_services, "method 'onViewClicked'");
    iv_additional_servicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_template, "method 'onViewClicked'");
    tv_remark_templateView = view;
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
    CustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind hits the check above even if a step below throws.
    this.target = null;

    // Dropping these references stops the activity from holding on to views from a layout it no
    // longer uses.
    target.tvCommit = null;
    target.etAddress = null;
    target.etAddressDetail = null;
    target.checkBox = null;
    target.tvJiajieFee = null;
    target.tvTotalGoodsPrice = null;
    target.tvActualPrice = null;
    target.etName = null;
    target.etPhone = null;
    target.etVirtualNum = null;
    target.etRemark = null;
    target.rlGoodsTotalPrice = null;
    target.rlActualPrice = null;
    target.rlRewardPrice = null;
    target.etRewardPrice = null;
    target.tvSelectPraiseFee = null;
    target.tvUrgentFee = null;
    target.tvDistingAddress = null;
    target.etAddressInfo = null;
    target.etQiwangTime = null;

    // Each listener captures target, so the listeners are removed before their references are
    // dropped, which releases the activity from its views.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    tvSelectPraiseFeeView.setOnClickListener(null);
    tvSelectPraiseFeeView = null;
    tvUrgentFeeView.setOnClickListener(null);
    tvUrgentFeeView = null;
    tvDistingAddressView.setOnClickListener(null);
    tvDistingAddressView = null;
    etQiwangTimeView.setOnClickListener(null);
    etQiwangTimeView = null;
    tvBackStepView.setOnClickListener(null);
    tvBackStepView = null;
    iv_additional_servicesView.setOnClickListener(null);
    iv_additional_servicesView = null;
    tv_remark_templateView.setOnClickListener(null);
    tv_remark_templateView = null;
  }
}
