/*
 * Page result holding answer score ranking entries in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.PhoneUserTopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题积分排行
 */
public class TopAswscorePageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<PhoneUserTopBean> list = new ArrayList<PhoneUserTopBean>();
}
