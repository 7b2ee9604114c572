/*
 * Opens the clicked view's tag as a URL in the app's web view; a missing tag shows a link-error
 * toast and stops.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class HomeLinkClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeLinkClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag1 = v.getTag();
        if (tag1 == null) {
            ToastUtil.showToast(activity.context, "链接错误");
            return;
        }
        // Any tag object is accepted, because toString supplies the URL text.
        CommonUtils.openWebView(activity.context, tag1.toString());
    }

}
