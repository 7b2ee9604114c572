/*
 * Retry action that calls ForumListAct.loadData again with the current pageIndex.
 */
package com.solrano.forum;

class ForumListRetryCallback implements ActionCallback {
    final ForumListAct forumList;

    ForumListRetryCallback(final ForumListAct forumlist) {
        this.forumList = forumlist;
    }

    @Override
    public void onAction() {
        forumList.loadData();
    }
}
