/*
 * Shows a paged list of orders under nine status tabs, with a side drawer for filtering by status,
 * sign flag, refund state and creation or completion dates, and buttons on each order to pay,
 * cancel, accept, reorder and so on. The filters live in shared string fields (status, flage,
 * refundStatus and four dates) that getData sends with every list request. Tab changes, drawer
 * clicks, the date pickers and refreshData(event) write these fields, while resetStatus and reset
 * clear them. Because a tab change clears the side filters, code that switches tabs must select
 * the tab first and set its filters afterwards. Payment goes either through getAlipayInfo or
 * getWxPayInfo into inherited pay methods, or through getUserInfo, popBalancePay and balancePay; a
 * successful payment posts an EventBus event naming the tab to show.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nordeza.R;
import com.nordeza.adapter.CommonRecyclerAdapter;
import com.nordeza.adapter.OrderAdapter;
import com.nordeza.adapter.OrderBeanAdapter;
import com.nordeza.bean.Category;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.Goods;
import com.nordeza.bean.Order;
import com.nordeza.bean.OrderBean;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseCheckAndAccept;
import com.nordeza.bean.ResponseOrder;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.HttpUtils;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.ui.order.ApplyAfterSalesActivity;
import com.nordeza.ui.order.ApplyRefundActivity;
import com.nordeza.ui.order.GoodsDetailActivity;
import com.nordeza.ui.order.OrderSearchActivity;
import com.nordeza.ui.publish.AddGoodsActivity2;
import com.nordeza.util.BasisTimesUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.MyLayoutManager;
import com.nordeza.widget.PayPwdEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * isRefresh, pagination, listView, view and unbinder are not declared here and are inherited;
 * payCompleted overrides a base method that receives a success flag. The onClick and onItemClick
 * bodies required by the two interfaces are empty: clicks arrive through ButterKnife in
 * onViewClicked and through the adapters' own listeners.
 */
