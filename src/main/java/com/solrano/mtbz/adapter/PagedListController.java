/*
 * Drives paged loading for a pull-to-refresh list. The constructor wires a PullRefreshListener for
 * pull gestures and an EndlessScrollListener for reaching the bottom. Both paths end in loadPage,
 * which runs a CallbackTask with a GoodUserCallback for the current page. The page number, the
 * loading flag and the listeners are package fields shared with those helpers. The scroll path
 * increments page before loading, while a pull refresh calls reset first to return to page 1.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.forum.R;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

import java.util.concurrent.ExecutorService;

public class PagedListController
{
    Activity activity;

    private final int pageSize = 10;
    /**
     * Pages count from 1. Only page 1 checks the network and may show the loading toast.
     */
    int page = 1;
    String logTag = "MyGoodBigGunFillListView";
    ListView listView;
    ExecutorService executor;
    PullToRefreshListView pullList;
    View loadingView;
    /**
     * While true, loadPage returns at once and the scroll listener does not advance page.
     */
    boolean loading = false;
    private boolean noMore = false;
    /**
     * isEnd reports the inverse of this flag.
     */
    boolean hasMore = true;

    private OnNoticeListener messageListener = null;
    OnMessageListener dataListener = null;
    public String searchText = "";

    private CallbackTask task = null;
    int count = 0;


    public GoodexUserAdapter loadListener = null;

    public PagedListController(Activity activity, PullToRefreshListView pullList, ListView listView, View loadingView, ExecutorService executor)
    {
        this.activity = activity;
        this.pullList = pullList;
        this.listView = listView;
        this.loadingView = loadingView;
        this.executor = executor;
        this.pullList.setOnRefreshListener(new PullRefreshListener(this));
        this.listView.setOnScrollListener(new EndlessScrollListener(this));
    }

    private void showLoading()
    {
        ToastUtil.show(activity, "正在加载中...");
    }

    /**
     * Returns to page 1 and clears loading, noMore and loadListener, so the next loadPage fetches
     * a fresh first page.
     */
    final void reset()
    {
        loading = false;
        noMore = false;
        page = 1;
        loadListener = null;
    }


    public PagedListController setPageParams(int page, int count, int pageSize)
    {
        this.count = count;
        return this;
    }

    public PagedListController setDataListener(OnMessageListener dataListener)
    {
        this.dataListener = dataListener;
        return this;
    }

    public PagedListController setMessageListener(OnNoticeListener messageListener)
    {
        this.messageListener = messageListener;
        return this;
    }

    public void markNoMore()
    {
        noMore = true;
    }

    /**
     * byUser is true when called from a pull refresh and false when called from loadNextPage. Only
     * a first-page load with byUser false shows the toast.
     */
    public void loadPage(boolean byUser)
    {
        if (loading)
            return;
        if (page == 1)
        {
            // With no network and a messageListener set, page 1 is not requested and the listener
            // receives the no-network text. With no messageListener, the load goes ahead.
            if (!CommonUtils.isNetworkConnected(activity) && messageListener != null)
            {
                messageListener.onNotice(activity.getString(R.string.public_text_no_network));
                return;
            }
            if (!byUser)
                showLoading();
        }
        Log.v(logTag, "read   page:" + page);
        CommonUtils.showView(listView, loadingView);
        new CallbackTask().setListener(new GoodUserCallback(this, byUser)).execute();
    }

    public boolean isEnd()
    {
        return !hasMore;
    }

    public void loadNextPage()
    {
        loadPage(false);
    }

}
