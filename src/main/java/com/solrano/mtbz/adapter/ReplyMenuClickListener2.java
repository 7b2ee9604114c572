/*
 * Shared by all the manage menu's buttons. It reads the reply from the clicked button's tag,
 * starts an RlyOperationTask for it, and then dismisses the popup.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BlackUserAct;
import com.solrano.forum.R;
import com.solrano.mtbz.task.RlyOperationTask;
import com.solrano.sjgslib.bean.RlyBean;

class ReplyMenuClickListener2 implements View.OnClickListener {

	final ReplyAdapter2 adapter;

	ReplyMenuClickListener2(ReplyAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RlyBean rly = (RlyBean) v.getTag();
		if (rly != null) {
			RlyOperationTask task = new RlyOperationTask(adapter.context);
			task.setRly(rly);
			switch (v.getId()) {
			case R.id.new_phone_layout_btn_jing:
				// The operation codes match the permission flags that showed each button: 16 here
				// and 1 for delete.
				task.setOperation(16);
				break;
			// The block button opens BlackUserAct with the topic, the reply's user id and the
			// manage rights. The task below still starts in this case, with no operation chosen
			// here.
			case R.id.new_phone_layout_btn_black:
				// 进入楼层屏蔽界面
				Intent intent = new Intent(adapter.context, BlackUserAct.class);
				intent.putExtra("topic", adapter.topic);
				intent.putExtra("userId", rly.userid);
				intent.putExtra("manageright", adapter.activity.presenter.manageRight);
				adapter.context.startActivity(intent);
				break;
			case R.id.new_phone_layout_btn_del:
				task.setOperation(1);
				break;
			}

			// The callback toasts the result message once the task reports back.
			task.setListener(new ReplyMenuTaskCallback2(this));
			task.start();
			if (adapter.menuPopup != null) {
				adapter.menuPopup.dismiss();
			}

		}
	}

}
