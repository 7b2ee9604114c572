/*
 * Searches the ROMs of one phone model by keyword on the romlist endpoint, sending only pid,
 * keyword and paging parameters.
 */
package com.solrano.romload.information.lxtc.model;

import android.net.Uri;

import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.romload.information.lxtc.util.ContentCallback;

/**
 * 按关键字搜索rom
 */
public class RomSearchModel {

	public void search(ContentCallback<RomList> callback, int pid, String keyword, int page, int pageSize) {
		// The keyword is URL-encoded so that spaces or Chinese text survive in the query.
		AppUtil.loadJson("romlist", "pid=" + pid + "&keyword=" + Uri.encode(keyword) + "&page=" + page
				+ "&pagesize=" + pageSize, new RomList(), callback);
	}
}
