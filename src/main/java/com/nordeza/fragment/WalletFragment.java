/*
 * Wallet screen that loads the user's account info and fills balance, earnings, VIP label and
 * urgent-count text from it. It also opens the recharge, detail and withdrawal screens and lets a
 * non-VIP user buy VIP. Buying runs tv_my_vip, then showPayPop, then onPayButtonPay, which either
 * requests an Alipay or WeChat order for the inherited pay or wxPay, or opens a password dialog
 * that feeds balancePay. datas holds the latest user info; the click handler and the payment
 * branch share it, and it is reloaded whenever the fragment is shown again.
 */
package com.nordeza.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.ui.wallet.BalanceDetailActivity;
import com.nordeza.ui.wallet.PayPopupWindow;
import com.nordeza.ui.wallet.RechargeActivity;
import com.nordeza.ui.wallet.TixianActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包
 */
public class WalletFragment extends PayBaseFragment implements PayPopupWindow.OnPayButtonClickListener {
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_yesterday_earnings)
    TextView tvYesterdayEarnings;
    @BindView(R.id.tv_my_vip)
    TextView tvMyVip;
    @BindView(R.id.tv_jiaji_num)
    TextView tvJiajiNum;
    @BindView(R.id.tv_expirydate)
    TextView tvExpirydate;
    /**
     * Last successful user info; null until the first response with data, and never cleared after
     * that.
     */
    UserBean datas;

    private Context mContext;
    private PayPopupWindow payPopupWindow;
    private PayPwdEditText payPwdEditText;
    /**
     * Password typed into the dialog, kept until balancePay sends it.
     */
    private String payPsw;
    private TextView forgetPayPwdTextview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        mContext = getActivity();
        getData();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 获取用户信息
     */
    @Override
    protected void getData(){
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser object) {
                // When data is null, datas and the figures keep the previous response's.
                if (object.data == null) {
                    return;
                }
                datas = object.data;
                tvAccountBalance.setText(datas.balance);
                tvYesterdayEarnings.setText(datas.yesterdayCommission);
                // An empty level means no VIP, and the same test decides what a tap on tv_my_vip
                // does.
                if (TextUtils.isEmpty(datas.level)){
                    tvMyVip.setText("购买VIP");
                }else{
                    tvMyVip.setText("我的VIP");
                }
                // The urgent line and the expiry date change only when urgent is non-empty;
                // otherwise they keep their earlier text.
                if (!TextUtils.isEmpty(datas.urgent)){
                    String str = "本月剩余"+datas.urgent+"张";
                    SpannableString spannableString = new SpannableString(str);
                    // Index 4 skips the four-character prefix and length-1 drops the trailing
                    // character, so only the count turns red. E.g. urgent "3" gives a 6-character
                    // string, and the span covers index 4 to 5, the "3".
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2525")),4,str.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体变色
                    tvJiajiNum.setText(spannableString);
                    tvExpirydate.setText("有效期至"+datas.expiryDate);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
    @Override
    public void payCompleted(boolean paysuccess) {

    }

    @Override
    public void onHiddenChanged(boolean hide) {
        // Showing the fragment again flags a refresh and reloads user info, so the figures follow
        // any change made while it was hidden.
        if (!hide) {
            isRefresh = true;
            getData();
        }
        super.onHiddenChanged(hide);
    }

    /**
     * 进入新界面
     */
    public void enterActivity(Class activityClass) {
        // Uses the activity context stored in onCreateView.
        Intent intent = new Intent(mContext, activityClass);
        startActivity(intent);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_recharge, R.id.tv_account_detail, R.id.tv_tixian, R.id.tv_buy_coupon, R.id.tv_my_vip, R.id.ll_my_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_detail://余额明细
                enterActivity(BalanceDetailActivity.class);
                break;

            case R.id.tv_recharge://充值
                enterActivity(RechargeActivity.class);
                break;

            case R.id.tv_my_vip://我的vip
                // Without the user info the level is unknown, so nothing opens.
                if (datas == null) {
                    break;
                }
                // Non-VIP users get the payment popup and VIPs only a toast, so the popup and
                // everything after it can rely on a loaded datas.
                if (TextUtils.isEmpty(datas.level)){
                    showPayPop();
                }else{
                    ToastUtils.show(mContext,"您已经是VIP，不能重复购买!");
                }
                break;

            case R.id.tv_tixian://提现
                enterActivity(TixianActivity.class);
                break;

            case R.id.tv_buy_coupon://购买优惠券
                break;
        }
    }
    /**
     * 显示支付窗口
     */
    private void showPayPop() {
        //设置背景颜色
        backgroundAlpha(0.6f);
        // The popup is created once and reused; the dimming set just above is undone by the
        // dismiss listener below.
        if (payPopupWindow == null) {
            payPopupWindow = new PayPopupWindow(getActivity(), this);
        }
        //设置PopupWindow弹出窗体的动画效果
        payPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        //显示窗口
        payPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The listener is set again on every show and restores full opacity however the popup
        // closes, including the dismiss in onPayButtonPay and onPayCancel.
        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, e.g. 0.6 while the popup is up and 1.0
        // after it. getActivity is dereferenced, so the fragment must be attached.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * 点击支付
     */
    @Override
    public void onPayButtonPay(int type) {
        // The popup closes before any branch runs; type 1 is Alipay, 2 is WeChat, 3 is account
        // balance, and any other value only closes it. datas is non-null here because showPayPop
        // is only reached from the tv_my_vip branch after its null check.
        payPopupWindow.dismiss();
        if (type == 1) {
            getAlipayInfo();
        } else if (type == 2) {
            getWxPayInfo();
        } else if (type == 3) {//输入交易密码
            // Without a stored payment password the user is sent to set one, and no payment
            // follows on its own.
            if (TextUtils.isEmpty(datas.payPassword)){//判断用户是否已经设置支付密码
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);
            }else{
                popBalancePay();
            }
        }
    }
    @Override
    public void onPayCancel() {
        payPopupWindow.dismiss();
    }
    /**
     * 用户点击alipay,向服务器请求orderString
     */
    private void getAlipayInfo() {
        // Asks for a VIP Alipay order and passes the returned order string to the inherited pay.
        // Null data or a failure ends the flow silently.
        HttpLoad.OrderModule.getVipAlipayInfo(mContext, TAG, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo object) {
                if (object.data !=null) {
                    pay("alipay", object.data.data);
                }
            }
            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }
    /**
     * 用户点击微信支付
     */
    private void getWxPayInfo() {
        // Same flow for WeChat, except that the whole data object goes to the inherited wxPay.
        HttpLoad.OrderModule.getVipWxpayInfo(mContext,TAG,"APP", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo object) {
                if (object.data !=null) {
                    wxPay(object.data);
                }
            }
            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }
    /**
     * 账户余额支付
     */
    private void popBalancePay() {
        // A new dialog with new views is built on every call, so payPwdEditText and
        // forgetPayPwdTextview always refer to the latest dialog.
        MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).title(R.string.input_takecash_pwd).customView(R.layout.input_dialog_layout, true).build();
        payPwdEditText = materialDialog.getCustomView().findViewById(R.id.ppet);
        forgetPayPwdTextview = materialDialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);

        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener(){

            @Override
            public void onFinish(String str) {
                // Finishing the input closes the dialog, stores the text and starts the balance
                // payment with it.
                materialDialog.dismiss();
                payPsw = str;
                balancePay();
            }
        });
        materialDialog.show();
        // 显示软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                payPwdEditText.setFocus();
            }

        },100);

        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Opens the password screen while the dialog stays open.
                Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * 执行付款
     */
    private void balancePay() {
        // Pays for VIP from the balance with channel "money" and the stored password. On success
        // it shows a toast and posts type_go_to_mine on the default EventBus; a failure is
        // ignored.
        HttpLoad.OrderModule.banlanceVipPay(mContext, TAG, "money", payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase object) {
                ToastUtils.show(mContext, "支付成功");
                EventBus.getDefault().post(new EventEntity("type_go_to_mine"));
            }
            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

}
