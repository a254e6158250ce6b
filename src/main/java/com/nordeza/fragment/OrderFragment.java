/*
 * Lists the user's orders under thirteen status tabs and drives the payment steps for an order.
 * Selecting a tab, whether by touch, through refreshData(type) or after checkAndAccept, sets
 * status and refundStatus, resets paging to page 1 and calls getData. Balance payment runs
 * getUserInfo, then popBalancePay to read the password into payPsw, then balancePay. Alipay and
 * WeChat fetch signed order data from the server and pass it to the PayBaseFragment helpers, whose
 * results come back through payCompleted. A successful payment posts an EventBus event naming the
 * tab to show next.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.R;
import com.nordeza.adapter.OrderAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Order;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseCheckAndAccept;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends PayBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed as the request tag to every HttpLoad call in this fragment.
     */
    public static final String TAG = "OrderFragment";
    private OrderAdapter adapter;
    private Context mContext;
    @BindView(R.id.tablayout)
    public TabLayout tabLayout;
    /**
     * Tab order matters: index i here must match branch i in MyOnTabSelectedListener and the
     * getTabAt indices used in select and checkAndAccept.
     */
    public String[] titleName = {"全   部", "待付款", "待报价", "待雇佣", "待派单", "待预约", "待上门", "施工中", "待验收", "待结算", "已完结", "退款中", "已退款"};
    /**
     * Server status code of the current tab. It is empty for the all tab and for both refund tabs,
     * which filter by refundStatus instead.
     */
    private String status = "";
    private String keywords = "";
    /**
     * Orders shown by the fragment; payCompleted and balancePay look up the paid order here by
     * pos.
     */
    private List<Order> orderList = new ArrayList<>();
    UserBean userBean;
    private TextView forgetPayPwdTextview;
    private PayPwdEditText payPwdEditText;
    /**
     * Filled by the password dialog just before balancePay sends it.
     */
    private String payPsw;
    private String flage;
    /**
     * payCompleted reads orderList at pos when it indexes the order being paid.
     */
    private int pos;
    /**
     * 0 for the ordinary tabs, 1 for tab 11 and 2 for tab 12.
     */
    private int refundStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        setSwipeLayout();
        // initView uses tabLayout, so it has to run after ButterKnife.bind.
        initView();

        return view;
    }

    private void initView() {
        List<String> names = Arrays.asList(titleName);
        for (String title : names) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is attached after the tabs are added, so TabLayout auto-selecting the first
        // added tab does not trigger it. The first load therefore comes from the explicit getData
        // below.
        tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());

        getData();
    }

    /**
     * Maps the tab index to a status code, with refundStatus 1 or 2 (and no status) for the two
     * refund tabs and 0 otherwise. It then reloads from page 1.
     */
    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // For example, tab 6 gives status "55" with refundStatus 0, and tab 12 gives an empty
            // status with refundStatus 2.
            int i = tab.getPosition();
            if (i == 0) {
                status = "";
                refundStatus = 0;
            } else if (i == 1) {
                status = "10";
                refundStatus = 0;
            } else if (i == 2) {
                status = "20";
                refundStatus = 0;
            } else if (i == 3) {
                status = "30";
                refundStatus = 0;
            } else if (i == 4) {
                status = "40";
                refundStatus = 0;
            } else if (i == 5) {
                status = "50";
                refundStatus = 0;
            } else if (i == 6) {
                status = "55";
                refundStatus = 0;
            } else if (i == 7) {
                status = "60";
                refundStatus = 0;
            } else if (i == 8) {
                status = "70";
                refundStatus = 0;
            } else if (i == 9) {
                status = "95";
                refundStatus = 0;
            } else if (i == 10) {
                status = "100";
                refundStatus = 0;
            } else if (i == 11) {
                status = "";
                refundStatus = 1;
            } else if (i == 12) {
                status = "";
                refundStatus = 2;
            }
            // Paging restarts from page 1 and the refresh flag is set, so the new tab's results
            // replace the list rather than being added to it.
            isRefresh = true;
            pagination.currentPage = 1;
            getData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Order type "2" is routed to the "order_dyy" event and every other type, or an order no
     * longer in orderList, to "order_dpd". balancePay posts the same events.
     */
    @Override
    public void payCompleted(boolean isSuccess) {
        // A false result posts nothing, so the order list stays on its current tab.
        if (isSuccess) {
            //发送订单支付成功的顺序
            if (pos < orderList.size() && orderList.get(pos).type.equals("2")) {
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dyy"));
            } else {
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dpd"));
            }
        }
    }

    private void getAlipayInfo(String desId) {
        // Requests the signed Alipay order string for desId. Only data.data is passed on, and
        // pay("alipay", ...) hands it to payV2. Null data or a failure starts no payment.
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, desId, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo responseAliPayInfo) {
                if (responseAliPayInfo.data != null) {
                    pay("alipay", responseAliPayInfo.data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void getWxPayInfo(String desId) {
        // Requests WeChat prepay parameters with trade type "APP" and passes them to wxPay. The
        // outcome arrives later through payResult and then payCompleted.
        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, desId, "APP", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo responseWxPayInfo) {
                if (responseWxPayInfo.data != null) {
                    wxPay(responseWxPayInfo.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }


    /**
     * 输入支付密码后进行余额支付
     */
    private void popBalancePay(final int pos, final String desId) {

        // A new dialog is built on each call, and the payPwdEditText and forgetPayPwdTextview
        // fields are pointed at this dialog's views.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)
                .build();

        payPwdEditText = dialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);

        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The dialog closes before the request, and the pos and desId captured at
                // popBalancePay time go on to balancePay.
                dialog.dismiss();
                payPsw = str;
                balancePay(pos, desId);
            }
        });

        dialog.show();
        // Focus is requested 100 ms after show(), once the dialog's views are on screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                payPwdEditText.setFocus();
            }

        }, 100);
        // Opens the password-change screen and leaves this dialog open.
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Without a stored payment password the user is sent to set one. Otherwise the password is
     * asked for before balancePay.
     */
    private void getUserInfo(final int pos, final String desId) {

        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser responseUser) {
                if (responseUser.data != null) {
                    userBean = responseUser.data;
                    // TextUtils.isEmpty treats both null and "" as no password set. Null user data
                    // does nothing at all.
                    if (TextUtils.isEmpty(userBean.payPassword)) {
                        Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        popBalancePay(pos, desId);
                    }
                }

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });


    }

    /**
     * 余额支付
     *
     * @param pos
     * @param desId
     */
    private void balancePay(final int pos, String desId) {
        // Pays desId from the balance with channel "money" and the password read by the dialog.
        HttpLoad.OrderModule.banlancePay(mContext, TAG, desId, "money", payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext, "支付成功");
                // Uses the same type-to-event mapping as payCompleted, after the success toast.
                if (orderList.get(pos).type.equals("2")) {
                    EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dyy"));
                } else {
                    EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dpd"));
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void cancelOrder(String orderId) {
        HttpLoad.OrderModule.cancelOrder(mContext, TAG, orderId, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                // Reloads with the current status and refundStatus after a successful cancel.
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    private void jiaJiOrder(String id, String deposit, String type) {
        // Sends id, deposit and type, then reloads the current tab on success.
        HttpLoad.OrderModule.jiaJiOrder(mContext, TAG, id, deposit, type, new ResponseCallback<ResponseBase>(mContext) {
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

    private void checkAndAccept(String desId) {

        HttpLoad.OrderModule.checkAndAccept(mContext, TAG, desId, new ResponseCallback<ResponseCheckAndAccept>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCheckAndAccept responseCheckAndAccept) {
                // The order's new status chooses the tab: "100" goes to tab 10 and "95" to tab 9.
                // Any other status keeps the current tab but still reloads. status is also set
                // here because selecting an already selected tab does not reach onTabSelected.
                if (responseCheckAndAccept.data.status.equals("100")) {
                    tabLayout.getTabAt(10).select();
                    status = "100";
                } else if (responseCheckAndAccept.data.status.equals("95")) {
                    tabLayout.getTabAt(9).select();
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

    @Override
    public void onClick(View v) {

    }

    /**
     * 根据type进行订单数据源的刷新
     *
     * @param type order_all:全部    order_dfk : 待付款    order_dpd：待派单  order_dyy：待预约   order_sgz：施工中   order_ywc : 已完成    order_tkz : 退款中   order_ytk : 已退款
     */
    public void refreshData(final String type) {

        // tabLayout is null until the view is bound, so the selection is retried once after 300
        // ms; still unbound then, it is dropped.
        if (tabLayout == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null) {
                        select(type);
                    }
                }
            }, 300);

        } else {
            select(type);
        }
    }

    /**
     * Maps an event type to a tab index and selects that tab. Changing tabs runs
     * MyOnTabSelectedListener, which sets the filters and reloads. The assignments here cover a
     * tab that was already selected. An unknown type does nothing.
     */
    private void select(String type) {
        if (type.equals("order_all")) {
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                tab.select();
                status = "";
            }

        } else if (type.equals("order_dfk")) {
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                tab.select();
                status = "10";
            }

        } else if (type.equals("order_dpd")) {
            TabLayout.Tab tab = tabLayout.getTabAt(4);
            tab.select();
            status = "40";

        } else if (type.equals("order_dyy")) {
            TabLayout.Tab tab = tabLayout.getTabAt(5);
            tab.select();
            status = "50";

        } else if (type.equals("order_sgz")) {
            TabLayout.Tab tab = tabLayout.getTabAt(7);
            tab.select();
            status = "60";

        } else if (type.equals("order_ywc")) {
            TabLayout.Tab tab = tabLayout.getTabAt(10);
            tab.select();
            status = "100";

        } else if (type.equals("order_tkz")) {
            // Only refundStatus is set here; status keeps its old value unless the tab change runs
            // the listener, which clears it.
            TabLayout.Tab tab = tabLayout.getTabAt(11);
            tab.select();
            refundStatus = 1;
        } else if (type.equals("order_ytk")) {
            Log.v("555555555555", "222222");
            TabLayout.Tab tab = tabLayout.getTabAt(12);
            tab.select();
            refundStatus = 2;
        }
    }

    /**
     * 刷新订单数据源
     */
    public void refreshData() {
        // Reloads without changing the tab, status or refundStatus.
        isRefresh = true;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
