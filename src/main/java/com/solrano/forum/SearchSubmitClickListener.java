/*
 * Starts a fresh search from page 1 with the typed keyword, after checking that it is not empty.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class SearchSubmitClickListener implements View.OnClickListener {
    final SearchAct searchAct;

    SearchSubmitClickListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onClick(View view) {
        this.searchAct.keyword = this.searchAct.searchEdit.getText().toString();
        if (TextUtils.isEmpty(this.searchAct.keyword)) {
            ToastUtil.showToast(this.searchAct.context, "请输入搜索关键词");
            return;
        }
        // Dropping the footer, clearing loading and nulling the adapter makes the result callbacks
        // build a new adapter instead of appending to the old results.
        CommonUtils.removeFooter(this.searchAct.resultList, this.searchAct.footerView);
        this.searchAct.loading = false;
        this.searchAct.page = 1;
        this.searchAct.resultAdapter = null;
        this.searchAct.loadData();
    }
}
