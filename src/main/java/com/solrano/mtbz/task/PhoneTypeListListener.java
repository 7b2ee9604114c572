package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.PhoneTypeListPageBean;

/**
 * 机型列表的监听
 */
public interface PhoneTypeListListener {
	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param phoneTypeListPageBean
	 *            返回结果
	 */
	public void onPhoneTypeListLoaded(PhoneTypeListPageBean phoneTypeListPageBean);
}
