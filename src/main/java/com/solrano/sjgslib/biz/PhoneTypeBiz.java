/*
 * Looks up a phone model by user agent, and refreshes the locally stored phone brand list from the
 * server.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.bean.PhonePPBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.db.PhonePPDao;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机品牌和机型
 */
public class PhoneTypeBiz {
	private Context context;

	public PhoneTypeBiz(Context context) {
		this.context = context;
	}

	/** 根据UA查手机型号及其论坛 */
	public PhoneTypeByUaPageBean getPhoneTypeByUa(int queryType, String ua) {
		return ApiHelper.get("phonetypebyua.aspx", ApiHelper.params("querytype", queryType, "ua", ua),
				new PhoneTypeByUaPageBean());
	}

	/** 从服务器取手机品牌保存到本地 */
	public void refreshPhoneTypes() {
		PhonePPListBean bean = ApiHelper.get("phonepplist.aspx", ApiHelper.params(), new PhonePPListBean());
		// PhonePPDao saves the brands only for a non-null reply with errortype 0 and a non-empty
		// list. Any other reply writes nothing.
		if (bean != null && bean.errortype == 0 && bean.list.size() > 0) {
			new PhonePPDao(context).savePhonePPList(bean.list);
		}
	}

	/**
	 * Parse target that adds the brand list to BasePageBean. The list starts out empty.
	 */
	static class PhonePPListBean extends BasePageBean {
		private static final long serialVersionUID = 1L;
		List<PhonePPBean> list = new ArrayList<PhonePPBean>();
	}
}
