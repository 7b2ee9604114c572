package com.solrano.forum;

/**
 * Reloads the current page when an action is triggered, without changing pageNo.
 */
class ZtListRefreshCallback implements ActionCallback {
    final ZtListAct owner;

    ZtListRefreshCallback(ZtListAct act) {
        owner = act;
    }

	@Override
    public void onAction() {
		owner.loadNextPage();
    }
}
