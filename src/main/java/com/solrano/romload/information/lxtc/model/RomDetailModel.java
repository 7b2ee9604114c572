/*
 * Requests one ROM's details by id from the romdetail endpoint through AppUtil.loadJson. The
 * callback runs on the main thread with the parsed RomDetail, or with null when the request
 * throws.
 */
package com.solrano.romload.information.lxtc.model;

import android.content.Context;

import com.solrano.romload.information.framework.bean.RomDetail;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.romload.information.lxtc.util.ContentCallback;

/**
 * rom详情
 */
public class RomDetailModel {

	private final Context context;

	public RomDetailModel(Context context) {
		this.context = context;
	}

	public void requestDetail(ContentCallback<RomDetail> callback, String romId) {
		AppUtil.loadJson("romdetail", "romid=" + romId, new RomDetail(), callback);
	}
}
