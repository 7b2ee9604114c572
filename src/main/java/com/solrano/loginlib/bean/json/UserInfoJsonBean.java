package com.solrano.loginlib.bean.json;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.sjgslib.pagebean.BasePageBean;

public class UserInfoJsonBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public BaseUserBean info;
}
