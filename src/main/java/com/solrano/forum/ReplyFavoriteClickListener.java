/*
 * Favorite action from ReplyActivity's more menu. When commentPanel holds a topic, it hides the
 * menu, shows a loading indicator and runs a GenericLoadTask with topicId and the topic title,
 * whose result goes to ReplyFavoriteCallback. Otherwise it shows a not-found toast.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.GenericLoadTask;
import com.solrano.parts.util.ToastUtil;

// 收藏监听器：
// 帖子存在时关闭更多菜单，显示「正在收藏」提示；
// 启动 GenericLoadTask，以当前 topicId+帖标题后台收藏，
// 绑定 ReplyFavoriteCallback 回调结果；帖子不存在则提示。
class ReplyFavoriteClickListener implements View.OnClickListener {

	final ReplyActivity activity;

	ReplyFavoriteClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!(activity.commentPanel == null || activity.commentPanel.topic == null)) {
			// The popup is dismissed only while the host activity exists and is not finishing.
			if (!(activity.activity == null || activity.activity.isFinishing())) {
				activity.moreMenuPopup.dismiss();
			}
			// This loading indicator is closed by ReplyFavoriteCallback when the result arrives.
			ToastUtil.showLoading(activity.activity, "正在收藏,请稍候...");
			GenericLoadTask task = new GenericLoadTask(activity.activity);
			task.setContext(activity.context)
					.setQuery(activity.topicId, activity.commentPanel.topic.title);
			task.setListener(new ReplyFavoriteCallback(this)).execute();
		} else {
			ToastUtil.showToast(activity.context, "帖子不存在");
		}
	}

}
