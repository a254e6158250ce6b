/*
 * Shows a paged list of remark templates loaded from the order module and lets the user edit, use
 * or delete each one. getData requests the current page, then either replaces or extends the
 * shared list. It builds the adapter and its item callbacks once; later loads only hand the same
 * list back to the adapter. Using a template posts its remark text on the EventBus and closes the
 * screen. A successful delete, or an incoming "type_add_template" event, sets the refresh flag and
 * reloads from page 1.
 */
package com.nordeza.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.RemarkTemplateAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.RemarkBean;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseRemarkTemplate;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemarkTemplateActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RemarkTemplateAdapter adapter;
    /**
     * Backs the adapter, and every item callback indexes into it by position, so it must hold
     * exactly the rows the adapter shows.
     */
    private List<RemarkBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_template);
        ButterKnife.bind(this);
        // Registration is what lets eventBusListener receive events posted by other screens.
        EventBus.getDefault().register(mContext);
        setSwipeLayout();
        setTitle("备注模版");
        initView();
    }

    private void initView() {
        getData();
    }

    @Override
    protected void getData() {
        // A refresh starts again from the first page.
        if (isRefresh)
            pagination.currentPage = 1;
        HttpLoad.OrderModule.getRemarkTemplateList(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), new ResponseCallback<ResponseRemarkTemplate>(mContext) {
            @Override
            public void onRequestSuccess(ResponseRemarkTemplate data) {
                if (data.data != null) {
                    // Stores how many rows this page returned in the inherited pagination state.
                    pagination.currentPageNum = data.data.rows.size();

                    // On refresh, the old rows are dropped first, so page 1 replaces the list
                    // instead of being appended after stale rows.
                    if (isRefresh) {
                        list.clear();
                    }
                    list.addAll(data.data.rows);
                    // The adapter, layout manager and listeners are set up only on the first
                    // successful load; later loads reuse them through setData.
                    if (adapter == null) {
                        adapter = new RemarkTemplateAdapter(mContext,list);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnItemButtonClickListener(new RemarkTemplateAdapter.OnItemButtonClickListener() {
                            @Override
                            public void onEditClickListener(int pos) {
                                Intent intent = new Intent(mContext, AddRemarkTemplateActivity.class);
                                Bundle bundle = new Bundle();
                                // Hands the selected template to the edit screen as a Serializable
                                // under "bean".
                                bundle.putSerializable("bean", list.get(pos));
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onUseClickListener(int pos) {
                                // Posts the chosen template's remark text as a "type_use_template"
                                // event; finish then closes this list.
                                EventBus.getDefault().post(new EventEntity("type_use_template", list.get(pos).remark));
                                finish();
                            }

                            @Override
                            public void onDeleteClickListener(final int pos) {
                                // Deletes by the template's id; the success callback reloads the
                                // list.
                                deleRemarkTemplate(String.valueOf(list.get(pos).id));
                            }
                        });
                    } else {
                        adapter.setData(list);
                    }

                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        Intent intent = new Intent(RemarkTemplateActivity.this, AddRemarkActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity event) {
        String type = event.getType();
        // Only "type_add_template" has an effect: it forces a refresh so the list restarts at page
        // 1. The type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "type_add_template":
                isRefresh = true;
                getData();
                break;
            default:
                break;
        }
    }
    private void deleRemarkTemplate(String id) {
        HttpLoad.OrderModule.deleteRemarkTemplate(mContext, TAG, id, new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                // After a successful delete, a toast is shown and the list is reloaded from page 1
                // so the removed row disappears.
                ToastUtils.show(mContext, "删除成功！");
                isRefresh = true;
                getData();
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
}
