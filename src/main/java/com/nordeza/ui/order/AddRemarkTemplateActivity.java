/*
 * Offers a single form for adding a remark template or editing one passed in as a serializable
 * "bean" extra. When a bean is present, initView copies its name and remark into the fields and
 * changes the title. The confirm click then calls the edit request instead of the add request.
 * Each successful request shows a toast, posts EventEntity "type_add_template" on the default
 * EventBus and finishes the activity.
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

public class AddRemarkTemplateActivity extends BaseActivity{
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Null means add mode. A non-null value is the template whose id the edit request sends.
     */
    RemarkBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remark_template);
        // Binding before initView is required because initView writes into etName and etRemark.
        ButterKnife.bind(this);
        setTitle("新增备注模版");
        initView();
    }

    private void initView() {
        if(getIntent() != null ){
            // The extra is read once and stored, so onViewClicked later sees the same object that
            // filled the form.
            bean  = (RemarkBean) getIntent().getSerializableExtra("bean");
            // Without a template extra the screen stays in "add" mode
            if (bean != null) {
                setTitle("编辑备注模版");
                etName.setText(bean.name);
                etRemark.setText(bean.remark);
            }
        }
    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.tv_add})
    public void onViewClicked() {
        // Only the add path checks for empty input. Trimming comes first, so "   " is treated as
        // missing and shows a toast instead of sending a request.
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

            // Trimmed name and remark go to the server. The screen stays open until
            // onRequestSuccess runs.
            HttpLoad.OrderModule.AddRemarkTemplate(mContext, TAG, name, remark, new ResponseCallback<ResponseBase>(mContext) {
                @Override
                public void onRequestSuccess(ResponseBase responseBase) {
                    ToastUtils.show(mContext,"新增模版成功！");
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

        // The id is sent as a string. The name and remark are taken from the fields at click time,
        // so any edits to the prefilled text are what get saved.
        HttpLoad.OrderModule.editRemarkTemplate(mContext, TAG, String.valueOf(bean.id),etName.getText().toString().trim(),etRemark.getText().toString().trim(), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase responseBase) {
                ToastUtils.show(mContext,"修改成功！");
                // Shares the add path's event tag, so a single subscriber can refresh after either
                // an add or an edit.
                EventBus.getDefault().post(new EventEntity("type_add_template"));
                finish();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });

    }


}
