/*
 * Shared base for the login screens. Two login overloads, one with a password and one with an SMS
 * code, send the request through HttpLoad. On success they replace the stored user info, register
 * a push alias and open MainActivity. Both show a progress dialog first and cancel it in each
 * callback branch.
 */
package com.nordeza.ui;

import android.content.Intent;
import android.os.Bundle;

import com.nordeza.BaseActivity;
import com.nordeza.Jpush.TagAliasOperatorHelper;
import com.nordeza.MainActivity;
import com.nordeza.bean.LoginResult;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.Utils;

/**
 * 类的描述:登录注册 的BaseActivity
 */
public class BaseLoginActivity extends BaseActivity {
    @Override
    protected void getData() {

    }

    /**
     * The extra key under which a phone number is handed to the login screen, as the password
     * reset screen does.
     */
    public static final String PARAM_CELL = "param_cell";
    public static final String IS_LOGIN = "is_login";
    /**
     * The action value written into the tag/alias request after a successful login.
     */
    public static final int ACTION_SET = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Password login. Its success path is copied in the code login below, so a change to the
     * post-login steps has to be made in both places.
     */
    protected void login(String username, String password) {
        showPD();
        HttpLoad.UserModule.login(this, TAG, username, password,
                new ResponseCallback<LoginResult>(this) {
                    @Override
                    public void onRequestSuccess(LoginResult response) {
                        canclePD();
                        // The stored user info is cleared before the new response.data is saved.
                        Utils.cleanUserInfo(mContext);
                        Utils.saveUserInfo(mContext, response.data);
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = ACTION_SET;
                        // The shared static counter is bumped before use, so each alias request
                        // passes handleAction a new sequence number.
                        TagAliasOperatorHelper.sequence++;
                        tagAliasBean.isAliasAction = true;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                        canclePD();
                    }
                });
    }

    /**
     * 回到原始页面 用于页面切换
     */
    private void toOriginalPage() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task to the front and
        // finishes the activities above it.
        Intent mIntent = new Intent(mContext, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(mIntent);
    }

    /**
     * Code login: loginYzm is sent the username and the SMS code, and success is handled the same
     * way as in the password login.
     */
    protected void login(String username, String password, String code) {
        showPD();
        HttpLoad.UserModule.loginYzm(this, TAG, username, code,
                new ResponseCallback<LoginResult>(this) {
                    @Override
                    public void onRequestSuccess(LoginResult response) {
                        canclePD();
                        Utils.cleanUserInfo(mContext);
                        Utils.saveUserInfo(mContext, response.data);
                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = ACTION_SET;
                        TagAliasOperatorHelper.sequence++;
                        tagAliasBean.isAliasAction = true;
                        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                        canclePD();
                    }
                });
    }
}
