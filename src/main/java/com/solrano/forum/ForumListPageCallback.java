/*
 * Applies one loaded page of forums to ForumListAct. It checks four cases in order. An empty first
 * page of typeId 2 shows the nothing-visited status. An error shows the error page on page 1 or a
 * toast on later pages. A good result fills or extends the ForumAdapter. A null result rolls back
 * pageIndex past page 1. After the cases, loading is cleared unless noMore is set, the loading
 * indicator is dismissed and the footer hidden.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.ForumAdapter;
import com.solrano.mtbz.task.ForumListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.ForumListPageBean;

class ForumListPageCallback implements ForumListCallback {
    final ForumListAct forumList;

    ForumListPageCallback(final ForumListAct forumlist) {
        this.forumList = forumlist;
    }

    @Override
    public void onLoaded(ForumListPageBean resultData) {
        // This test runs before the errortype test, so an empty first page of typeId 2 shows this
        // status even when errortype is set. The clear control is hidden because nothing is left
        // to clear.
        if (resultData != null && forumList.typeId == 2 && forumList.pageIndex == 1 && resultData.list != null
                && resultData.list.size() == 0) {
            forumList.showErrorStatus(R.string.ace_text_sorry_nothing_visit, true,
                    R.drawable.phone_ace_img_no_visit_record);
            if (forumList.clearLayout != null) {
                forumList.clearLayout.setVisibility(View.GONE);
            }

        } else if (resultData != null && resultData.errortype > 0) {
            if (forumList.pageIndex == 1) {// 只有第一页错误才显示错误页面，否则只弹出提示
                forumList.showErrorStatus(resultData.msg, false);
            } else {
                ToastUtil.showToast(forumList.context, resultData.msg);
                // ForumListScrollListener increments pageIndex before loading, so a failed later
                // page is undone and the next scroll requests it again.
                forumList.pageIndex--;
            }
        } else if (resultData != null) {
            if (forumList.adapter == null) {
                forumList.adapter = new ForumAdapter(forumList.context, forumList.typeId);
                forumList.adapter.setForums(resultData.list);
                forumList.listView.setAdapter(forumList.adapter);
            } else {
                forumList.adapter.addForums(resultData.list);
                forumList.adapter.refresh();
            }
            // Example: total 45 and pagesize 20 give ceil(2.25) = 3, so pageIndex 3 marks no more.
            if (forumList.pageIndex >= Math.ceil((double) resultData.total / resultData.pagesize)) {
                forumList.markNoMore();
            }
            forumList.listView.setVisibility(View.VISIBLE);
        } else if (forumList.pageIndex > 1) {
            forumList.pageIndex--;
        }

        // With noMore set, loading is not reset here.
        if (!forumList.noMore) {
            forumList.loading = false;
        }

        forumList.dismissLoading();

        CommonUtils.hideView(forumList.listView, forumList.footerView);
    }
}
