/*
 * Withdraws wallet balance to Alipay or WeChat. getData loads the balance and the bound account
 * nicknames. Tapping an unbound Alipay entry runs the Alipay auth flow on a worker thread; its
 * result comes back through mHandler, is exchanged with the server, and getData then reloads.
 * Submitting checks the amount against the loaded balance, then fetches the user again to see
 * whether a transaction password exists. It then either opens ModifyPayPwdActivity or asks for the
 * password in a dialog, whose completion sends the withdrawal and posts a balance-refresh event.
 */
package com.nordeza.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.AuthTask;
import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseAliCode;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.mine.ModifyPayPwdActivity;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdEditText;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 提现：金额、提现方式（支付宝 / 微信）和交易密码
 */
public class TixianActivity extends BaseActivity {
    /**
     * Message code for mHandler: carries the Alipay AuthTask result map.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private TextView tvBalance;
    private EditText etMoney;
    private CheckBox cbZfb;
    private CheckBox cbWx;
    private TextView tvZfbAccount;
    private TextView tvWxAccount;
    /**
     * 提现方式: "alipay" or "wechat".
     */
    private String payType = "alipay";
    /**
     * Kept as the server's string and parsed by toDecimal during validation, so text that cannot
     * be parsed counts as 0. Until getData stores a non-empty balance it stays "0", and any
     * positive amount fails the balance check.
     */
    private String balance = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        setTitle("提现");
        tvBalance = findViewById(R.id.tv_balance);
        etMoney = findViewById(R.id.et_money);
        cbZfb = findViewById(R.id.cb_zfb);
        cbWx = findViewById(R.id.cb_wx);
        tvZfbAccount = findViewById(R.id.tv_zfb_account);
        tvWxAccount = findViewById(R.id.tv_wx_account);
        // The two boxes act as a radio pair, as on the recharge screen.
        cbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the box being checked acts; unchecking the other box fires its listener
                // with false, which does nothing, so the two listeners never loop.
                if (b) {
                    payType = "alipay";
                    cbWx.setChecked(false);
                }
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = "wechat";
                    cbZfb.setChecked(false);
                }
            }
        });
        tvZfbAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未绑定时点击绑定支付宝
                if ("未绑定".equals(tvZfbAccount.getText().toString())) {
                    bindAlipay();
                }
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndApply();
            }
        });
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                UserBean user = response.data;
                if (user == null) {
                    return;
                }
                // An empty balance from the server keeps the previous value instead of blanking
                // it.
                if (!TextUtils.isEmpty(user.balance)) {
                    balance = user.balance;
                }
                tvBalance.setText(balance);
                // The placeholder text also serves as the unbound marker that the Alipay tap
                // listener compares against.
                tvZfbAccount.setText(TextUtils.isEmpty(user.aliNick) ? "未绑定" : user.aliNick);
                tvWxAccount.setText(TextUtils.isEmpty(user.wxNick) ? "未绑定" : user.wxNick);
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    /**
     * 绑定支付宝：服务端签好的授权串交给支付宝 SDK，授权结果里的 auth_code 交给服务端绑定账号
     */
    private void bindAlipay() {
        HttpLoad.UserModule.getAliCode(mContext, TAG, new ResponseCallback<ResponseAliCode>(mContext) {
            @Override
            public void onRequestSuccess(final ResponseAliCode response) {
                // authV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
                // result is posted to mHandler, as PayBaseFragment does with PayTask.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's signed string from response.data is passed unchanged.
                        Map<String, String> result = new AuthTask(TixianActivity.this).authV2(response.data, true);
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        // mHandler hands the result back to the thread that created it, so the
                        // toast and the later getData run there.
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    /**
     * Built during field initialisation on the main thread, so it uses the main looper and handles
     * its messages there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what != SDK_AUTH_FLAG) {
                return;
            }
            Map<String, String> result = (Map<String, String>) msg.obj;
            // 判断resultStatus 为9000则代表授权成功，result 形如 success=true&result_code=200&auth_code=...
            if (!TextUtils.equals(result.get("resultStatus"), "9000")) {
                ToastUtils.show(mContext, "授权失败");
                return;
            }
            String authCode = "";
            // Splits on & and keeps the value after auth_code=; for example,
            // "success=true&result_code=200&auth_code=abc" yields "abc". If no item matches,
            // authCode stays empty and is sent as is.
            for (String item : result.get("result").split("&")) {
                if (item.startsWith("auth_code=")) {
                    authCode = item.substring("auth_code=".length());
                }
            }
            // The response body is not read; success only triggers a reload of the account
            // display.
            HttpLoad.UserModule.getAliAuthToken(mContext, TAG, authCode, new ResponseCallback<ResponseAliCode>(mContext) {
                @Override
                public void onRequestSuccess(ResponseAliCode response) {
                    // 重新加载，显示绑定的支付宝账号
                    getData();
                }

                @Override
                public void onReuquestFailed(ErrorBase error) {
                }
            });
        }
    };

    private void checkAndApply() {
        // The trimmed text, not the parsed BigDecimal, is what finally reaches apply.
        final String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(mContext, "请输入提现金额");
            return;
        }
        BigDecimal amount;
        try {
            // Input such as "abc" or "1.2.3" throws here and is rejected, while "0.01" parses
            // exactly, with no floating-point rounding.
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            ToastUtils.show(mContext, "请输入正确的提现金额");
            return;
        }
        // Zero or negative amounts, such as "0.00" or "-5", stop here.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            ToastUtils.show(mContext, "提现金额必须大于0");
            return;
        }
        // compareTo ignores scale, so with a balance of "100.00" an amount of "100" passes and
        // "100.01" is refused.
        if (amount.compareTo(toDecimal(balance)) > 0) {
            ToastUtils.show(mContext, "提现金额不能大于可提现余额");
            return;
        }
        // 判断是否设置过交易密码，如果没有设置，则跳转设置
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                if (response.data == null) {
                    return;
                }
                // Decided on freshly fetched user data; with no password set, the user is sent to
                // set one and must submit the withdrawal again afterwards.
                if (TextUtils.isEmpty(response.data.payPassword)) {
                    startActivity(new Intent(mContext, ModifyPayPwdActivity.class));
                } else {
                    popPayPwd(money);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    /**
     * Returns zero for any text BigDecimal cannot parse, which makes every positive amount exceed
     * it.
     */
    private static BigDecimal toDecimal(String value) {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    //弹窗输入交易密码
    private void popPayPwd(final String money) {
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.input_takecash_pwd)
                .customView(R.layout.input_dialog_layout, true)
                .build();
        final PayPwdEditText payPwdEditText = dialog.getCustomView().findViewById(R.id.ppet);
        TextView forgetPayPwdTextview = dialog.getCustomView().findViewById(R.id.forget_pay_pwd_tv);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The dialog closes as soon as the entry is complete and before the request goes
                // out, so each finished entry starts one apply.
                dialog.dismiss();
                apply(money, str);
            }
        });
        dialog.show();
        // Focus is requested 100 ms after show, once the dialog's views are attached to the
        // window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
        forgetPayPwdTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password screen while this dialog stays open behind it.
                startActivity(new Intent(mContext, ModifyPayPwdActivity.class));
            }
        });
    }

    private void apply(String money, String payPassword) {
        showPD();
        // payType is read at send time, so the method checked at that moment is the one used.
        HttpLoad.UserModule.withDrawApply(mContext, TAG, payType, money, payPassword, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                ToastUtils.show(mContext, "提现申请已提交");
                // The wallet reloads its balance on this event.
                EventBus.getDefault().post(new EventEntity("type_refresh_balance"));
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                // On failure the screen stays open for a retry; the password must be entered again
                // in a new dialog.
                canclePD();
            }
        });
    }
}
