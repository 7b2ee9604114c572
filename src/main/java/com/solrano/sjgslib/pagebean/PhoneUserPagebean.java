/*
 * Page result holding a list of phone users, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.PhoneUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 机友列表
 */
public class PhoneUserPagebean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<PhoneUserBean> playerlist = new ArrayList<PhoneUserBean>();
}
