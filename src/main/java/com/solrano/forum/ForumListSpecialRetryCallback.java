/*
 * Retry action that calls ForumListSpecialAct.loadData again with the current pageIndex.
 */
package com.solrano.forum;

class ForumListSpecialRetryCallback implements ActionCallback {
	final ForumListSpecialAct forumListSpecial;

	ForumListSpecialRetryCallback(
			final ForumListSpecialAct forumListSpecial) {
		this.forumListSpecial = forumListSpecial;
	}

	@Override
	public void onAction() {
		forumListSpecial.loadData();
	}
}
