/*
 * Lists one of two message feeds chosen by the launching intent's type extra and reacts to taps.
 * The type picks the title and the msgType sent to the order-message request, whose rows are
 * appended to oderMessgeList, or replace it when isRefresh is set, with paging taken from the
 * inherited pagination state. Tapping a row of message type 3 opens MessageDetailActivity; tapping
 * any other row calls the message-info endpoint, fetches the linked order by number, opens its
 * detail and flips the row's status locally.
 */
package com.nordeza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.AppMsgAdapter;
import com.nordeza.adapter.CommonRecyclerAdapter;
import com.nordeza.adapter.OrderMessageAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseAppMessage;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseOrder;
import com.nordeza.bean.ResponseOrderMessage;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.order.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {
    private int type;//0 工单  1平台公告
    /**
     * Created on the first successful page and then reused; its item listener is attached only at
     * that time.
     */
    private OrderMessageAdapter adapter;
    private AppMsgAdapter appMsgAdapter;
    /**
     * Last order opened from a tapped message; only getOrder writes it.
     */
    private Order order;
    /**
     * The same list instance is handed to the adapter, so in-place edits such as the status change
     * below show after notifyDataSetChanged.
     */
    private List<ResponseOrderMessage.DataBean.OrderMessage> oderMessgeList = new ArrayList<>();
    private List<ResponseAppMessage.AppMsg> appMsgList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaget);
        ButterKnife.bind(this);
        setSwipeLayout();
        initView();
        getData();
    }

    private void initView() {
        // A missing extra defaults to 0, the work-order feed; a value other than 0 or 1 leaves the
        // title unset and, in getData, sends no request.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle("工单消息");
        } else if (type == 1) {
            setTitle("平台公告");
        }
    }

    @Override
    protected void getData() {
        if (type == 0) {
            // Feed type maps to the server msgType: 0 requests "2", 1 requests "3".
            getOderMsgList("2");
        } else if (type == 1) {
            getOderMsgList("3");
        }
    }

    private void getOderMsgList(String msgType) {
        // Page number and size come from the inherited pagination object; how pages advance is
        // decided outside this method.
        HttpLoad.OrderModule.getOrderMessageList(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), msgType, new ResponseCallback<ResponseOrderMessage>(mContext) {
            @Override
            public void onRequestSuccess(ResponseOrderMessage data) {
                if (data.data != null) {
                    // currentPageNum holds the size of the page just received, for example 10 for
                    // a full page of 10 rows, not the running total.
                    pagination.currentPageNum = data.data.rows.size();
                    // A refresh replaces the list; otherwise rows are appended, as when the next
                    // page loads.
                    if (isRefresh) {
                        oderMessgeList.clear();
                    }
                    oderMessgeList.addAll(data.data.rows);
                    if (adapter == null) {
                        adapter = new OrderMessageAdapter(mContext, oderMessgeList);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // Type 3 rows go to MessageDetailActivity, which receives the
                                // whole message plus this screen's type for its title.
                                if (oderMessgeList.get(position).type == 3) {
                                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("message", oderMessgeList.get(position));
                                    bundle.putInt("type", type);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {
                                    // The info call is made for every non-type-3 tap, even when
                                    // the row has no order number.
                                    getInfo(oderMessgeList.get(position).id + "");

                                    // Rows without an order number open nothing.
                                    if (oderMessgeList.get(position).orderNo != null) {
                                        getOrder(oderMessgeList.get(position).orderNo);

                                        //修改本地信息
                                        if(oderMessgeList.get(position).status.equals("1")){
                                            // Status "1" becomes "2" in the local list at once,
                                            // without waiting for either request, and the adapter
                                            // redraws.
                                            oderMessgeList.get(position).status = "2";
                                            adapter.notifyDataSetChanged();
                                        }

                                    }
                                }
                            }
                        });

                    } else {
                        // On later pages the adapter already holds this same list, so setData
                        // passes the updated contents back.
                        adapter.setData(oderMessgeList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }

    private void getAppMsgList() {
        HttpLoad.OrderModule.getAppMessageList(mContext, TAG, new ResponseCallback<ResponseAppMessage>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAppMessage data) {
                if (data.data != null) {
                    pagination.currentPageNum = data.data.size();
                    if (isRefresh) {
                        appMsgList.clear();
                    }
                    appMsgList.addAll(data.data);
                    if (adapter == null) {
                        appMsgAdapter = new AppMsgAdapter(mContext, appMsgList);
                        listView.setAdapter(appMsgAdapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                    } else {
                        appMsgAdapter.setData(appMsgList);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }


    private void getOrder(String orderNo) {
        // Looks the order up by its number with every other filter blank, and opens the first
        // match of the first page (the message list's own page does not apply). No match opens
        // nothing.
        HttpLoad.OrderModule.getOrderList(mContext, TAG, "1", String.valueOf(pagination.pageSize), orderNo, "", "", "", "", "", "", "", new ResponseCallback<ResponseOrder>(mContext) {


            @Override
            public void onRequestSuccess(ResponseOrder data) {
                // Both null data and an empty row list leave the user on this screen.
                if (data.data != null && data.data.rows.size() > 0) {
                    order = data.data.rows.get(0);
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }


    private void getInfo(String messageId) {
        HttpLoad.MessageModule.getMessageInfo(mContext, TAG, messageId, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                // Success posts an EventEntity tagged type_refresh_order_nums on the default
                // EventBus for subscribers of that tag; the response body is not read.
                EventBus.getDefault().post(new EventEntity("type_refresh_order_nums"));
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }
}
