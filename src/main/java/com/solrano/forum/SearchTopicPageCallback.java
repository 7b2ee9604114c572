/*
 * Handles one page of topic results for the search screen and sets the adapter mode from
 * searchType when the adapter is first created. An empty or null first page shows the not-found
 * state, and other pages append when present. It then hides the first-page loading view, releases
 * the loading flag unless finished, and drops the footer after later pages.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.SearchAdapter;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

class SearchTopicPageCallback implements TopicListCallback {
    final SearchAct searchAct;

    SearchTopicPageCallback(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onLoaded(TopicListPageBean topicListPageBean) {
        // The left side lets any later page through, so a null page there is checked again before
        // use.
        if (this.searchAct.page != 1 || (topicListPageBean != null && topicListPageBean.topiclist != null && topicListPageBean.topiclist.size() > 0)) {
            if (topicListPageBean != null) {
                if (this.searchAct.resultAdapter == null) {
                    this.searchAct.resultAdapter = new SearchAdapter(this.searchAct.context, this.searchAct.resultList, this.searchAct.executor);
                    this.searchAct.resultAdapter.setItems(topicListPageBean.topiclist);
                    this.searchAct.resultAdapter.setMode(this.searchAct.searchType);
                    this.searchAct.resultList.setAdapter(this.searchAct.resultAdapter);
                } else {
                    this.searchAct.resultAdapter.addAll(topicListPageBean.topiclist);
                    this.searchAct.resultAdapter.refresh();
                }
                // Example: total 30 with pagesize 10 gives ceil(3.0) = 3, so page 3 marks the
                // search finished and loading is left as it was.
                if (((double) this.searchAct.page) >= Math.ceil(((double) topicListPageBean.total) / ((double) topicListPageBean.pagesize))) {
                    this.searchAct.markFinished();
                }
                this.searchAct.resultList.setVisibility(View.VISIBLE);
            }
        } else {
            this.searchAct.startSearch("抱歉,没有找到" + this.searchAct.searchTitle, R.drawable.gift_face_despair_img);
        }
        if (this.searchAct.page == 1) {
            this.searchAct.dismissLoading();
        }
        if (!this.searchAct.finished) {
            this.searchAct.loading = false;
        }
        if (this.searchAct.page > 1) {
            CommonUtils.removeFooter(this.searchAct.resultList, this.searchAct.footerView);
        }
    }
}
