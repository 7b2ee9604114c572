/*
 * Runnable posted by ForumMenuTouchListener that clears the popup's touching flag.
 */
package com.solrano.mtbz.forummenu;

class ForumMenuTouchResetTask implements Runnable {

	final ForumMenuTouchListener touchListener;
	
	ForumMenuTouchResetTask(ForumMenuTouchListener touchListener){
		this.touchListener = touchListener;
	}
	
	@Override
	public void run() {
		touchListener.popup.touching = false;
	}

}
