/*
 * Handles the exchange result. It closes the waiting dialog. On errortype 0 it toasts the points
 * received and reloads GoldPageAct with a refresh. Otherwise it toasts the returned message, or a
 * failure text when the result is null.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.PagedBeanCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class GoldPageExchangeCallback implements PagedBeanCallback {
	
	final GoldPageExchangeClickListener exchangeClickListener;
	
	GoldPageExchangeCallback(final GoldPageExchangeClickListener exchangeClickListener){
		this.exchangeClickListener=exchangeClickListener;
	}

	@Override
	public void onLoaded(BasePageBean resultData) {
		ToastUtil.dismissWaiting();
		if (resultData != null) {
			if (resultData.errortype == 0) {// 领取成功
				ToastUtil.showToast(exchangeClickListener.goldPage.context, "成功领取" + resultData.result + "分");
				// Reloading with true clears the current tab's records before refilling it.
				exchangeClickListener.goldPage.loadData(true);
			} else {
				ToastUtil.showToast(exchangeClickListener.goldPage.context, resultData.msg);
			}
		} else {
			ToastUtil.showToast(exchangeClickListener.goldPage.context, "领取失败");
		}
	}

}
