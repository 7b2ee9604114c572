/*
 * Opens the forum manager's feature screens from buttons whose tag is an ArticleType. A type_id
 * from 0 to 5 picks the target activity and its extras, and every launched Intent also gets the
 * forum id. An untagged button or any other type_id does nothing.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.bean.ArticleType;
import com.solrano.sjgslib.bean.TopicBean;

/***
 * 功能按钮点击监听器
 */

class ManagerMenuClickListener implements View.OnClickListener {
	final BWBBSManagerAct activity;

	ManagerMenuClickListener(BWBBSManagerAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		ArticleType atType = (ArticleType) view.getTag();
		Intent it = null;
		if (atType != null) {

			switch (atType.type_id) {
				case 0: // 贴图
					it = new Intent(this.activity.context3,
							BWAddLogoAct.class);
					break;
				case 1:
					it = new Intent(this.activity.context3,
							BWBBSNoteEditAct.class);
					break;
				case 2: // 黑名单
					it = new Intent(this.activity.context3,
							BlackUserAct.class);
					TopicBean topic = new TopicBean();
					topic.topicid = 0;
					topic.userid = 0;
					topic.forumid = this.activity.forumId;
					it.putExtra("topic", topic);
					// Maps bits of canManage onto a different layout: 0x800000 becomes 1024, 8
					// becomes 0x800 and 0x10 becomes 0x1000. For example, canManage 0x800008 gives
					// 1024 + 2048 = 3072.
					int rightMask = 0;
					if (((this.activity.canManage) & 0x800000) > 0) {
						rightMask += 1024;
					}
					if (((this.activity.canManage) & 8) > 0) {
						rightMask += 0x800;
					}
					if (((this.activity.canManage) & 0x10) > 0) {
						rightMask += 0x1000;
					}
					it.putExtra("manageright", rightMask);
					break;
				case 3: // 加黑名单
					it = new Intent(this.activity.context3,
							BlackUserAct.class);
					it.putExtra("operateType", 1);
					topic = new TopicBean();
					topic.forumid = this.activity.forumId;
					topic.topicid = 0;
					it.putExtra("topic", topic);
					// The same three bits are passed here as separate 0 or 1 flags rather than as
					// one combined mask.
					it.putExtra("canmanageglobalblack",
							(((this.activity.canManage) & 0x10) > 0) ? 1
									: 0);
					it.putExtra("canmanageblack",
							(((this.activity.canManage) & 8) > 0) ? 1
									: 0);
					it.putExtra("canmanageblacksmall",
							(((this.activity.canManage) & 0x800000) > 0) ? 1
									: 0);
					break;
				case 4: // 待管贴
					it = new Intent(this.activity.context3,
							BWManagerLubricantAct.class);
					it.putExtra("operateType", 0);
					break;
				case 5: // 加精管理
					it = new Intent(this.activity.context3,
							BWManagerLubricantAct.class);
					it.putExtra("operateType", 1);
					break;
			}

			// it stays null for an unknown type_id, so no activity is started.
			if (it != null) {
				it.putExtra("forumid", this.activity.forumId);
				this.activity.context3.startActivity(it);
			}
		}
	}
}
