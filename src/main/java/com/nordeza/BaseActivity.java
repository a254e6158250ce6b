package com.nordeza;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordeza.bean.Pagination;
import com.nordeza.widget.CustomProgress;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类，处理标题栏、下拉刷新和分页（BaseFragment 的 Activity 版本）
 */
public abstract class BaseActivity extends AppCompatActivity {
    // FragmentActivity's own TAG is private, so every screen uses this one as its request tag.
    protected String TAG = this.getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's own onCreate code runs; it is the activity itself.
        mContext = this;
        initPageInfo();
    }

    /**
     * Every layout that includes the title bar gets a back button that closes the screen.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    //分页
    protected Pagination pagination;
    protected SmartRefreshLayout swipeLayout;
    protected RecyclerView listView;
    protected boolean isRefresh;

    protected void setSwipeLayout() {
        // The layout needs views with ids swipe_refresh and recyclerView.
        swipeLayout = findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pagination.currentPage = 1;
                getData();
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                if (pagination.isLastPage()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pagination.currentPage = (pagination.currentPage) + 1;
                    getData();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        listView = findViewById(R.id.recyclerView);
    }

    /**
     * Not called by this class: each screen decides when it loads (or, for forms, submits).
     */
    protected abstract void getData();

    protected void initPageInfo() {
        pagination = new Pagination();
        pagination.currentPage = 1;
        pagination.pageSize = 20;
    }

    CustomProgress progressDialog;

    public void showPD() {
        // Built once and shown again on later calls.
        if (progressDialog == null) {
            progressDialog = CustomProgress.show(this, "载入中", true, null);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void canclePD() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        canclePD();
        // Some screens register mContext with EventBus and never unregister it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
