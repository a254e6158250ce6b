/*
 * Drives the login screen: a phone number plus either a password or an SMS code, with the current
 * mode held only in the text of the tvLoginYzm toggle label. onCreate binds views through
 * ButterKnife, prefills stored user info and builds the resend countdown in initView, then shows
 * the agreement dialog until its confirm button stores app_agreement_pop as 1. Every tap goes
 * through onViewClicked into checkAndLogin, getSecurityCode, the mode toggle or the password
 * visibility pair, and validated input ends in the inherited login overloads. onResume and
 * onNewIntent refill the fields from stored user info when the screen comes back.
 */
package com.nordeza.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordeza.MainActivity;
import com.nordeza.MyApp;
import com.nordeza.R;
import com.nordeza.WebviewActivity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.SharedPreUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;
import com.umeng.commonsdk.UMConfigure;

public class LoginActivity extends BaseLoginActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_login_yzm)
    RelativeLayout rlLoginYzm;
    @BindView(R.id.tv_login_yzm)
    TextView tvLoginYzm;
    @BindView(R.id.ll_login_psw)
    RelativeLayout llLoginPsw;
    @BindView(R.id.tv_get_code)
    TextView btnGetYzm;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_eye_hide)
    ImageView ivEyeHide;

    /**
     * Created once in initView and started only after an SMS code request succeeds, so a failed
     * request leaves the get-code button usable.
     */
    private CountDownTimer timer;
    /**
     * Intent extra key read by onNewIntent; when the extra is absent it counts as true, which
     * means leave this screen or open MainActivity.
     */
    public static String IS_FINISH = "is_finish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        // Any value other than 1 means the agreement was never confirmed, so the dialog appears on
        // every launch until tv_confirm writes 1.
        if (SharedPreUtils.getInt(mContext, "app_agreement_pop") != 1) {
            popAgreement();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean userInfo = Utils.getUserInfo(mContext);
        // A phone number already shown (typed, or passed in by onNewIntent) is kept.
        if (userInfo != null && TextUtils.isEmpty(etPhone.getText())) {
            etPhone.setText(userInfo.username);
            etPsw.setText(userInfo.password);
        }
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views; the password starts masked
     * with the same transformation pwdHide uses.
     */
    private void initView() {
        UserBean userInfo = Utils.getUserInfo(mContext);
        if (userInfo != null) {
            etPhone.setText(userInfo.username);
            etPsw.setText(userInfo.password);
        }
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        etPsw.setTransformationMethod(method);
        // 60000 ms total with 1000 ms ticks; each tick shows whole seconds left by integer
        // division, e.g. 59850 ms remaining becomes "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickable is cleared on every tick rather than once; onFinish restores both
                // clickable and enabled along with the original label.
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

    //重新以 FLAG_ACTIVITY_CLEAR_TOP 启动时刷新账号信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Exact equality, so this branch runs only when FLAG_ACTIVITY_CLEAR_TOP is the sole flag
        // on the intent.
        if (intent.getFlags() == Intent.FLAG_ACTIVITY_CLEAR_TOP) {
            UserBean userInfo = Utils.getUserInfo(mContext);
            if (userInfo != null) {
                etPhone.setText(userInfo.username);
                etPsw.setText(userInfo.password);
            }
            // A caller must pass false explicitly to stay on this screen; then param_cell replaces
            // the phone number, and a missing or empty value clears it.
            if (intent.getBooleanExtra(IS_FINISH, true)) {
                // If MainActivity is still in the task, going back returns to it; otherwise a new
                // MainActivity is started.
                if (Utils.isExistMainActivity(mContext, MainActivity.class)) {
                    onBackPressed();
                } else {
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                }
            } else {
                String param_cell = intent.getStringExtra("param_cell");
                if (!TextUtils.isEmpty(param_cell)) {
                    etPhone.setText(param_cell);
                } else {
                    etPhone.setText("");
                }
            }
        }
    }

    /**
     * One handler for all seven clickable ids; the generated binding forwards each through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_register, R.id.tv_forget_psw, R.id.tv_login, R.id.tv_login_yzm, R.id.tv_get_code, R.id.iv_eye, R.id.iv_eye_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;
            case R.id.tv_login:
                checkAndLogin();
                break;
            case R.id.tv_login_yzm:
                // The label names the mode the user can switch to, so it reads 验证码登录 while the
                // password panel is visible; checkAndLogin tests the same exact string to pick the
                // login type, so both places must change together.
                if (tvLoginYzm.getText().toString().equals("验证码登录")) {
                    tvLoginYzm.setText("密码登录");
                    rlLoginYzm.setVisibility(View.VISIBLE);
                    llLoginPsw.setVisibility(View.GONE);
                } else if (tvLoginYzm.getText().toString().equals("密码登录")) {
                    tvLoginYzm.setText("验证码登录");
                    rlLoginYzm.setVisibility(View.GONE);
                    llLoginPsw.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_get_code:
                getSecurityCode();
                break;
            case R.id.iv_eye:
                pwdShow();
                break;
            case R.id.iv_eye_hide:
                pwdHide();
                break;
        }
    }

    /**
     * Validates the phone, checks connectivity, then requests the code; a progress dialog is shown
     * before the request and closed in both callbacks.
     */
    private void getSecurityCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        } else if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return;
        }
        if (!Utils.isNetworkConnected(mContext)) {
            ToastUtils.show(this, "网络异常！");
            return;
        }
        showPD();
        HttpLoad.UserModule.getMessageCode(mContext, TAG, phone, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                canclePD();
                // The countdown starts only here, after the server accepted the request.
                timer.start();
                ToastUtils.show(mContext, "短信验证码已发送，请注意查收");

            }

            @Override
            public void onReuquestFailed(ErrorBase errorBase) {
                canclePD();
                ToastUtils.show(mContext, errorBase.message);

            }
        });
    }

    private void checkAndLogin() {
        // All three inputs are trimmed before validation, so a phone number typed with surrounding
        // spaces still passes.
        String phone = etPhone.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        } else if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        // Label 验证码登录 means the password panel is showing, so this branch does password login; any
        // other label text leads to the code branch.
        if (tvLoginYzm.getText().toString().equals("验证码登录")) {
            if (TextUtils.isEmpty(psw)) {
                ToastUtils.show(mContext, "请输入密码");
                return;
            } else {
                // With no network this returns without any message to the user.
                if (!Utils.isNetworkConnected(this)) {
                    return;
                }
                //不保存明文密码，并清除以前保存的
                SharedPreUtils.remove(mContext, "user_psw");
                login(phone, psw);
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(mContext, "请输入验证码");
                return;
            } else {
                if (!Utils.isNetworkConnected(this)) {
                    return;
                }
                // The code is passed as both the second and the third argument of the inherited
                // three-argument login.
                login(phone, code, code);
            }
        }
    }

    /**
     * Touching outside does not close the dialog; its own confirm and cancel buttons are the ways
     * out handled here.
     */
    private void popAgreement() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("用户协议与隐私保护")
                .customView(R.layout.item_home_xieyi, true)
                .canceledOnTouchOutside(false)
                .show();
        View customView = dialog.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_hint_text);
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new TextClick1(), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick2(), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan ranges would not reach their
        // onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        customView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 1 stops onCreate from showing the dialog again; UMConfigure and
                // JPushInterface are initialised here, right after the confirm tap.
                SharedPreUtils.putInt(mContext, "app_agreement_pop", 1);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UMConfigure.init(getApplication(), UMConfigure.DEVICE_TYPE_PHONE, "");
                JPushInterface.init(getApplication());
            }
        });
        customView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes this screen and then asks MyApp to exit the whole app.
                finish();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                MyApp.getInstance().exitApp();
            }
        });
    }

    /**
     * Click span for the first range: opens WebviewActivity with a url, the title 服务协议 and an
     * empty image extra.
     */
    class TextClick1 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("url", "http://www.agreements.example/fuwu.html");
            intent.putExtra("title", "服务协议");
            intent.putExtra("image", "");
            mContext.startActivity(intent);
        }
    }

    /**
     * Click span for the second range: same WebviewActivity launch with the title 隐私政策 and its own
     * url.
     */
    class TextClick2 extends ClickableSpan {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("url", "http://www.agreements.example/xieyi.html");
            intent.putExtra("title", "隐私政策");
            intent.putExtra("image", "");
            mContext.startActivity(intent);
        }
    }


    /**
     * Mirror of pwdShow; between them exactly one of ivEye and ivEyeHide is visible at a time, and
     * ivEye is the one shown while the text is masked.
     */
    public void pwdHide() {//隐藏密码
        ivEyeHide.setVisibility(View.INVISIBLE);//隐藏
        ivEye.setVisibility(View.VISIBLE);//显示
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();//隐藏密码
        etPsw.setTransformationMethod(method);
        CharSequence text = etPsw.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());//焦点定位与末端
        }
    }

    /**
     * Reached through onViewClicked from the iv_eye tap; swaps the icons and removes masking so
     * the typed characters show.
     */
    public void pwdShow() {//显示密码
        ivEyeHide.setVisibility(View.VISIBLE);//显示
        ivEye.setVisibility(View.INVISIBLE);//隐藏
        HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();//显示密码
        etPsw.setTransformationMethod(method);
        CharSequence text = etPsw.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());//焦点定位与末端
        }
    }

}
