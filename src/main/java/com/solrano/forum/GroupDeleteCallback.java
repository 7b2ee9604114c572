/*
 * Shows the outcome of a group delete request as a toast. It uses the server message when a result
 * arrives and a failure text when the result is null, then dismisses the loading overlay.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class GroupDeleteCallback implements BasePageListener
{
	final BWGroupDeleteTopicAct activity;
	
	GroupDeleteCallback(BWGroupDeleteTopicAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBasePageLoaded(BasePageBean bean) 
	{
		if(bean != null)
		{
			ToastUtil.showToast(this.activity.context, bean.msg);
		}
		else
		{
			ToastUtil.showToast(this.activity.context, "操作失败");
		}
		ToastUtil.dismissLoading();

	}

}
