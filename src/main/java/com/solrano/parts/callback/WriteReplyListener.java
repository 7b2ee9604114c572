package com.solrano.parts.callback;

import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

/**
 * 发表回复结果的回调
 */
public interface WriteReplyListener {

	/**
	 * 发表回复完成的回调方法, 在主线程执行
	 * 
	 * @param result
	 *            返回结果, rlyid>0为成功
	 */
	public void onWriteReplyResult(WriteRlyPageBean result);
}
