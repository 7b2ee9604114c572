/*
 * Single callback that signals a load has finished.
 */
package com.solrano.mtbz.reply;

/**
 * 加载完成监听
 * 
 */
public interface LoadFinishListener {
	void onLoadFinished();
}
