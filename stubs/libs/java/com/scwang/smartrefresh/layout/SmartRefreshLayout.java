/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written
 * for this project from the calls the app makes. A FrameLayout around one content view (the
 * RecyclerView declared inside it in XML): pulling the content down past a threshold refreshes,
 * pulling it up at its end or scrolling it to its end loads more (once each time it arrives there). autoRefresh()/autoLoadMore() do
 * the same from code. The listeners report back through finishRefresh()/finishLoadMore()/
 * finishLoadMoreWithNoMoreData(); after "no more data" the layout does not load more until
 * resetNoMoreData(). No custom XML attributes are read.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private View mContentView;
    private TextView mHeaderView;
    private TextView mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mLoadMoreSetByUser = false;
    private boolean mNoMoreData = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    private final int mTouchSlop;
    /** How far (px) the content must be pulled before release triggers the action. */
    private final int mTriggerDistance;
    private final int mMaxDragDistance;
    private float mDownY;
    private int mDragState = DRAG_NONE;
    private boolean mWasAtBottom = false;

    private final RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkScrolledToEnd();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkScrolledToEnd();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);
        mMaxDragDistance = dp(150);
        mHeaderView = createIndicator(Gravity.TOP);
        mFooterView = createIndicator(Gravity.BOTTOM);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private TextView createIndicator(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setVisibility(INVISIBLE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    private void findContentView() {
        if (mContentView != null && mContentView.getParent() == this) {
            return;
        }
        mContentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContentView = child;
                break;
            }
        }
        if (mContentView instanceof RecyclerView) {
            // A RecyclerView reports its own scrolling directly, even where no frame is drawn.
            ((RecyclerView) mContentView).removeOnScrollListener(mRecyclerScrollListener);
            ((RecyclerView) mContentView).addOnScrollListener(mRecyclerScrollListener);
        }
        // The indicators sit behind the content and show when it is moved aside.
        if (mHeaderView.getParent() == null) {
            addView(mHeaderView, 0);
        }
        if (mFooterView.getParent() == null) {
            addView(mFooterView, 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContentView();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- settings

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Giving a load-more listener turns loading more on, unless the app chose otherwise.
        if (!mLoadMoreSetByUser) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetByUser = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    // ---------------------------------------------------------------- actions

    /** Starts a refresh as if the user had pulled down; false if one cannot start now. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        findContentView();
        mRefreshing = true;
        showIndicator(mHeaderView, "正在刷新...", mTriggerDistance);
        // The listener runs inside this call, with the header shown at full height at once; the
        // library animates the header open instead.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /** Starts loading more as if the list had reached its end; false if it cannot start now. */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        findContentView();
        mLoading = true;
        showIndicator(mFooterView, "正在加载...", -mTriggerDistance);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    /**
     * Unlike the library, which animates the header back into place, this hides both indicators
     * and snaps the content back at once, with no animation.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mDragState == DRAG_NONE) {
            resetIndicators();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        if (mDragState == DRAG_NONE) {
            resetIndicators();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    // ---------------------------------------------------------------- indicators

    private void showIndicator(TextView indicator, String text, float contentOffset) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        if (mContentView != null) {
            mContentView.setTranslationY(contentOffset);
        }
    }

    private void resetIndicators() {
        if (mContentView != null) {
            mContentView.setTranslationY(0);
        }
        mHeaderView.setVisibility(INVISIBLE);
        mFooterView.setVisibility(INVISIBLE);
    }

    // ---------------------------------------------------------------- scrolling to the end

    private void checkScrolledToEnd() {
        if (mContentView == null || !mContentView.isShown()) {
            return;
        }
        // Loads once each time the content arrives at its end after being scrolled.
        boolean atBottom = mContentView.canScrollVertically(-1) && !mContentView.canScrollVertically(1);
        if (atBottom && !mWasAtBottom && mDragState == DRAG_NONE) {
            autoLoadMore();
        }
        mWasAtBottom = atBottom;
    }

    // ---------------------------------------------------------------- pulling

    private int dragDirection(float dy) {
        if (mContentView == null || mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mContentView.canScrollVertically(-1)) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mContentView.canScrollVertically(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /**
     * Pulls are detected only by intercepting raw touch events here, whereas the library also acts
     * as a nested-scrolling parent for its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragState = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragState = dragDirection(ev.getY() - mDownY);
                return mDragState != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragState = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragState == DRAG_NONE) {
                    mDragState = dragDirection(dy);
                }
                if (mDragState == DRAG_DOWN) {
                    float offset = Math.max(0, Math.min(dy / 2, mMaxDragDistance));
                    showIndicator(mHeaderView, offset >= mTriggerDistance ? "释放立即刷新" : "下拉可以刷新", offset);
                } else if (mDragState == DRAG_UP) {
                    float offset = Math.min(0, Math.max(dy / 2, -mMaxDragDistance));
                    String text = mNoMoreData ? "没有更多数据了"
                            : (-offset >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
                    showIndicator(mFooterView, text, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = mDragState;
                float offset = mContentView != null ? mContentView.getTranslationY() : 0;
                mDragState = DRAG_NONE;
                resetIndicators();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (state == DRAG_DOWN && offset >= mTriggerDistance) {
                        autoRefresh();
                    } else if (state == DRAG_UP && -offset >= mTriggerDistance) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
