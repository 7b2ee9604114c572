/*
 * Fetches one page of the tool list from the romtools endpoint, parsed into a HometList through
 * AppUtil.loadJson.
 */
package com.solrano.romload.information.lxtc.task;

import android.content.Context;

import com.solrano.romload.information.framework.bean.HometList;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.romload.information.lxtc.util.ContentCallback;

/**
 * 读取刷机工具列表
 */
public class RomListLoader {

	private final Context context;

	public RomListLoader(Context context) {
		this.context = context;
	}

	/**
	 * @param params 0页码 1每页条数
	 */
	public void load(ContentCallback<HometList> callback, String[] params) {
		// params needs at least two entries; values are inserted as given, so a null slot becomes
		// the text "null".
		AppUtil.loadJson("romtools", "page=" + params[0] + "&pagesize=" + params[1], new HometList(), callback);
	}
}
