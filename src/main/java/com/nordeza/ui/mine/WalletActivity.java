/*
 * Shows the current user's wallet figures and VIP state, and runs the VIP purchase flow. getData
 * fetches the user and fills in the balance, the earnings, the VIP label and the monthly urgent
 * count. It runs at creation, on a "type_refresh_balance" event and after a balance payment.
 * Tapping the VIP label loads the fee list and opens VipPopupWindow. The level the user picks
 * there is stored in the level field, which the Alipay, WeChat and balance paths each lowercase
 * before sending. The balance path reloads the user to check for a pay password, asks for that
 * password, then charges; the other buttons open wallet screens.
 */
package com.nordeza.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.PaymentMethodBaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseVipContent;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.publish.VipPopupWindow;
import com.nordeza.ui.wallet.BalanceDetailActivity;
import com.nordeza.ui.wallet.RechargeActivity;
import com.nordeza.ui.wallet.TixianActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdDialog;
import com.nordeza.widget.PayPwdEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends PaymentMethodBaseActivity implements VipPopupWindow.OnVipClickListener {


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
     * Latest user from getData; it stays null until the first successful response, and showVipPop
     * returns early while it is null.
     */
    UserBean datas;
    VipPopupWindow vipPopupWindow;
    /**
     * Fee options from the last non-empty getVipContent response; the list starts empty.
     */
    private List<ResponseVipContent.VipContent> vipContentList = new ArrayList<>();
    Unbinder unbinder;
    private PayPwdEditText payPwdEditText;
    private TextView forgetPayPwdTextview;
    /**
     * Password typed into PayPwdDialog, sent along with the balance payment.
     */
    private String payPsw;
    /**
     * User from the reload in getUserInfo, kept apart from datas and read only for the
     * pay-password check.
     */
    private UserBean userBean;
    /**
     * Level picked in the popup; toLowercase rewrites it in place before each payment request.
     */
    private String level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包");
        ButterKnife.bind(this);
        // Registers with EventBus so that eventBusListener receives refresh events.
        EventBus.getDefault().register(mContext);
        getData();
    }

    @Override
    protected void getData() {
        // Fetches the user; a failed request leaves the screen unchanged.
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser bean) {
                // Without data, datas and the figures keep the previous response's.
                if (bean.data == null) {
                    return;
                }
                datas = bean.data;
                tvAccountBalance.setText(datas.balance);
                tvYesterdayEarnings.setText(datas.yesterdayCommission);
                // An empty level or the plain-member label counts as not VIP, so the button offers
                // a purchase; any other level shows the own-VIP label.
                if (TextUtils.isEmpty(datas.level) || "普通会员".equals(datas.level)) {
                    tvMyVip.setText("购买VIP");
                }else {
                    tvMyVip.setText("我的VIP");
                }
                // The urgent count and the expiry date are written only when urgent is non-empty;
                // otherwise both views keep what they already showed.
                if (!TextUtils.isEmpty(datas.urgent)) {
                    String texts = "本月剩余" + datas.urgent + "张";
                    SpannableString string = new SpannableString(texts);
                    // The prefix is four characters and the suffix is one, so the span from index
                    // 4 to length minus 1 colours just the count. For urgent "12" the text has 7
                    // characters, and indexes 4 and 5 turn red.
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2525")), 4, texts.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvJiajiNum.setText(string);
                    tvExpirydate.setText("有效期至"+datas.expiryDate);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }

    /**
     * Starts the given activity with no extras.
     */
    public void enterActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        mContext.startActivity(intent);
    }


    @OnClick({R.id.tv_my_vip, R.id.tv_account_detail, R.id.tv_tixian, R.id.tv_buy_coupon, R.id.tv_recharge,
            R.id.ll_my_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The VIP label goes through the fee fetch before any popup appears, while recharge,
            // detail and withdrawal open their own screens directly.
            case R.id.tv_my_vip:
                showPayPop();
                break;
            case R.id.tv_recharge:
                enterActivity(RechargeActivity.class);
                break;
            case R.id.tv_account_detail:
                enterActivity(BalanceDetailActivity.class);
                break;
            case R.id.tv_tixian:
                enterActivity(TixianActivity.class);
                break;
            case R.id.tv_buy_coupon:
                break;
            case R.id.ll_my_coupon:
                break;
        }
    }
    private void showPayPop() {
        // Loads the "vip_fee" options; the popup opens only when at least one option comes back,
        // and an empty or failed response leaves the screen as it is.
        HttpLoad.UserModule.getVipContent(mContext, TAG,"vip_fee", new ResponseCallback<ResponseVipContent>(mContext) {

            @Override
            public void onRequestSuccess(ResponseVipContent bean) {
                if (bean.data != null && bean.data.size() > 0) {
                    vipContentList = bean.data;
                    showVipPop();
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }

    private void showVipPop() {
        // Without the user info the level is unknown, so no popup opens.
        if (datas == null) {
            return;
        }
        // An SVIP user gets a toast and no popup; any other level, including "VVIP", continues.
        if (!TextUtils.isEmpty(datas.level) && datas.level.equals("SVIP")) {
            ToastUtils.show(mContext, "您已经是svip");
            return;
        }
        // Dims the window to 60% while the popup shows, and the dismiss listener sets it back to
        // full.
        backgroundAlpha(0.6f);

        // The popup is built once and reused on later calls, so it keeps the datas and the list it
        // was given when first created.
        if (vipPopupWindow == null) {
            vipPopupWindow = new VipPopupWindow(mContext, this, datas, vipContentList);
        }
        vipPopupWindow.setAnimationStyle(R.style.popupWindowStyle);
        vipPopupWindow.showAtLocation(tvMyVip, Gravity.BOTTOM, 0, 0);
        vipPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applies to the whole activity window.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity eventEntity) {
        // Delivered on the main thread; only "type_refresh_balance" triggers a reload, and other
        // types are ignored.
        switch (eventEntity.getType()) {
            case "type_refresh_balance":
                getData();
                break;
        }
    }

    @Override
    public void onVipClick(String leve) {
        // The level is stored before the check, and the payment chooser opens only if the popup
        // was still showing; dismissing the popup also restores the alpha through its listener.
        this.level = leve;
        if (vipPopupWindow.isShowing()) {
            vipPopupWindow.dismiss();
            selectPay();
        }
    }
    private void selectPay() {
        new MaterialDialog.Builder(mContext)
                .title("请选择支付方式")
                .items(R.array.pay_type)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Positions 0, 1 and 2 map to Alipay, WeChat and balance, and any other
                        // position does nothing, so this order must match the items in
                        // R.array.pay_type.
                        if (which ==0) {
                            getAlipayInfo();
                        }else if(which == 1){
                            getWxpayInfo();
                        }else if (which ==2){
                            getUserInfo();
                        }
                        return true;
                    }
                })
                .positiveText(R.string.confirm)
                .show();
    }
    private void toLowercase(){
        // Maps "VIP" to "vip" and both "VVIP" and "SVIP" to "svip", leaving other values
        // unchanged; running it twice is harmless, since the lowercase results match no branch.
        if (level.equals("VIP")) {
            level = "vip";
        }else if(level.equals("VVIP") || level.equals("SVIP")){
            level = "svip";
        }
    }
    private void getAlipayInfo() {
        toLowercase();
        HttpLoad.OrderModule.getVipAlipayInfo(mContext, TAG, level, new ResponseCallback<ResponseAliPayInfo>(mContext) {

            @Override
            public void onRequestSuccess(ResponseAliPayInfo bean) {
                if (bean.data != null) {
                    // The nested data field from the response is handed to pay with the "alipay"
                    // channel.
                    pay("alipay", bean.data.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }
    private void getWxpayInfo() {
        toLowercase();
        HttpLoad.OrderModule.getVipWxpayInfo(mContext, TAG, level, new ResponseCallback<ResponseWxPayInfo>(mContext) {

            @Override
            public void onRequestSuccess(ResponseWxPayInfo bean) {
                if (bean.data != null) {
                    // Unlike the Alipay path, the whole data object goes to wxPay.
                    wxPay(bean.data);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }

    //弹窗输入交易密码，输完后用余额支付
    private void popBalancePay() {
        // Each completed entry stores the password and starts the charge straight away.
        PayPwdDialog.show(mContext, new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                payPsw = str;
                getBalancePayInfo();
            }
        });
    }

    /**
     * Reloads the user so the pay-password check sees the current value. With no password set, it
     * opens ModifyPayPwdActivity and charges nothing; with one, it is asked for first.
     */
    private void getUserInfo() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {

            @Override
            public void onRequestSuccess(ResponseUser bean) {
                if (bean.data != null) {
                    userBean = bean.data;
                    if (TextUtils.isEmpty(userBean.payPassword)) {
                        Intent intent = new Intent(mContext, ModifyPayPwdActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        popBalancePay();
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }
    private void getBalancePayInfo() {
        toLowercase();
        // level must already be set by onVipClick and payPsw by the dialog; the path selectPay,
        // getUserInfo, popBalancePay keeps that order.
        HttpLoad.OrderModule.banlanceVipPay1(mContext, TAG, level, payPsw, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase bean) {
                ToastUtils.show(mContext, "支付成功");
                // The balance and the VIP label change.
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });
    }

    @Override
    public void payCompleted(boolean succeed) {

    }
}
