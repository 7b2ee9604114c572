/*
 * Runs a paged phone model search as one ApiHelper GET and returns the parsed list bean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.PhoneTypeListPageBean;

/**
 * 手机型号搜索
 */
public class PhoneTypeApi {
	private Context context;

	public PhoneTypeApi(Context context) {
		this.context = context;
	}

	public PhoneTypeListPageBean getPhoneTypeList(int phoneTypeId, String phoneTypeName, int pageIndex,
			int pageSize, int total) {
		// Each argument becomes one query parameter, in this order: phonetypeid, phonetypename,
		// page, pagesize and total.
		return ApiHelper.get("phonetypelist.aspx", ApiHelper.params("phonetypeid", phoneTypeId,
				"phonetypename", phoneTypeName, "page", pageIndex, "pagesize", pageSize, "total", total),
				new PhoneTypeListPageBean());
	}
}
