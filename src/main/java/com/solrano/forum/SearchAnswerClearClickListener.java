/*
 * Empties the answer-search box and reopens the keyboard on it, so the user can type a new query
 * right away.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;

class SearchAnswerClearClickListener implements View.OnClickListener {
    final SearchAnswerAct searchAnswerAct;

    SearchAnswerClearClickListener(SearchAnswerAct searchAnswerAct) {
        this.searchAnswerAct = searchAnswerAct;
    }

    @Override
    public void onClick(View view) {
        this.searchAnswerAct.searchEdit.setText("");
        CommonUtils.showKeyboard(this.searchAnswerAct.activity, this.searchAnswerAct.searchEdit);
    }
}
