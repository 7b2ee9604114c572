/*
 * Click handler that ends the answer-search screen through its finishWithResult step.
 */
package com.solrano.forum;

import android.view.View;

class SearchAnswerBackClickListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerBackClickListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        this.searchAnswerAct.finishWithResult();
    }
}
