/*
 * Shows the user's best-answer count and rate once they are loaded; a null bean changes nothing.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.sjgslib.bean.WdUserBean;

class MyQuestionStatsCallback implements WdUserInfoCallback {

	final MyQuestionAct activity;

	MyQuestionStatsCallback(MyQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfoLoaded(WdUserBean bean) {
		if (bean != null) {
			try {
				activity.answerText.setText(String
						.valueOf(bean.bestanswercount));
				float rate = 0;
				String rateText = "";
				// The rate is best answers as a percentage of answers: 3 of 8 gives 37.5 and the
				// text "37.5%". With zero answers no division happens and the text stays empty.
				if (bean.tieanswercount != 0) {
					rate = bean.bestanswercount
							* 100f
							/ bean.tieanswercount;
					rateText = String.valueOf(rate) + "%";
				}

				activity.userateText
						.setText(rateText);
				activity.answerText
						.setVisibility(View.VISIBLE);
				activity.userateText
						.setVisibility(View.VISIBLE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
