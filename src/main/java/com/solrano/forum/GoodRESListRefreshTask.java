/*
 * Reloads the first page of topics for the activity reached through parent, using the same
 * type-based queries as the paging load but always asking for page 1 with 15 items. onRefresh runs
 * the query and keeps its topic list only when errortype is 0. onRefreshComplete then replaces the
 * activity's list with those topics and sets pageIndex to 2, so the next paging load asks for page
 * 2.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.RefreshListener;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

/*
 * 下拉刷新
 */
class GoodRESListRefreshTask implements RefreshListener
{
    final GoodRESListRefreshListener parent;
    TopicListPageBean pageBean;
    /**
     * Holds the last successfully fetched list; a failed refresh leaves it as it was, so
     * onRefreshComplete applies the earlier list again.
     */
    List<TopicBean> topics;

    GoodRESListRefreshTask(final GoodRESListRefreshListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onRefreshComplete()
    {
        // The loading flag is cleared even when no topics are available.
        parent.activity.isLoading = false;
        if (topics != null)
        {
            // Page 1 has just been shown, so later paging resumes at page 2.
            parent.activity.pageIndex = 2;
            parent.activity.topicList.clear();
            parent.activity.topicList.addAll(topics);
            parent.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh()
    {
        Log.v(parent.activity.tag, "onTaskDo   page:" + parent.activity.pageIndex + "  --forumid" + parent.activity.forumId);
        if (parent.activity.type == 1)
        {
            pageBean = parent.activity.dataHelper.searchTopics(0, parent.activity.forumId, parent.activity.searchString, 0, 1, 15, 0);
        } else if (parent.activity.type == 3)
        {
            pageBean = parent.activity.dataHelper.getTopicList(0, parent.activity.forumId, 0, 0, 0, 1, 15, 0);
        } else if (parent.activity.type == 4 || parent.activity.type == 5)
        {
            Log.v(parent.activity.tag, "获取推荐帖子列表：typeid--" + parent.activity.sourceId);
            pageBean = parent.activity.dataHelper.getRecommendTopics(parent.activity.sourceId, 1, 15, 0);
        } else if (parent.activity.type == 6)
        {
            Log.v(parent.activity.tag, "获取达人帖子列表：typeid-sid-" + parent.activity.sourceId);
            pageBean = parent.activity.dataHelper.getUserTopics(parent.activity.userId, 1, 15, 0);
        } else if (parent.activity.type == 7)
        {
            Log.v(parent.activity.tag, "软件 game ：softtype--" + parent.activity.subTypeId + "|classid : " + parent.activity.categoryId);
            pageBean = parent.activity.dataHelper.getTopicList(0, parent.activity.forumId, parent.activity.subTypeId, parent.activity.categoryId, 1, 1, 15, 0);

        } else if (parent.activity.type == 8)
        {
            pageBean = parent.activity.dataHelper.getTopicList(0, parent.activity.forumId, parent.activity.subTypeId, 0, parent.activity.categoryId, 1, 15, 0);

        }
        // pageBean is still null here if the type matches no branch and no earlier query ran, in
        // which case the log prints null.
        Log.v(parent.activity.tag, "page:1--size:15--result:msg:" + (pageBean == null ? null : pageBean.msg));
        if (pageBean != null && pageBean.errortype == 0)
        {
            // A successful result with a null topic list sets topics to null, and
            // onRefreshComplete then leaves the current list untouched.
            topics = pageBean.topiclist;
        }

    }
}
