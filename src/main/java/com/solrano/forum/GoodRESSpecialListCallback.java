/*
 * Response callback for the special-topic list. A successful response with a list is handed to the
 * activity's showBanner. A null response, a null list or an error does not call showBanner.
 */
package com.solrano.forum;

import com.solrano.phoneacespecial.databean.ZtListPageBean;
import com.solrano.phoneacespecial.error.RequestError;
import com.solrano.phoneacespecial.net.ResponseCallback;

/**
 * 高手专题列表加载完成后显示 banner
 * 
 */
class GoodRESSpecialListCallback extends ResponseCallback<ZtListPageBean>
{
    final GoodRESAct activity;

    GoodRESSpecialListCallback(final GoodRESAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZtListPageBean data)
    {
        if (data == null || data.list == null)
        {
            return;
        }
        activity.showBanner(data.list);
    }

    @Override
    public void onError(RequestError msg)
    {

    }

}
