/*
 * Refreshes the all-resources list. onRefresh loads page 1, with a page size of 15, through the
 * activity's loader, using its forum id, category, sort type and start page, and stores the result
 * in pageBean. onRefreshComplete then applies that page to the screen.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.RefreshListener;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

class GoodResAllRefreshTask implements RefreshListener
{
    final GoodResAllRefreshListener parent;
    TopicListPageBean pageBean;

    GoodResAllRefreshTask(final GoodResAllRefreshListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRefreshComplete()
    {
        parent.activity.isLoading = false;
        if (pageBean != null && pageBean.topiclist != null)
        {
            // Ad views are rebuilt only when the page carries a link list; without one, the
            // current ads stay.
            if (pageBean.linklist != null)
            {
                parent.activity.ggLayout.removeAllViews();
                for (int i = 0; i < pageBean.linklist.size(); i++)
                {
                    parent.activity.addAdView(pageBean.linklist.get(i));
                }
            }

            parent.activity.pageIndex = 1;
            parent.activity.topicList.clear();
            parent.activity.topicList.addAll(pageBean.topiclist);
            parent.activity.adapter.notifyDataSetChanged();

            // Clearing pageBean means a second completion without a new onRefresh changes nothing.
            pageBean = null;
        }
    }

    @Override
    public void onRefresh()
    {
        Log.v(parent.activity.logTag, "onTaskDo   page:" + parent.activity.pageIndex + "  --forumid" + parent.activity.forumId);
        pageBean = parent.activity.loader.loadTopicList(0, parent.activity.forumId, parent.activity.category, 0, parent.activity.sortType, 1, 15, 0, parent.activity.startPage);
        Log.v(parent.activity.logTag, "page:1--size:15--result:msg:" + (pageBean == null ? null : pageBean.msg));
    }
}
