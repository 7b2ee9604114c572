/*
 * Reloads the first page of subject resources for the activity's forum and topic type. onRefresh
 * fetches and keeps the list; onRefreshComplete then clears the loading flag and moves that list
 * into the activity's list and adapter, so onRefresh must run first.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.RefreshListener;
import com.solrano.sjgslib.bean.ResourceZtBean;
import com.solrano.sjgslib.pagebean.ResourceZtPageBean;

import java.util.List;

class GoodSubjectRefreshTask implements RefreshListener{

    final GoodSubjectRefreshListener refreshListener;
    GoodSubjectRefreshTask(GoodSubjectRefreshListener refreshListener){
        this.refreshListener=refreshListener;
    }
    ResourceZtPageBean result;
    @Override
    public void onRefreshComplete() {
        refreshListener.activity.isLoading = false;
        // A list is applied only once a successful fetch has set resourceList.
        if (resourceList != null) {
            // Page 1 was just loaded, so the next load continues from page 2.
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

        // Always requests page 1 with 15 items, whatever pageIndex holds.
        result = refreshListener.activity.loader.getResourceZtList(refreshListener.activity.topicType, 1, 15, 0, 0,
                refreshListener.activity.forumId);
        Log.v(refreshListener.activity.logTag,
                "page:" + refreshListener.activity.pageIndex + "--size:15" + "--result:"
                        + "msg:" + result.msg);
        // Only errortype 0 counts as success; other values leave resourceList unchanged.
        if (result.errortype == 0) {
            resourceList = result.resourceztlist;
        }
    }
}
