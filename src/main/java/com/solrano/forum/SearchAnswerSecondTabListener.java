/*
 * Selects the second tab of the answer search when its header is tapped.
 */
package com.solrano.forum;

import android.view.View;

class SearchAnswerSecondTabListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerSecondTabListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        try {
            this.searchAnswerAct.currentPage = 1;
            // currentPage is set to 1 on every tap, but selectPage runs only when that tab is not
            // already selected.
            if (!this.searchAnswerAct.solvedQuestionTab.isSelected()) {
                this.searchAnswerAct.selectPage(this.searchAnswerAct.currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
