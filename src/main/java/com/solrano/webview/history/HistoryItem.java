/*
 * Immutable pair of a history address and its title.
 */
package com.solrano.webview.history;

/** 一条浏览记录：url 为帖子 id 或网页地址 */
public class HistoryItem {
	private final String url;
	private final String title;

	public HistoryItem(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
