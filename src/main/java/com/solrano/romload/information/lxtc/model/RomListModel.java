/*
 * Builds the romlist query from a seven-slot parameter array plus a list type, then fetches it in
 * the background through AppUtil.loadJson.
 */
package com.solrano.romload.information.lxtc.model;

import android.content.Context;

import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.romload.information.lxtc.util.ContentCallback;

/**
 * rom列表信息
 */
public class RomListModel {

	private final Context context;

	public RomListModel(Context context) {
		this.context = context;
	}

	/**
	 * 读取rom列表
	 * @param params 0机型id 1类型 2版本 3排序 4页码 5每页条数 6来源
	 * @param listType 列表类别
	 */
	public void requestList(ContentCallback<RomList> callback, String[] params, int listType) {
		// params needs at least seven entries or the indexing throws. Example: {"12", null, "3",
		// null, "1", "20", null} with listType 2 gives
		// pid=12&typeid=0&version=3&sort=0&page=1&pagesize=20&source=0&listtype=2.
		StringBuilder sb = new StringBuilder();
		sb.append("pid=").append(value(params[0]));
		sb.append("&typeid=").append(value(params[1]));
		sb.append("&version=").append(value(params[2]));
		sb.append("&sort=").append(value(params[3]));
		sb.append("&page=").append(value(params[4]));
		sb.append("&pagesize=").append(value(params[5]));
		sb.append("&source=").append(value(params[6]));
		sb.append("&listtype=").append(listType);
		AppUtil.loadJson("romlist", sb.toString(), new RomList(), callback);
	}

	/**
	 * Null slots are sent as 0, which for filter items is the id meaning all.
	 */
	private String value(String param) {
		return param == null ? "0" : param;
	}
}
