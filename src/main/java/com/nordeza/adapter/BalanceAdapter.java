/*
 * Lists balance entries in item_balance rows, showing each title, amount and time. The customer
 * block appears only for rows with a nickname, showing the nickname and the note as the work order
 * number. The balance line prefers the row's own value to the one given to the constructor.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.nordeza.R;
import com.nordeza.bean.BalanceItem;

import java.util.List;

public class BalanceAdapter extends CommonRecyclerAdapter<BalanceItem, BaseViewHolder> {
    /**
     * Fallback balance for rows whose to field is empty; it is fixed for the adapter's lifetime.
     */
    private String balance;

    public BalanceAdapter(Context context, List<BalanceItem> list, String balance) {
        super(context, list);
        layoutId = R.layout.item_balance;
        this.balance = balance;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, BalanceItem item, final int pos) {
        holder.setText(R.id.tv_memo, item.title);
        holder.setText(R.id.tv_money, item.money);
        // item.time is appended to an empty string so setText gets a string.
        holder.setText(R.id.tv_time, item.time + "");
        LinearLayout layout = holder.getll_Layout(R.id.layout);
        holder.getText(R.id.tv_order_num);

        if (!TextUtils.isEmpty(item.nickname)) {
            layout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name, "客户姓名：" + item.nickname);
            holder.setText(R.id.tv_order_num, "工单号：" + item.note);
        } else {
            // GONE also hides the name and order-number lines that a recycled row may still carry
            // from an earlier item.
            layout.setVisibility(View.GONE);
        }
        // A row's own balance wins; the constructor balance is used only when item.to is empty.
        if (!TextUtils.isEmpty(item.to)) {
            holder.setText(R.id.tv_balance, "余额：" + item.to);
        } else {
            holder.setText(R.id.tv_balance, "余额：" + balance);
        }
    }
}
