/*
 * Shows the user's QR code image, loaded by URL from the user info; when there is no miniqr, an
 * empty-state text shows instead.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.ResponseUser;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ImageLoader;

/**
 * 我的二维码：显示用户信息里的 miniqr 图片
 */
public class MyQrCodeActivity extends BaseActivity {
    private ImageView ivQrCode;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        setTitle("我的二维码");
        ivQrCode = findViewById(R.id.iv_qr_code);
        tvEmpty = findViewById(R.id.tv_empty);
        getData();
    }

    @Override
    protected void getData() {
        HttpLoad.UserModule.getUserInfo(mContext, TAG, new ResponseCallback<ResponseUser>(mContext) {
            @Override
            public void onRequestSuccess(ResponseUser response) {
                // Null data and an empty miniqr both count as having no code.
                if (response.data != null && !TextUtils.isEmpty(response.data.miniqr)) {
                    // The empty text is hidden before the image load starts.
                    tvEmpty.setVisibility(View.GONE);
                    ImageLoader.load(mContext, response.data.miniqr, ivQrCode);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves both views as they were.
            @Override
            public void onReuquestFailed(ErrorBase error) {
            }
        });
    }
}
