/*
 * Click handler that closes the manager activity's popup window when one is set.
 */
package com.solrano.forum;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	final BWManagerAct activity;
	
	DismissDialogClickListener(BWManagerAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		if(this.activity.popupWindow != null)
			this.activity.popupWindow.dismiss();
	}

}
