/*
 * Screen for topping up a balance. onCreate binds the views, makes the two checkboxes act as one
 * choice that sets payType, and asks the server for user info to show account avatars. Pressing
 * commit checks that the typed amount is a positive decimal. It then requests a recharge order for
 * WeChat ("APP") or Alipay and passes the returned data to the base class's wxPay or pay. When the
 * base class reports success through payCompleted, the screen closes and posts a balance-refresh
 * event.
 */
package com.nordeza.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.PaymentMethodBaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseAliPayInfo;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.ResponseWxPayInfo;
import com.nordeza.bean.WXPayParment;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ImageLoader;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.LineEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends PaymentMethodBaseActivity {
    @BindView(R.id.et_money)
    LineEditText etMoney;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;

    /**
     * Starts as "APP", the value that recharge sends down the WeChat path, so WeChat is used until
     * the Alipay box is checked.
     */
    private String payType = "APP";

    @Override
    protected void getData() {
    }

    @Override
    public void payCompleted(boolean isPaySuccess) {
        // A failed payment is ignored here: the screen stays open and no event is posted.
        if (isPaySuccess) {
            finish();
            // finish does not end this method, so the event is still posted; subscribers on the
            // default EventBus match on this type string.
            EventEntity event = new EventEntity("type_refresh_balance");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setTitle("充值");
        // Must run after ButterKnife.bind, because the listeners use the bound checkboxes.
        initView();
        getUserInfo();
    }

    private void initView() {
        // Only a change to checked acts; unchecking a box directly leaves payType unchanged, so
        // both boxes can end up unchecked while payType keeps its last value.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    payType = "alipay";
                    // Re-checking this box does nothing since it is already checked, and
                    // unchecking the other box fires its listener with false, which returns at
                    // once, so the two listeners never loop.
                    cbZfb.setChecked(true);
                    cbWx.setChecked(false);
                }
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    // The same marker that recharge tests to pick the WeChat request.
                    payType = "APP";
                    cbZfb.setChecked(false);
                    cbWx.setChecked(true);
                }
            }
        });
    }

    /**
     * The generated binding calls this from a debounced listener on tv_commit.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        recharge();
    }

    /**
     * 充值
     */
    private void recharge() {
        // The raw text is what gets sent to the server below, not the parsed BigDecimal, so
        // "010.5" goes out as typed.
        String amount = etMoney.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(mContext, "请输入充值金额");
            return;
        }
        // A compareTo result below 1 means zero or negative, so amounts such as 0 and 0.00 are
        // rejected as well as negative ones; text that is no number (such as ".") too.
        try {
            // For example, "-5" gives -1 and "0" gives 0, so both stop here, while "0.01" gives 1
            // and goes on.
            if (new BigDecimal(amount).compareTo(new BigDecimal("0.00")) < 1) {
                ToastUtils.show(mContext, "充值金额必须大于0");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(mContext, "请输入正确的充值金额");
            return;
        }

        // payType is read when the button is pressed, so the box checked at that moment decides
        // the request.
        if (payType.equals("APP")) {
            HttpLoad.UserModule.weixinRecharge(mContext, TAG, payType, amount, new ResponseCallback<ResponseWxPayInfo>(mContext) {
                @Override
                public void onRequestSuccess(ResponseWxPayInfo response) {
                    // A response without data starts no payment and shows nothing.
                    if (response.data != null) {
                        wxPay(response.data);
                    }
                }

                @Override
                public void onReuquestFailed(ErrorBase e) {
                }
            });
        } else if (payType.equals("alipay")) {
            HttpLoad.UserModule.aliRecharge(mContext, TAG, payType, amount, new ResponseCallback<ResponseAliPayInfo>(mContext) {
                @Override
                public void onRequestSuccess(ResponseAliPayInfo response) {
                    // Passes "alipay" and the order string nested in the response to the base
                    // class's pay.
                    pay(payType, response.data.data);
                }

                @Override
                public void onReuquestFailed(ErrorBase e) {
                }
            });
        }
    }

    private void getAlipayInfo(final String orderNo) {
        HttpLoad.OrderModule.getAlipayInfo(mContext, TAG, orderNo, "alipay", new ResponseCallback<ResponseAliPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseAliPayInfo response) {
                ResponseAliPayInfo.Data data = response.data;
            }

            @Override
            public void onReuquestFailed(ErrorBase e) {
            }
        });
    }


    private void getWxPayInfo(final String orderNo) {
        HttpLoad.OrderModule.getWxpayInfo(mContext, TAG, orderNo, "wechat", new ResponseCallback<ResponseWxPayInfo>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWxPayInfo response) {
                WXPayParment data = response.data;
            }

            @Override
            public void onReuquestFailed(ErrorBase e) {
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Called once from onCreate; the result only fills the two avatar images.
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                if (response.data != null) {
                    // The literal text "null" counts as empty, so a missing avatar sent as that
                    // string leaves the image view as the layout set it.
                    if (!TextUtils.isEmpty(response.data.wxAvatar) && !response.data.wxAvatar.equals("null")) {
                        ImageLoader.load(mContext, response.data.wxAvatar, ivWx);
                    }
                    if (!TextUtils.isEmpty(response.data.aliAvatar) && !response.data.aliAvatar.equals("null")) {
                        ImageLoader.load(mContext, response.data.aliAvatar, ivZfb);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase e) {

            }
        });

    }

}
