/*
 * Supplies the page number, size and list tag to a paging task, tells it whether to drop its
 * result, and receives success, empty or failure.
 */
package com.solrano.sendtopic.task;

import java.util.List;

/**
 * 分页加载的参数和结果回调
 */
public interface PageTaskCallback {
	int getCurrentPage();

	int getPageSize();

	String getListTag();

	boolean isCanceled();

	/** 加载到一页数据，lastindex为这一页最后一项的序号 */
	void onPageLoadSuccess(String tag, List<Object> objectList, Object obj, int lastindex);

	/** 没有数据 */
	void onEmpty(boolean firstPage, int lastIndex);

	void onPageLoadFailed();
}
