/*
 * Collects free-text feedback and submits it: the commit tap calls getData, which validates the
 * trimmed text, posts it through the user module and closes the screen on success. getData is
 * therefore a submit action here, not a load on startup.
 */
package com.nordeza.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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

public class FeedBackActivity extends BaseActivity{
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @Override
    protected void getData() {
        String content = etContent.getText().toString().trim();
        // Trimming first means whitespace-only input is rejected with a toast and no request.
        if(TextUtils.isEmpty(content)){
            ToastUtils.show(mContext, "请输入您要反馈的内容！");
            return;
        }
        HttpLoad.UserModule.feedBack(mContext,TAG,content,new ResponseCallback<ResponseBase>(mContext){
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext,"反馈成功！");
                // Only a successful response closes the screen; on failure the text stays for
                // another try.
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase base) {

            }
        });

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        getData();
    }
}
