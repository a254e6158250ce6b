package com.nordeza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nordeza.R;
import com.nordeza.bean.BalanceItem;

import java.util.List;

/**
 * Each row shows one balance entry. The balance given here is the fallback for rows that carry no
 * balance of their own.
 */
public class BalanceAdapter extends CommonRecyclerAdapter<BalanceItem, BaseViewHolder> {
    private String balance;

    public BalanceAdapter(Context atx, List<BalanceItem> goodsList, String balance) {
        super(atx, goodsList);
        layoutId = R.layout.item_balance;
        this.balance = balance;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, BalanceItem order, final int pos) {
        holder.setText(R.id.tv_memo, order.title);
        holder.setText(R.id.tv_money, order.money);
        // order.time is appended to an empty string so setText gets a string.
        holder.setText(R.id.tv_time, order.time + "");
        LinearLayout layout = holder.getll_Layout(R.id.layout);
        holder.getText(R.id.tv_order_num);

        // The customer name and work order block is shown only when a nickname exists; otherwise
        // it is removed from the layout.
        if (!TextUtils.isEmpty(order.nickname)) {
            layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, "客户姓名：" + order.nickname);
            holder.setText(R.id.tv_order_num, "工单号：" + order.note);
        } else {
            layout.setVisibility(View.GONE);
        }
        // A row's own balance wins; the constructor balance is used only when order.to is empty.
        if (!TextUtils.isEmpty(order.to)) {
            holder.setText(R.id.tv_balance, "余额：" + order.to);
        } else {
            holder.setText(R.id.tv_balance, "余额：" + balance);
        }
    }
}
