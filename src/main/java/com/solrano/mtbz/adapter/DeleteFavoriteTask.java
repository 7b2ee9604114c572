/*
 * Runnable that removes one topic from favorites, keyed by its fromapp value, using the context of
 * the adapter reached through the owning click listener; TopicDeleteClickListener starts it on its
 * own thread.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;

import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.operate.FavoriteOperator;

/**
 * 删除收藏任务
 * 
 * 
 */
class DeleteFavoriteTask implements Runnable {
		               
		final TopicDeleteClickListener owner;
		private final TopicBean topic;

		DeleteFavoriteTask(TopicDeleteClickListener owner, TopicBean topic) {
			this.owner = owner;
			this.topic = topic;
		}

		@Override
		public void run() {
			Log.v("yy", "删除收藏帖子：" + topic.fromapp);

			new FavoriteOperator(owner.adapter.context).deleteFavorite(topic.fromapp);
		}
	}
