/*
 * Sets the user's transaction password from an SMS code and a six-digit entry. onCreate wires the
 * views and a 60-second countdown, then getData fetches the user's phone into phone.
 * getSecurityCode needs that phone, and on success it starts the countdown that keeps the code
 * button blocked. commit checks the typed code and the six digits that the password widget's
 * finish callback put in payPsw, posts them, and closes the screen on success.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.widget.PayPwdEditText;

/**
 * 设置/修改交易密码：短信验证码（发到当前用户的手机）+ 6 位交易密码
 */
public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvPhone;
    private EditText etCode;
    private TextView btnGetYzm;
    private PayPwdEditText payPwdEditText;
    /**
     * Counts 60 s in 1 s ticks once a code has been sent; onDestroy cancels it so no tick touches
     * the button after the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * Stays empty until getData receives a tel, and getSecurityCode refuses to send while it is
     * empty.
     */
    private String phone = "";
    /**
     * Set only when the password widget reports a finished entry; commit accepts it only at
     * exactly 6 characters.
     */
    private String payPsw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        setTitle("设置交易密码");
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        btnGetYzm = findViewById(R.id.tv_get_code);
        payPwdEditText = findViewById(R.id.ppet);
        payPwdEditText.initStyle(R.drawable.bg_pwd_edit_num, 6, 0.33f, R.color.colorLineSep, R.color.textColorMain, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Only the latest finished entry is kept, and commit reads it.
                payPsw = str;
            }
        });
        btnGetYzm.setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the button again so no second code can be requested
                // mid-countdown; with 42,300 ms left it shows "42s" because integer division drops
                // the remainder.
                btnGetYzm.setClickable(false);
                btnGetYzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetYzm.setText("获取验证码");
                // The button works again only after the full 60 s.
                btnGetYzm.setClickable(true);
            }
        };
        getData();
    }

    /**
     * The code goes to the phone of the logged-in user.
     */
    @Override
    protected void getData() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                // A missing user or tel leaves phone empty, so a tap on the code button only shows
                // the no-phone toast.
                if (response.data != null && response.data.tel != null) {
                    phone = response.data.tel;
                    tvPhone.setText(phone);
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSecurityCode();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void getSecurityCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "未获取到手机号码");
            return;
        }
        // Both callbacks close the progress dialog, so it does not stay up after the reply.
        showPD();
        HttpLoad.UserModule.getMessageCode(mContext, TAG, phone, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button usable.
                timer.start();
                ToastUtils.show(mContext, "短信验证码已发送，请注意查收");
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
            }
        });
    }

    private void commit() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请填写短信验证码");
            return;
        }
        // An entry that was never finished leaves payPsw empty and stops here.
        if (payPsw.length() != 6) {
            ToastUtils.show(mContext, "请输入6位交易密码");
            return;
        }
        showPD();
        HttpLoad.UserModule.setTransactionpwd(mContext, TAG, payPsw, code, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                ToastUtils.show(mContext, "交易密码设置成功");
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        timer.cancel();
        super.onDestroy();
    }
}
