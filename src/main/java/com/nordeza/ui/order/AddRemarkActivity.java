/*
 * Lets the user create a new remark template or edit an existing one from one form with a name
 * field and a remark field. When the launching intent carries a serializable "bean" extra,
 * initView fills the form from it. The stored bean then switches the confirm click from the add
 * request to the edit request. Either request, on success, posts an EventEntity tagged
 * "type_add_template" on the default EventBus and then closes the screen.
 */
package com.nordeza.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.RemarkBean;
import com.nordeza.bean.ResponseBase;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddRemarkActivity extends BaseActivity{
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Template being edited. It stays null in add mode, and onViewClicked uses that null check to
     * choose between adding and editing.
     */
    RemarkBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remark_template);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes into etName and etRemark.
        ButterKnife.bind(this);
        setTitle("新增备注模版");
        initView();
    }

    private void initView() {
        // The title set here replaces the "add" title set in onCreate, so an edit screen is
        // labelled as editing.
        if(getIntent().getSerializableExtra("bean") != null ){
            setTitle("编辑备注模版");
            bean  = (RemarkBean) getIntent().getSerializableExtra("bean");
            etName.setText(bean.name);
            etRemark.setText(bean.remark);
        }
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_add})
    public void onViewClicked() {
        // The add path rejects a blank name or remark. Both are trimmed first, so input made only
        // of spaces counts as empty and no request is sent.
        if(bean==null){
            String name = etName.getText().toString().trim();
            String remark = etRemark.getText().toString().trim();
            if(TextUtils.isEmpty(name)){
                ToastUtils.show(mContext,"请输入模版名称！");
                return;
            }
            if(TextUtils.isEmpty(remark)){
                ToastUtils.show(mContext,"请输入备注内容！");
                return;
            }

            HttpLoad.OrderModule.AddRemarkTemplate(mContext, TAG, name, remark, new ResponseCallback<ResponseBase>(mContext) {
                @Override
                public void onRequestSuccess(ResponseBase responseBase) {
                    ToastUtils.show(mContext,"新增模版成功！");
                    // Listeners of this tag learn that the template list changed. finish() only
                    // runs after the server accepts the request.
                    EventBus.getDefault().post(new EventEntity("type_add_template"));
                    finish();
                }

                @Override
                public void onReuquestFailed(ErrorBase error) {

                }
            });
        }else{
            editRemarkTemplate(bean);
        }
    }


    private void editRemarkTemplate(RemarkBean bean) {

        // Name and remark are read and trimmed when the button is clicked, so the current form
        // text is sent together with the template id as a string.
        HttpLoad.OrderModule.editRemarkTemplate(mContext, TAG, String.valueOf(bean.id),etName.getText().toString().trim(),etRemark.getText().toString().trim(), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext,"修改成功！");
                // Uses the same event tag as the add path, so one listener handles both an added
                // and an edited template.
                EventBus.getDefault().post(new EventEntity("type_add_template"));
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });

    }


}
