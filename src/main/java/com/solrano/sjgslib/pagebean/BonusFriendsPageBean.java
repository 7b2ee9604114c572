/*
 * Page bean holding friend bonus entries in a list.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.BonusFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友红包
 */
public class BonusFriendsPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so a new bean has a non-null list.
	 */
	public List<BonusFriendBean> Listgiftbyfriend = new ArrayList<BonusFriendBean>();
}
