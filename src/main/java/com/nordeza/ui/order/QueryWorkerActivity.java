/*
 * Lists workers for a city and a second-level category, and lets the user go on to
 * AddGoodsActivity with the chosen categories. onCreate calls initView before getData, because the
 * request needs cityId and twoCategory.id from the Intent. Each successful page is added to datas,
 * which the adapter shares; a refresh clears the list first. The commit button forwards
 * twoCategory whole, along with oneCategory's id and title.
 */
package com.nordeza.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordeza.BaseActivity;
import com.nordeza.R;
import com.nordeza.adapter.WorkerAdapter;
import com.nordeza.bean.Category;
import com.nordeza.bean.ResponseWorkers;
import com.nordeza.bean.Worker;
import com.nordeza.net.ErrorBase;
import com.nordeza.net.HttpLoad;
import com.nordeza.net.ResponseCallback;
import com.nordeza.ui.publish.AddGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryWorkerActivity extends BaseActivity {

    private WorkerAdapter adapter;
    private List<Worker> datas = new ArrayList<>();

    private int cityId;
    private Category oneCategory;
    private Category twoCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_quotation);
        ButterKnife.bind(this);
        setTitle("查询师傅");
        setSwipeLayout();
        initView();
        getData();
    }

    private void initView() {
        // A missing extra gives city ID 0.
        cityId = getIntent().getIntExtra("cityId", 0);
        // Both Category extras must be present, because getData reads twoCategory.id and
        // onViewClicked reads oneCategory.
        oneCategory = (Category) getIntent().getExtras().getSerializable("oneCategory");
        twoCategory = (Category) getIntent().getExtras().getSerializable("twoCategory");
    }

    @Override
    protected void getData() {
        // The page comes from the inherited pagination state as it stands; this method does not
        // reset it.
        HttpLoad.OrderModule.queryWokerList(mContext, TAG, String.valueOf(pagination.currentPage),
                String.valueOf(pagination.pageSize), String.valueOf(cityId), String.valueOf(twoCategory.id),
                new ResponseCallback<ResponseWorkers>(mContext) {
                    @Override
                    public void onRequestSuccess(ResponseWorkers result) {
                        // A null or empty result leaves the current rows and the adapter
                        // untouched, even on a refresh.
                        if (result.data != null && result.data.rows != null && result.data.rows.size() > 0) {
                            if (isRefresh)
                                datas.clear();
                            datas.addAll(result.data.rows);
                            if (adapter == null) {
                                adapter = new WorkerAdapter(mContext, datas);
                                listView.setAdapter(adapter);
                                listView.setLayoutManager(new LinearLayoutManager(mContext));
                            } else {
                                // Gives the adapter the same shared list again after it was
                                // cleared or appended.
                                adapter.setData(datas);
                            }
                        }
                    }

                    @Override
                    public void onReuquestFailed(ErrorBase errorBase) {

                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, AddGoodsActivity.class);
        Bundle bundle = new Bundle();
        // twoCategory is forwarded as a Serializable under "bean", and oneCategory as separate id
        // and title strings.
        bundle.putSerializable("bean", twoCategory);
        bundle.putString("oneId", String.valueOf(oneCategory.id));
        bundle.putString("oneName", oneCategory.title);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
