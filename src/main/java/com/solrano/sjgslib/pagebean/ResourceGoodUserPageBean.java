/*
 * Page result holding the list of resource contributors, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.GoodexUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源达人列表
 */
public class ResourceGoodUserPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<GoodexUserBean> userlist = new ArrayList<GoodexUserBean>();
}
