/*
 * Shows a message screen with an order-message badge and two rows that open MessageActivity with a
 * type of 0 or 1. The count is fetched when the view is created, when refreshData is called, and
 * each time the fragment becomes visible again; a null payload or a zero count hides the badge.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.R;
import com.nordeza.bean.ResponseMessageNum;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.MessageActivity;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.tv_order_msg_num)
    TextView tvOrderMsgNum;
    private Context mContext;


    /**
     * Applies setTitle and setBackVisiablehide to the inflated view before binding, then fetches
     * the count; mContext is assigned before getData because the request needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        mContext = getActivity();
        setTitle(view, "消息");
        setBackVisiablehide(view);
        unbinder = ButterKnife.bind(this, view);
        getData();


        return view;
    }

    /**
     * Public way for other code to refetch the count; it only delegates to getData.
     */
    public void refreshData() {
        getData();
    }

    @Override
    protected void getData() {

        HttpLoad.MessageModule.getMessageNums(mContext, TAG, new ResponseCallback<ResponseMessageNum>(mContext) {
            @Override
            public void onRequestSuccess(ResponseMessageNum responseMessageNum) {
                // GONE removes the badge from layout when there is nothing to show. The count is
                // concatenated into a String so that, for example, 3 is shown as the text 3
                // instead of reaching the setText overload that takes a resource id.
                if (responseMessageNum.data == null || responseMessageNum.data.order == 0) {
                    tvOrderMsgNum.setVisibility(View.GONE);
                } else {
                    tvOrderMsgNum.setVisibility(View.VISIBLE);
                    tvOrderMsgNum.setText("" + responseMessageNum.data.order);
                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });

    }

    /**
     * Sets the inherited isRefresh flag and refetches the count on every unhide; hiding does
     * nothing beyond the base call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            isRefresh = true;

            getData();

        }

        super.onHiddenChanged(hidden);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The two rows differ only in the type extra: 0 for rl_order_msg and 1 for rl_app_msg.
     */
    @OnClick({R.id.rl_order_msg, R.id.rl_app_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_msg:
                enterActivity(0, MessageActivity.class);
                break;
            case R.id.rl_app_msg:
                enterActivity(1, MessageActivity.class);
                break;
        }
    }

    /**
     * Puts type under the key type and starts the activity from mContext with no flags and no
     * result request, so the view must already have been created.
     */
    public void enterActivity(int type, Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }
}
