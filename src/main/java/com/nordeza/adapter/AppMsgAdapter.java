package com.nordeza.adapter;

import android.content.Context;

import com.nordeza.R;
import com.nordeza.bean.ResponseAppMessage;

import java.util.List;

/**
 * Shows one app message per row: title, content and creation time.
 */
public class AppMsgAdapter extends CommonRecyclerAdapter<ResponseAppMessage.AppMsg, BaseViewHolder> {

    public AppMsgAdapter(Context atx, List<ResponseAppMessage.AppMsg> goodsList) {
        super(atx, goodsList);
        // Must be set before the first row is inflated, since the base adapter inflates layoutId.
        layoutId = R.layout.item_order_message;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseAppMessage.AppMsg order, final int pos) {
        holder.setText(R.id.tv_memo, order.notice_title);
        holder.setText(R.id.tv_content, order.notice_content);
        holder.setText(R.id.tv_time, order.create_time);
    }
}
