/*
 * Scrolls the detail view to the detail height minus the comment block's height; for 3000 and 800
 * it scrolls to 2200, and zero or less means no scroll.
 */
package com.solrano.forum;

class ScrollToBottomRunnable implements Runnable {
	final DetailAct activity;

	ScrollToBottomRunnable(DetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			int yBottom = activity.detailLayout.getMeasuredHeight()
					- activity.commentTotalLayout.getMeasuredHeight();
			if (yBottom > 0)
				activity.detailView.scrollTo(0, (int) yBottom);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
