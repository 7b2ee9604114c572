/*
 * Refresh listener created by GoodSubjectRefreshListener. onRefresh fetches a topic page into
 * result and logs its message. onRefreshComplete clears the activity's loading flag and, when
 * resourceList is set, replaces the activity's list with it.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.RefreshListener;
import com.solrano.sjgslib.bean.ResourceZtBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

class GoodSubjectRefreshTask implements RefreshListener{

    final GoodSubjectRefreshListener refreshListener;
    GoodSubjectRefreshTask(GoodSubjectRefreshListener refreshListener){
        this.refreshListener=refreshListener;
    }
    TopicListPageBean result;
    @Override
    public void onRefreshComplete() {
        refreshListener.activity.isLoading = false;
        if (resourceList != null) {
            // pageIndex becomes 2 because the replaced contents count as the first page, so the
            // next scroll load continues from the second.
            refreshListener.activity.pageIndex = 2;
            refreshListener.activity.resourceList.clear();
            refreshListener.activity.resourceList.addAll(resourceList);
            refreshListener.activity.adapter.notifyDataSetChanged();
        }

    }
    List<ResourceZtBean> resourceList;
    @Override
    public void onRefresh() {
        Log.v(refreshListener.activity.logTag,
                "onTaskDo   page:" + refreshListener.activity.pageIndex
                        + "  --forumid" + refreshListener.activity.forumId);

        // The request uses fixed constants instead of the activity's pageIndex; the pageIndex in
        // the log lines is only reported, not used.
        result = refreshListener.activity.loader.getTopicList(0, refreshListener.activity.forumId, refreshListener.activity.title, 0,
                1, 15, 0);
        Log.v(refreshListener.activity.logTag,
                "page:" + refreshListener.activity.pageIndex + "--size:15" + "--result:"
                        + "msg:" + result.msg);
    }
}
