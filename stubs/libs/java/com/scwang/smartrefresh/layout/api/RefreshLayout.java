/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written
 * for this project from the calls the app makes: the handle a refresh / load-more listener gets
 * to report that its work is done.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh in progress. */
    RefreshLayout finishRefresh();

    /** Ends the load-more in progress. */
    RefreshLayout finishLoadMore();

    /** Ends the load-more in progress and marks that there is no more data to load. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Clears the no-more-data mark, so loading more works again. */
    RefreshLayout resetNoMoreData();
}
