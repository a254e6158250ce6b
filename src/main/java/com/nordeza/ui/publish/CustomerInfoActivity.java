/*
 * Collects a customer's name, phone, address, expected visit time, remark and optional fees for an
 * order whose category ids and goods come from the launching intent, then publishes it and, for
 * types "1" and "3", opens a bottom sheet to pay by Alipay, WeChat or account balance. Popup
 * windows for district, date, praise fee and urgent fee report back through listener callbacks,
 * which store region ids, fee codes and fee values in fields. judge() validates the form and sends
 * all of that state in one publishOrder request. Balance payment first checks for a pay password,
 * then asks for it in a dialog; a successful payment returns to MainActivity with "order_dpd".
 */
package com.nordeza.ui.publish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.MainActivity;
import com.nordeza.PaymentMethodBaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.FeeBean;
import com.nordeza.bean.PublishOrder;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseAutoAddress;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.ui.order.RemarkTemplateActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;
import com.nordeza.widget.PayPwdEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户信息
 */
public class CustomerInfoActivity extends PaymentMethodBaseActivity implements LevelThreePopupWindow.OnDistrictClickListener, FeePopupWindow.OnFeeClickListener,
        UrgentPopupWindow.OnUrgentClickListener, View.OnTouchListener, View.OnFocusChangeListener, DatePickerPop.DatePickerClickListener {

    @BindView(R.id.et_name)//客户姓名
            EditText etName;
    @BindView(R.id.et_phone)//客户电话
            EditText etPhone;
    @BindView(R.id.et_virtual_num)//客户虚拟号
            EditText etVirtualNum;
    @BindView(R.id.et_address_info)//客户完整地址
            EditText etAddressInfo;
    @BindView(R.id.tv_disting_address)//识别地址
            TextView tvDistingAddress;
    @BindView(R.id.et_address)//服务地址
            TextView etAddress;
    @BindView(R.id.et_address_detail)//服务地址详情
            TextView etAddressDetail;
    @BindView(R.id.et_expected_time)//期望上门时间
            TextView etQiwangTime;
    @BindView(R.id.et_remark)//备注
            EditText etRemark;
    @BindView(R.id.et_reward_price)//悬赏输入价格
            EditText etRewardPrice;
    @BindView(R.id.tv_total_goods_price)//服务总价格
            TextView tvTotalGoodsPrice;
    @BindView(R.id.tv_select_praise_fee)//好评费
            TextView tvSelectPraiseFee;
    @BindView(R.id.tv_urgent_fee)//加急费
            TextView tvUrgentFee;
    @BindView(R.id.tv_jiajie_fee)
    TextView tvJiajieFee;//加急券
    @BindView(R.id.tv_actual_price)//实际支付金额
            TextView tvActualPrice;
    @BindView(R.id.tv_commit)//提交
            TextView tvCommit;
    @BindView(R.id.rl_goods_total_price)//服务总价layout
            RelativeLayout rlGoodsTotalPrice;
    @BindView(R.id.rl_actual_price)//实际支付金额layout
            RelativeLayout rlActualPrice;
    @BindView(R.id.rl_reward_price)//输入价格layout
            RelativeLayout rlRewardPrice;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Each popup is created on first show and reused afterwards; this activity is its listener.
     */
    private LevelThreePopupWindow districtPopup;
    FeePopupWindow feePopup;
    UrgentPopupWindow urgentPopup;
    private DatePickerPop datePickerPop;

    private String categoryFirstId;       //一级分类ID
    private String categorySecondId;      //二级类型id
    private String goodsList;             //商品信息
    /**
     * Replaced in initView by the "goodsTotalPrice" extra and parsed with Double.parseDouble in
     * every fee sum, so it must hold a numeric string.
     */
    private String totalPrice = "0";            //商品总价
    /**
     * The two fee parameters hold dictCode values sent to the server, while urPrice and comPrice
     * hold the dictValue amounts used only for the displayed sum.
     */
    private String commentsPrice = "";         //好评费参数
    private String urgentPrice = "";           //加急费参数
    private String urPrice="0";                //加急费
    private String comPrice = "0";             //好评费
    /**
     * Becomes "1" only after the server reports that the user holds an urgent coupon; it is the
     * last value sent with publishOrder.
     */
    private String urgent="0";                 //判断加急券
    private String hasDeposit = "";         //押金参数
    private String price = "";              //悬赏价格
    private String expectPrice = "";
    /**
     * Overwritten from the "type" extra: "2" hides both price rows and finishes after publishing
     * without payment, "3" shows the reward price row and sends that price.
     */
    private String type = "1";              //订单类型

    /**
     * Stay 0 until set by address recognition or by onVillageClick, and are sent as strings, so an
     * unpicked region goes out as "0".
     */
    private int provinceId;
    private int cityId;
    private int regionId;

    /**
     * 1 selects Alipay, 2 WeChat and 3 balance; the default of 1 means committing without touching
     * a checkbox goes to Alipay.
     */
    private int payType = 1;
    /**
     * Time of the last accepted commit tap, used for the 100 ms debounce in onViewClicked.
     */
    long exitTime;
    Double tempPrice = 0.00;
    private PopupWindow popBottomPayLayout;
    private PayPwdEditText payPwdEditText;
    private TextView forgetPayPwdTextview;
    /**
     * Filled by the password dialog just before balancePay reads it.
     */
    private String payPsw = "";
    /**
     * Stays null until getBalance's request succeeds; the pay sheet reads it when it opens.
     */
    String balance;


    @Override
    protected void getData() {

    }

    /**
     * Views are bound before initView because initView uses the bound fields at once; the EventBus
     * registration lets eventBusListener receive template text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(mContext);
        setTitle("客户信息");

        initView();
    }

    private void initView() {

        // Fetched up front so the balance is already known when the pay sheet opens.
        getBalance();//获取余额
        etQiwangTime.setOnFocusChangeListener(this);//获取焦点监听
        // The extras and the "type" extra must be present, since type.equals is called on them
        // directly.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        // Types "2" and "3" hide the goods total and payable rows; only type "3" then shows the
        // reward price input.
        if (type.equals("2")||type.equals("3")) {
            rlGoodsTotalPrice.setVisibility(View.GONE);
            rlActualPrice.setVisibility(View.GONE);
        }
        if (type.equals("3")) {
            rlRewardPrice.setVisibility(View.VISIBLE);
        }

        categoryFirstId = bundle.getString("oneId");
        categorySecondId = bundle.getString("twoId");
        // Passed through unchanged as the goodsList argument of publishOrder.
        goodsList = getIntent().getExtras().getString("goodsList");
        totalPrice = getIntent().getExtras().getString("goodsTotalPrice");
        // Before any fee is chosen, the goods total and the payable amount show the same value.
        tvTotalGoodsPrice.setText("¥" + totalPrice);
        tvActualPrice.setText("¥" + totalPrice);

        //checkbox 加急券
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                //判断有无加急券
                if (b) {
                    HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
                        @Override
                        public void onRequestSuccess(ResponseUser data) {

                            String str=data.data.urgent;
                            // Unchecking here calls this listener again with false, which also
                            // resets tvJiajieFee to "0"; if the request fails, the box stays
                            // checked and urgent keeps its old value.
                            if(str.equals("0")){
                                ToastUtils.show(mContext,"您没有加急券！");
                                checkBox.setChecked(false);
                                urgent="0";

                            }else {
                                urgent="1";
                            }
                        }
                        @Override
                        public void onReuquestFailed(ErrorBase errorBase) {

                        }
                    });
                } else {
                    tvJiajieFee.setText("0");
                    urgent="0";
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for all click-bound views, dispatched on view id.
     */
    @OnClick({R.id.iv_additional_services, R.id.tv_back_step, R.id.tv_commit, R.id.tv_disting_address, R.id.et_address, R.id.et_expected_time, R.id.tv_select_praise_fee, R.id.tv_urgent_fee, R.id.tv_remark_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_additional_services://附加服务
                mContext.startActivity(new Intent(mContext, AdditionalServiceActivity.class));
                break;
            case R.id.tv_back_step://上一步
                finish();
                break;
            case R.id.tv_commit://提交订单
                // exitTime starts at 0, so the first tap always passes; a second tap 50 ms later
                // is ignored because 50 is not above 100.
                if ((System.currentTimeMillis() - exitTime) > 100) {//防止快速点击
                    exitTime = System.currentTimeMillis();
                    judge();//判空
                }

                break;
            case R.id.tv_disting_address://识别地址并自动填写信息
                // Recognition is only requested when the full-address text is non-empty.
                if (TextUtils.isEmpty(etAddressInfo.getText().toString())) {
                    ToastUtils.show(mContext, "请输入完整地址");
                } else {
                    autoAddress();
                }
                break;
            case R.id.et_address://服务地址
                showDistrictPopupWindow();
                break;
            case R.id.et_expected_time://期望上门时间
                showDatePickerPop();
                break;
            case R.id.tv_select_praise_fee://好评费
                showFeeSelectPop();
                break;
            case R.id.tv_urgent_fee://加急费
                showUrgentSelectPop();
                break;
            case R.id.tv_remark_template://模板
                mContext.startActivity(new Intent(mContext, RemarkTemplateActivity.class));
                break;
        }
    }
    //自动识别地址
    private void autoAddress() {
        HttpLoad.PublishModule.autoAddress(mContext, TAG, etAddressInfo.getText().toString(), new ResponseCallback<ResponseAutoAddress>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAutoAddress data) {
                if ((data.data) == null)
                    return;
                etName.setText(data.data.name);
                etPhone.setText(data.data.phone);

                String address = data.data.provinceName + data.data.cityName + data.data.countryName;
                etAddress.setText(address);
                etAddressDetail.setText(data.data.detail);
                // Overwrites any ids chosen in the district popup, so publishOrder sends the
                // recognized region.
                provinceId = data.data.provinceId;
                cityId = data.data.cityId;
                regionId = data.data.countryId;
                etVirtualNum.setText(data.data.virtualPhone);
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 日期选择器
     */
    private void showDatePickerPop() {
        backgroundAlpha(0.6f);
        if (datePickerPop == null) {
            datePickerPop = new DatePickerPop(this, this);
        }
        //设置popupWindow显示动画
        datePickerPop.setAnimationStyle(R.style.popupWindowStyle);
        // tvCommit supplies the window token; Gravity.BOTTOM with zero offsets places the popup at
        // the bottom of the window.
        datePickerPop.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        datePickerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 三级联动
     */
    private void showDistrictPopupWindow() {
        backgroundAlpha(0.6f);
        if (districtPopup == null) {
            districtPopup = new LevelThreePopupWindow(this, this);
        }
        //设置popupWindow显示动画
        districtPopup.setAnimationStyle(R.style.popupWindowStyle);
        districtPopup.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 加急费
     */
    private void showUrgentSelectPop() {
        backgroundAlpha(0.6f);
        if (urgentPopup == null) {
            urgentPopup = new UrgentPopupWindow(this, this);
        }
        //设置popupWindow显示动画
        urgentPopup.setAnimationStyle(R.style.popupWindowStyle);
        urgentPopup.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        urgentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 好评费
     */
    private void showFeeSelectPop() {
        backgroundAlpha(0.6f);
        if (feePopup == null) {
            feePopup = new FeePopupWindow(this, this);
        }
        //设置popupWindow显示动画
        feePopup.setAnimationStyle(R.style.popupWindowStyle);
        feePopup.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);
        feePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Shared cancel callback of the district and date popups, so it dismisses whichever of them
     * has been created.
     */
    @Override
    public void onPopupCancelClick() {
        if (districtPopup != null)
            districtPopup.dismiss();
        if (datePickerPop != null)
            datePickerPop.dismiss();
    }

    /**
     * 选择完地址后响应
     */
    @Override
    public void onPopupConfirmClick(String areaName) {
        if (regionId == 0 || cityId == 0 || regionId == 0) {
            ToastUtils.show(mContext, "请选择县区");
        } else {
            // districtPopup is set here because this callback only comes from the district popup.
            if (districtPopup.isShowing())
                districtPopup.dismiss();
            etAddress.setText(areaName);
        }


    }

    @Override
    public void onDateClick(String date) {
        etQiwangTime.setText(date);
        if (datePickerPop != null && datePickerPop.isShowing()) {
            datePickerPop.dismiss();
        }
    }

    @Override
    public void onVillageClick(int provinceId, int cityId, int reginoId) {

        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = reginoId;

    }

    /**
     * 所有信息判空
     */
    private void judge() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String detailAddress = etAddressDetail.getText().toString();
        String remark = etRemark.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mContext, "请输入客户姓名！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入客户手机号！");
            return;
        }
        // Format is judged by Utils.isPhoneNumber; an empty phone is caught by the check above
        // first.
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(mContext, "请选择地址！");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(mContext, "请输入详细地址！");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            ToastUtils.show(mContext, "请您对服务进行备注！");
            return;
        }

        //如果是悬赏
        if (type.equals("3")) {
            String rewardPrice = etRewardPrice.getText().toString().trim();
            if (TextUtils.isEmpty(rewardPrice)) {
                ToastUtils.show(mContext, "请输入悬赏价格！");
                return;
            } else price = rewardPrice;
        }


        // Arguments are positional and must follow publishOrder's parameter order; ids go out as
        // strings and the fee codes stay empty if no fee was picked.
        HttpLoad.PublishModule.publishOrder(mContext, TAG, name, phone, etVirtualNum.getText().toString(),
                String.valueOf(provinceId), String.valueOf(cityId), String.valueOf(regionId), detailAddress,
                etQiwangTime.getText().toString(), type, categoryFirstId, categorySecondId, urgentPrice, commentsPrice,
                hasDeposit, price, expectPrice,remark, goodsList, urgent, new ResponseCallback<PublishOrder>(mContext) {
                    @Override
                    public void onRequestSuccess(PublishOrder data) {

                        // Types "1" and "3" continue to payment with the returned payLogId; type
                        // "2" finishes with only a toast.
                        if (type.equals("1") || type.equals("3")) {
                            payPop(data.data.payLogId);
                        } else if (type.equals("2")) {
                            ToastUtils.show(mContext, "报价下单成功！");
                            finish();
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });

    }


    //微信支付
    private void getWxPayInfo(String payId) {
        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, payId, "APP", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo data) {
                if (data.data == null)
                    return;
                wxPay(data.data);


            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
            }
        });
    }

    /**
     * 支付后回调
     */
    @Override
    public void payCompleted(boolean isSuccess) {
        if (isSuccess) {
            Intent intent = new Intent(mContext, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the
            // activities above it; the extra tells it which order status to show.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("orderStatus","order_dpd");
            startActivity(intent);
            finish();//提交支付成功。
        }


    }

    /**
     * 支付弹框
     */
    @SuppressLint("NewApi")
    private void payPop(final int payId) {


        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_bottom_pay_layout, null);
        popBottomPayLayout = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets an outside tap
        // or the back key close the sheet, which then restores the window alpha.
        popBottomPayLayout.setBackgroundDrawable(new BitmapDrawable());
        popBottomPayLayout.setFocusable(true);
        popBottomPayLayout.setOutsideTouchable(true);
        popBottomPayLayout.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //支付金额
        final TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvBalance = view.findViewById(R.id.tv_balance);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final CheckBox cbZfb = view.findViewById(R.id.zhifubao_pay_rb);
        final CheckBox cbWx = view.findViewById(R.id.weixin_pay_rb);
        final CheckBox cbBalance = view.findViewById(R.id.balance_pay_rb);
        TextView tvPayCommit = view.findViewById(R.id.tv_commit);

            // Reward orders show the typed reward; otherwise, for example, urPrice "5", comPrice
            // "2" and totalPrice "100" give 107.0, shown as "107.0".
            if (type.equals("3")) {
                tvPrice.setText(etRewardPrice.getText().toString().trim());
            }else {
                tempPrice = Double.parseDouble(urPrice) + Double.parseDouble(comPrice) + Double.parseDouble(totalPrice);
                tvPrice.setText(tempPrice + "");
            }

        tvBalance.setText("余额: ¥" + balance);//余额
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBottomPayLayout.dismiss();
            }
        });

        popBottomPayLayout.setAnimationStyle(R.style.popupWindowStyle);
        popBottomPayLayout.showAtLocation(tvCommit, Gravity.BOTTOM, 0, 0);

        backgroundAlpha(0.6f);

        // The three boxes act as one radio group: checking one sets payType and unchecks the other
        // two, whose listeners then get false and do nothing.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the checked box leaves no box checked while payType keeps its last
                // value.
                if (b) {
                    payType = 1;
                    cbZfb.setChecked(true);
                    cbWx.setChecked(false);
                    cbBalance.setChecked(false);

                }

            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 2;
                    cbZfb.setChecked(false);
                    cbWx.setChecked(true);
                    cbBalance.setChecked(false);

                }

            }
        });
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = 3;
                    cbBalance.setChecked(true);
                    cbZfb.setChecked(false);
                    cbWx.setChecked(false);

                }
            }
        });
        // The int payId is turned into a string for every payment route.
        tvPayCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payType == 1) {
                    getAlipayInfo(payId + "");
                } else if (payType == 2) {
                    getWxPayInfo(payId + "");
                } else if (payType == 3) {
                    getUserInfo(payId + "");
                }
            }
        });


    }

    //支付宝支付
    private void getAlipayInfo(String payId) {
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, payId, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo data) {
                if (data.data == null)
                    return;
                pay("alipay", data.data.data);


            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });

    }

    //余额支付
    private void balancePay(String payId) {
        HttpLoad.OrderModule.banlancePay(mContext, TAG, payId, "money", payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext, "支付成功");
                if (popBottomPayLayout != null && popBottomPayLayout.isShowing()) {
                    popBottomPayLayout.dismiss();
                }
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("orderStatus","order_dpd");
                startActivity(intent);
                finish();//余额支付成功。
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });
    }

    //余额支付 判断是否设置过支付密码,如果没有设置,则跳转设置
    private void getUserInfo(final String payId) {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser data) {
                if (data.data == null)
                    return;
                if (TextUtils.isEmpty(data.data.payPassword)) {
                    Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                    mContext.startActivity(intent);
                } else {
                    popBalancePay(payId);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });


    }

    //弹窗输入密码
    private void popBalancePay(final String payId) {

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)

                .build();
        payPwdEditText = dialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
        //支付初始状态

        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //密码输入完成了!
                dialog.dismiss();
                payPsw = str;
                //完成后请求
                balancePay(payId);

            }
        });
        dialog.show();
        // Focus is requested in a delayed post so it runs after dialog.show() has returned and the
        // dialog's views are attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();

            }
        }, 100);

        // Opens the same set-password screen without closing the dialog.
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);

            }
        });

    }


    //选择好评费
    @Override
    public void onFeeClick(FeeBean feeBean) {
        if (feeBean == null)
            return;
        commentsPrice = feeBean.dictCode;
        // A fee entry without a value counts as no fee (0).
        comPrice = feeBean.dictValue == null ? "0" : feeBean.dictValue;
        if (comPrice != null) {
            tempPrice = Double.parseDouble(urPrice) + Double.parseDouble(comPrice) + Double.parseDouble(totalPrice);
            tvActualPrice.setText("¥" + tempPrice);
        }
        tvSelectPraiseFee.setText(feeBean.dictLabel);

        if (feePopup.isShowing())
            feePopup.dismiss();

    }


    //选择加急费
    @Override
    public void onUrgentClick(FeeBean feeBean) {
        if (feeBean == null)
            return;
        urgentPrice = feeBean.dictCode;
        urPrice = feeBean.dictValue == null ? "0" : feeBean.dictValue;
        if (urPrice != null) {
            tempPrice = Double.parseDouble(urPrice) + Double.parseDouble(comPrice) + Double.parseDouble(totalPrice);
            tvActualPrice.setText("¥" + tempPrice);
        }
        tvUrgentFee.setText(feeBean.dictLabel);

        if (urgentPopup.isShowing())
            urgentPopup.dismiss();

    }

    // scrollview中的edittext滚动
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_address_info:
                if (canVerticalScroll(etAddressInfo)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Tells whether the text can scroll: with a layout height of 300 and a visible height of 200
     * the difference is 100, so scrollY 0 gives true (0 < 99) and scrollY 99 gives true (99 > 0).
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When the difference is 0 the field cannot scroll; content shorter than the field makes
        // it negative, and with scrollY at 0 both tests fail, so the result is also false.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * Delivered on the main thread; only "type_use_template" events are handled, and they replace
     * the remark with the chosen template text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event){
        switch (event.getType()) {
            case "type_use_template":
                etRemark.setText(event.getStr());
                break;
            default:
                break;
        }
    }

    /**
     * Triggered when the expected-time field gains focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showListPopulWindow();
        }
    }

    //获取余额
    private void getBalance() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser data) {
                if (data.data == null)
                    return;
                balance = data.data.balance;
            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {

            }
        });


    }

    private void showListPopulWindow() {
    }
}
