/*
 * Retry action for HomeAct: with a forumId above 0 it reloads topics, otherwise it first resolves
 * the current forum.
 */
package com.solrano.forum;

class HomeRetryCallback implements ActionCallback  {

    final HomeAct activity;

    HomeRetryCallback(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.forumId > 0) {
            activity.reloadTopics();
        } else {
            activity.loadCurrentForum();
        }
    }
}
