package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

/**
 * 版本自动升级
 */
public interface SoftUpdateListener {

	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param updateInfo
	 *            返回结果
	 */
	public void onSoftUpdateLoaded(SoftUpdatePageBean updateInfo);
}
