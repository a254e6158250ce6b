/*
 * Connects each view field of OrderAdapter.MyViewHolder to the view with the matching id inside
 * one order row, and releases those references again. The constructor fills the holder's fields
 * from the row's root view. Each required lookup fails with an error naming the quoted field if
 * the id is absent or the view has another type. unbind clears the target and every bound field,
 * and it may run only once per binding.
 */
package com.nordeza.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.R;

public class OrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled; a null value marks the bindings as already
     * cleared, which is what unbind checks.
     */
    private OrderAdapter.MyViewHolder target;

    @UiThread
    public OrderAdapter$MyViewHolder_ViewBinding(OrderAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Field names and ids do not always agree: tvSignName is read from tv_sign_jiaji and
        // tvMore from tv_order_again, matching the @BindView annotations on MyViewHolder, so
        // renaming one side needs the other changed too.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", RelativeLayout.class);
        target.tvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_jiaji, "field 'tvSignName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_order_again, "field 'tvMore'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvApplyAftersales = Utils.findRequiredViewAsType(source, R.id.tv_apply_aftersales, "field 'tvApplyAftersales'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvJiaji = Utils.findRequiredViewAsType(source, R.id.tv_jiaji, "field 'tvJiaji'", TextView.class);
        target.tvCuidan = Utils.findRequiredViewAsType(source, R.id.tv_cuidan, "field 'tvCuidan'", TextView.class);
        target.llBaojia = Utils.findRequiredViewAsType(source, R.id.ll_baojia, "field 'llBaojia'", LinearLayout.class);
        target.tvBaojiaNum = Utils.findRequiredViewAsType(source, R.id.tv_baojia_num, "field 'tvBaojiaNum'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // viewBottom is declared as a plain View, so it is looked up without a type check or cast.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.tvHaopingPrice = Utils.findRequiredViewAsType(source, R.id.tv_haoping_price, "field 'tvHaopingPrice'", TextView.class);
        target.tvJiajiPrice = Utils.findRequiredViewAsType(source, R.id.tv_jiaji_price, "field 'tvJiajiPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAdapter.MyViewHolder target = this.target;
        // A second unbind on the same binding reaches this throw, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields, so the binding itself no longer
        // points at the holder.
        this.target = null;

        // Every field set in the constructor is nulled here, so the holder no longer references
        // the row's views; a field added to the constructor must also be cleared in this list.
        target.layout = null;
        target.rlHeadLayout = null;
        target.tvSignName = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvStatus = null;
        target.listView = null;
        target.tvOrderType = null;
        target.tvGoodsNum = null;
        target.tvTotalPrice = null;
        target.tvMore = null;
        target.tvCancel = null;
        target.tvApplyAftersales = null;
        target.tvPay = null;
        target.tvJiaji = null;
        target.tvCuidan = null;
        target.llBaojia = null;
        target.tvBaojiaNum = null;
        target.llBottom = null;
        target.viewBottom = null;
        target.tvHaopingPrice = null;
        target.tvJiajiPrice = null;
    }
}