public class NewOrderFragment extends PayBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    @BindView(R.id.tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_create_start)
    TextView tvCreateStart;
    @BindView(R.id.tv_create_end)
    TextView tvCreateEnd;
    @BindView(R.id.tv_finish_start)
    TextView tvFinishStart;
    @BindView(R.id.tv_finish_end)
    TextView tvFinishEnd;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.rl_condition)
    RelativeLayout rlConditon;
    @BindView(R.id.tv_condition)
    TextView tvCondition;


    /**
     * Tab labels in index order. onTabSelected, select and checkAndAccept address tabs by these
     * indexes, so inserting or moving a label shifts every hard-coded getTabAt index. Tabs 1 to 8
     * pair with statusSign[0] to statusSign[7].
     */
    public String[] titleName = {"全   部", "待派单", "已派单", "待预约", "待上门", "施工验收", "待审核", "已完工", "已取消"};
    /**
     * Never reassigned in this class, so every list request sends it empty.
     */
    private String keywords = "";
    private String refundStatus = "";

    /**
     * The status chosen in the drawer's first list, numbered like the tabs: 0 when nothing is
     * chosen, otherwise the row position plus one. For example, row 2 gives 3, the tab whose
     * status is "50". It is only handed on to OrderSearchActivity and does not change status here.
     */
    private int statusPos;
    /**
     * Backing list of OrderAdapter. Every pos given to the adapter listener indexes this list as
     * it stands when the click arrives.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Unlike the other filters, resetStatus leaves this alone; only a tab change, select,
     * checkAndAccept and reset write it.
     */
    private String status = ""; //订单状态

    public static final String TAG = "NewOrderFragment";
    /**
     * Sign filter sent as the request's flage parameter. It is set by a row in the drawer's second
     * list or by select for sign_* events, and cleared by resetStatus and reset.
     */
    private String flage = "";
    private String beginTime = "";//创建开始时间
    private String endTime = "";//创建结束时间
    private String beginCompleteTime = "";//完成开始时间
    private String endCompleteTime = "";//完成结束时间
    /**
     * Holds the password typed in popBalancePay until balancePay sends it; it is not cleared after
     * the request.
     */
    private String payPsw = "";
    private PayPwdEditText payPwdEditText;
    private TextView forgetPayPwdTextview;

    /**
     * Created on the first successful list load and reused afterwards, so its button listener is
     * attached only once.
     */
    private OrderAdapter adapter;
    private List<OrderBean> list1 = new ArrayList<>();
    private List<OrderBean> list2 = new ArrayList<>();
    private List<OrderBean> list3 = new ArrayList<>();
    private OrderBeanAdapter orderBeanAdapter1;
    private OrderBeanAdapter orderBeanAdapter2;
    private OrderBeanAdapter orderBeanAdapter3;


    //---1
    private String[] statusName = {"待派单", "已派单", "待预约", "待上门", "施工验收", "待审核", "已完工", "已取消"};
    /**
     * Parallel to statusName: each loop in screenData indexes both arrays by statusName's length,
     * so the two must stay the same length. The same codes, in order, are the statuses
     * onTabSelected gives tabs 1 to 8.
     */
    private String[] statusSign = {"40", "45", "50", "55", "60", "95", "100", "110"};
    //-------2
    private String[] signName = {"加急单", "促好评单", "异常单", "暂缓施工", "售后单", "空跑单"};
    /**
     * Parallel to signName; a row click copies the code into flage. select can set flage to "6",
     * which has no row here, so the drawer then highlights no sign.
     */
    private String[] signStatus = {"0", "1", "2", "3", "8", "5"};

    //-------3
    private String[] refundName = {"退款中", "拒绝退款"};
    /**
     * Parallel to refundName; a row click copies its code into refundStatus.
     */
    private String[] refStatus = {"1", "3"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which reads the bound tabLayout and drawerLayout.
        // mContext must be set before the first getData builds its request.
        view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        setSwipeLayout();
        initView();

        return view;
    }

    private void initView() {
        // Tabs are added before the listener is registered. TabLayout selects the first tab added,
        // and with no listener yet that selection sends no request, so the explicit getData below
        // makes the single first load.
        List<String> tableName = Arrays.asList(titleName);
        for (String title : tableName) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setOnTabSelectedListener(new MyOnTabSelectedListener());
        getData();  //获取订单列表数据

        // Closing the drawer by any means drops the choices made in it (sign, refund, dates,
        // statusPos) unless tv_confirm already passed them to OrderSearchActivity; status is kept.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                resetStatus();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 支付宝app支付
     *
     * @param id
     */
    private void getAlipayInfo(String id) {
        // Asks for Alipay data for the payLogId and hands info.data.data to the inherited pay with
        // channel "alipay". A null data or a failed request does nothing here.
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, id, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo info) {
                if (info.data != null) {
                    pay("alipay", info.data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    /**
     * Works like getAlipayInfo but with channel "APP", and passes the whole info.data to the
     * inherited wxPay. A null data or a failure is ignored here.
     */
    private void getWxPayInfo(String id) {
        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, id, "APP", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo info) {
                if (info.data != null) {
                    wxPay(info.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    /**
     * Sends the current page, the page size and every filter field. On success the rows replace
     * orderList when isRefresh is set and are appended otherwise. Example: with 10 orders shown, a
     * call returning 4 rows leaves 14 orders, or 4 when isRefresh is set. A failed request leaves
     * the list as it is.
     */
    @Override
    protected void getData() {
        // A refresh replaces the list, so it starts again from page 1 (after a load-more too).
        if (isRefresh) {
            pagination.currentPage = 1;
        }
        HttpLoad.OrderModule.getOrderList(mContext, TAG,
                String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize),
                keywords,
                refundStatus,
                status,
                flage,
                beginTime,
                endTime,
                beginCompleteTime,
                endCompleteTime,
                new ResponseCallback<ResponseOrder>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseOrder orderBean) {
                        if (orderBean.data != null) {
                            // Records how many rows this page returned, in the inherited
                            // pagination state.
                            pagination.currentPageNum = orderBean.data.rows.size();
                            if (isRefresh) {
                                orderList.clear();
                            }
                            orderList.addAll(orderBean.data.rows);
                            // The adapter is built once around orderList itself; later loads
                            // change that same list and pass it to setDatas.
                            if (adapter == null) {
                                adapter = new OrderAdapter(mContext, orderList);
                                listView.setAdapter(adapter);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                                adapter.setOnItemButtonClickListener(new OrderAdapter.OnItemButtonClickListener() {
                                    // The position is stored in the field pos before any request,
                                    // because payCompleted later reads orderList.get(pos).type to
                                    // choose the tab event. Only "alipay", "APP" and "money" start
                                    // a payment path; any other type does nothing.
                                    @Override
                                    public void onPayButtonListener(int pos, String type) {
                                        //支付宝  使用 aliPay 微信  使用-wxPay
                                        NewOrderFragment.this.pos = pos;
                                        if (type.equals("alipay")) {
                                            getAlipayInfo(String.valueOf(orderList.get(pos).payLogId));
                                        } else if (type.equals("APP")) {    //微信 APP
                                            getWxPayInfo(String.valueOf(orderList.get(pos).payLogId));
                                        } else if (type.equals("money")) {  //余额支付
                                            getUserInfo(pos, String.valueOf(orderList.get(pos).payLogId));
                                        }
                                    }

                                    @Override
                                    public void onCancelListener(int pos) { //取消订单
                                        // Cancelling opens ApplyRefundActivity with the whole
                                        // order serialized under "order"; no request is sent from
                                        // here.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order", orderList.get(pos));
                                        Intent intent = new Intent(mContext, ApplyRefundActivity.class);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onCheckAcceptListener(int pos) {    //验收
                                        // Acceptance uses the order id, not payLogId;
                                        // checkAndAccept may then switch tabs.
                                        checkAndAccept(String.valueOf(orderList.get(pos).id));
                                    }

                                    @Override
                                    public void onJiajiListener(int pos) { //加急
                                        // Passes the order's hasDeposit and a fixed type "1" with
                                        // the id; success reloads from page 1.
                                        jiaJiOrder(String.valueOf(orderList.get(pos).id),
                                                orderList.get(pos).hasDeposit, String.valueOf(1));
                                    }

                                    @Override
                                    public void onItemClickListener(int pos) {
                                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("order", orderList.get(pos));
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onCuiDanListener(int pos) { //催单
                                        cuiDan(String.valueOf(orderList.get(pos).id));
                                    }

                                    @Override
                                    public void onAgainListener(int pos) {
                                        // Reordering reads only the first order detail: an order
                                        // without goods has nothing to copy.
                                        if (orderList.get(pos).orderDetails.isEmpty()) {
                                            return;
                                        }
                                        // The first detail supplies the Category passed as "bean":
                                        // the second-level id and title, with the first-level id
                                        // as pid. "oneId" comes from the order itself and
                                        // "oneName" from the detail.
                                        Intent intent = new Intent(mContext, AddGoodsActivity2.class);

                                        Bundle bundle = new Bundle();
                                        Category category = new Category();
                                        category.id = orderList.get(pos).orderDetails.get(0).categorySecondId;
                                        category.pid = orderList.get(pos).orderDetails.get(0).categoryFirstId;
                                        category.title = orderList.get(pos).orderDetails.get(0).categorySecond;
                                        bundle.putSerializable("bean", category);
                                        bundle.putString("oneId", String.valueOf(orderList.get(pos).categoryFirstId));
                                        bundle.putString("oneName", orderList.get(pos).orderDetails.get(0).categoryFirst);
                                        bundle.putString("type", "1");
                                        intent.putExtras(bundle);

                                        // A copy, so the list keeps showing its own line. An order
                                        // line's price is the line's total; the goods screen
                                        // multiplies a unit price by the quantity.
                                        Goods goods = new Gson().fromJson(new Gson().toJson(orderList.get(pos).orderDetails.get(0)), Goods.class);
                                        // Worked example: a line total of "100" with quantity 6
                                        // gives 100 / 6 = 16.666…, rounded half up to "16.67";
                                        // quantity 3 gives "33.33". A zero quantity makes divide
                                        // throw ArithmeticException.
                                        goods.price = new BigDecimal(goods.price).divide(new BigDecimal(goods.quantity), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
                                        Log.v("Goods1", goods.toString());
                                        goods.attribute_id = goods.attributeId;
                                        goods.position = 0;
                                        goods.attributeName = goods.attribute;
                                        goods.categoryName = goods.category;

                                        mContext.startActivity(intent);
                                        // The event is posted 500 ms after startActivity. A plain
                                        // EventBus post is not kept, so it reaches only
                                        // subscribers registered by then.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new EventEntity("type_receive_template", goods));
                                            }
                                        }, 500);

                                    }

                                    @Override
                                    public void onApplyAfterSalesListener(int pos) {
                                        Intent intent = new Intent(mContext, ApplyAfterSalesActivity.class);
                                        intent.putExtra("id", orderList.get(pos).id);
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                // Later loads only hand the same list back to the adapter; the
                                // listener set above stays in place.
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
     * Index of the order whose pay button was pressed last. It is set before the payment request
     * and read by payCompleted when the base class reports the result.
     */
    private int pos;

    /**
     * On success posts "type_ali_pay_success" with a tab event for the paid order: type "2" gives
     * "order_dyy" and any other type gives "order_dpd". The same event name is used whichever
     * channel paid. A failure posts nothing.
     */
    @Override
    public void payCompleted(boolean paySuccessed) {
        if (paySuccessed) {
            if (orderList.get(pos).type.equals("2")) {
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dyy"));
            } else {
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success", "order_dpd"));
            }
        }
    }

    /**
     * Builds the password dialog. When the field reports completion, the text is copied to payPsw
     * and balancePay starts at once, with no separate confirm button. pos and payLogId are passed
     * straight through, so the field pos is not read on this path.
     */
    private void popBalancePay(int pos, String payLogId) {
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)
                .build();
        payPwdEditText = dialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //密码输入完成监听
                dialog.dismiss();
                payPsw = str;
                balancePay(pos, payLogId);
            }
        });
        dialog.show();
        // Focus is requested 100 ms later, so it runs after show rather than while the dialog is
        // being built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);

        // The forget link leaves the dialog open and starts ModifyPayPwdActivity; the payment is
        // not resumed afterwards.
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //忘记支付密码（修改支付密码）
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 余额支付
     *
     * @param payLogId
     */
    private void balancePay(int pos, String payLogId) {
        // Sends payLogId, channel "money" and the stored payPsw. On success it shows a toast and
        // posts the same tab event as payCompleted, using the pos passed in. On failure nothing
        // happens here and the list is not reloaded.
        HttpLoad.OrderModule.banlancePay(mContext, TAG, payLogId, "money", payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext, "支付成功");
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

    /**
     * On success reloads from page 1 so the list replaces its rows.
     */
    private void cancelOrder(String id) {
        HttpLoad.OrderModule.cancelOrder(mContext, TAG, id, new ResponseCallback<ResponseBase>(mContext) {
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
     * deposit and type are sent as given. Success reloads from page 1; failure leaves the list
     * untouched.
     */
    private void jiaJiOrder(String id, String deposit, String type) {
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

    /**
     * 点击催单
     *
     * @param id
     */
    private void cuiDan(String id) {
        // Success does not reload at once. isRefresh is set now and the reload waits for the
        // positive button in showPop, so the list is then replaced rather than appended to.
        HttpLoad.OrderModule.cuidan(mContext, TAG, id, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                isRefresh = true;
                showPop();

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * The dialog has no other button. If it is dismissed another way, the reload is skipped and
     * isRefresh stays set for the next getData.
     */
    private void showPop() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("平台已催促师傅尽快上门并短信通知了师傅，2小时后可再次催单！")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getData();
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 验收
     *
     * @param id
     */
    private void checkAndAccept(String id) {
        // The tab is chosen from the status returned after acceptance: "100" selects tab 7 and
        // "95" selects tab 6, while any other status keeps the current tab. A tab change loads
        // through onTabSelected, then status is set again and a second refresh follows.
        HttpLoad.OrderModule.checkAndAccept(mContext, TAG, id, new ResponseCallback<ResponseCheckAndAccept>(mContext) {
            @Override
            public void onRequestSuccess(ResponseCheckAndAccept responseBase) {
                if (responseBase.data.status.equals("100")) {
                    tabLayout.getTabAt(7).select();
                    status = "100";
                } else if (responseBase.data.status.equals("95")) {
                    tabLayout.getTabAt(6).select();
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

    /**
     * Switches the list to the tab and filters named by event; for example, "order_dsm" selects
     * tab 4 with status "55". An unknown event only clears the side filters, hides the bar and
     * reloads with the current status.
     */
    public void refreshData(String event) {

        Log.v("6566gt------------", event);
        Log.v("6566gt------------", "wuuuuu");

        // The 1500 ms delay runs the switch after the caller's own work. resetStatus clears flage,
        // refundStatus and the dates, select() then sets the event's filters, then the visibility
        // decision is made, then the list reloads from the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetStatus();
                select(event);
                // Only sign_* events keep the condition bar visible.
                if (event.equals("sign_haoping") || event.equals("sign_jiaji") || event.equals("sign_zanhuan") || event.equals("sign_shouhou") || event.equals("sign_kongpao") || event.equals("sign_tuikuan")
                        || event.equals("sign_yichang")) {
                    rlConditon.setVisibility(View.VISIBLE);
                } else {
                    rlConditon.setVisibility(View.GONE);
                }
                // A tab change in select() has already sent a load without these filters: only
                // the load below may fill the list.
                HttpUtils.getInstance(mContext).getRequestQueue().cancelAll(TAG);
                isRefresh = true;
                getData();
            }
        }, 1500);


    }

    /**
     * Each branch selects its tab before it sets the filters, because a tab change clears them
     * (onTabSelected → resetStatus). Statuses without a tab (10, 20, 退款中) are listed under 全部.
     */
    private void select(String event) {
        if (event.equals("order_all")) { //全部
            if (tabLayout != null) {
                tabLayout.getTabAt(0).select();
                status = "";
            }
        } else if (event.equals("order_dpd")) { //待派单
            tabLayout.getTabAt(1).select();
            status = "40";
        } else if (event.equals("order_ypd")) { //已派单
            tabLayout.getTabAt(2).select();
            status = "45";
        } else if (event.equals("order_dyy")) { //待预约
            tabLayout.getTabAt(3).select();
            status = "50";
        } else if (event.equals("order_sgz")) { //施工中
            tabLayout.getTabAt(5).select();
            status = "60";
        } else if (event.equals("order_ywc")) { //已完成
            tabLayout.getTabAt(7).select();
            status = "100";
        } else if (event.equals("order_tkz")) { //退款中
            // Stays on tab 0 with refundStatus "1" and no sign filter. The refund filter is set
            // after select, so the tab change cannot clear it.
            tabLayout.getTabAt(0).select();
            status = "";
            refundStatus = "1";
        } else if (event.equals("order_ytk")) { //已退款
            status = "110";
            tabLayout.getTabAt(8).select();
        } else if (event.equals("order_dyy")) { //待预约
            status = "50";
            tabLayout.getTabAt(3).select();
        } else if (event.equals("order_dsm")) { //待上门
            status = "55";
            tabLayout.getTabAt(4).select();
        } else if (event.equals("sign_haoping")) { //促好评单
            // Each sign_* branch also sets tvCondition's text for the bar that refreshData then
            // shows. Their flage values match signStatus, except "6" for sign_tuikuan, which also
            // sets refundStatus "1".
            tabLayout.getTabAt(0).select();
            flage = "1";
            tvCondition.setText("好评单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_jiaji")) { //加急单
            tabLayout.getTabAt(0).select();
            flage = "0";
            tvCondition.setText("加急单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_yichang")) { //异常单
            tabLayout.getTabAt(0).select();
            flage = "2";
            tvCondition.setText("异常单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_shouhou")) { //售后单
            tabLayout.getTabAt(0).select();
            flage = "8";
            tvCondition.setText("售后单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_zanhuan")) { //暂缓施工
            tabLayout.getTabAt(0).select();
            flage = "3";
            tvCondition.setText("暂缓施工单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_kongpao")) { //空跑单
            tabLayout.getTabAt(0).select();
            flage = "5";
            tvCondition.setText("申请空跑单");
            status = "";
            refundStatus = "";
        } else if (event.equals("sign_tuikuan")) { //退款单
            tabLayout.getTabAt(0).select();
            flage = "6";
            tvCondition.setText("退款单");
            refundStatus = "1";
            status = "";
        } else if (event.equals("sign_dhx")) { //待审核
            // sign_dhx behaves like a status event: it selects tab 6 with no sign filter, and
            // refreshData hides the bar for it.
            tabLayout.getTabAt(6).select();
            status = "95";
        } else if (event.equals("order_dfk")) { //待付款
            // Statuses "10" and "20" have no tab or drawer row, so tab 0 stays highlighted while
            // the list is filtered by them.
            tabLayout.getTabAt(0).select();
            status = "10";
        } else if (event.equals("order_dbj")) { //待报价
            tabLayout.getTabAt(0).select();
            status = "20";
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Reloads from page 1 with the filters as they stand; unlike refreshData(String), it changes
     * no tab or filter.
     */
    public void refreshData() {
        Log.v("00000dsdfsdf0", "ddddddddddddddddddddddddddd");
        isRefresh = true;
        getData();
    }

    UserBean userBean;

    /**
     * Fetches the user only to check whether a pay password exists; pos and id reach popBalancePay
     * unchanged.
     */
    private void getUserInfo(int pos, String id) {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                // A null data ignores the press.
                if (response.data != null) {
                    userBean = response.data;
                    // With no pay password set, the user is sent to set one and this payment is
                    // not resumed. Otherwise the pay password is asked for first.
                    if (TextUtils.isEmpty(userBean.payPassword)) {
                        Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        //余额支付接口
                        popBalancePay(pos, id);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });

    }


    /**
     * Every tab change, by touch or through select, clears the side filters and loads page 1 with
     * the tab's status. Reselecting the current tab does nothing, since onTabReselected is empty.
     */
    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The bar is made visible only by refreshData for sign_* events; a tab change hides it
            // and clears the filters it stood for.
            if (rlConditon.getVisibility() == View.VISIBLE) {
                rlConditon.setVisibility(View.GONE);
                resetStatus();
            }
            // drawerLayout is bound whenever the view exists, so every tab change clears the side
            // filters here. Closing an open drawer also fires onDrawerClosed, which clears them
            // again; neither touches status.
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(Gravity.END);
                resetStatus();
            }
            // A position p above 0 maps to statusSign[p - 1], so tab 5 gives "60"; tab 0 gives an
            // empty status.
            int pos = tab.getPosition();
            if (pos == 0) {
                status = "";
            } else if (pos == 1) {
                status = "40";
            } else if (pos == 2) {
                status = "45";
            } else if (pos == 3) {
                status = "50";

            } else if (pos == 4) {
                status = "55";
            } else if (pos == 5) {
                status = "60";
            } else if (pos == 6) {
                status = "95";
            } else if (pos == 7) {
                status = "100";
            } else if (pos == 8) {
                status = "110";
            }

            // Both values are set so getData replaces orderList with page 1 of the new tab.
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

    /**
     * Clears every filter, status included, and the drawer highlights; unlike resetStatus, it
     * leaves statusPos unchanged. The three adapters are created together in screenData, so
     * checking the first is enough.
     */
    private void reset() {
        status = "";
        flage = "";
        refundStatus = "";
        beginTime = "";
        endTime = "";
        beginCompleteTime = "";
        endCompleteTime = "";
        tvCreateStart.setText("");
        tvCreateEnd.setText("");
        tvFinishStart.setText("");
        tvFinishEnd.setText("");
        if (orderBeanAdapter1 != null) {
            // 1000 lies past the last index of every list (8, 6 and 2 rows), so no row matches the
            // selected position.
            orderBeanAdapter1.setSelectPosition(1000);
            orderBeanAdapter1.notifyDataSetChanged();
            orderBeanAdapter2.setSelectPosition(1000);
            orderBeanAdapter2.notifyDataSetChanged();
            orderBeanAdapter3.setSelectPosition(1000);
            orderBeanAdapter3.notifyDataSetChanged();
        }


    }

    /**
     * The drawer's confirm does not filter this list; it opens OrderSearchActivity with the chosen
     * filters.
     */
    @OnClick({R.id.rl_search, R.id.iv_image, R.id.iv_del, R.id.tv_clear, R.id.tv_confirm,
            R.id.tv_create_start, R.id.tv_create_end, R.id.tv_finish_start, R.id.tv_finish_end, R.id.tv_reset_condition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), OrderSearchActivity.class));
                break;

            case R.id.iv_image: //筛选
                // The drawer's lists are rebuilt on every open, so their highlights follow the
                // current status, flage and refundStatus.
                drawerLayout.openDrawer(Gravity.END);
                screenData();

                break;
            case R.id.iv_del: //抽屉中的x
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.tv_clear: //清除按钮
                // Clears drawer choices and highlights without reloading or closing the drawer.
                resetStatus();
                break;
            case R.id.tv_confirm: //点击确定
                Intent intent = new Intent(mContext, OrderSearchActivity.class);
                // statusPos is sent rather than status, because the drawer's status rows only set
                // statusPos, with 0 meaning none chosen.
                intent.putExtra("statusPos", statusPos);
                intent.putExtra("flage", flage);
                intent.putExtra("refundStatus", refundStatus);
                intent.putExtra("beginTime",beginTime);
                intent.putExtra("endTime",endTime);
                intent.putExtra("beginCompleteTime",beginCompleteTime);
                intent.putExtra("endCompleteTime",endCompleteTime);
                mContext.startActivity(intent);
                break;
            case R.id.tv_create_start: //创建开始
                // All four date fields open the same picker; the chosen date goes into the
                // TextView and into the filter field tied to that view's id.
                showYearMonthDayPicker(tvCreateStart);
                break;
            case R.id.tv_create_end: //创建结束
                showYearMonthDayPicker(tvCreateEnd);
                break;
            case R.id.tv_finish_start: //完成开始
                showYearMonthDayPicker(tvFinishStart);

                break;
            case R.id.tv_finish_end: //完成结束
                showYearMonthDayPicker(tvFinishEnd);

                break;

            case R.id.tv_reset_condition:
                // Clears every filter, status included, before the reload, so the list is
                // unfiltered while the selected tab stays as it was.
                reset();
                getData();
                rlConditon.setVisibility(View.GONE);
                resetStatus();
                break;

        }
    }

    //重新设置状态
    private void resetStatus() {
        // Clears the drawer choices and their highlights without reloading. status is kept, so the
        // active tab's status is highlighted again the next time the drawer opens.
        statusPos = 0;
        flage = "";
        refundStatus = "";
        beginTime = "";
        endTime = "";
        beginCompleteTime = "";
        endCompleteTime = "";
        tvCreateStart.setText("");
        tvCreateEnd.setText("");
        tvFinishStart.setText("");
        tvFinishEnd.setText("");
        if (orderBeanAdapter1 != null && orderBeanAdapter2 != null && orderBeanAdapter3 != null) {
            orderBeanAdapter1.setSelectPosition(1000);
            orderBeanAdapter1.notifyDataSetChanged();
            orderBeanAdapter2.setSelectPosition(1000);
            orderBeanAdapter2.notifyDataSetChanged();
            orderBeanAdapter3.setSelectPosition(1000);
            orderBeanAdapter3.notifyDataSetChanged();
        }
    }


    /**
     * Refills list1 to list3 from the parallel arrays on every call. The adapters and their click
     * listeners are created only on the first call; later calls pass the refilled lists through
     * setData. A row click stores its value in statusPos, flage or refundStatus but sends no
     * request.
     */
    private void screenData() {
        list1.clear();
        list2.clear();
        list3.clear();

        for (int i = 0; i < statusName.length; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.name = statusName[i];
            orderBean.status = statusSign[i];
            list1.add(orderBean);
        }
        Log.v("gsgdgsg", list1.toString());
        if (orderBeanAdapter1 == null) {
            orderBeanAdapter1 = new OrderBeanAdapter(mContext, list1);
            MyLayoutManager myLayoutManager = new MyLayoutManager();
            myLayoutManager.setAutoMeasureEnabled(true);
            recyclerView1.setLayoutManager(myLayoutManager);

            recyclerView1.setAdapter(orderBeanAdapter1);
            orderBeanAdapter1.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    orderBeanAdapter1.setSelectPosition(position);
                    orderBeanAdapter1.notifyDataSetChanged();
                    // Plus one so the value follows the tab numbering: row 0 is tab 1.
                    statusPos = position + 1;
                }
            });
        } else {
            orderBeanAdapter1.setData(list1);
        }

        // Highlights the row whose code equals the current status. An empty status, or "10" or
        // "20", which have no row, highlights nothing.
        if (!TextUtils.isEmpty(status)) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).status.equals(status)) {
                    orderBeanAdapter1.setSelectPosition(i);
                    orderBeanAdapter1.notifyDataSetChanged();
                }
            }
        }

        for (int i = 0; i < signName.length; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.name = signName[i];
            orderBean.flage = signStatus[i];
            list2.add(orderBean);
        }
        Log.v("gsgdgsg", list2.toString());
        if (orderBeanAdapter2 == null) {
            orderBeanAdapter2 = new OrderBeanAdapter(mContext, list2);
            MyLayoutManager myLayoutManager = new MyLayoutManager();
            myLayoutManager.setAutoMeasureEnabled(true);
            recyclerView2.setLayoutManager(myLayoutManager);

            recyclerView2.setAdapter(orderBeanAdapter2);
            orderBeanAdapter2.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    orderBeanAdapter2.setSelectPosition(position);
                    orderBeanAdapter2.notifyDataSetChanged();
                    flage = list2.get(position).flage;
                }
            });
        } else {
            orderBeanAdapter2.setData(list2);
        }

        // flage "6", set by sign_tuikuan, matches no row here.
        if (!TextUtils.isEmpty(flage)) {
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).flage.equals(flage)) {
                    orderBeanAdapter2.setSelectPosition(i);
                    orderBeanAdapter2.notifyDataSetChanged();
                }
            }
        }
        for (int i = 0; i < refundName.length; i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.name = refundName[i];
            orderBean.refundStatus = refStatus[i];
            list3.add(orderBean);
        }
        if (orderBeanAdapter3 == null) {
            orderBeanAdapter3 = new OrderBeanAdapter(mContext, list3);
            MyLayoutManager myLayoutManager = new MyLayoutManager();
            myLayoutManager.setAutoMeasureEnabled(true);
            recyclerView3.setLayoutManager(myLayoutManager);

            recyclerView3.setAdapter(orderBeanAdapter3);
            orderBeanAdapter3.setOnItemClickListener(new CommonRecyclerAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    orderBeanAdapter3.setSelectPosition(position);
                    orderBeanAdapter3.notifyDataSetChanged();
                    refundStatus = list3.get(position).refundStatus;
                }
            });
        } else {
            orderBeanAdapter3.setData(list3);
        }
        // refundStatus "1", set by order_tkz or sign_tuikuan, highlights the first refund row.
        if (!TextUtils.isEmpty(refundStatus)) {
            Log.v("666666", "" + refundStatus);

            for (int i = 0; i < list3.size(); i++) {
                if (list3.get(i).refundStatus.equals(refundStatus)) {
                    orderBeanAdapter3.setSelectPosition(i);
                    orderBeanAdapter3.notifyDataSetChanged();
                }
            }
        }

    }


    /**
     * The picker always opens at the same fixed start, not at the field's current value.
     */
    private void showYearMonthDayPicker(TextView tv) {
        BasisTimesUtils.showDatePickerDialog(mContext,
                BasisTimesUtils.THEME_HOLO_LIGHT,
                "请选择年月日",
                2021,
                1,
                1,
                new BasisTimesUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int day) {
                        // Builds year-month-day with a two-digit month and day: month 3 and day 12
                        // give "-03-12" after the year. month is used exactly as the listener
                        // delivers it.
                        String birthday = year + "-" + appendZero(month) + "-" + appendZero(day);
                        tv.setText(birthday);
                        // For any other view id, only the text is updated.
                        switch (tv.getId()) {
                            case R.id.tv_create_start:
                                beginTime = birthday;
                                break;
                            case R.id.tv_create_end:
                                endTime = birthday;
                                break;
                            case R.id.tv_finish_start:
                                beginCompleteTime = birthday;
                                break;
                            case R.id.tv_finish_end:
                                endCompleteTime = birthday;
                                break;
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Pads a single digit: 9 gives "09", while 12 stays "12".
     */
    public String appendZero(int number) { //10月以前加0  个位数加0
        if (number < 10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Becoming visible again reloads with the current filters, from page 1 (see getData).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The reload is sent before super.onHiddenChanged runs; hiding sends nothing.
        if (!hidden) {
            isRefresh = true;
            getData();
        }
        super.onHiddenChanged(hidden);
    }
}
