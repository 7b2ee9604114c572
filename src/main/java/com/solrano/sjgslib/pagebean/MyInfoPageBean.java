/*
 * Page result for a profile: an info record that is null until set, a medal list, an icon string
 * and an integer count.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.MedalBean;
import com.solrano.sjgslib.bean.MyInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class MyInfoPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public MyInfoBean info;
	public List<MedalBean> medalslist = new ArrayList<MedalBean>();
	public String iconlist = "";
	public int topicnewrly = 0;
}
