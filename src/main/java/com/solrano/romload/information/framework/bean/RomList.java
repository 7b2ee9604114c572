/*
 * Response bean for a ROM list request. It holds the ROMs of one page plus four lists of filter
 * options, which getItems maps to the filter tabs 1 to 4.
 */
package com.solrano.romload.information.framework.bean;

import com.solrano.mtbz.net.BaseJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * rom列表及筛选项(类型、版本、排序、来源)
 */
public class RomList extends BaseJsonBean {
	private static final long serialVersionUID = 1L;
	public List<RomInfo> romlist;
	public List<Item> typelist;
	public List<Item> versionlist;
	public List<Item> sortlist;
	public List<Item> sourcelist;

	/**
	 * 取某个tab的筛选项: 1类型 2版本 3排序 4来源
	 */
	public List<Item> getItems(int tab) {
		switch (tab) {
		case 1:
			return typelist;
		case 2:
			return versionlist;
		case 3:
			return sortlist;
		// Any tab other than 1, 2 or 3 lands here, so 4, 0 and 5 all get the source options.
		default:
			return sourcelist;
		}
	}

	/**
	 * 筛选项, id为0表示全部
	 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;
		public int id;
		public String name;
	}
}
