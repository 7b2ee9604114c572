package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 投票结果的回调
 */
public interface OnVoteListener {

	/**
	 * 投票成功的回调方法
	 * 
	 * @param result
	 *            返回结果
	 */
	public void onVoteResult(BasePageBean result);
}
