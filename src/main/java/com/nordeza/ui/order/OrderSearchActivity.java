/*
 * Shows a paged order list filtered by status, flag, refund state, dates and a typed keyword, and
 * carries out the actions each row reports. The filters come from the launching Intent:
 * judgeStatus turns the status position into a request code and builds a summary label, and
 * getData sends all filters with the current page. Every row action (cancel, urge, expedite,
 * check-and-accept, balance pay) calls the server and, on success, sets isRefresh and calls
 * getData again, so the list reloads from page one. Payment takes one of three paths, chosen by
 * the adapter's type string: "alipay" and "APP" fetch payment info for the inherited pay or wxPay,
 * and "money" checks for a pay password and then opens a password dialog.
 */
package com.nordeza.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.PaymentMethodBaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.OrderAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseCheckAndAccept;
import com.nordeza.bean.ResponseOrder;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdDialog;
import com.nordeza.widget.PayPwdEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends PaymentMethodBaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_condition)
    TextView tvCondition;

    /**
     * Starts empty, so the first load has no keyword filter until the search button is pressed.
     */
    private String keywords = "";
    private String refundStatus = "";
    /**
     * Created once, on the first successful load, and then reused for every later page.
     */
    private OrderAdapter adapter;
    /**
     * Shared by the adapter and the row listeners, so a listener position always indexes the rows
     * the adapter is showing.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Request value for the status filter; empty means no status filter. Set by judgeStatus and
     * changed by checkAndAccept.
     */
    private String status = "";
    private String flage = "";
    private String beginTime = "";
    private String endTime = "";
    private String beginCompleteTime = "";
    private String endCompleteTime = "";
    private int pos;
    private int statusPos;
    private StringBuilder builder = new StringBuilder();
    /**
     * The three label fields start empty, so any filter that is missing or unmatched shows as an
     * empty part of the condition text.
     */
    private String statusName = "";
    private String flageName = "";
    private String refundName = "";
    UserBean userBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        setSwipeLayout();
        initView();
    }

    private void initView() {
        // A missing extra gives 0, which judgeStatus maps to no status filter.
        statusPos = getIntent().getIntExtra("statusPos", 0);
        // getStringExtra gives null when the extra is absent; judgeStatus tests both values with
        // isEmpty, and getData replaces a null refundStatus with an empty string.
        flage = getIntent().getStringExtra("flage");
        refundStatus = getIntent().getStringExtra("refundStatus");
        // The drawer sends the four dates with the filters; the keyword search sends none.
        if (getIntent().hasExtra("beginTime")) {
            beginTime = getIntent().getStringExtra("beginTime");
            endTime = getIntent().getStringExtra("endTime");
            beginCompleteTime = getIntent().getStringExtra("beginCompleteTime");
            endCompleteTime = getIntent().getStringExtra("endCompleteTime");
        }
        // Must run before getData, because it fills the status value that the request sends.
        judgeStatus();

        // Marks the first load as a refresh, so it starts at page one and clears the list.
        isRefresh = true;
        getData();
    }

    /**
     * Positions 0 to 8 each set a status code and a label, and 0 clears both. Any other position
     * leaves the previous values, which are empty on first use. The flag and refund values each
     * pick a label only when they match a listed code. Example: statusPos 3, flage "1" and a null
     * refundStatus give status "50", that code's label, the label for flag "1", and an empty
     * refund part.
     */
    private void judgeStatus() {
        switch (statusPos) {
            case 0:
                status = "";
                statusName = "";
                break;
            case 1:
                status = "40";
                statusName = "待派单";
                break;
            case 2:
                status = "45";
                statusName = "已派单";
                break;
            case 3:
                status = "50";
                statusName = "待预约";
                break;
            case 4:
                status = "55";
                statusName = "待上门";
                break;
            case 5:
                status = "60";
                statusName = "施工验收";
                break;
            case 6:
                status = "95";
                statusName = "待审核";
                break;
            case 7:
                status = "100";
                statusName = "已完工";
                break;
            case 8:
                status = "110";
                statusName = "已取消";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(flage)) {
            switch (flage) {
                case "0":
                    flageName = "加急单";
                    break;
                case "1":
                    flageName = "好评单";
                    break;
                case "2":
                    flageName = "异常单";
                    break;
                case "5":
                    flageName = "空跑单";
                    break;
                case "8":
                    flageName = "售后单";
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(refundStatus)) {
            switch (refundStatus) {
                case "0":
                    refundName = "无退款";
                    break;
                case "1":
                    refundName = "待处理";
                    break;
                case "2":
                    refundName = "已退款";
                    break;
                case "3":
                    refundName = "拒绝退款";
                    break;
                default:
                    break;
            }
        }
        // Always three parts joined by slashes. With no filters at all the text is just "//".
        tvCondition.setText(statusName + "/" + flageName + "/" + refundName);
    }

    @Override
    protected void getData() {
        if (refundStatus == null)
            refundStatus = "";
        // A refresh starts again from the first page.
        if (isRefresh)
            pagination.currentPage = 1;
        // Sends the page number and page size from the inherited pagination state as strings,
        // together with every filter and the keyword.
        HttpLoad.OrderModule.getOrderList(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize),
                keywords, refundStatus, status, flage, beginTime, endTime, beginCompleteTime, endCompleteTime, new ResponseCallback<ResponseOrder>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseOrder orderData) {
                        // When the response has no data, the list and the adapter stay as they
                        // are.
                        if (orderData.data != null) {
                            // Records how many rows this page returned in the shared pagination
                            // state.
                            pagination.currentPageNum = orderData.data.rows.size();
                            if (isRefresh)
                                orderList.clear();// 刷新清除原有数据
                            // When isRefresh is false, the new page is appended after the rows
                            // already loaded.
                            orderList.addAll(orderData.data.rows);
                            if (adapter == null) {
                                adapter = new OrderAdapter(mContext, orderList);
                                listView.setAdapter(adapter);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                                adapter.setOnItemButtonClickListener(new OrderAdapter.OnItemButtonClickListener() {
                                    @Override
                                    public void onItemClickListener(int position) {
                                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The whole Order goes to the detail screen as a
                                        // Serializable under "order".
                                        bundle.putSerializable("order", orderList.get(position));
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancelListener(int position) {
                                        cancelOrder(String.valueOf(orderList.get(position).id));
                                    }

                                    @Override
                                    public void onPayButtonListener(int position, String typePay) {
                                        pos = position;
                                        // Any type string other than these three does nothing.
                                        if (typePay.equals("alipay")) {

                                            getAlipayInfo(String.valueOf(orderList.get(position).payLogId));
                                        } else if (typePay.equals("APP")) {

                                            getWxPayInfo(String.valueOf(orderList.get(position).payLogId));
                                        } else if (typePay.equals("money")) {

                                            // The position is passed along so that, after balance
                                            // pay succeeds, the code can read the paid order's
                                            // type.
                                            getUserInfo(position, String.valueOf(orderList.get(position).payLogId));
                                        }

                                    }

                                    @Override
                                    public void onAgainListener(int position) {
                                    }

                                    @Override
                                    public void onApplyAfterSalesListener(int position) {
                                    }

                                    @Override
                                    public void onJiajiListener(int position) {
                                        // Passes the order's hasDeposit unchanged, with type fixed
                                        // to "1".
                                        jiaJiOrder(String.valueOf(orderList.get(position).id), orderList.get(position).hasDeposit, String.valueOf(1));

                                    }

                                    @Override
                                    public void onCheckAcceptListener(int position) {
                                        checkAndAccept(String.valueOf(orderList.get(position).id));
                                    }

                                    @Override
                                    public void onCuiDanListener(int position) {
                                        cuiDan(String.valueOf(orderList.get(position).id));
                                    }


                                });

                            } else {
                                // Gives the adapter the same shared list again after rows were
                                // cleared or appended.
                                adapter.setDatas(orderList);
                            }

                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });

    }

    /**
     * 催单
     */
    private void cuiDan(String orderId) {
        HttpLoad.OrderModule.cuidan(mContext, TAG, orderId, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                // On success the list reloads from page one. The failure handler here takes no
                // further action.
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 获取用户信息，判断是否设置了支付密码
     */
    private void getUserInfo(final int position, final String payLogId) {

        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser responseUser) {
                if (responseUser.data != null) {
                    userBean = responseUser.data;
                    // A null or empty pay password opens ModifyPayPwdActivity instead of the
                    // password dialog.
                    if (TextUtils.isEmpty(userBean.payPassword)) {
                        Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        popBalancePay(position, payLogId);
                    }

                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 获取支付宝支付
     */
    private void getAlipayInfo(String payLogId) {
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, payLogId, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo result) {

                if (result.data != null) {
                    // Passes only the inner data of the response to the inherited pay, marked as
                    // "alipay".
                    pay("alipay", result.data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 获取微信支付信息
     */
    private void getWxPayInfo(String payLogId) {

        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, payLogId, "APP", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo result) {
                if (result.data != null) {
                    // Hands the whole payment info object to the inherited wxPay.
                    wxPay(result.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId) {
        HttpLoad.OrderModule.cancelOrder(mContext, TAG, orderId, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * Results from pay or wxPay cause no reload here; of the payment paths, only balance pay
     * refreshes the list.
     */
    @Override
    public void payCompleted(boolean isSuccess) {
    }

    /**
     * 加急订单
     */
    private void jiaJiOrder(String orderId, String hasDeposit, String type) {
        HttpLoad.OrderModule.jiaJiOrder(mContext, TAG, orderId, hasDeposit, type, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 施工验收
     */
    private void checkAndAccept(String orderId) {
        HttpLoad.OrderModule.checkAndAccept(mContext, TAG, orderId, new ResponseCallback<ResponseCheckAndAccept>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCheckAndAccept responseCheckAndAccept) {
                // The list filter is narrowed to the code the server returns, when it is "100" or
                // "95". Any other value keeps the current filter before the reload.
                if (responseCheckAndAccept.data.status.equals("100")) {
                    status = "100";
                } else if (responseCheckAndAccept.data.status.equals("95")) {
                    status = "95";
                }
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void popBalancePay(final int position, final String payLogId) {
        // show returns the password field of the dialog, and the onFinish callback receives the
        // entered password.
        final PayPwdEditText payPwdEditText = PayPwdDialog.show(mContext, new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //密码输入完成监听
                balancePay(position, payLogId, str);
            }
        });
        // Focus is requested 100 ms later through a Handler on the calling thread's looper, not
        // right after show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
    }

    /**
     * 余额支付
     */
    private void balancePay(final int position, String payLogId, String payPsw) {
        HttpLoad.OrderModule.banlancePay(mContext, TAG, payLogId, "money", payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase result) {
                ToastUtils.show(mContext, "支付成功");
                // Type "2" posts one event tag and any other type posts the other, both under
                // "type_ali_pay_success". This runs before getData, while position still indexes
                // the list the user tapped.
                if (orderList.get(position).type.equals("2")) {
                    EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dyy"));
                } else {
                    EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dpd"));
                }
                isRefresh = true;
                getData();

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The keyword is trimmed, and an empty box removes the keyword filter. All other filters
        // are kept.
        keywords = etSearch.getText().toString().trim();
        isRefresh = true;
        getData();
    }
}
