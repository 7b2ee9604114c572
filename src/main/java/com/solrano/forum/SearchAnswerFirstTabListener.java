/*
 * Selects the first tab of the answer search when its header is tapped.
 */
package com.solrano.forum;

import android.view.View;

class SearchAnswerFirstTabListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerFirstTabListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        try {
            this.searchAnswerAct.currentPage = 0;
            // currentPage is set to 0 on every tap, but selectPage runs only when that tab is not
            // already selected.
            if (!this.searchAnswerAct.newQuestionTab.isSelected()) {
                this.searchAnswerAct.selectPage(this.searchAnswerAct.currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
