/*
 * A static menu of account actions. Three rows open other screens, one clears the cache at once
 * and confirms with a toast, and one logs out. Logout clears the stored user first, then returns
 * to MainActivity carrying the exit flag and finishes this screen.
 */
package com.nordeza.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordeza.BaseActivity;
import com.nordeza.MainActivity;
import com.nordeza.R;
import com.nordeza.fragment.MineFragment;
import com.nordeza.util.CacheUtils;
import com.nordeza.util.ToastUtils;
import com.nordeza.util.Utils;

/**
 * 设置：账号管理、关于我们、注销账户、清除缓存、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        findViewById(R.id.tv_account_manage).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_cancel_account).setOnClickListener(this);
        findViewById(R.id.tv_clear_cache).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    /**
     * Nothing to load, because the menu is fixed.
     */
    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_manage:
                startActivity(new Intent(mContext, AccountManageActivity.class));
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.tv_cancel_account:
                startActivity(new Intent(mContext, CancelAccoutActivity.class));
                break;
            case R.id.tv_clear_cache:
                // Runs at once, with no confirmation step.
                CacheUtils.clearCache();
                ToastUtils.show(mContext, "缓存已清除");
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录：清除用户信息，MainActivity 收到 exit_current_user 后删除推送别名并打开登录页
     */
    private void logout() {
        // Cleared before MainActivity is started, so by the time it handles the flag no user is
        // stored.
        Utils.cleanUserInfo(mContext);
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, so Back
        // after logout does not return to the settings screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MineFragment.EXIT_CURRENT_USER, true);
        startActivity(intent);
        finish();
    }
}
