/*
 * Plain holder for one filter entry's icon name, title, key id, category and resource id, all set
 * by the constructor.
 */
package com.solrano.mtbz.bean;

public class FilterItemInfo
{
	public int keyid;
	public int category;
	public String title;
	public int resid;
	public String iconname;

	public FilterItemInfo(String iconname, String title, int keyid,
			int category, int resid)
	{
		this.iconname = iconname;
		this.title = title;
		this.keyid = keyid;
		this.category = category;
		this.resid = resid;
	}
}
