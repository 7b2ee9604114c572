/*
 * Runs a new answer search: validates the keyword, hides the keyboard, refreshes every page's
 * adapter and reloads the current page.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.view.View;

import com.solrano.mtbz.util.BaseListPresenter;
import com.solrano.mtbz.util.TopicListPresenter;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class SearchAnswerSubmitClickListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerSubmitClickListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        // The error view is hidden before validation, so it stays hidden even when the keyword is
        // empty.
        this.searchAnswerAct.hideErrorStatus();
        this.searchAnswerAct.keyword = this.searchAnswerAct.searchEdit.getText().toString();
        if (TextUtils.isEmpty(this.searchAnswerAct.keyword)) {
            ToastUtil.showToast(this.searchAnswerAct.context, "请输入搜索关键词");
            return;
        }
        CommonUtils.hideKeyboard(this.searchAnswerAct.activity);
        // Every non-null page must be a TopicListPresenter, since each one is cast before
        // refreshAdapter.
        for (BaseListPresenter baseListPresenter : this.searchAnswerAct.pages) {
            if (baseListPresenter != null) {
                ((TopicListPresenter) baseListPresenter).refreshAdapter();
            }
        }
        // currentPage decides which tab is reloaded, so the search stays on the tab the user was
        // viewing.
        this.searchAnswerAct.selectPage(this.searchAnswerAct.currentPage);
    }
}
