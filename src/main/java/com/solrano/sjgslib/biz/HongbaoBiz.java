/*
 * Every call targets the bonus page and picks its action with the act parameter. Reads go through
 * GET, while send, open and openall are posted with the stored context.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.BonusFriendsPageBean;

/**
 * 红包
 */
public class HongbaoBiz {
	private Context context;

	public HongbaoBiz(Context context) {
		this.context = context;
	}

	public BasePageBean getState() {
		// Sends act=state and nothing else, parsed into a plain BasePageBean.
		return ApiHelper.get("bonus.aspx", ApiHelper.params("act", "state"), new BasePageBean());
	}

	public BasePageBean getMainPage() {
		return ApiHelper.get("bonus.aspx", ApiHelper.params("act", "main"), new BasePageBean());
	}

	/** 红包列表,opened 1 已拆,0 未拆 */
	public BasePageBean getBonusList(int opened, int page, int pageSize) {
		return ApiHelper.get("bonus.aspx", ApiHelper.params("act", "list", "opened", opened, "page", page,
				"pagesize", pageSize), new BasePageBean());
	}

	public BonusFriendsPageBean getFriendGifts(int page, int pageSize) {
		return ApiHelper.get("bonus.aspx", ApiHelper.params("act", "friends", "page", page, "pagesize", pageSize),
				new BonusFriendsPageBean());
	}

	/** params 为设备信息参数串 */
	public BasePageBean sendBonus(int count, int userId, String params) {
		// The caller's device parameter string is joined after an ampersand to the output of
		// ApiHelper.params, so it needs to hold name=value pairs of its own.
		return ApiHelper.post(context, "bonus.aspx", ApiHelper.params("act", "send", "count", count,
				"userid", userId) + "&" + params, new BasePageBean());
	}

	public BasePageBean openBonus(int amount, int count, int userId, String params) {
		// Joins the device parameters the same way as sendBonus, here after amount, count and user
		// id.
		return ApiHelper.post(context, "bonus.aspx", ApiHelper.params("act", "open", "amount", amount,
				"count", count, "userid", userId) + "&" + params, new BasePageBean());
	}

	public BasePageBean openAllBonus(int userId, String params) {
		// Sends only act, the user id and the joined device parameters.
		return ApiHelper.post(context, "bonus.aspx", ApiHelper.params("act", "openall", "userid", userId)
				+ "&" + params, new BasePageBean());
	}
}
