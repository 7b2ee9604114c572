/*
 * Task callback that sends a report decision for the activity's topic to the server, then updates
 * DetailAct from the reply.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.api.TopicApi;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 举报处理（1 已处理，0 不处理）：把结果记到服务器，成功后回到举报列表并刷新
 */
class ReportHandleTask implements TaskCallback {

	final DetailAct activity;
	final int flag;
	BasePageBean result;

	ReportHandleTask(DetailAct activity, int flag) {
		this.activity = activity;
		this.flag = flag;
	}

	public void onStart() {
	}

	public void onFinish() {
		// The request runs here and stores its page bean in result; onSuccess reads that field, so
		// it relies on onFinish having run first.
		result = new TopicApi(activity).handleReport(activity.topicId, flag);
	}

	public void onSuccess(Object obj) {
		// errortype 0 hides the report bar and closes with a refresh; any other value shows the
		// server's msg as a toast.
		if (result.errortype == 0) {
			activity.reportLayout.setVisibility(View.GONE);
			activity.finishWithRefresh();
		} else {
			ToastUtil.showToast(activity, result.msg);
		}
	}
}
