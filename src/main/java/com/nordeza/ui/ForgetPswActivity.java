/*
 * Password reset screen. The user requests an SMS code for a phone number, then submits that code
 * with a new password typed twice. Both actions check input in order, stop at the first problem
 * with a toast, and show a progress dialog while HttpLoad runs the request. A 60-second countdown
 * locks the code button once a code has been sent. A successful reset returns to LoginActivity
 * with the phone number and clears the stored user info.
 */
package com.nordeza.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.ResponseBase;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw_repet)
    EditText etPswRepet;
    @BindView(R.id.tv_get_code)
    TextView btnGetYzm;
    /**
     * Created in initView during onCreate, which must happen before the first successful code
     * request calls start on it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        setTitle("忘记密码");
        initView();
    }

    private void initView() {
        //验证码 计时 定时器
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickable is cleared on every tick, so the button stays locked for the whole
                // countdown.
                btnGetYzm.setClickable(false);
                btnGetYzm.setText(millisUntilFinished / 1000 + "s");

            }

            @Override
            public void onFinish() {
                btnGetYzm.setText("获取验证码");
                btnGetYzm.setClickable(true);
                btnGetYzm.setEnabled(true);
            }
        };
    }

    @Override
    protected void getData() {
    }

    @OnClick({R.id.tv_commit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getSecurityCode();
                break;
            case R.id.tv_commit:
                repeatPsw();
                break;
        }
    }

    private void getSecurityCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        // Only the code request checks connectivity up front; the reset submit relies on the
        // failure callback instead.
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }
        showPD();
        HttpLoad.UserModule.getMessageCode(mContext, TAG, phone, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                canclePD();
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button usable.
                timer.start();
                ToastUtils.show(mContext, "短信验证码已发送，请注意查收");
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
                ToastUtils.show(mContext, error.message);
            }
        });
    }

    private void repeatPsw() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String psw = etPsw.getText().toString();
        String pswRepet = etPswRepet.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号码");
            return;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请填写短信验证码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pswRepet)) {
            ToastUtils.show(mContext, "请再次输入密码");
            return;
        }
        // The two passwords are compared only after both are known to be non-empty.
        if (!pswRepet.equals(psw)) {
            ToastUtils.show(mContext, "两次输入的密码不一致");
            return;
        }
        showPD();
        // The phone is re-checked here because the user may have edited it after the code was
        // sent.
        HttpLoad.UserModule.forgetPsw(mContext, TAG, phone, psw, code, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase response) {
                // On success the user is sent back to an existing LoginActivity via CLEAR_TOP,
                // with IS_FINISH false and the phone under PARAM_CELL. Then the stored user info
                // is cleared and this screen is closed.
                ToastUtils.show(mContext, "密码重置成功！");
                canclePD();
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtra(LoginActivity.IS_FINISH, false);
                mIntent.putExtra(BaseLoginActivity.PARAM_CELL, phone);
                mContext.startActivity(mIntent);
                Utils.cleanUserInfo(mContext);
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
                canclePD();
                ToastUtils.show(mContext, error.message);
            }
        });
    }
}
