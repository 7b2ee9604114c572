/*
 * Menu-list response: the shared status fields plus a menuList that starts as an empty list.
 */
package com.solrano.mtbz.net;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuResult extends BaseJsonBean {
	private static final long serialVersionUID = 1L;

	public List<CategoryItem> menuList = new ArrayList<CategoryItem>();
	public MoreMenuResult() {
		
	}
}
