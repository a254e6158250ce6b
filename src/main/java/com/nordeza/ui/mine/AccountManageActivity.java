/*
 * Acts as a menu that turns each of three taps into a new screen: personal info, the password
 * change, which reuses the forgot-password activity, and the pay-password change. ButterKnife.bind
 * runs after setContentView so the tapped views already exist when the listeners are attached.
 */
package com.nordeza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.ui.ForgetPswActivity;

public class AccountManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        setTitle("账号管理");
    }

    @Override
    protected void getData() {

    }

    /**
     * Dispatch keys on the clicked view's id; only these three ids are wired to this method.
     */
    @OnClick({R.id.tv_personal_info, R.id.tv_modify_psw, R.id.tv_modify_jy_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_info:
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.tv_modify_psw:
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;
            case R.id.tv_modify_jy_psw:
                mContext.startActivity(new Intent(mContext, ModifyPayPwdActivity.class));
                break;
        }
    }
}
