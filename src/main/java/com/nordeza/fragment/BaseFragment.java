/*
 * Abstract Fragment base that adds list paging, pull-to-refresh, title-bar helpers, empty-view
 * helpers and a loading dialog. onCreate creates a Pagination that starts at page 1 with size 20.
 * setSwipeLayout wires the refresh and load-more gestures to move currentPage and call the
 * subclass's getData. Subclasses must assign view before calling setSwipeLayout or the title
 * helpers. They must also assign unbinder before onDestroyView runs, since both fields are
 * dereferenced without checks.
 */
package com.nordeza.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordeza.R;
import com.nordeza.bean.Pagination;
import com.nordeza.net.MyEmptyViewHelper;
import com.nordeza.widget.CustomProgress;

/**
 * 基类，处理下拉刷新和分页
 */

public abstract class BaseFragment extends Fragment {
    /**
     * onDestroyView dereferences unbinder without a null check, so a subclass must set it when
     * binding views.
     */
    protected Unbinder unbinder;
    /**
     * Holds the runtime subclass name, for example "OrderFragment", not "BaseFragment".
     */
    protected String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pagination is created here, before any view exists, so the refresh listeners and getData
        // always find it non-null.
        initPageInfo();
    }

    /**
     * On API 12–18 only the navigation bar is hidden. From API 19, fullscreen and immersive-sticky
     * are added, so the bars reappear only briefly after a swipe from the edge. API 11 and below
     * are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The given view must contain R.id.back. If it does not, findViewById returns null and the
     * setVisibility call throws.
     */
    public void setBackVisiablehide(View view) {
        ImageView back = view.findViewById(R.id.back);
        back.setVisibility(View.GONE);
    }

    public void setTitle(View view, String title) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }

    public void setTitleColor(View view, int color) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTextColor(color);
    }


    /**
     * Makes the right-hand icon visible before setting its image, so the same call both reveals
     * the icon and updates it.
     */
    public void setImageResource(View view, int imageId) {
        ImageView ivRight = view.findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(imageId);

    }

    /**
     * Root view of the fragment. setSwipeLayout looks up the refresh layout and the list inside
     * it.
     */
    protected View view;

    private void setStatus() {
        //设置共同沉浸式样式
        ImmersionBar.with(getActivity()).barColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字肯定会黑
                .flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .navigationBarWithKitkatEnable(true)
                .fixMarginAtBottom(true)
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(new OnKeyboardListener() { //单独监听软键盘高度变化
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                }).init();
    }

    //分页
    protected Pagination pagination;
    protected SmartRefreshLayout swipeLayout;
    protected RecyclerView listView;
    /**
     * Set to true by a pull-down and to false by load-more, which lets getData decide whether to
     * replace the list or append to it.
     */
    protected boolean isRefresh;

    /**
     * Requires view to be set and to contain R.id.swipe_refresh and R.id.recyclerView.
     */
    protected void setSwipeLayout() {
        swipeLayout = view.findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always restarts from page 1. For example, after loading page 4, a
                // pull-down requests page 1 again.
                pagination.currentPage = 1;
                getData();
                // The refresh animation ends as soon as getData returns, not when asynchronous
                // data arrives. resetNoMoreData then re-enables load-more after an earlier
                // end-of-list.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // When pagination reports the last page, no request is made and the footer shows
                // that there is no more data.
                if (pagination.isLastPage()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Advances the page before fetching, so currentPage 2 becomes 3 and getData
                    // requests page 3.
                    pagination.currentPage = pagination.currentPage + 1;
                    getData();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        listView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Subclasses load the page given by pagination.currentPage using pagination.pageSize, and read
     * isRefresh to tell a reset from an append.
     */
    protected abstract void getData();

    protected void initPageInfo() {
        pagination = new Pagination();
        pagination.currentPage = 1;
        // Each page requests 20 rows.
        pagination.pageSize = 20;
    }


    public void removeEmptyView(View parentView, View headerView) {
        MyEmptyViewHelper.removeEmptyView(parentView, headerView);
    }

    public View setEmptyView(View parentView, View headerView, int emptyImageViewId) {
        return MyEmptyViewHelper.setEmptyView(parentView, headerView, emptyImageViewId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so that the bound fields stop holding the destroyed views.
        unbinder.unbind();
    }

    /**
     * Loading dialog, created lazily by showPD.
     */
    CustomProgress progressDialog;

    public void showPD() {
        // A dialog is created only when the field is null, and the field keeps that dialog
        // afterwards.
        if (progressDialog == null)
            progressDialog = CustomProgress.show(getActivity(), "载入中", true, null);
    }

    public void canclePD() {
        // Nothing happens when no dialog exists or when it is already hidden, so calling this
        // before showPD or calling it twice is harmless.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
