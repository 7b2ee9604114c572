/*
 * Loads one page of resource topics for GoodSubjectActivity and appends it to the activity's
 * resourceList. onFinish fetches the page for topicType, pageIndex and forumId into pageBean.
 * onSuccess checks that field, extends the list, advances pageIndex and hides the list footer.
 * onStart and onSuccess set and clear the isLoading flag that the scroll listener checks.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.download.manager.util.DownloadManagerHelper;
import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.ResourceZtPageBean;

class GoodSubjectLoadCallback implements TaskCallback{
    final GoodSubjectActivity activity;
    GoodSubjectLoadCallback(GoodSubjectActivity activity,boolean fromRefresh){
        this.activity=activity;
        this.fromRefresh=fromRefresh;
    }
    /**
     * True when a refresh started the load; such loads skip the download-manager refresh in
     * onSuccess.
     */
    private final boolean fromRefresh;
    ResourceZtPageBean pageBean;
    @Override
    public void onStart() {
        activity.isLoading = true;
    }

    @Override
    public void onSuccess(Object data) {
        activity.isLoading = false;
        Log.v(activity.logTag, "msg:" + (pageBean == null ? "null"
                : pageBean.errortype + "--" + pageBean.msg) + "    ");
        // Only a non-null page with errortype 0 and at least one item is appended; on failure
        // pageIndex stays the same, so the next load asks for that page again.
        if (pageBean != null && pageBean.errortype == 0
                && pageBean.resourceztlist != null
                && pageBean.resourceztlist.size() > 0) {
            Log.v(activity.logTag, "msg:" + pageBean.errortype + "--"
                    + pageBean.msg + "   size: "
                    + pageBean.resourceztlist.size());

            activity.resourceList.addAll(pageBean.resourceztlist);

            // First-page auto-loading is on while pageIndex is below 2, e.g. after loading
            // pageIndex 1, and off from the second page on, because the check runs before the
            // increment.
            if (activity.pageIndex >= 2) {
                activity.adapter.setAutoLoadFirstPage(false);
            } else {
                activity.adapter.setAutoLoadFirstPage(true);
            }

            activity.pageIndex++;
            activity.adapter.notifyDataSetChanged();

            if (!fromRefresh) {
                DownloadManagerHelper.refresh();
            }

        } else {
            Log.v(activity.logTag, "msg:" + (pageBean == null ? "null"
                    : pageBean.errortype + "--" + pageBean.msg));
        }
        CommonUtils.hideView(activity.listView, activity.footerLayout);
    }

    @Override
    public void onFinish() {
        Log.v(activity.logTag, "forumid" + activity.forumId);

        // The page size is fixed at 15 and the two arguments after it are 0.
        pageBean = activity.loader.getResourceZtList(activity.topicType, activity.pageIndex, 15, 0, 0, activity.forumId);
    }
}
