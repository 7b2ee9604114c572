/*
 * Receives the phone-type lookup for HomeAct: a result that carries a phone becomes the activity's
 * current UaForumInfo and is saved through AppDisplayConfig.
 */
package com.solrano.forum;

import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.PhoneTypeByUaListener;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

class HomePhoneTypeCallback implements PhoneTypeByUaListener {

    final HomeAct activity;
    private final boolean refresh;

    HomePhoneTypeCallback(HomeAct activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onPhoneTypeLoaded(PhoneTypeByUaPageBean pageBean) {
        if (pageBean != null && pageBean.phone != null) {
            activity.currentForum = new UaForumInfo(pageBean.phone);
            AppDisplayConfig.saveUaForumInfo(activity.context, activity.currentForum);
            // With refresh set, the new forum info is applied to the screen; topics are reloaded
            // even when the lookup returned no phone.
            if (refresh) {
                activity.applyForumInfo(activity.currentForum);
            }
        }
        if (refresh) {
            activity.reloadTopics();
        }
    }

}
