/*
 * Dispatches reward messages on the thread it was created on. Message 1 starts a background reward
 * submission, message 2 applies a successful reward and reloads replies, and message 3 shows an
 * error text.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrano.common.util.MessageUtils;

class DetailHandler extends Handler {
	final DetailAct activity;

	DetailHandler(final DetailAct outerActivity) {

		super();

		activity = outerActivity;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Log.e("", "handler msg.what：" + msg.what);

		switch (msg.what) {

		case 1:

			try {

				// A null or non-Integer obj makes this unboxing cast throw, and the catch below
				// absorbs it.
				int score = (Integer) msg.obj;

				if (score > 0) {

					// The submission runs off this thread and posts message 2 or 3 back to the
					// activity's quitListener.
					new Thread(new RewardRunnable(this, score)).start();

				}

				Log.v("DetailAct", "犒赏分数：" + score);

			} catch (Exception ex) {

				ex.printStackTrace();

			}

			break;

		case 2:

			try {

				int score = (Integer) msg.obj;

				if (score > 0) {

					// Scores of zero or below are ignored here.
					activity.addReward(score);

					activity.presenter.loadReplies(true);

				}

			} catch (Exception ex) {

				ex.printStackTrace();

			}

			break;

		case 3:

			try {

				String errormsg = (String) msg.obj;

				MessageUtils.showToast(activity.context, errormsg);

			} catch (Exception ex) {

				ex.printStackTrace();

			}

			break;

		}

	}
}
