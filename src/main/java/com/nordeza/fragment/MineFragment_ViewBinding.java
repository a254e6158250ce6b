package com.nordeza.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;
import com.nordeza.widget.CircleImageView;

/**
 * Connects a MineFragment to its inflated layout. Seven views go into fields of the fragment, and
 * fourteen clickable views get a listener that forwards to the single onViewClicked of the
 * fragment, which tells them apart by id. Five views are both a field and a click target, two are
 * fields only, and nine are click targets only. Each clickable view is also kept here so that
 * unbind can remove its listener after it clears the fields.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of the fourteen View fields that follow keeps one clickable view, so that unbind can
   * clear its listener.
   */
  private View ivHeadView;

  private View ivVipView;

  private View ivVvipView;

  private View tvJoinVipView;

  private View tvVipIntroView;

  private View tvGoodsTemplateView;

  private View tvSalesCompensateView;

  private View tvHelpCenterView;

  private View tvFeedBackView;

  private View tvSettingView;

  private View tvWalletView;

  private View tvMyQrCodeView;

  private View tvRemarkTemplateView;

  private View tvBrandTemplateView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast to the field's
    // type. The quoted text names both uses in the error thrown when the id is missing or the type
    // does not match.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // Every listener forwards to the same onViewClicked, whose switch on the view id decides what
    // happens. Butter Knife's debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are display-only. They get no listener, so no View reference is kept for
    // them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vvip, "field 'ivVvip' and method 'onViewClicked'");
    target.ivVvip = Utils.castView(view, R.id.iv_vvip, "field 'ivVvip'", ImageView.class);
    ivVvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_vip, "field 'tvJoinVip' and method 'onViewClicked'");
    target.tvJoinVip = Utils.castView(view, R.id.tv_join_vip, "field 'tvJoinVip'", TextView.class);
    tvJoinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_intro, "field 'tvVipIntro' and method 'onViewClicked'");
    target.tvVipIntro = Utils.castView(view, R.id.tv_vip_intro, "field 'tvVipIntro'", TextView.class);
    tvVipIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only. The fragment has no field for them, so only
    // the listener and the reference kept here matter.
    view = Utils.findRequiredView(source, R.id.tv_goods_template, "method 'onViewClicked'");
    tvGoodsTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_compensate, "method 'onViewClicked'");
    tvSalesCompensateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onViewClicked'");
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClicked'");
    tvFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_qr_code, "method 'onViewClicked'");
    tvMyQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_template, "method 'onViewClicked'");
    tvRemarkTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_template, "method 'onViewClicked'");
    tvBrandTemplateView = view;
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
    MineFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's seven view fields are cleared first, so after unbind any fragment code that
    // touches them sees null.
    target.ivHead = null;
    target.tvName = null;
    target.tvTel = null;
    target.ivVip = null;
    target.ivVvip = null;
    target.tvJoinVip = null;
    target.tvVipIntro = null;

    // Removing each listener drops the link from the view back to the fragment. The reference kept
    // here is then cleared as well.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivVvipView.setOnClickListener(null);
    ivVvipView = null;
    tvJoinVipView.setOnClickListener(null);
    tvJoinVipView = null;
    tvVipIntroView.setOnClickListener(null);
    tvVipIntroView = null;
    tvGoodsTemplateView.setOnClickListener(null);
    tvGoodsTemplateView = null;
    tvSalesCompensateView.setOnClickListener(null);
    tvSalesCompensateView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvMyQrCodeView.setOnClickListener(null);
    tvMyQrCodeView = null;
    tvRemarkTemplateView.setOnClickListener(null);
    tvRemarkTemplateView = null;
    tvBrandTemplateView.setOnClickListener(null);
    tvBrandTemplateView = null;
  }
}
