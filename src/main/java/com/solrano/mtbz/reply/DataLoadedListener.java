package com.solrano.mtbz.reply;

/**
 * 回复数据加载完毕监听
 */
public interface DataLoadedListener {
	/**
	 * 调用时机： 数据加载完毕后调用
	 */
	void onDataLoaded();
}
