/*
 * Renders a list of orders as RecyclerView rows and forwards button taps to a caller-supplied
 * listener along with the row index. For each row, onBindViewHolder reads order.status,
 * refundStatus, urgent and urgFlag. From these it decides which bottom-bar buttons show, what
 * labels they carry and what status text appears. It fills a nested goods list through
 * MyViewHolder.init on the first bind and update on later binds. The pay button chooses its action
 * from its own displayed label, which must stay in step with the labels set during binding.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.R;
import com.nordeza.bean.Goods;
import com.nordeza.bean.Order;
import com.nordeza.ui.order.WorkerQuotationActivity;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, build the nested goods adapters, read colours, start the quotation
     * screen and show the payment dialog.
     */
    private Context context;
    private List<Order> datas;
    private OnItemButtonClickListener listener;
    private int type;

    /**
     * Set this before any urgent, urge, row or nested-list tap can occur, because those handlers
     * call the listener without a null check; the pay, cancel, after-sales and again handlers skip
     * the call when it is null.
     */
    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * datas must not be null, since getItemCount calls size on it.
     */
    public OrderAdapter(Context context, List<Order> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Swaps in the new list and redraws every row; positions that handlers captured earlier refer
     * to the old list until the rows rebind.
     */
    public void setDatas(List<Order> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Each callback receives the adapter position that was current when the row was bound.
     */
    public interface OnItemButtonClickListener {

        /**
         * payType is "alipay", "APP" or "money", chosen from payment dialog items 0, 1 and 2.
         */
        void onPayButtonListener(int position, String payType);

        void onItemClickListener(int position);

        void onCancelListener(int position);

        void onApplyAfterSalesListener(int position);

        void onCheckAcceptListener(int position);

        void onJiajiListener(int position);

        void onAgainListener(int position);

        void onCuiDanListener(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root view are not applied by
        // the inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_buy, null);
        // Only one row type exists; viewType is ignored.
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // status and type are compared without null checks below, so every order must carry both.
        final Order order = datas.get(position);

        myViewHolder.tvName.setText(order.name + " " + order.tel);
        // Empty or null province, city and country are skipped, but order.address is always
        // appended. For example, "P", "", "C", "D" gives "PCD".
        String address = "";
        if (!TextUtils.isEmpty(order.province)) {
            address += order.province;
        }
        if (!TextUtils.isEmpty(order.city)) {
            address += order.city;
        }
        if (!TextUtils.isEmpty(order.country)) {
            address += order.country;
        }
        address += order.address;
        myViewHolder.tvAddress.setText(address);
        //底栏按钮可见
        if (!TextUtils.isEmpty(order.refundStatus) && !order.refundStatus.equals("0")) {
            myViewHolder.llBottom.setVisibility(View.GONE);
        } else {
            // Statuses 60, 100 and 110 show the bar without the pay button.
            if (order.status.equals("60") || order.status.equals("100") || order.status.equals("110")) {
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                myViewHolder.tvPay.setVisibility(View.GONE);
            } else {
                // The pay button appears for status 10 ("立即付款"), 30 ("去 雇 佣") and 70 ("  验   收
                // "). The spaces in these labels are removed again by the click handler before it
                // matches them.
                myViewHolder.llBottom.setVisibility(View.VISIBLE);
                //立即付款可见
                if (order.status.equals("10") || order.status.equals("30") || order.status.equals
                        ("70")) {
                    myViewHolder.tvPay.setVisibility(View.VISIBLE);
                    if (order.status.equals("30")) {
                        //去雇佣
                        myViewHolder.tvPay.setText("去 雇 佣");
                    } else if (order.status.equals("70")) {
                        //验收
                        myViewHolder.tvPay.setText("  验   收  ");
                    } else {
                        //立即付款
                        myViewHolder.tvPay.setText("立即付款");
                    }
                } else {
                    myViewHolder.tvPay.setVisibility(View.GONE);
                }
            }
        }
        //status 30 显示报价数量
        if (order.status.equals("30")) {
            myViewHolder.llBaojia.setVisibility(View.VISIBLE);
            myViewHolder.tvBaojiaNum.setText(order.quoteNum + "人报价");
        } else {
            myViewHolder.llBaojia.setVisibility(View.GONE);
        }
        //总价显示（在雇佣报价前不显示)
        if (!order.status.equals("20") && !order.status.equals("30")) {
            myViewHolder.tvTotalPrice.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvTotalPrice.setVisibility(View.GONE);
        }
        if (order.status.equals("110")) {
            myViewHolder.tvCancel.setVisibility(View.GONE);
        } else {
            myViewHolder.tvCancel.setVisibility(View.VISIBLE);
        }
        //申请售后 / 售后详情
        if (order.status.equals("50") || order
                .status.equals("55") || order.status.equals("60") || order.status.equals("70") ||
                order.status.equals("100")) {
            myViewHolder.tvApplyAftersales.setVisibility(View.VISIBLE);
            if (order.aftersales != null && order.aftersales.equals("1")) {
                myViewHolder.tvApplyAftersales.setText("售后详情");
            } else {
                myViewHolder.tvApplyAftersales.setText("申请售后");
            }
        } else {
            myViewHolder.tvApplyAftersales.setVisibility(View.GONE);
        }

        //加急按钮
        if (order.status.equals("10")) {
            if (TextUtils.isEmpty(order.urgent) || order.urgent.equals("0")) {
                //显示加急
                myViewHolder.tvJiaji.setVisibility(View.VISIBLE);
            } else if (order.urgent.equals("1")) {
                //已加急则隐藏
                myViewHolder.tvJiaji.setVisibility(View.GONE);
            }
        } else {
            //其他状态不显示加急
            myViewHolder.tvJiaji.setVisibility(View.GONE);
        }

        //催单
        if (order.status.equals("55") || order.status.equals("50") || order.status.equals("60")) {
            myViewHolder.tvCuidan.setVisibility(View.VISIBLE);
            if (order.urgFlag == 0) {
                myViewHolder.tvCuidan.setText("  催 单  ");
                myViewHolder.tvCuidan.setBackgroundResource(R.drawable.background_radius_blue_hollow);
                myViewHolder.tvCuidan.setTextColor(context.getResources().getColor(R.color.blue));
                myViewHolder.tvCuidan.setEnabled(true);
            } else {
                myViewHolder.tvCuidan.setText("已 催 单");
                myViewHolder.tvCuidan.setBackgroundResource(R.drawable.background_radius_grey_hollow);
                myViewHolder.tvCuidan.setTextColor(context.getResources().getColor(R.color.grey));
                myViewHolder.tvCuidan.setEnabled(false);
            }
        } else {
            myViewHolder.tvCuidan.setVisibility(View.GONE);
        }


        //显示订单状态--退款状态
        if (TextUtils.isEmpty(order.refundStatus) || order.refundStatus.equals("0")) {
            if (order.status.equals("10"))
                myViewHolder.tvStatus.setText("待付款");
            else if (order.status.equals("20"))
                myViewHolder.tvStatus.setText("待报价雇佣");
            else if (order.status.equals("30"))
                myViewHolder.tvStatus.setText("待雇佣");
            else if (order.status.equals("60"))
                myViewHolder.tvStatus.setText("施工验收");
            else if (order.status.equals("70"))
                myViewHolder.tvStatus.setText("待验收");
            else if (order.status.equals("40"))
                myViewHolder.tvStatus.setText("待派单");
            else if (order.status.equals("45"))
                myViewHolder.tvStatus.setText("已派单");
            else if (order.status.equals("50"))
                myViewHolder.tvStatus.setText("待预约");
            else if (order.status.equals("55"))
                myViewHolder.tvStatus.setText("待上门");
            else if (order.status.equals("80"))
                myViewHolder.tvStatus.setText("待评价");
            else if (order.status.equals("90"))
                myViewHolder.tvStatus.setText("已评价");
            else if (order.status.equals("95"))
                myViewHolder.tvStatus.setText("待结算");
            else if (order.status.equals("100"))
                myViewHolder.tvStatus.setText("已完结");
            else if (order.status.equals("110"))
                myViewHolder.tvStatus.setText("已关闭");
        } else if (order.refundStatus.equals("1")) {
            myViewHolder.tvStatus.setText("退款中");
        } else if (order.refundStatus.equals("2")) {
            myViewHolder.tvStatus.setText("已退款");
        } else if (order.refundStatus.equals("3")) {
            myViewHolder.tvStatus.setText("退款拒绝");
        } else if (order.refundStatus.equals("4")) {
            myViewHolder.tvStatus.setText("已取消");
        } else if (order.refundStatus.equals("-1")) {
            myViewHolder.tvStatus.setText("退款中（部分退款）");
        }

        // The urgent mark beside the name shows only when urgent is exactly "1".
        if (TextUtils.isEmpty(order.urgent) || !order.urgent.equals("1")) {
            myViewHolder.tvSignName.setVisibility(View.GONE);
        } else {
            myViewHolder.tvSignName.setVisibility(View.VISIBLE);
        }

        //订单类型，2-报价订单，3-悬赏订单
        if (order.type.equals("1")) {
        } else if (order.type.equals("2")) {
            myViewHolder.tvOrderType.setText("报价");
        } else if (order.type.equals("3")) {
            myViewHolder.tvOrderType.setText("悬赏");
        }
        // The "合计：" suffix appears only when tvTotalPrice is visible, since both depend on status
        // not being 20 or 30.
        if (order.status.equals("30") || order.status.equals("20")) {
            //待报价中不显示总价
            myViewHolder.tvGoodsNum.setText("共" + order.quantity + "件商品");
        } else {
            myViewHolder.tvGoodsNum.setText("共" + order.quantity + "件商品  合计：");
        }
        myViewHolder.tvTotalPrice.setText("¥ " + order.price);
        myViewHolder.tvHaopingPrice.setText("促好评费用： ¥ " + order.commentsPrice);
        myViewHolder.tvJiajiPrice.setText("加急费用： ¥ " + order.urgentPrice);
        // A recycled holder already owns a nested adapter, so only its data is replaced instead of
        // building a new one.
        if (myViewHolder.adapter == null) {
            myViewHolder.init(order.orderDetails);
        } else {
            myViewHolder.update(order.orderDetails);
        }
        // Handlers are recreated on every bind and capture this bind's position and order object.
        myViewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The label is compared with its spaces removed, so "去 雇 佣" matches "去雇佣".
                    // This path opens the quotation screen directly with the order id rather than
                    // calling the listener.
                    if (myViewHolder.tvPay.getText().toString().replaceAll(" ", "").equals("去雇佣")) {
                        Intent intent = new Intent(context, WorkerQuotationActivity.class);
                        intent.putExtra("orderId", datas.get(position).id);
                        context.startActivity(intent);
                    } else if (myViewHolder.tvPay.getText().toString().replaceAll(" ", "").equals
                            ("验收")) {
                        listener.onCheckAcceptListener(position);
                    } else if (myViewHolder.tvPay.getText().toString().replaceAll(" ", "").equals
                            ("立即付款")) {
                        // Single-choice dialog with item 0 preselected; which indexes
                        // R.array.pay_type, and any index above 2 sends nothing.
                        new MaterialDialog.Builder(context)
                                .title("请选择支付方式")
                                .items(R.array.pay_type)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        if (which == 0) {
                                            listener.onPayButtonListener(position, "alipay");
                                        } else if (which == 1) {
                                            listener.onPayButtonListener(position, "APP");
                                        } else if (which == 2) {
                                            listener.onPayButtonListener(position, "money");
                                        }
                                        return true;
                                    }
                                })
                                .positiveText(R.string.confirm)
                                .show();
                    }
                }
            }
        });
        myViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelListener(position);
                }
            }
        });
        myViewHolder.tvApplyAftersales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplyAfterSalesListener(position);
                }
            }
        });
        myViewHolder.tvJiaji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJiajiListener(position);
            }
        });
        myViewHolder.tvCuidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first so that any change it makes to order.urgFlag is
                // reflected by the restyle below.
                listener.onCuiDanListener(position);
                // The button is restyled from order.urgFlag as it stands after the listener
                // returns; an urged order's button is disabled.
                if (order.urgFlag == 0) {
                    myViewHolder.tvCuidan.setText("  催 单  ");
                    myViewHolder.tvCuidan.setBackgroundResource(R.drawable.background_radius_blue_hollow);
                    myViewHolder.tvCuidan.setTextColor(context.getResources().getColor(R.color.blue));
                    myViewHolder.tvCuidan.setEnabled(true);
                } else {
                    myViewHolder.tvCuidan.setText("  已 催 单  ");
                    myViewHolder.tvCuidan.setBackgroundResource(R.drawable.background_radius_grey_hollow);
                    myViewHolder.tvCuidan.setTextColor(context.getResources().getColor(R.color.grey));
                    myViewHolder.tvCuidan.setEnabled(false);
                }
            }
        });
        // Returning false lets the nested list keep handling the gesture. Every ACTION_UP,
        // including the end of a scroll, reports an item click.
        myViewHolder.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onItemClickListener(position);
                }
                return false;
            }
        });
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(position);
            }
        });
        // tvMore is bound to the tv_order_again view and reports onAgainListener.
        myViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgainListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Inner class, so init can use the adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_head_layout)
        RelativeLayout rlHeadLayout;
        @BindView(R.id.tv_sign_jiaji)
        TextView tvSignName;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.listView)
        RecyclerView listView;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_order_again)
        TextView tvMore;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_apply_aftersales)
        TextView tvApplyAftersales;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_jiaji)
        TextView tvJiaji;
        @BindView(R.id.tv_cuidan)
        TextView tvCuidan;
        @BindView(R.id.ll_baojia)
        LinearLayout llBaojia;
        @BindView(R.id.tv_baojia_num)
        TextView tvBaojiaNum;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.view_bottom)
        View viewBottom;
        @BindView(R.id.tv_haoping_price)
        TextView tvHaopingPrice;
        @BindView(R.id.tv_jiaji_price)
        TextView tvJiajiPrice;
        List<Goods> items;
        /**
         * Stays null until init runs; onBindViewHolder uses this null check to choose between init
         * and update.
         */
        OrderItemAdapter adapter;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Attaches a vertical layout manager and a new OrderItemAdapter to the nested list, once
         * per holder.
         */
        public void init(List<Goods> items) {
            this.items = items;
            adapter = new OrderItemAdapter(context, items);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
        }

        /**
         * Requires that init has already run, because it calls setDatas on the existing adapter.
         */
        public void update(List<Goods> items) {
            this.items = items;
            adapter.setDatas(items);
        }
    }
}
