/*
 * One menu entry with its type id, icon resource, title and divider flag, plus the popup that
 * built it. Equality is by reference.
 */
package com.solrano.mtbz.forummenu;

/**
 * 菜单项
 */
public class ForumMenuItem {
	final ForumMenuPopup menu;

	public int typeId; // 类型id
	public int iconRes; // 图标
	public String title = "";
	/** 是否显示分割线 */
	public boolean showDivider = false;

	public ForumMenuItem(ForumMenuPopup menu, int typeId, int iconRes,
			String title, boolean showDivider) {
		this.menu = menu;
		this.typeId = typeId;
		this.iconRes = iconRes;
		this.title = title;
		this.showDivider = showDivider;
	}
}
