/*
 * Shows app messages in item_order_message rows. The base class inflates the layout set in the
 * constructor and calls bindTheData, which copies each message's title, content and creation time
 * into three text views.
 */
package com.nordeza.adapter;

import android.content.Context;

import com.nordeza.R;
import com.nordeza.bean.ResponseAppMessage;

import java.util.List;

public class AppMsgAdapter extends CommonRecyclerAdapter<ResponseAppMessage.AppMsg, BaseViewHolder> {

    public AppMsgAdapter(Context context, List<ResponseAppMessage.AppMsg> list) {
        super(context, list);
        layoutId = R.layout.item_order_message;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseAppMessage.AppMsg msg, final int pos) {
        holder.setText(R.id.tv_memo, msg.notice_title);
        holder.setText(R.id.tv_content, msg.notice_content);
        holder.setText(R.id.tv_time, msg.create_time);
    }
}
