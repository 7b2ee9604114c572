package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 基础页面的回调
 */
public interface BasePageListener {

	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param basePageBean
	 *            返回结果
	 */
	public void onBasePageLoaded(BasePageBean basePageBean);
}
