/*
 * Receives the result of a topic delete request, reports it with a toast and updates the adapter
 * on success.
 */
package com.solrano.mtbz.adapter;

import com.solrano.parts.view.ConfirmDialog;
import com.solrano.mtbz.task.SingleBeanCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class DeleteCallback implements SingleBeanCallback {
	final ConfirmDeleteListener listener;
	private final int position;
	private final ConfirmDialog dialog;
	
	DeleteCallback(ConfirmDeleteListener listener,int pos,ConfirmDialog dialog){
		this.listener = listener;
		this.position = pos;
		this.dialog = dialog;
	}

	/**
	 * A null bean is treated as failure, and a positive errortype shows the returned msg.
	 * Otherwise the row at the stored position is removed and the list redrawn. The dialog is
	 * dismissed in every case.
	 */
	@Override
	public void onLoaded(BasePageBean bean) {
		if (bean == null) {
			ToastUtil.show(listener.adapter.activity, "删除失败");
		} else {
			if (bean.errortype > 0) {
				ToastUtil.show(listener.adapter.activity, bean.msg);
			} else {
				listener.adapter.removeTopic(position);
				listener.adapter.refresh();

				ToastUtil.show(listener.adapter.activity, "删除成功");
			}
		}
		dialog.dismiss();
	}
	
}
