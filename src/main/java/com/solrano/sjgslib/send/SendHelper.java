/*
 * Asks a new SendTopicDao, built from the stored context, whether a user still has unsent topics.
 */
package com.solrano.sjgslib.send;

import android.content.Context;

import com.solrano.sjgslib.dao.SendTopicDao;

/**
 * 发帖队列
 */
public class SendHelper {
	private Context context;

	public SendHelper(Context context) {
		this.context = context;
	}

	/**
	 * 用户是否还有待发送的帖子
	 */
	public boolean hasPending(int userId) {
		return new SendTopicDao(context).hasUnsentTopics(userId);
	}
}
