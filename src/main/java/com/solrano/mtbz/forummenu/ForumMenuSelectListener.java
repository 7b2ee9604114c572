package com.solrano.mtbz.forummenu;

/**
 * Called after the popup has been dismissed, with the tapped position and item.
 */
public interface ForumMenuSelectListener {
	/**
	 * 菜单项被选中
	 * @param position
	 * @param item
	 */
	public void onItemSelected(int position,ForumMenuItem item);
}
