/*
 * Fills a GoodsDetailActivity's view fields from its layout and routes six clickable views to its
 * onViewClicked, then undoes both. The constructor looks up every view by id under a source view.
 * Most views go straight into typed fields, while two clickable ones are found, cast for their
 * field and kept for a listener. The binding keeps each clickable view in a private field so
 * unbind can remove its listener after nulling every activity field. All six listeners call the
 * same onViewClicked with the clicked view, so the activity must tell them apart by id.
 */
package com.nordeza.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * These references exist only so listeners can be detached in unbind. Four of them have no
     * matching field on the activity.
     */
    private View tvApplyRefundView;
    private View tvApplyCustomerServiceView;
    private View tvCopyAddressView;
    private View tvCopyOrderNumView;
    private View tvCancelApplyView;
    private View tvEditAddressView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Searches under the window's decor view, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required. A missing id, or a view whose type differs from the field's
        // type, makes the constructor throw, so the layout and the activity fields must be changed
        // together.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvHaopingPrice = Utils.findRequiredViewAsType(source, R.id.tv_haoping_price, "field 'tvHaopingPrice'", TextView.class);
        target.tvJiajiPrice = Utils.findRequiredViewAsType(source, R.id.tv_jiaji_price, "field 'tvJiajiPrice'", TextView.class);
        // cardViewBeizhu is typed as CardView, so cardview_beizhu in the layout must be a CardView
        // or a subclass of it.
        target.cardViewBeizhu = Utils.findRequiredViewAsType(source, R.id.cardview_beizhu, "field 'cardViewBeizhu'", CardView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        target.tvPaidanTime = Utils.findRequiredViewAsType(source, R.id.tv_paidan_time, "field 'tvPaidanTime'", TextView.class);
        target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
        target.tvShangmenTime = Utils.findRequiredViewAsType(source, R.id.tv_shangmen_time, "field 'tvShangmenTime'", TextView.class);
        target.tvWangongTime = Utils.findRequiredViewAsType(source, R.id.tv_wangong_time, "field 'tvWangongTime'", TextView.class);
        // The field and id names differ here: tvYichangInfo is read from tv_yichang_order_info.
        // Renaming one does not rename the other.
        target.tvYichangInfo = Utils.findRequiredViewAsType(source, R.id.tv_yichang_order_info, "field 'tvYichangInfo'", TextView.class);
        target.tvZanHuanInfo = Utils.findRequiredViewAsType(source, R.id.tv_zanhuan_info, "field 'tvZanHuanInfo'", TextView.class);
        target.tvKongPaoInfo = Utils.findRequiredViewAsType(source, R.id.tv_kongpao_info, "field 'tvKongPaoInfo'", TextView.class);
        target.tvBuzhuPrice = Utils.findRequiredViewAsType(source, R.id.tv_buzhu_price, "field 'tvBuzhuPrice'", TextView.class);
        target.tvBuzhuReason = Utils.findRequiredViewAsType(source, R.id.tv_buzhu_reason, "field 'tvBuzhuReason'", TextView.class);
        target.tvBuzhuPic = Utils.findRequiredViewAsType(source, R.id.tv_buzhu_pic, "field 'tvBuzhuPic'", TextView.class);
        target.tvZanhuanReason = Utils.findRequiredViewAsType(source, R.id.tv_zanhuan_reason, "field 'tvZanhuanReason'", TextView.class);
        target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tv_fankui, "field 'tvFankui'", TextView.class);
        // buzhuRecyclerView and refuseRecyclerView come from the ids buzhu_pic and refuse_pic, and
        // both are cast to RecyclerView.
        target.buzhuRecyclerView = Utils.findRequiredViewAsType(source, R.id.buzhu_pic, "field 'buzhuRecyclerView'", RecyclerView.class);
        target.refuseRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuse_pic, "field 'refuseRecyclerView'", RecyclerView.class);
        // sfPtRefundInfo is a LinearLayout bound from layout_refund_sf_pt, so that layout element
        // must be a LinearLayout.
        target.sfPtRefundInfo = Utils.findRequiredViewAsType(source, R.id.layout_refund_sf_pt, "field 'sfPtRefundInfo'", LinearLayout.class);
        target.tvWorkerTel = Utils.findRequiredViewAsType(source, R.id.tv_worker_tel, "field 'tvWorkerTel'", TextView.class);
        // detailImageGridview is bound and cast as a RecyclerView.
        target.detailImageGridview = Utils.findRequiredViewAsType(source, R.id.detail_image_gridview, "field 'detailImageGridview'", RecyclerView.class);
        target.cardViewBiaoji = Utils.findRequiredViewAsType(source, R.id.cardview_biaoji, "field 'cardViewBiaoji'", CardView.class);
        target.llBiaoji = Utils.findRequiredViewAsType(source, R.id.ll_biaoji, "field 'llBiaoji'", LinearLayout.class);
        target.cardViewDianhua = Utils.findRequiredViewAsType(source, R.id.cardview_dianhua, "field 'cardViewDianhua'", CardView.class);
        target.llWorkerTel = Utils.findRequiredViewAsType(source, R.id.ll_worker_tel, "field 'llWorkerTel'", LinearLayout.class);
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.tvRefundApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundRemark = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark, "field 'tvRefundRemark'", TextView.class);
        target.cardviewRefund = Utils.findRequiredViewAsType(source, R.id.cardview_refund, "field 'cardviewRefund'", CardView.class);
        // The field tvApplyRefund is filled from the id tv_apply_refund_again. The view is found
        // once, cast to TextView for the field, and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_apply_refund_again, "field 'tvApplyRefund' and method 'onViewClicked'");
        target.tvApplyRefund = Utils.castView(view, R.id.tv_apply_refund_again, "field 'tvApplyRefund'", TextView.class);
        tvApplyRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field lookups continue between the click bindings. Each lookup reads only from
        // source, so their order does not change the result.
        target.tvRefuseTime = Utils.findRequiredViewAsType(source, R.id.tv_refuse_time, "field 'tvRefuseTime'", TextView.class);
        // tvApplyCustomerService is bound the same way as tvApplyRefund: one lookup supplies both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_apply_customer_service, "field 'tvApplyCustomerService' and method 'onViewClicked'");
        target.tvApplyCustomerService = Utils.castView(view, R.id.tv_apply_customer_service, "field 'tvApplyCustomerService'", TextView.class);
        tvApplyCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
        // tvRefuseType is read from tv_sf_pt_refund_type, whose name differs from the field's.
        target.tvRefuseType = Utils.findRequiredViewAsType(source, R.id.tv_sf_pt_refund_type, "field 'tvRefuseType'", TextView.class);
        // The four remaining clickable views get listeners only; unbind detaches them through the
        // private references kept here.
        view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onViewClicked'");
        tvCopyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_order_num, "method 'onViewClicked'");
        tvCopyOrderNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "method 'onViewClicked'");
        tvCancelApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_address, "method 'onViewClicked'");
        tvEditAddressView = view;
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
        GoodsDetailActivity target = this.target;
        // Calling unbind a second time throws. Nulling target first marks the binding as cleared
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled here, so the activity keeps no views after
        // unbind. A field added to the constructor needs a matching line in this list.
        target.tvStatus = null;
        target.tvName = null;
        target.tvAddress = null;
        target.recyclerView = null;
        target.tvOrderType = null;
        target.tvGoodsNum = null;
        target.tvTotalPrice = null;
        target.tvOrderNum = null;
        target.tvCreateTime = null;
        target.tvPayTime = null;
        target.tvHaopingPrice = null;
        target.tvJiajiPrice = null;
        target.cardViewBeizhu = null;
        target.tvBeizhu = null;
        target.tvPaidanTime = null;
        target.tvYuyueTime = null;
        target.tvShangmenTime = null;
        target.tvWangongTime = null;
        target.tvYichangInfo = null;
        target.tvZanHuanInfo = null;
        target.tvKongPaoInfo = null;
        target.tvBuzhuPrice = null;
        target.tvBuzhuReason = null;
        target.tvBuzhuPic = null;
        target.tvZanhuanReason = null;
        target.tvFankui = null;
        target.buzhuRecyclerView = null;
        target.refuseRecyclerView = null;
        target.sfPtRefundInfo = null;
        target.tvWorkerTel = null;
        target.detailImageGridview = null;
        target.cardViewBiaoji = null;
        target.llBiaoji = null;
        target.cardViewDianhua = null;
        target.llWorkerTel = null;
        target.tvRefundType = null;
        target.tvRefundMoney = null;
        target.tvRefundApplyTime = null;
        target.tvRefundReason = null;
        target.tvRefundRemark = null;
        target.cardviewRefund = null;
        target.tvApplyRefund = null;
        target.tvRefuseTime = null;
        target.tvApplyCustomerService = null;
        target.tvRefuseReason = null;
        target.tvRefuseType = null;

        // The anonymous listeners capture the activity. Removing them, and then dropping the
        // binding's own references, releases the activity from all six clickable views.
        tvApplyRefundView.setOnClickListener(null);
        tvApplyRefundView = null;
        tvApplyCustomerServiceView.setOnClickListener(null);
        tvApplyCustomerServiceView = null;
        tvCopyAddressView.setOnClickListener(null);
        tvCopyAddressView = null;
        tvCopyOrderNumView.setOnClickListener(null);
        tvCopyOrderNumView = null;
        tvCancelApplyView.setOnClickListener(null);
        tvCancelApplyView = null;
        tvEditAddressView.setOnClickListener(null);
        tvEditAddressView = null;
    }
}
