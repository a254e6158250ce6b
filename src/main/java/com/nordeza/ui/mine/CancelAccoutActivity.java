/*
 * Lets the user read the account-closing rules and then close the account. The rules link opens
 * WebviewActivity with url, title and image extras; the close button is blocked until the checkbox
 * is ticked, then calls the cancel endpoint. On success stored user info is wiped and the app
 * returns to MainActivity with a flag saying the current user has left; on failure this class does
 * nothing further.
 */
package com.nordeza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.MainActivity;
import com.nordeza.R;
import com.nordeza.WebviewActivity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.fragment.MineFragment;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

public class CancelAccoutActivity extends BaseActivity {
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_accout);
        ButterKnife.bind(this);
        setTitle("注销账户");
        initView();

    }

    private void initView() {

    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_xuzhi, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xuzhi:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("url", "http://www.app-host.example/logOutRule.html");
                intent.putExtra("title", "注销须知");
                intent.putExtra("image", "");
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                // Unticked box: a toast is shown and no request is sent.
                if(!checkBox1.isChecked()){
                    ToastUtils.show(this, "请同意用户注册协议！");
                    return;
                }

                HttpLoad.UserModule.cancelLogin(this, TAG, new ResponseCallback<ResponseBase>(this) {
                    @Override
                    public void onRequestSuccess(ResponseBase base) {
                        // Local user data is cleared first, so it is already gone when
                        // MainActivity starts.
                        Utils.cleanUserInfo(mContext);
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // CLEAR_TOP removes activities above an existing MainActivity in the task;
                        // finish() also closes this screen when no MainActivity instance is below
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(MineFragment.EXIT_CURRENT_USER, true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase base) {
                    }
                });
                break;
        }
    }
}
