/*
 * Shows the outcome of a page request as a toast. It shows the server's msg when errortype is 0,
 * and a fixed failure text when the result is null or has any other errortype, then calls
 * ToastUtil.dismiss.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class PageTaskCallback implements BasePageListener {
    final ImageUploadCallback holder;
    PageTaskCallback(ImageUploadCallback holder) { this.holder = holder; }	
	@Override
	public void onBasePageLoaded(BasePageBean obj) {
		if(obj != null && obj.errortype == 0){
			ToastUtil.showToast(holder.owner.activity.context,obj.msg);
		}else{
			ToastUtil.showToast(holder.owner.activity.context,"操作失败");
		}
		ToastUtil.dismiss();
	}

}
