/*
 * Starts a SoftUpdateTask for this app, and when the task reports back through onSoftUpdateLoaded,
 * passes the bean's download URL on to the ShareUrlListener. Call setListener before show, because
 * a result that arrives with no listener set is dropped.
 */
package com.solrano.share.dialog;

import android.app.Activity;

import com.solrano.mtbz.task.SoftUpdateListener;
import com.solrano.mtbz.task.SoftUpdateTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.share.listener.ShareUrlListener;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

/**
 * 分享应用：向服务器取本应用的下载地址，交给监听器分享
 */
public class ShareDialog implements SoftUpdateListener {
	private final Activity activity;
	private ShareUrlListener listener;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ShareUrlListener listener) {
		this.listener = listener;
	}

	public void show() {
		SoftUpdateTask task = new SoftUpdateTask(activity);
		task.setContext(activity);
		// The version code from CommonUtils is what goes into setAppId.
		task.setAppId(CommonUtils.getVersionCode(activity));
		task.setListener(this);
		task.execute();
	}

	@Override
	public void onSoftUpdateLoaded(SoftUpdatePageBean bean) {
		if (listener != null) {
			// A null bean is passed on as a null URL, not skipped.
			listener.onUrlLoaded(bean != null ? bean.downurl : null);
		}
	}
}
