package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 监听的回调
 */
public interface GenericPageListener {
	
	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param basePageBean
	 *            返回结果
	 */
	public void onBasePageLoaded(BasePageBean basePageBean);
}
