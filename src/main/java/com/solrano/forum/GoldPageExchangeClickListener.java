/*
 * Sends a PagedBeanTask on click for the page's forumId, with offset, page number and page size
 * all 0. The result goes to GoldPageExchangeCallback.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

import com.solrano.mtbz.task.PagedBeanTask;
import com.solrano.parts.util.ToastUtil;

class GoldPageExchangeClickListener implements OnClickListener {
	
	final GoldPageAct goldPage;
	
	GoldPageExchangeClickListener(final GoldPageAct goldPage){
		this.goldPage=goldPage;
	}
	
	@Override
	public void onClick(View v) {
		PagedBeanTask task=new PagedBeanTask(goldPage.activity);
		task.setForumId(goldPage.forumId)
		.setOffset(0).setPageNo(0).setPageSize(0)
		.setListener(new GoldPageExchangeCallback(this));
		task.execute();
		// The waiting dialog shown here is dismissed by GoldPageExchangeCallback when the result
		// arrives.
		ToastUtil.showWaiting(goldPage.activity, "waiting...");
	}

}
