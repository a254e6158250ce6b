/*
 * Lists the workers' quotes for a single order and lets the user hire one of them. The order id
 * comes from the "orderId" intent extra and defaults to 0 when it is absent. getData sends that id
 * together with the paging values and appends the returned rows to datas, clearing it first on
 * refresh. The adapter is built on the first non-empty load, and its employ callback indexes into
 * datas. A successful hire shows a toast, closes the screen and posts a "type_ali_pay_success"
 * event carrying "order_dfk".
 */
package com.nordeza.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.WorkerwQuotationAdapter;
import com.nordeza.bean.EventEntity;
import com.nordeza.bean.ResponseBase;
import com.nordeza.bean.ResponseWorkers;
import com.nordeza.bean.Worker;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkerQuotationActivity extends BaseActivity {
    private int orderId;
    private List<Worker> datas = new ArrayList<>();
    private WorkerwQuotationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_quotation);
        setTitle("师傅报价");
        setSwipeLayout();
        // initView must run before getData so that orderId is already set when the request is
        // built.
        initView();
        getData();
    }

    private void initView() {
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void getData() {
        HttpLoad.OrderModule.getQuotesList(mContext, TAG, String.valueOf(pagination.currentPage), String.valueOf(pagination.pageSize), String.valueOf(orderId), new ResponseCallback<ResponseWorkers>(mContext) {
            @Override
            public void onRequestSuccess(ResponseWorkers data) {
                // A missing or empty rows list leaves datas and the adapter untouched, so an empty
                // response neither clears the list nor creates the adapter.
                if (data.data != null && data.data.rows != null && data.data.rows.size() > 0) {
                    if (isRefresh) {
                        datas.clear();
                    }
                    datas.addAll(data.data.rows);
                    if (adapter == null) {
                        adapter = new WorkerwQuotationAdapter(mContext, datas);
                        listView.setAdapter(adapter);
                        listView.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter.setOnViewClickListener(new WorkerwQuotationAdapter.OnViewClickListener() {
                            @Override
                            public void onEmployListener(int pos) {
                                employ(pos);
                            }
                        });
                    } else {
                        adapter.setData(datas);
                    }
                }
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }

    private void employ(int pos) {
        // Sends the id of the worker row at pos, not the order id.
        HttpLoad.OrderModule.employ(mContext, TAG, String.valueOf(datas.get(pos).id), new ResponseCallback<ResponseBase>(mContext) {
            @Override
            public void onRequestSuccess(ResponseBase data) {
                ToastUtils.show(mContext, "雇佣成功！");
                finish();
                EventBus.getDefault().post(new EventEntity("type_ali_pay_success","order_dfk"));
            }

            @Override
            public void onReuquestFailed(ErrorBase error) {

            }
        });
    }
}
