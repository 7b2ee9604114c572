package com.solrano.mtbz.net;

import java.io.Serializable;

/**
 * 更多页的菜单项
 */
public class CategoryItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id = 0;
	public String title = "";
	public String name = "";
	public String ico = "";
	public String iconUrl = "";
	public int isbr = 0;
	/** 1 网页链接, 2 应用列表, 3 抽奖, -1 设置 */
	public int type = 0;
	public String data = "";
	public String url = "";
	public String link = "";
	public int isopen = 0;
	public int orderid = 0;
	public int divider = 0;
	public long createdate = 0;
}
