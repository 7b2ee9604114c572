/*
 * Reloads the list presenter that the answer search currently shows.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.util.TopicListPresenter;

class SearchAnswerRefreshListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerRefreshListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        TopicListPresenter presenter = this.searchAnswerAct.currentView();
        // currentView can return null, in which case the click does nothing.
        if (presenter != null) {
            presenter.reload();
        }
    }
}
