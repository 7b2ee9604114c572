/*
 * Dispatches taps on the detail screen's more-menu items after closing the menu. Items can share a
 * link, open edit or report, or ask to confirm closing, deleting or recommending the topic. The
 * manage, moderator and move items also ask for the password again when the last input is more
 * than 20 minutes old.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;

class MoreMenuClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	MoreMenuClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.moreMenuPopup != null)
			activity.moreMenuPopup.dismiss();
		// A task is built for every tap and executed after the switch, whichever item was chosen,
		// with only the topic set here.
		TopicOperationTask task = new TopicOperationTask(activity.context);
		task.setTopic(activity.presenter.topic);
		// 超过20分钟未输入密码时需要重新验证
		boolean needCheckPwd = (System.currentTimeMillis() - activity
				.getLastInputTime()) > (1000 * 60 * 20);
		switch (view.getId()) {
		case R.id.phone_ace_text_wap_note:
			activity.shareLink();
			break;
		case R.id.phone_ace_more_menu_manage:
			// The numbers 0, 1 and 2 used with the password dialog match the modes
			// CheckPasswordCallback2 uses for manage, moderator and move.
			if (needCheckPwd)
				activity.showPasswordDialog(null,
						activity.passwordConfirmListener, 0);
			else
				activity.openManage();
			break;
		case R.id.phone_ace_more_moderator_recommend:
			if (needCheckPwd)
				activity.showPasswordDialog(null,
						activity.passwordConfirmListener, 1);
			else
				activity.openModerator();
			break;
		case R.id.phone_ace_more_edit_note:// 编辑
			activity.openModify();
			break;
		case R.id.phone_ace_more_report_note:// 举报
			activity.openReport();
			break;
		case R.id.phone_ace_more_end_note:// 结贴
			// The numbers passed here match the choices PopupMenuClickListener turns into
			// operation codes: 1 close, 2 delete (which also flags the result as pending), 0
			// recommend.
			activity.showTwoButtonDialog(
					null,
					"确定结束本贴？结束后将无法编辑和回复。",
					activity.confirmListener,
					Integer.valueOf(1));
			break;
		case R.id.phone_ace_more_delete_note:// 删除
			activity.showTwoButtonDialog(null, "确定删除本贴？",
					activity.confirmListener,
					Integer.valueOf(2));
			break;
		case R.id.phone_ace_more_tui_good_note:// 推荐到好资源
			activity.showTwoButtonDialog(null, "确定将本贴推荐到好资源？",
					activity.confirmListener,
					Integer.valueOf(0));
			break;
		case R.id.phone_ace_more_import_topic:
			if (needCheckPwd)
				activity.showPasswordDialog(null,
						activity.passwordConfirmListener, 2);
			else
				activity.openMove();
			break;
		default:
			break;
		}
		task.execute();
	}

}
