/*
 * Loads the next page of topics for GoodRESListActivity, 15 per page, choosing the data-helper
 * query by the activity's type. onStart sets the loading flag, onFinish runs the query for the
 * current pageIndex and stores the result in pageBean, and onSuccess then appends that page and
 * advances pageIndex. Because onSuccess reads only the pageBean left by onFinish, the callbacks
 * must fire in that order.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

class GoodRESListLoadTask implements TaskCallback
{
    final GoodRESListActivity activity;
    /**
     * Result of the last query; it is never reset, so a type with no branch leaves the previous
     * result in place.
     */
    TopicListPageBean pageBean;

    GoodRESListLoadTask(final GoodRESListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.isLoading = true;
    }

    @Override
    public void onSuccess(final Object data)
    {
        activity.isLoading = false;
        // An error, a null list or an empty page appends nothing and leaves pageIndex unchanged,
        // yet the footer is still hidden and the refresh still marked complete below.
        if (pageBean != null && pageBean.errortype == 0 && pageBean.topiclist != null && pageBean.topiclist.size() > 0)
        {
            Log.v(activity.tag, "msg:" + pageBean.errortype + "--" + pageBean.msg + "   size: " + pageBean.topiclist.size());
            activity.topicList.addAll(pageBean.topiclist);
            // pageIndex is checked before the increment: on page 1 auto-load stays on and
            // pageIndex becomes 2; from page 2 on it is turned off, for example 2 becomes 3 with
            // auto-load off.
            if (activity.pageIndex >= 2)
            {
                activity.adapter.setAutoLoad(false);
            } else
            {
                activity.adapter.setAutoLoad(true);
            }
            activity.pageIndex++;
            activity.adapter.notifyDataSetChanged();
        }
        CommonUtils.hideView(activity.innerListView, activity.footerView);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onFinish()
    {
        Log.v(activity.tag, "forumid" + activity.forumId);
        if (activity.type == 1)
        {
            pageBean = activity.dataHelper.searchTopics(0, activity.forumId, activity.searchString, 0, activity.pageIndex, 15, 0);
        } else if (activity.type == 3)
        {
            pageBean = activity.dataHelper.getTopicList(0, activity.forumId, 0, 0, 0, activity.pageIndex, 15, 0);
        } else if (activity.type == 4 || activity.type == 5)
        {
            Log.v(activity.tag, "获取推荐帖子列表：typeid-sid-" + activity.sourceId);
            pageBean = activity.dataHelper.getRecommendTopics(activity.sourceId, activity.pageIndex, 15, 0);
        } else if (activity.type == 6)
        {
            Log.v(activity.tag, "获取达人帖子列表：typeid-sid-" + activity.sourceId);
            pageBean = activity.dataHelper.getUserTopics(activity.userId, activity.pageIndex, 15, 0);
        } else if (activity.type == 7)
        {
            Log.v(activity.tag, "软件 game ：softtype--" + activity.subTypeId + "|classid : " + activity.categoryId);
            // Type 7 passes categoryId in the fourth slot with 1 in the fifth, while type 8 passes
            // 0 there and categoryId in the fifth.
            pageBean = activity.dataHelper.getTopicList(0, activity.forumId, activity.subTypeId, activity.categoryId, 1, activity.pageIndex, 15, 0);

        } else if (activity.type == 8)
        {
            pageBean = activity.dataHelper.getTopicList(0, activity.forumId, activity.subTypeId, 0, activity.categoryId, activity.pageIndex, 15, 0);
        }
    }
}
