/*
 * Passes a loaded manager list to the activity through applyPageBean, or shows a fetch-failure
 * toast when the result is null. The loading overlay is dismissed in both cases.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.ManListListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.ManListPageBean;

class ManListCallback implements ManListListener
{
	final BWManagerAct activity;
	
	ManListCallback(BWManagerAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onManListLoaded(ManListPageBean result) 
	{
		if(result != null)
			this.activity.applyPageBean(result);
		else
			ToastUtil.showToast(this.activity.mContext, "数据获取失败");
		
		ToastUtil.dismissLoading();
	}

}
