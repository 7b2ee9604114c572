/*
 * Opens the note editor for the note bound to the clicked view. The TopicNoteBean stored as the
 * view's tag goes to WriteForumNote with operateType 1 and the activity's forumId, and the editor
 * is started for a result under request code 1.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sjgslib.bean.TopicNoteBean;

// BWBBSNoteEditAct 的笔记点击监听器：
// 取 View 标签 TopicNoteBean，有效时启动 WriteForumNote(operateType=1) 并带 topicnote/forumid。
class NoteEditClickListener implements View.OnClickListener {

	final BWBBSNoteEditAct activity;

	NoteEditClickListener(BWBBSNoteEditAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TopicNoteBean bean = (TopicNoteBean) view.getTag();
		// A view with no tag is ignored; a tag of any other type fails the cast above.
		if (bean != null) {
			Intent intent = new Intent(activity.context,
					WriteForumNote.class);
			intent.putExtra("operateType", 1);
			intent.putExtra("topicnote", bean);
			intent.putExtra("forumid", activity.forumId);
			activity.activity
					.startActivityForResult(intent, 1);
		}
	}

}
