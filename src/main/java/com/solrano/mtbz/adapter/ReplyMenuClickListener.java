/*
 * Handles the buttons of the reply management popup. It reads the reply from the button's tag,
 * then either sets operation 16 or 1 on an RlyOperationTask (for jing and delete) or opens
 * BlackUserAct with the topic, the author's id and commentPanel.selectedIndex. After that the task
 * runs with ReplyMenuTaskCallback reporting its result, and the popup is dismissed.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BlackUserAct;
import com.solrano.forum.R;
import com.solrano.mtbz.task.RlyOperationTask;
import com.solrano.sjgslib.bean.RlyBean;

class ReplyMenuClickListener implements View.OnClickListener{
	final ReplyAdapter adapter;
	ReplyMenuClickListener(ReplyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RlyBean bean = (RlyBean) v.getTag();
		if(bean!=null){
			RlyOperationTask task = new RlyOperationTask(adapter.activity);
			task.setRly(bean);
			switch (v.getId()) {
			case R.id.new_phone_layout_btn_jing://精华
				task.setOperation(16);
				break;
			case R.id.new_phone_layout_btn_black://加黑
				Intent intent  = new Intent(adapter.activity, BlackUserAct.class);
				intent.putExtra("topic", adapter.topic);
				intent.putExtra("userId", bean.userid);
				intent.putExtra("manageright", adapter.replyActivity.commentPanel.selectedIndex);
				adapter.activity.startActivity(intent);
				break;
			case R.id.new_phone_layout_btn_del://删除
				task.setOperation(1);
				break;
			}
			task.setListener(new ReplyMenuTaskCallback(this));
			task.execute();
			
			if(adapter.popupWindow!=null){
				adapter.popupWindow.dismiss();
			}
		}
	}
}
