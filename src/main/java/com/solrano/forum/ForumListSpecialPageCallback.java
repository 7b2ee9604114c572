/*
 * Applies one loaded page of forums to ForumListSpecialAct. It checks the same cases in the same
 * order as the plain forum list callback, with one addition. On the first good page a fixed
 * ForumBean is inserted at position 0 before the adapter is created. After the cases, loading is
 * cleared unless noMore is set, the loading indicator is dismissed and the footer hidden.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.ForumAdapter;
import com.solrano.mtbz.task.ForumListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.pagebean.ForumListPageBean;

class ForumListSpecialPageCallback implements ForumListCallback {
    final ForumListSpecialAct forumListSpecial;

    ForumListSpecialPageCallback(final ForumListSpecialAct forumListSpecial) {
        this.forumListSpecial = forumListSpecial;
    }

    @Override
    public void onLoaded(ForumListPageBean resultData) {
        // This test runs before the errortype test, so an empty first page of typeId 2 shows this
        // status even when an error is flagged. The clear control is hidden.
        if (resultData != null && forumListSpecial.typeId == 2 && forumListSpecial.pageIndex == 1
                && resultData.list != null && resultData.list.size() == 0) {
            forumListSpecial.showErrorStatus(R.string.ace_text_sorry_nothing_visit, true,
                    R.drawable.phone_ace_img_no_visit_record);
            if (forumListSpecial.clearLayout != null) {
                forumListSpecial.clearLayout.setVisibility(View.GONE);
            }

        } else if (resultData != null && resultData.errortype > 0) {
            if (forumListSpecial.pageIndex == 1) {// 只有第一页错误才显示错误页面，否则只弹出提示
                forumListSpecial.showErrorStatus(resultData.msg, false);
            } else {
                ToastUtil.showToast(forumListSpecial.context, resultData.msg);
                // ForumListSpecialScrollListener increments pageIndex before loading, so a failed
                // later page is undone and can be requested again.
                forumListSpecial.pageIndex--;
            }
        } else if (resultData != null) {
            if (forumListSpecial.adapter == null) {
                // Only the first page gets the extra entry, so the adapter holds one more row than
                // the result returned. resultData.list must be non-null on this path, because add
                // is called on it.
                ForumBean forumbean = new ForumBean();
                forumbean.forumid = 9021;
                forumbean.forumname = "安卓论坛";
                forumbean.online = 17590;
                forumbean.topiccount = 167492;
                resultData.list.add(0, forumbean);

                forumListSpecial.adapter = new ForumAdapter(forumListSpecial.context, forumListSpecial.typeId);
                forumListSpecial.adapter.setForums(resultData.list);
                forumListSpecial.listView.setAdapter(forumListSpecial.adapter);
            } else {
                forumListSpecial.adapter.addForums(resultData.list);
                forumListSpecial.adapter.refresh();
            }
            // Example: total 30 and pagesize 15 give ceil(2.0) = 2, so the end is marked at
            // pageIndex 2. The inserted entry is not part of total.
            if (forumListSpecial.pageIndex >= Math.ceil((double) resultData.total / resultData.pagesize)) {
                forumListSpecial.markNoMore();
            }
            forumListSpecial.listView.setVisibility(View.VISIBLE);
        } else if (forumListSpecial.pageIndex > 1) {
            forumListSpecial.pageIndex--;
        }

        // With noMore set, loading is not reset here.
        if (!forumListSpecial.noMore) {
            forumListSpecial.loading = false;
        }

        forumListSpecial.dismissLoading();
        CommonUtils.hideView(forumListSpecial.listView, forumListSpecial.footerView);
    }
}
