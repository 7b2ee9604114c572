/*
 * Click handler that reads the ArticleType stored in the clicked view's tag and asks the manager
 * activity to open that section; a view with no tag does nothing.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.sendtopic.bean.ArticleType;

class ArticleTypeClickListener implements View.OnClickListener
{
	final BWManagerAct activity;
	
	ArticleTypeClickListener(BWManagerAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		ArticleType articleType = (ArticleType)v.getTag();
		if(articleType != null)
			this.activity.openSection(articleType);
	}

}
