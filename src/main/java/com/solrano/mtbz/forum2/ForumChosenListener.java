/*
 * Callback interface that receives the forum info once a forum is chosen.
 */
package com.solrano.mtbz.forum2;

import com.solrano.mtbz.bean.UaForumInfo;

public interface ForumChosenListener {
	/**
	 * 选定了论坛
	 * @param forum
	 */
	public void onForumChosen(UaForumInfo forum);
}
