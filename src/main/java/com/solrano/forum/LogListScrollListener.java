/*
 * Requests the next log page when scrolling stops with the last row visible, no load is running
 * and the list holds a whole number of pages.
 */
package com.solrano.forum;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LogListScrollListener implements OnScrollListener
{
	final BWManagerLogListAct activity;
	
	LogListScrollListener(BWManagerLogListAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, 
			int visibleItemCount, int totalItemCount) 
	{
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		switch(scrollState)
		{
		case OnScrollListener.SCROLL_STATE_IDLE:
			if(view.getLastVisiblePosition() == view.getCount() - 1)
			{
				if(!this.activity.loading)//正在加载不处理
				{
					//判断列表是否满页(即还有下一页)
					if(this.activity.logList.size() % this.activity.pageSize == 0)
					{
						this.activity.loadLogs(false);
					}
				}
			}
			break;
		}
	}

}
