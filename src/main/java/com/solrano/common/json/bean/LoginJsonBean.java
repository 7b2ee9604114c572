/*
 * Login reply that adds a list of user records to the fields inherited from BaseJsonBean.
 */
package com.solrano.common.json.bean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.util.List;

/**
 * 登录结果
 */
public class LoginJsonBean extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
	public List<BaseUserBean> userlist;
}
