/*
 * Page result holding topic collections in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ZtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class ZtListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ZtBean> list = new ArrayList<ZtBean>();
}
