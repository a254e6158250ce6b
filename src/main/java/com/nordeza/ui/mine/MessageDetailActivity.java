/*
 * Shows one message passed in by the caller: the title follows the type extra, the body is
 * rendered as HTML and the creation time is shown, then the message-info endpoint is called with
 * the message id and a refresh event is posted on success.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseOrderMessage;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // type only picks the title; values other than 0 or 1 leave it unset.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle("工单消息");
        } else if (type == 1) {
            setTitle("平台公告");
        }
        getData();
    }

    @Override
    protected void getData() {
        // Requires extras holding a serialized OrderMessage under "message", as MessageActivity
        // supplies; started without extras, this line fails.
        ResponseOrderMessage.DataBean.OrderMessage orderMessage = (ResponseOrderMessage.DataBean.OrderMessage) getIntent().getExtras().getSerializable("message");
        // RichText parses msgContent as HTML and loads the result into tvContent.
        RichText.fromHtml(orderMessage.msgContent).into(tvContent);
        tvTime.setText(orderMessage.createTime);

        getInfo(orderMessage);
    }

    private void getInfo(ResponseOrderMessage.DataBean.OrderMessage orderMessage) {
        HttpLoad.MessageModule.getMessageInfo(mContext, TAG, "" + orderMessage.id, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                EventBus.getDefault().post(new EventEntity("type_refresh_order_nums"));
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }
}
