/*
 * Loads the user's profile into editable fields and saves them back in one update. getData fills
 * the read-only phone, the six editable fields and the avatar field. save requires a nickname and
 * sends every field trimmed, along with the unchanged avatar. On success it stores the nickname
 * locally and closes.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseUser;
import com.nordeza.bean.UserBean;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.SharedPreUtils;
import com.nordeza.util.ToastUtils;

/**
 * 个人信息：显示并修改昵称、公司名称、返厂地址、技术电话、邮箱、服务内容
 */
public class UserInfoActivity extends BaseActivity {
    private TextView tvTel;
    private EditText etNickName;
    private EditText etTitle;
    private EditText etAddress;
    private EditText etTechnology;
    private EditText etEmail;
    private EditText etService;
    /**
     * The avatar is changed on the Mine page; it is sent back as loaded.
     */
    private String avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitle("个人信息");
        tvTel = findViewById(R.id.tv_tel);
        etNickName = findViewById(R.id.et_nick_name);
        etTitle = findViewById(R.id.et_title);
        etAddress = findViewById(R.id.et_address);
        etTechnology = findViewById(R.id.et_technology);
        etEmail = findViewById(R.id.et_email);
        etService = findViewById(R.id.et_service);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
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
                // With no data, every field keeps what it showed.
                if (user == null) {
                    return;
                }
                // A null avatar becomes "", so save always passes a non-null string.
                avatar = user.avatar == null ? "" : user.avatar;
                // A null value shows as an empty field.
                tvTel.setText(user.tel);
                etNickName.setText(user.nickname);
                etTitle.setText(user.title);
                etAddress.setText(user.address);
                etTechnology.setText(user.technology);
                etEmail.setText(user.email);
                etService.setText(user.service);
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }

    private void save() {
        // Only the nickname is required; any other field may be sent empty.
        final String nickname = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(mContext, "请输入昵称");
            return;
        }
        // Both callbacks close the progress dialog.
        showPD();
        // The argument order is avatar, address, nickname, title, service, email, technology,
        // which is not the order of the fields on screen; keep it matched to updateUserInfo.
        HttpLoad.UserModule.updateUserInfo(mContext, TAG, avatar,
                etAddress.getText().toString().trim(), nickname,
                etTitle.getText().toString().trim(), etService.getText().toString().trim(),
                etEmail.getText().toString().trim(), etTechnology.getText().toString().trim(),
                new ResponseCallback<ResponseBase>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseBase response) {
                        canclePD();
                        // The Mine page and the home page show the stored nickname.
                        SharedPreUtils.putString(mContext, "nick_name", nickname);
                        ToastUtils.show(mContext, "保存成功");
                        finish();
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase error) {
                        // On failure the screen stays open with the edits intact, so the user can
                        // retry.
                        canclePD();
                    }
                });
    }
}
