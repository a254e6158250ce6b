/*
 * Binds order messages into item_order_message rows. Each row gets a red dot driven by status, a
 * title that carries the order number when there is one, the content text and the creation time.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordeza.R;
import com.nordeza.bean.ResponseOrderMessage;

import java.util.List;

/**
 * 订单消息
 */
public class OrderMessageAdapter extends CommonRecyclerAdapter<ResponseOrderMessage.DataBean.OrderMessage, BaseViewHolder> {


    public OrderMessageAdapter(Context context, List<ResponseOrderMessage.DataBean.OrderMessage> list) {
        super(context, list);
        layoutId = R.layout.item_order_message;
    }

    @Override
    protected void bindTheData(BaseViewHolder holder, ResponseOrderMessage.DataBean.OrderMessage
            orderMessage, int position) {
        ImageView ivRed = holder.getIv(R.id.iv_red);
        holder.getText(R.id.tv_content);
        // Status "1" shows the dot and "2" hides it; any other value leaves the dot as the
        // recycled row had it. A null status throws here.
        if (orderMessage.status.equals("1")) {
            ivRed.setVisibility(View.VISIBLE);
        } else if (orderMessage.status.equals("2")) {
            ivRed.setVisibility(View.GONE);
        }
        // With msgTitle "Shipped" and orderNo "A1", the title reads "Shipped[A1]".
        if (orderMessage.orderNo==null){
            holder.setText(R.id.tv_memo,orderMessage.msgTitle);
        }else {
            holder.setText(R.id.tv_memo,orderMessage.msgTitle+"["+orderMessage.orderNo+"]");
        }
        // The content line falls back to notificationTitle when msgContent is null or when the
        // message type is 3.
        if (orderMessage.msgContent == null) {
            holder.setText(R.id.tv_content,orderMessage.notificationTitle);

        }else {
            if (orderMessage.type==3){
                holder.setText(R.id.tv_content,orderMessage.notificationTitle);
            }else {
                holder.setText(R.id.tv_content,orderMessage.msgContent);
            }
        }
        holder.setText(R.id.tv_time,orderMessage.createTime);
    }
}
