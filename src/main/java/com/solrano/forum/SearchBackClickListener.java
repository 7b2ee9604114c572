/*
 * Click handler that leaves the search screen through its finishWithResult step.
 */
package com.solrano.forum;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchAct searchAct;

    SearchBackClickListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onClick(View view) {
        this.searchAct.finishWithResult();
    }
}
