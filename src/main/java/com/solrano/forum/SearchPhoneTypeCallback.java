/*
 * Handles one page of phone-type search results. The first page builds the result adapter, later
 * pages append to it, and an empty first page shows the not-found state. It then hides the
 * first-page loading view, marks the search finished at the last page, releases the loading flag
 * and drops the paging footer after later pages.
 */
package com.solrano.forum;

import com.solrano.mtbz.adapter.SearchAdapter;
import com.solrano.mtbz.task.PhoneTypeListListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.PhoneTypeListPageBean;

class SearchPhoneTypeCallback implements PhoneTypeListListener {
    final SearchAct searchAct;

    SearchPhoneTypeCallback(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onPhoneTypeListLoaded(PhoneTypeListPageBean phoneTypeListPageBean) {
        // A later page that comes back null adds nothing but still runs the bookkeeping below.
        if (this.searchAct.page != 1 || (phoneTypeListPageBean != null && phoneTypeListPageBean.list != null && phoneTypeListPageBean.list.size() > 0)) {
            if (phoneTypeListPageBean != null) {
                if (this.searchAct.resultAdapter == null) {
                    this.searchAct.resultAdapter = new SearchAdapter(this.searchAct.context, this.searchAct.resultList, this.searchAct.executor);
                    this.searchAct.resultAdapter.setItems(phoneTypeListPageBean.list);
                    this.searchAct.resultAdapter.setMode(this.searchAct.searchType);
                    this.searchAct.resultList.setAdapter(this.searchAct.resultAdapter);
                } else {
                    this.searchAct.resultAdapter.addAll(phoneTypeListPageBean.list);
                    this.searchAct.resultAdapter.refresh();
                }
            }
        } else {
            this.searchAct.startSearch("抱歉,没有找到" + this.searchAct.searchTitle, R.drawable.gift_face_despair_img);
        }
        if (this.searchAct.page == 1) {
            this.searchAct.dismissLoading();
        }
        // With total 45 and pagesize 20, ceil(2.25) is 3, so page 3 marks the end; a pagesize of 0
        // gives an infinite or NaN limit that never does.
        if (phoneTypeListPageBean != null && ((double) this.searchAct.page) >= Math.ceil(((double) phoneTypeListPageBean.total) / ((double) phoneTypeListPageBean.pagesize))) {
            this.searchAct.markFinished();
        }
        if (!this.searchAct.finished) {
            this.searchAct.loading = false;
        }
        if (this.searchAct.page > 1) {
            CommonUtils.removeFooter(this.searchAct.resultList, this.searchAct.footerView);
        }
    }
}
