/*
 * Appends a loaded page of log entries to the log list activity. A refresh callback first clears
 * the list and dismisses the loading overlay, and on failure hides the list and shows an empty
 * status. A load-more callback only hides the list footer. Either way the activity's loading flag
 * is cleared so another page can be requested.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.LogListListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.LogListPageBean;

class LogListCallback implements LogListListener
{
	final BWManagerLogListAct activity;
	private final boolean refresh;
	
	LogListCallback(BWManagerLogListAct activity, boolean refresh)
	{
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onLogListLoaded(LogListPageBean result) 
	{
		if(this.refresh)
		{
			this.activity.logList.clear();
		
			ToastUtil.dismissLoading();
		}
		
		if(result != null && result.errortype == 0 && result.list != null)
		{
			this.activity.logList.addAll(result.list);
			this.activity.logAdapter.notifyDataSetChanged();
		}
		else
		{
			if(this.refresh)
			{
				this.activity.logListView.setVisibility(View.GONE);
				this.activity.showErrorStatus("暂无版务记录", true);
			}
		}
		
		this.activity.loading = false;
		if(!this.refresh)
		{
			CommonUtils.hideFooter(this.activity.logListView, 
					this.activity.bottomLayout);
		}
	}

}
