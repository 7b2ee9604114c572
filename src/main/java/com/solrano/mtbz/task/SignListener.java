package com.solrano.mtbz.task;

import com.solrano.mtbz.bean.SignBean;

/**
 * 掌机签到
 */
public interface SignListener {

	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param signResult
	 *            返回结果
	 */
	public void onSignResult(SignBean signResult);
}
