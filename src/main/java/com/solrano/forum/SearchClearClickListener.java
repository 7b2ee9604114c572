/*
 * Empties the search box; unlike the answer search, the keyboard is not reopened.
 */
package com.solrano.forum;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchAct searchAct;

    SearchClearClickListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onClick(View view) {
        this.searchAct.searchEdit.setText("");
    }
}
