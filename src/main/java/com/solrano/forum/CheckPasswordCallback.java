/*
 * Handles a password check result for the manager activity. A valid response records the current
 * time, closes the popup and starts any intent set earlier through setPendingIntent; otherwise the
 * server message or a failure toast is shown.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.common.util.MessageUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.CheckuserpwdPageBean;

class CheckPasswordCallback implements BasePageListener
{
	final BWManagerAct activity;
	Intent pendingIntent;
	
	CheckPasswordCallback(BWManagerAct activity)
	{
		this.activity = activity;
		this.pendingIntent = null;
	}
	
	public void setPendingIntent(Intent intent)
	{
		this.pendingIntent = intent;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) 
	{
		// Dismissed first so the loading overlay closes on every outcome.
		ToastUtil.dismissLoading();
		
		if(result != null)
		{
			// Assumes the result is a CheckuserpwdPageBean.
			CheckuserpwdPageBean bean = (CheckuserpwdPageBean)result;
			if(bean != null && bean.valid == 1)
			{
				this.activity.saveLastInputTime(System.currentTimeMillis());
				
				if(this.activity.popupWindow != null)
					this.activity.popupWindow.dismiss();
				
				if(this.pendingIntent != null)
					this.activity.startActivity(this.pendingIntent);
			}
			else
				MessageUtils.showToast(this.activity.mContext, result.msg);
		}
		else
			MessageUtils.showToast(this.activity.mContext, "验证失败");
	}

}
