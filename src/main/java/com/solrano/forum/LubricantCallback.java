/*
 * Shows the outcome of the BWManagerLubricantAct request as a toast, using the server message or a
 * failure text when the result is null, then dismisses the loading overlay.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class LubricantCallback implements BasePageListener
{
	final BWManagerLubricantAct activity;
	
	LubricantCallback(BWManagerLubricantAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBasePageLoaded(BasePageBean bean) 
	{
		if(bean != null)
		{
			ToastUtil.showToast(this.activity.mContext, bean.msg);
		}
		else
		{
			ToastUtil.showToast(this.activity.mContext, "操作失败");
		}
		ToastUtil.dismissLoading();
		
	}

}
