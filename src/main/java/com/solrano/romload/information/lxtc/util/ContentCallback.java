/*
 * Single-method callback that AppUtil.loadJson invokes on the main thread with the parsed result,
 * or with null.
 */
package com.solrano.romload.information.lxtc.util;

/**
 * 数据读取完成的回调(在主线程调用)
 */
public interface ContentCallback<T> {
	void onLoaded(T data);
}
