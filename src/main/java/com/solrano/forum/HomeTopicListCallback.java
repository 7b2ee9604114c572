/*
 * Applies a loaded home topic page to HomeAct. An error on the first page hides the list and shows
 * an error view, while later pages only toast the message. A valid page is shown and, when it is
 * the first page or a cached load, written to the sjgs_home_cache cache. Afterwards isLoading is
 * cleared and the footer hidden unless noMoreData is set.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.phoneacespecial.cache.TopicCacheWriter;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

class HomeTopicListCallback implements TopicListCallback {

    final HomeAct activity;
    private final boolean fromCache;

    HomeTopicListCallback(HomeAct activity, boolean fromCache) {
        this.activity = activity;
        this.fromCache = fromCache;
    }

    @Override
    public void onLoaded(TopicListPageBean pageBean) {
        // Exceptions while rendering are printed and swallowed, so the loading flag and footer
        // below are still handled.
        try {
            activity.hideLoading();

            if (pageBean != null && pageBean.errortype > 0) {
                if (activity.pageIndex == 1) {
                    activity.listView.setVisibility(View.GONE);
                    activity.showErrorStatus(pageBean.msg, true);
                } else {
                    ToastUtil.showToast(activity.context, pageBean.msg);
                }
            } else if (pageBean != null) {
                activity.showTopicPage(pageBean);
                if (activity.pageIndex == 1 || fromCache) {
                    // Only pages with errortype 0 are cached; a null or error page never
                    // overwrites the stored copy.
                    if (pageBean.errortype == 0) {
                        TopicCacheWriter cm = new TopicCacheWriter();
                        cm.writeCache(pageBean, "sjgs_home_cache");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // While noMoreData is set, isLoading stays true, which keeps the scroll-triggered loader
        // from asking for more.
        if (!activity.noMoreData) {
            activity.isLoading = false;
        }
        // Cache loads leave the footer alone; only network results hide it.
        if (!fromCache) {
            if (!activity.noMoreData) {
                CommonUtils.hideView(activity.listView, activity.footerView);

            }
        }
    }
}
