/*
 * Retry action for the search screen that reloads the current page without resetting it.
 */
package com.solrano.forum;

class SearchRefreshCallback implements ActionCallback {
    final SearchAct searchAct;

    SearchRefreshCallback(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onAction() {
        this.searchAct.loadData();
    }
}
