/*
 * Page bean holding a list of friends.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.FriUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可@的好友
 */
public class AtPersonPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so a newly built bean never returns null here.
	 */
	public List<FriUserBean> listfri = new ArrayList<FriUserBean>();
}
