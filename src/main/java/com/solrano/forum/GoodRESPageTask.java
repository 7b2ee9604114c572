/*
 * Loads the resource page data for GoodRESAct. onFinish fetches it through the data helper and,
 * when it has errortype 0 and a non-empty element list, stores that list in the activity's
 * pageElements. Otherwise it logs the error type and message. onSuccess only logs the page message
 * and the first element's name.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.TaskCallback;
import com.solrano.sjgslib.pagebean.ResourcepagePageBean;

class GoodRESPageTask implements TaskCallback
{
    final GoodRESAct activity;
    ResourcepagePageBean pageBean;

    GoodRESPageTask(final GoodRESAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {}

    @Override
    public void onSuccess(Object data)
    {
        if (pageBean != null)
        {
            Log.v("GoodRESAct", "msg:" + pageBean.errortype + "--" + pageBean.msg);
        }

        if (activity.pageElements != null && activity.pageElements.size() > 0)
        {
            Log.v("GoodRESAct", "elementBean.name:" + activity.pageElements.get(0).name);
        }
    }

    @Override
    public void onFinish()
    {
        Log.v(GoodRESAct.class.getSimpleName(), "forumid" + activity.forumId);

        pageBean = activity.dataHelper.getResourcePage();

        if (pageBean != null && pageBean.errortype == 0 && pageBean.elementlist != null && pageBean.elementlist.size() > 0)
        {
            activity.pageElements = pageBean.elementlist;
            Log.v(GoodRESAct.class.getSimpleName(), "elementlist.size:--" + activity.pageElements.size());
        } else
        {
            // A failed or empty page leaves pageElements as it was, and the log shows null when no
            // page came back.
            Log.e(GoodRESAct.class.getSimpleName(), "初始化参数为空。。。。" + (pageBean != null ? pageBean.errortype + "--" + pageBean.msg : "null"));
        }

    }

}
