/*
 * Grows (mode 1) or shrinks (mode 2) activity.headLayout, reposting itself every 2 ms on
 * activity.handler until it reaches headHeight or 0. It then sets firstLoad true or false and
 * clears scheduled, which MyQuestionSlideListener checks. Other modes stop at once.
 */
package com.solrano.forum;

import android.widget.LinearLayout;

class MyQuestionSlideAnimator implements Runnable {

	final MyQuestionAct activity;
	int mode;
	int currentHeight;
	int step;

	public MyQuestionSlideAnimator(MyQuestionAct activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		this.currentHeight = (mode == 2) ? activity.headHeight : 0;
		this.step = activity.headHeight / 20;
		// Step is a twentieth of headHeight but at least 20: a height of 300 gives step 20, so
		// frames run 0, 20 … 280 before the final 300, and a height of 600 gives step 30.
		this.step = (this.step < 20) ? 20 : this.step;
	}

	private void setHeight(int h) {
		try {
			activity.headLayout
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, h));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			if (mode == 1) {// 由小至大
				setHeight(currentHeight);
				currentHeight = currentHeight + step;
				if (currentHeight >= activity.headHeight) {
					setHeight(activity.headHeight);
					activity.firstLoad = true;
					activity.scheduled = false;
					return;
				}
			} else if (mode == 2) {// 由大至小
				setHeight(currentHeight);
				currentHeight = currentHeight - step;
				if (currentHeight <= 0) {
					setHeight(0);
					activity.firstLoad = false;
					activity.scheduled = false;
					return;
				}
			} else
				return;
			activity.handler.postDelayed(this, 2L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
