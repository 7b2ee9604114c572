/*
 * Starts a password check from the popup text field. An empty entry gets a toast; otherwise a
 * CheckUserPwdTask runs with the activity's itemListener as its callback while a loading overlay
 * is shown.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.CheckUserPwdTask;
import com.solrano.parts.util.ToastUtil;

class PasswordConfirmClickListener implements View.OnClickListener
{
	final BWManagerAct activity;
	
	PasswordConfirmClickListener(BWManagerAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if(this.activity.popupEditText == null)
			return;
		
		String pwd = this.activity.popupEditText.getText().toString();
		if(pwd.equals(""))
		{
			MessageUtils.showToast(this.activity.mContext, "密码不能为空");
			return;
		}
		
		CheckUserPwdTask task = new CheckUserPwdTask(this.activity.activity);
		task.setContext(this.activity.mContext);
		
		// An Intent in the button tag becomes the intent launched after a valid check; a tag of
		// another type is caught and skipped.
		if(v.getTag() != null)
		{
			try
			{
				this.activity.itemListener.setPendingIntent((Intent)v.getTag());
			}
			catch(Exception e)
			{
				e.getMessage();
			}
		}
		
		task.setListener(this.activity.itemListener);
		task.setPassword(pwd);
		
		task.execute();
		
		ToastUtil.showLoading(this.activity.activity, "waiting...");
		
	}

}
